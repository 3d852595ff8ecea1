/*
 * Client-side wrappers for the flow endpoints under /valey-api/flow, with the request and response
 * shapes they exchange. Each method of ValeyFlowReaderBackend passes an Input to
 * BackendService.get when the reply is one object, or to BackendService.getMany when it is a list.
 * It returns a Future pairing the XMLHttpRequest with either an ErrorResponse or the decoded
 * output. Each endpoint's companion object holds Input and Output case classes that convert to and
 * from js.Dynamic through toJson and fromJson, plus implicit ToJs and FromJs instances that only
 * delegate to those two methods. Option fields are written only when defined, and Option and list
 * fields decode to None or Nil when the JSON value is null or undefined.
 */
package com.quamevex.reportapp.service.valeyflowreader

import com.iteration3.solbenor.{BackendService, ErrorResponse}
import org.scalajs.dom.XMLHttpRequest

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._
/**
 * Holds no state: each method builds one request, passes retryOnTimeout = false, and returns
 * BackendService's Future as is, with no mapping or recovery applied here.
 */
object ValeyFlowReaderBackend {

  /**
   * Takes no arguments because GetFlowNameList.Input has no fields, so the request object is
   * always empty, {}.
   */
  def getFlowNameList(): Future[(XMLHttpRequest, Either[ErrorResponse, GetFlowNameList.Output])] = {
    BackendService.get[GetFlowNameList.Output](url = "/valey-api/flow/get-flow-name-list", input = GetFlowNameList.Input(), retryOnTimeout = false)
  }

  /**
   * The reply is a single object wrapping one initDocumentSchema string for the given flow and net
   * pair.
   */
  def getInitDocumentSchema(input: GetInitDocumentSchema.Input): Future[(XMLHttpRequest, Either[ErrorResponse, GetInitDocumentSchema.Output])] = {
    BackendService.get[GetInitDocumentSchema.Output](url = "/valey-api/flow/get-init-document-schema", input = input, retryOnTimeout = false)
  }

  /**
   * Despite the name, getMany decodes the reply as a List of per-net Output entries rather than a
   * map; callers wanting lookup by netName must build it, and repeated netNames stay as separate
   * elements.
   */
  def getNetInitDocumentSchemaMap(input: GetNetInitDocumentSchemaMap.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[GetNetInitDocumentSchemaMap.Output]])] = {
    BackendService.getMany[GetNetInitDocumentSchemaMap.Output](url = "/valey-api/flow/get-net-init-document-schema-map", input = input, retryOnTimeout = false)
  }

  /**
   * Keyed by flow name alone, with no net, unlike getInitDocumentSchema.
   */
  def getDocumentSchema(input: GetDocumentSchema.Input): Future[(XMLHttpRequest, Either[ErrorResponse, GetDocumentSchema.Output])] = {
    BackendService.get[GetDocumentSchema.Output](url = "/valey-api/flow/get-document-schema", input = input, retryOnTimeout = false)
  }

  /**
   * Sends flowId and document; the reply is a List of key/value string pairs, so any repeated keys
   * are kept as separate elements.
   */
  def exitCheckWithOutput(input: ExitCheckWithOutput.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[ExitCheckWithOutput.Output]])] = {
    BackendService.getMany[ExitCheckWithOutput.Output](url = "/valey-api/flow/exit-check-with-output", input = input, retryOnTimeout = false)
  }

  /**
   * Takes no arguments, like getFlowNameList; each Output row pairs a flow and net with an Int
   * count.
   */
  def getFlowStallSetList(): Future[(XMLHttpRequest, Either[ErrorResponse, List[GetFlowStallSetList.Output]])] = {
    BackendService.getMany[GetFlowStallSetList.Output](url = "/valey-api/flow/get-flow-stall-set-list", input = GetFlowStallSetList.Input(), retryOnTimeout = false)
  }

  /**
   * netName in the Input is optional; when it is None the key is left out of the request object
   * entirely (see GetFlowStallList.Input.toJson).
   */
  def getFlowStallList(input: GetFlowStallList.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[GetFlowStallList.Output]])] = {
    BackendService.getMany[GetFlowStallList.Output](url = "/valey-api/flow/get-flow-stall-list", input = input, retryOnTimeout = false)
  }

}

/**
 * Request and response shapes for getFlowNameList: an empty request and a list of names back.
 */
object GetFlowNameList {
  /**
   * Empty request; toJson returns a fresh empty literal on each call.
   */
  case class Input() {
    def toJson: js.Dynamic = {
      js.Dynamic.literal()
    }
  }

  object Input {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    /**
     * Implicit instances defined in the companion are part of Input's implicit scope, so code
     * requiring ToJs[Input] or FromJs[Input] finds them without an import; both only delegate to
     * toJson and fromJson.
     */
    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    /**
     * Ignores its argument entirely, since Input has no fields to read.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        
      )
    }
  }

  case class Output(
    fqFlowNameList: List[String] = List()
  ) {
    /**
     * A Scala List is not usable as an array from JavaScript, so this export converts it to a
     * js.Array under the plain field name; a new array is built on each access.
     */
    @JSExport("fqFlowNameList")
    def fqFlowNameListJS = fqFlowNameList.toJSArray

