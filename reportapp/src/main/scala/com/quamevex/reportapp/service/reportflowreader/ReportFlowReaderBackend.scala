/*
 * Wraps four report-flow endpoints for the Scala.js client, each delegating to BackendService and
 * returning the raw XMLHttpRequest together with either an ErrorResponse or the decoded result.
 * Request and response shapes live in one object per endpoint, where each case class is paired
 * with a companion whose implicit ToJs and FromJs instances simply delegate to its toJson and
 * fromJson. Dates are sent as ISO strings and rebuilt into js.Date on decoding, and list fields
 * are handed to JavaScript as js.Array through exported getters.
 */
package com.quamevex.reportapp.service.reportflowreader

import com.quamevex.reportapp.service.reportflowreader.Search._
import com.iteration3.solbenor._
import org.scalajs.dom
import solbenor.com.quamevex.reportdata.data._

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

object ReportFlowReaderBackend {
  /**
   * The bare Input and Output resolve to Search.Input and Search.Output through the wildcard
   * import at the top, not to the same-named types in the other objects.
   */
  def search(input: Input): Future[(dom.XMLHttpRequest, Either[ErrorResponse, Output])] = {
    BackendService.get[Output]("/report-api/reportflow/search", input, false)
  }

  def getFlowNameList(): Future[(dom.XMLHttpRequest, Either[ErrorResponse, GetFlowNameList.Output])] = {
    BackendService.get[GetFlowNameList.Output]("/report-api/reportflow/get-flow-name-list", GetFlowNameList.Input(), false)
  }

  /**
   * The response decodes straight into the shared ReportFlowDetails type, with no wrapper Output
   * of its own.
   */
  def getReportFlowDetails(input: GetReportFlowDetails.Input): Future[(dom.XMLHttpRequest, Either[ErrorResponse, ReportFlowDetails])] = {
    BackendService.get[ReportFlowDetails]("/report-api/reportflow/get-report-flow-details", input, false)
  }

  /**
   * Uses getString, so the response body comes back as an undecoded String and Export needs no
   * Output type; its Input has the same shape and encoding as Search.Input.
   */
  def export(input: Export.Input): Future[(dom.XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.getString("/report-api/reportflow/export", input, false)
  }
}

object Search {

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }

    /**
     * Expects fromDate and toDate as strings the Date constructor can parse, such as the
     * toISOString values written by toJson, so encoding and then decoding keeps the same instant.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqFlowName = json.fqFlowName.asInstanceOf[java.lang.String],
        fromDate = new js.Date(json.fromDate.asInstanceOf[java.lang.String]),
        toDate = new js.Date(json.toDate.asInstanceOf[java.lang.String])
      )
    }
  }

  case class Input(
    @(JSExport @field) fqFlowName: String,
    @(JSExport @field) fromDate: js.Date,
    @(JSExport @field) toDate: js.Date) {
    //--------------------------------------------------------------------------
    // To Json
    //--------------------------------------------------------------------------
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      // toISOString always renders in UTC, so the local time zone of the browser does not leak
      // into the request; by the JavaScript standard it throws a RangeError on an invalid Date.
      ret.updateDynamic("fromDate")(fromDate.toISOString())
      ret.updateDynamic("toDate")(toDate.toISOString())
      ret
    }
  }

  object Output {

    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Output = {
      // Only resultList is guarded: a null or undefined field decodes to Nil instead of failing,
      // while totalCount is cast as it arrives.
      Output(
        totalCount = json.totalCount.asInstanceOf[Int],
        resultList = if (json.resultList != null && !js.isUndefined(json.resultList)) json.resultList.asInstanceOf[js.Array[js.Dynamic]].toList.map(ReportFlowSearchResult.fromJson(_)) else Nil
      )
    }
  }

  /**
   * resultList has no field export, so JavaScript reads it only through resultListJS, which builds
   * a fresh js.Array on each access under the exported name resultList.
   */
  case class Output(
    @(JSExport @field) totalCount: Int,
    resultList: List[ReportFlowSearchResult] = Nil) {
    //--------------------------------------------------------------------------
    // Convert list to JS Array
    //--------------------------------------------------------------------------
    @JSExport("resultList")
    def resultListJS: js.Array[ReportFlowSearchResult] = resultList.toJSArray

    //--------------------------------------------------------------------------
    // To Json
    //--------------------------------------------------------------------------
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("totalCount")(totalCount)
      // Each result is encoded by its own toJson, mirroring the per-element
      // ReportFlowSearchResult.fromJson used when decoding.
      ret.updateDynamic("resultList")(resultList.map(_.toJson).toJSArray)
      ret
    }
  }
}

object GetFlowNameList {

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      // The incoming JSON is ignored because the request carries no parameters; toJson likewise
      // yields an empty object.
      Input()
    }
  }

  case class Input() {
    //--------------------------------------------------------------------------
    // To Json
    //--------------------------------------------------------------------------
    def toJson: js.Dynamic = {
      js.Dynamic.literal()
    }
  }

  object Output {

    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Output = {
      // As with Search.Output, a missing or null fqFlowNameList decodes to Nil, so callers always
      // receive a list.
      Output(
        fqFlowNameList = if (json.fqFlowNameList != null && !js.isUndefined(json.fqFlowNameList)) json.fqFlowNameList.asInstanceOf[js.Array[java.lang.String]].toList else Nil
      )
    }
  }

  /**
   * The list is exported to JavaScript only through fqFlowNameListJS, which copies it into a new
   * js.Array under the name fqFlowNameList.
   */
  case class Output(
    fqFlowNameList: List[String] = Nil) {
    //--------------------------------------------------------------------------
    // Convert list to JS Array
    //--------------------------------------------------------------------------
    @JSExport("fqFlowNameList")
    def fqFlowNameListJS: js.Array[String] = fqFlowNameList.toJSArray

    //--------------------------------------------------------------------------
    // To Json
    //--------------------------------------------------------------------------
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowNameList")(fqFlowNameList.toJSArray)
      ret
    }
  }
}

object GetReportFlowDetails {

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      // flowId is the only value sent, and it selects which flow getReportFlowDetails returns.
      Input(flowId = json.flowId.asInstanceOf[String])
    }
  }

  case class Input(@(JSExport @field) flowId: String) {
    //--------------------------------------------------------------------------
    // To Json
    //--------------------------------------------------------------------------
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret
    }
  }
}

object Export {
  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      // Decodes exactly as Search.Input does, so the same date strings are expected here.
      Input(
        fqFlowName = json.fqFlowName.asInstanceOf[java.lang.String],
        fromDate = new js.Date(json.fromDate.asInstanceOf[java.lang.String]),
        toDate = new js.Date(json.toDate.asInstanceOf[java.lang.String])
      )
    }
  }

  case class Input(
    @(JSExport @field) fqFlowName: String,
    @(JSExport @field) fromDate: js.Date,
    @(JSExport @field) toDate: js.Date) {
    //--------------------------------------------------------------------------
    // To Json
    //--------------------------------------------------------------------------
    def toJson: js.Dynamic = {
      // The same three keys and ISO date formatting as Search.Input.toJson, so a search and an
      // export over the same flow and range send identical parameters.
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret.updateDynamic("fromDate")(fromDate.toISOString())
      ret.updateDynamic("toDate")(toDate.toISOString())
      ret
    }
  }
}
