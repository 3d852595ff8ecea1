/*
 * Typed client calls for the browser task endpoints. BrowserTaskReaderBackend sends each request
 * Input to a fixed "/browser-api/browsertask/..." path, using BackendService.get for single
 * results and getMany for lists, always with false as the third argument. Each Input carries one
 * string field and turns it into a one-key JS object through toJson. Its companion turns that
 * object back through fromJson and exposes both as implicit ToJs/FromJs instances. Only
 * SearchByDisplayId defines its own Output, which wraps a count and a converted result list.
 */
package com.quamevex.browserapp.service.browsertaskreader

import com.iteration3.solbenor._
import scala.scalajs.js
import js.JSConverters._
import js.annotation.JSExport
import js.Dynamic.literal
import scala.annotation.meta.field

import solbenor.com.quamevex.browserdata.data.BrowserTaskSearchResult
import solbenor.com.quamevex.browserdata.data.BrowserTaskError

import solbenor.com.quamevex.reportdata.data.{ReportTaskDetails => BrowserTaskDetails}
import solbenor.com.quamevex.browserdata.data.BrowserSubFlowTaskDetails

/**
 * The methods do no work beyond choosing the path and the decoded type, and each one hands its
 * Input to BackendService unchanged.
 */
object BrowserTaskReaderBackend {
  import scala.concurrent.ExecutionContext.Implicits.global
  /**
   * Display-id search decodes a single Output wrapper holding a count and a list, while cid search
   * decodes a bare list of BrowserTaskSearchResult.
   */
  def searchByDisplayId(input: SearchByDisplayId.Input) = 
    BackendService.get[SearchByDisplayId.Output](s"/browser-api/browsertask/search-by-display-id", input, false)
  def searchByCid(input: SearchByCid.Input) = 
    BackendService.getMany[BrowserTaskSearchResult](s"/browser-api/browsertask/search-by-cid", input, false)
  /**
   * BrowserTaskDetails is the imported ReportTaskDetails under another name, so task details and
   * the sub-task list share that report type.
   */
  def getBrowserTaskDetails(input: GetBrowserTaskDetails.Input) = 
    BackendService.get[BrowserTaskDetails](s"/browser-api/browsertask/get-browser-task-details", input, false)
  def getBrowserSubFlowTaskDetails(input: GetBrowserSubFlowTaskDetails.Input) = 
    BackendService.get[BrowserSubFlowTaskDetails](s"/browser-api/browsertask/get-browser-sub-flow-task-details", input, false)
  def getBrowserSubTaskList(input: GetBrowserSubTaskList.Input) = 
    BackendService.getMany[BrowserTaskDetails](s"/browser-api/browsertask/get-browser-sub-task-list", input, false)
  def getTaskErrorList(input: GetTaskErrorList.Input) = 
    BackendService.getMany[BrowserTaskError](s"/browser-api/browsertask/get-task-error-list", input, false)
}

object SearchByDisplayId {
  case class Input (
      @(JSExport @field) displayIdStr: String
    ) {

    /**
     * The key written here must match the key fromJson reads, or a round trip fails; Input("A-17")
     * becomes {displayIdStr: "A-17"}.
     */
    def toJson: js.Dynamic = {
      val ret = literal()

      ret.updateDynamic("displayIdStr")(displayIdStr)

      ret
    }
  }

  object Input {
    /**
     * Defining the instances in the companion puts them in implicit scope wherever a ToJs[Input]
     * or FromJs[Input] is required; both delegate to toJson and fromJson.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }

    /**
     * The key is cast straight to String with no null or undefined fallback, unlike the list in
     * Output.fromJson.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      displayIdStr = json.selectDynamic("displayIdStr").asInstanceOf[String]
    )
  }

  /**
   * resultList defaults to Nil, so an Output can be built from a count alone.
   */
  case class Output (
      @(JSExport @field) totalCount: Int,
      resultList: List[BrowserTaskSearchResult] = Nil
    ) {

    /**
     * JS code cannot index a Scala List, so the list is exported through this getter, which builds
     * a new JS array on each access.
     */
    @JSExport("resultList")
    def resultListJS = resultList.toJSArray
    def toJson: js.Dynamic = {
      val ret = literal()

      ret.updateDynamic("totalCount")(totalCount)
      // Each element goes through its own toJson, so the nested entries are plain JS objects
      // rather than Scala instances.
      ret.updateDynamic("resultList")(resultList.map { x => x.toJson }.toJSArray)

      ret
    }
  }

  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      override def fromJs(json: js.Dynamic): Output = Output.fromJson(json)
    }

    def fromJson(json: js.Dynamic): Output = Output(
      totalCount = json.selectDynamic("totalCount").asInstanceOf[Int],
      resultList = {
        // Both null and undefined give Nil, so {totalCount: 0} decodes to Output(0, Nil);
        // otherwise each element is decoded with BrowserTaskSearchResult.fromJson.
        if (json.selectDynamic("resultList") != null && !js.isUndefined(json.selectDynamic("resultList")))
          { json.selectDynamic("resultList").asInstanceOf[js.Array[js.Dynamic]].toList.map { x => BrowserTaskSearchResult.fromJson(x) } }
        else
          Nil
      }
    )
  }

}

/**
 * Same single-key pattern as SearchByDisplayId.Input, keyed "cid".
 */
object SearchByCid {
  case class Input (
      @(JSExport @field) cid: String
    ) {

    def toJson: js.Dynamic = {
      val ret = literal()

      ret.updateDynamic("cid")(cid)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = Input(
      cid = json.selectDynamic("cid").asInstanceOf[String]
    )
  }

}

/**
 * This and the next three request objects each carry only "taskId" and have identical code, but
 * they stay separate types so each backend method accepts only its own request.
 */
object GetBrowserTaskDetails {
  case class Input (
      @(JSExport @field) taskId: String
    ) {

    def toJson: js.Dynamic = {
      val ret = literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.selectDynamic("taskId").asInstanceOf[String]
    )
  }

}

object GetBrowserSubFlowTaskDetails {
  case class Input (
      @(JSExport @field) taskId: String
    ) {

    def toJson: js.Dynamic = {
      val ret = literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.selectDynamic("taskId").asInstanceOf[String]
    )
  }

}

object GetBrowserSubTaskList {
  case class Input (
      @(JSExport @field) taskId: String
    ) {

    def toJson: js.Dynamic = {
      val ret = literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.selectDynamic("taskId").asInstanceOf[String]
    )
  }

}

/**
 * Serves getTaskErrorList, whose response is decoded as a list of BrowserTaskError.
 */
object GetTaskErrorList {
  case class Input (
      @(JSExport @field) taskId: String
    ) {

    def toJson: js.Dynamic = {
      val ret = literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.selectDynamic("taskId").asInstanceOf[String]
    )
  }

}