    /**
     * An empty list is still written, as [], so the key is always present in the output.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowNameList")(fqFlowNameListJS)
      ret
    }
  }

  object Output {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
    /**
     * Both null and an absent key decode to Nil; otherwise the value is cast to a JS string array
     * without checking element types, e.g. ["a.b", "c.d"] becomes List("a.b", "c.d").
     */
    def fromJson(json: js.Dynamic): Output = {
      Output(
        fqFlowNameList = if(!(json.selectDynamic("fqFlowNameList") == null) && !js.isUndefined(json.selectDynamic("fqFlowNameList"))) json.selectDynamic("fqFlowNameList").asInstanceOf[js.Array[String]].toList else Nil
      )
    }
  }

}

object GetInitDocumentSchema {
  case class Input(
    @(JSExport @field) fqFlowName: String,
    @(JSExport @field) netName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret.updateDynamic("netName")(netName)
      ret
    }
  }

  object Input {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    /**
     * Required fields are read with a bare cast and no null or undefined check, unlike the Option
     * fields in GetFlowStallList.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
        netName = json.selectDynamic("netName").asInstanceOf[String]
      )
    }
  }

  /**
   * The schema is carried as one opaque string; nothing here parses or checks its contents.
   */
  case class Output(
    @(JSExport @field) initDocumentSchema: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("initDocumentSchema")(initDocumentSchema)
      ret
    }
  }

  object Output {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
    /**
     * Reads only initDocumentSchema; any other keys in the reply are ignored.
     */
    def fromJson(json: js.Dynamic): Output = {
      Output(
        initDocumentSchema = json.selectDynamic("initDocumentSchema").asInstanceOf[String]
      )
    }
  }

}

/**
 * Shapes for getNetInitDocumentSchemaMap: one flow name goes in, and one Output per net comes
 * back.
 */
object GetNetInitDocumentSchemaMap {
  case class Input(
    @(JSExport @field) fqFlowName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }

  object Input {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String]
      )
    }
  }

  /**
   * One element of the list reply; netName tells which net the initDocumentSchema string belongs
   * to.
   */
  case class Output(
    @(JSExport @field) netName: String,
    @(JSExport @field) initDocumentSchema: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("netName")(netName)
      ret.updateDynamic("initDocumentSchema")(initDocumentSchema)
      ret
    }
  }

  object Output {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
    /**
     * Both keys are required and cast without checks; one missing key does not turn into a default
     * value.
     */
    def fromJson(json: js.Dynamic): Output = {
      Output(
        netName = json.selectDynamic("netName").asInstanceOf[String],
        initDocumentSchema = json.selectDynamic("initDocumentSchema").asInstanceOf[String]
      )
    }
  }

}

/**
 * Shapes for getDocumentSchema, keyed only by flow name.
 */
object GetDocumentSchema {
  case class Input(
    @(JSExport @field) fqFlowName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }

  object Input {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String]
      )
    }
  }

  /**
   * documentSchema is kept as an opaque string, like initDocumentSchema.
   */
  case class Output(
    @(JSExport @field) documentSchema: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("documentSchema")(documentSchema)
      ret
    }
  }

  object Output {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
    def fromJson(json: js.Dynamic): Output = {
      Output(
        documentSchema = json.selectDynamic("documentSchema").asInstanceOf[String]
      )
    }
  }

}

/**
 * Shapes for exitCheckWithOutput; the document travels as a string field, not as nested JSON.
 */
object ExitCheckWithOutput {
  case class Input(
    @(JSExport @field) flowId: String,
    @(JSExport @field) document: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("document")(document)
      ret
    }
  }

  object Input {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    /**
     * Reads flowId and document as strings; neither is validated or trimmed.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowId = json.selectDynamic("flowId").asInstanceOf[String],
        document = json.selectDynamic("document").asInstanceOf[String]
      )
    }
  }

  /**
   * One key/value pair of the list reply; both sides are plain strings.
   */
  case class Output(
    @(JSExport @field) key: String,
    @(JSExport @field) value: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("key")(key)
      ret.updateDynamic("value")(value)
      ret
    }
  }

  object Output {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
    def fromJson(json: js.Dynamic): Output = {
      Output(
        key = json.selectDynamic("key").asInstanceOf[String],
        value = json.selectDynamic("value").asInstanceOf[String]
      )
    }
  }

}

/**
 * Shapes for getFlowStallSetList; the Input has no fields and serialises to {}.
 */
object GetFlowStallSetList {
  case class Input(
  ) {
    def toJson: js.Dynamic = {
      js.Dynamic.literal()
    }
  }

  object Input {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }

  /**
   * One row of the list reply, naming a flow and net together with an Int count.
   */
  case class Output(
    @(JSExport @field) fqFlowName: String,
    @(JSExport @field) netName: String,
    @(JSExport @field) count: Int
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret.updateDynamic("netName")(netName)
      ret.updateDynamic("count")(count)
      ret
    }
  }

  object Output {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
    /**
     * count is cast straight to Int; it is neither range-checked nor defaulted when missing.
     */
    def fromJson(json: js.Dynamic): Output = {
      Output(
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
        netName = json.selectDynamic("netName").asInstanceOf[String],
        count = json.selectDynamic("count").asInstanceOf[Int]
      )
    }
  }

}

