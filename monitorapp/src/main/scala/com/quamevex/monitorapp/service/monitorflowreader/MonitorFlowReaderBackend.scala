/*
 * Scala.js client calls for the monitor-flow endpoints under /monitor-api/monitorflow, each
 * returning a Future that pairs the XMLHttpRequest with either an ErrorResponse or the decoded
 * result. Each request or response type is a case class whose toJson builds a js.Dynamic literal,
 * while its companion's fromJson reads one back. The companion's implicit ToJs and FromJs values
 * delegate to those two methods, so instances can be found wherever such a type class is required.
 * On write, optional fields are left out when None; on read, a missing or null list or option
 * becomes Nil or None.
 */
package com.quamevex.monitorapp.service.monitorflowreader

import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._

import org.scalajs.dom.raw.XMLHttpRequest
import com.iteration3.solbenor._

/**
 * Every method here passes retryOnTimeout = false. Calls returning a list use getMany, and calls
 * returning one value use get.
 */
object MonitorFlowReaderBackend {

  import solbenor.com.quamevex.monitordata.data._

  /**
   * Takes no arguments and sends an empty GetEarliestActiveFlowList.Input, which serialises to {}.
   */
  def getEarliestActiveFlowList(): Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorTeamEarliestFlowMap]])] = {
    BackendService.getMany[MonitorTeamEarliestFlowMap]("/monitor-api/monitorflow/get-earliest-active-flow-list", GetEarliestActiveFlowList.Input(), retryOnTimeout = false)
  }

  def getFlowErrorList(input: GetFlowErrorList.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorFlowError]])] = {
    BackendService.getMany[MonitorFlowError]("/monitor-api/monitorflow/get-flow-error-list", input, retryOnTimeout = false)
  }

  def getMonitorFlowDetails(input: GetMonitorFlowDetails.Input): Future[(XMLHttpRequest, Either[ErrorResponse, MonitorFlowDetails])] = {
    BackendService.get[MonitorFlowDetails]("/monitor-api/monitorflow/get-monitor-flow-details", input, retryOnTimeout = false)
  }

  def search(input: Search.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorFlowSearchResult]])] = {
    BackendService.getMany[MonitorFlowSearchResult]("/monitor-api/monitorflow/search", input, retryOnTimeout = false)
  }

  /**
   * Yields a list of Output rows for one fully qualified flow name, each pairing a netName with an
   * initDocumentSchema string.
   */
  def getNetInitDocumentDecoratorMap(input: GetNetInitDocumentDecoratorMap.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[GetNetInitDocumentDecoratorMap.Output]])] = {
    BackendService.getMany[GetNetInitDocumentDecoratorMap.Output]("/monitor-api/monitorflow/get-net-init-document-decorator-map", input, retryOnTimeout = false)
  }

  def getDocumentDecorator(input: GetDocumentDecorator.Input): Future[(XMLHttpRequest, Either[ErrorResponse, GetDocumentDecorator.Output])] = {
    BackendService.get[GetDocumentDecorator.Output]("/monitor-api/monitorflow/get-document-decorator", input, retryOnTimeout = false)
  }

  /**
   * Uses get rather than getMany because the single Output already wraps the list of names.
   */
  def getFlowNameList(): Future[(XMLHttpRequest, Either[ErrorResponse, GetFlowNameList.Output])] = {
    BackendService.get[GetFlowNameList.Output]("/monitor-api/monitorflow/get-flow-name-list", GetFlowNameList.Input(), retryOnTimeout = false)
  }
}

object GetFlowNameList {
  case class Input(

  ) {
    /**
     * With no fields, the request body is always the empty object {}.
     */
    def toJson: js.Dynamic = {
      js.Dynamic.literal()
    }
  }

  object Input {
    /**
     * Both implicits only forward to toJson and fromJson, so any change to the JSON shape belongs
     * in those two methods.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    /**
     * Ignores the incoming object entirely, since there is nothing to read.
     */
    def fromJson(json: js.Dynamic) = Input(
    )

  }

  case class Output(
    fqFlowNameList: List[String] = Nil
  ) {
    /**
     * A Scala List is not a JS array, so this getter exposes a converted copy to JavaScript under
     * the plain field name.
     */
    @scala.scalajs.js.annotation.JSExport("fqFlowNameList")
    def fqFlowNameListJS: js.Array[String] = fqFlowNameList.toJSArray

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowNameList")(fqFlowNameList.toJSArray)

      ret
    }
  }

  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output) = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    /**
     * The list is read only when the key is neither null nor undefined; for example, {} or
     * {"fqFlowNameList": null} both give Output(Nil).
     */
    def fromJson(json: js.Dynamic) = Output(
      fqFlowNameList = if (json.selectDynamic("fqFlowNameList") != null && !js.isUndefined(json.selectDynamic("fqFlowNameList"))) json.selectDynamic("fqFlowNameList").asInstanceOf[js.Array[String]].toList else Nil
    )

  }

}

object GetDocumentDecorator {
  case class Input(
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    fqFlowName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    /**
     * Unlike the list fields, a required string is cast directly with no presence check.
     */
    def fromJson(json: js.Dynamic) = Input(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String]
    )

  }

  case class Output(
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    documentSchema: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("documentSchema")(documentSchema)

      ret
    }
  }

  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output) = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    /**
     * documentSchema is read as a plain string in the same way, with no null or undefined check.
     */
    def fromJson(json: js.Dynamic) = Output(
      documentSchema = json.selectDynamic("documentSchema").asInstanceOf[String]
    )

  }

}

object GetNetInitDocumentDecoratorMap {
  case class Input(
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    fqFlowName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    def fromJson(json: js.Dynamic) = Input(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String]
    )

  }

  case class Output(
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    netName: String,
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    initDocumentSchema: String
  ) {
    /**
     * Both fields are always written, because neither is optional.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("netName")(netName)
      ret.updateDynamic("initDocumentSchema")(initDocumentSchema)

      ret
    }
  }

  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output) = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    /**
     * Both strings are cast directly, so the response is expected to carry both keys.
     */
    def fromJson(json: js.Dynamic) = Output(
      netName = json.selectDynamic("netName").asInstanceOf[String],
      initDocumentSchema = json.selectDynamic("initDocumentSchema").asInstanceOf[String]
    )

  }

}

object Search {
  /**
   * Only showAll and includeCompleted lack defaults, so every caller must supply them; the filter
   * fields default to empty or None.
   */
  case class Input(
    teamCodeList: List[String] = Nil,
    netName: Option[String] = None,
    fromDate: Option[js.Date] = None,
    toDate: Option[js.Date] = None,
    cid: Option[String] = None,
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    showAll: Boolean,
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    includeCompleted: Boolean
  ) {
    /**
     * These exported getters give JavaScript a js.Array in place of the List, and js.UndefOr in
     * place of Option, so None shows up as undefined.
     */
    @scala.scalajs.js.annotation.JSExport("teamCodeList")
    def teamCodeListJS: js.Array[String] = teamCodeList.toJSArray
    @scala.scalajs.js.annotation.JSExport("netName")
    def netNameJS: js.UndefOr[String] = netName.orUndefined
    @scala.scalajs.js.annotation.JSExport("fromDate")
    def fromDateJS: js.UndefOr[js.Date] = fromDate.orUndefined
    @scala.scalajs.js.annotation.JSExport("toDate")
    def toDateJS: js.UndefOr[js.Date] = toDate.orUndefined
    @scala.scalajs.js.annotation.JSExport("cid")
    def cidJS: js.UndefOr[String] = cid.orUndefined

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // teamCodeList is always written, even when empty, so the server receives [] rather than a
      // missing key.
      ret.updateDynamic("teamCodeList")(teamCodeList.toJSArray)
      // Each Option is written only when defined, so a None filter leaves its key absent instead
      // of null.
      if (netName.isDefined) {
        ret.updateDynamic("netName")(netName.get)
      }
      if (fromDate.isDefined) {
        // Dates travel as ISO-8601 strings from toISOString, and fromJson turns them back into
        // js.Date.
        ret.updateDynamic("fromDate")(fromDate.get.toISOString())
      }
      if (toDate.isDefined) {
        ret.updateDynamic("toDate")(toDate.get.toISOString())
      }
      if (cid.isDefined) {
        ret.updateDynamic("cid")(cid.get)
      }
      // Both flags are written unconditionally, matching their required status in the constructor.
      ret.updateDynamic("showAll")(showAll)
      ret.updateDynamic("includeCompleted")(includeCompleted)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    /**
     * Each optional key is read only when it is present and not null. For example, {"showAll":
     * true, "includeCompleted": false} gives Input(Nil, None, None, None, None, true, false).
     */
    def fromJson(json: js.Dynamic) = Input(
      teamCodeList = if (json.selectDynamic("teamCodeList") != null && !js.isUndefined(json.selectDynamic("teamCodeList"))) json.selectDynamic("teamCodeList").asInstanceOf[js.Array[String]].toList else Nil,
      netName = if (json.selectDynamic("netName") != null && !js.isUndefined(json.selectDynamic("netName"))) json.selectDynamic("netName").asInstanceOf[js.UndefOr[String]].toOption else None,
      fromDate = if (json.selectDynamic("fromDate") != null && !js.isUndefined(json.selectDynamic("fromDate"))) Some(new js.Date(json.selectDynamic("fromDate").asInstanceOf[String])) else None,
      toDate = if (json.selectDynamic("toDate") != null && !js.isUndefined(json.selectDynamic("toDate"))) Some(new js.Date(json.selectDynamic("toDate").asInstanceOf[String])) else None,
      cid = if (json.selectDynamic("cid") != null && !js.isUndefined(json.selectDynamic("cid"))) json.selectDynamic("cid").asInstanceOf[js.UndefOr[String]].toOption else None,
      showAll = json.selectDynamic("showAll").asInstanceOf[Boolean],
      includeCompleted = json.selectDynamic("includeCompleted").asInstanceOf[Boolean]
    )

  }

}

/**
 * The request carries only the flow identifier. The matching backend call decodes a single
 * MonitorFlowDetails.
 */
object GetMonitorFlowDetails {
  case class Input(
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    flowId: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String]
    )

  }

}

/**
 * This has the same one-field shape as GetMonitorFlowDetails.Input, but it is paired with the
 * endpoint that returns a list of MonitorFlowError.
 */
object GetFlowErrorList {
  case class Input(
    @(scala.scalajs.js.annotation.JSExport @scala.annotation.meta.field)
    flowId: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String]
    )

  }

}

/**
 * The request has no fields, like GetFlowNameList.Input. getEarliestActiveFlowList builds one
 * internally, so callers never construct it.
 */
object GetEarliestActiveFlowList {
  case class Input(

  ) {
    def toJson: js.Dynamic = {
      js.Dynamic.literal()
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = fromJson(json)
    }
    /**
     * No keys are read, so any JSON object decodes to the same empty Input.
     */
    def fromJson(json: js.Dynamic) = Input(
    )

  }

}