/**
 * Shapes for getFlowStallList, the only request in this file with an optional field.
 */
object GetFlowStallList {
  case class Input(
    @(JSExport @field) fqFlowName: String,
    netName: Option[String] = None
  ) {
    /**
     * An Option is not readable from JavaScript, so this export shows None as undefined and
     * Some(x) as x.
     */
    @JSExport("netName")
    def netNameJS = netName.orUndefined

    /**
     * Keys are added in order: fqFlowName first, then netName only if it is present.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      // Omitting the key for None, rather than writing null, still decodes back to None through
      // fromJson's null/undefined check; e.g. Input("f") gives {fqFlowName: "f"}.
      if(netName.isDefined) {
        ret.updateDynamic("netName")(netName.get)
      }
      ret
    }
  }

  object Input {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    /**
     * netName decodes to None when it is null or absent and to Some otherwise, so {fqFlowName:
     * "f", netName: null} becomes Input("f", None).
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
        netName = if(!(json.selectDynamic("netName") == null) && !js.isUndefined(json.selectDynamic("netName"))) json.selectDynamic("netName").asInstanceOf[js.UndefOr[String]].toOption else None
      )
    }
  }

  /**
   * Row of the stall list: the seven annotated fields are required, while the four Option fields
   * default to None and reach JavaScript only through the getters below.
   */
  case class Output(
    @(JSExport @field) flowId: String,
    teamCode: Option[String] = None,
    @(JSExport @field) fqFlowName: String,
    @(JSExport @field) netName: String,
    @(JSExport @field) priority: Int,
    @(JSExport @field) initData: String,
    @(JSExport @field) cid: String,
    @(JSExport @field) displayId: String,
    source: Option[String] = None,
    parentTaskId: Option[String] = None,
    createdBy: Option[String] = None
  ) {
    /**
     * Each getter maps None to undefined, so JavaScript sees the same names as the JSON keys.
     */
    @JSExport("teamCode")
    def teamCodeJS = teamCode.orUndefined
    @JSExport("source")
    def sourceJS = source.orUndefined
    @JSExport("parentTaskId")
    def parentTaskIdJS = parentTaskId.orUndefined
    @JSExport("createdBy")
    def createdByJS = createdBy.orUndefined

    /**
     * Required fields are always written, and each Option field adds its key only when defined, so
     * an Output with all four Options None produces exactly seven keys.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      if(teamCode.isDefined) {
        ret.updateDynamic("teamCode")(teamCode.get)
      }
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret.updateDynamic("netName")(netName)
      ret.updateDynamic("priority")(priority)
      ret.updateDynamic("initData")(initData)
      ret.updateDynamic("cid")(cid)
      ret.updateDynamic("displayId")(displayId)
      if(source.isDefined) {
        ret.updateDynamic("source")(source.get)
      }
      if(parentTaskId.isDefined) {
        ret.updateDynamic("parentTaskId")(parentTaskId.get)
      }
      if(createdBy.isDefined) {
        ret.updateDynamic("createdBy")(createdBy.get)
      }
      ret
    }
  }

  object Output {
    import com.iteration3.solbenor.FromJs
    import com.iteration3.solbenor.ToJs

    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
    /**
     * Mirrors toJson: the seven required fields are cast without checks, and each Option field
     * becomes None when its key is null or missing; a row with parentTaskId: null and no source
     * key decodes to parentTaskId = None and source = None.
     */
    def fromJson(json: js.Dynamic): Output = {
      Output(
        flowId = json.selectDynamic("flowId").asInstanceOf[String],
        teamCode = if(!(json.selectDynamic("teamCode") == null) && !js.isUndefined(json.selectDynamic("teamCode"))) json.selectDynamic("teamCode").asInstanceOf[js.UndefOr[String]].toOption else None,
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
        netName = json.selectDynamic("netName").asInstanceOf[String],
        priority = json.selectDynamic("priority").asInstanceOf[Int],
        initData = json.selectDynamic("initData").asInstanceOf[String],
        cid = json.selectDynamic("cid").asInstanceOf[String],
        displayId = json.selectDynamic("displayId").asInstanceOf[String],
        source = if(!(json.selectDynamic("source") == null) && !js.isUndefined(json.selectDynamic("source"))) json.selectDynamic("source").asInstanceOf[js.UndefOr[String]].toOption else None,
        parentTaskId = if(!(json.selectDynamic("parentTaskId") == null) && !js.isUndefined(json.selectDynamic("parentTaskId"))) json.selectDynamic("parentTaskId").asInstanceOf[js.UndefOr[String]].toOption else None,
        createdBy = if(!(json.selectDynamic("createdBy") == null) && !js.isUndefined(json.selectDynamic("createdBy"))) json.selectDynamic("createdBy").asInstanceOf[js.UndefOr[String]].toOption else None
      )
    }
  }

}
