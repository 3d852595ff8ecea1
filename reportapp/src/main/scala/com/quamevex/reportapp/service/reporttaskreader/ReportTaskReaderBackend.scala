/*
 * Declares typed calls to the report task endpoints under /report-api/reporttask and the request
 * and response shapes they exchange. Each method in ReportTaskReaderBackend passes an Input, a
 * path and a result type to BackendService: get for one result, getMany for a list, getString for
 * the export. Every Input and Output pairs a toJson method with a fromJson builder. Their
 * companions wrap these two as implicit ToJs and FromJs instances, which implicit search on the
 * type finds. Dates go over the wire as ISO strings, and a task name that is not set is left out
 * of the JSON.
 */
package com.quamevex.reportapp.service.reporttaskreader

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field
import js.JSConverters._

import com.iteration3.solbenor.BackendService
import com.iteration3.solbenor.ErrorResponse
import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

import solbenor.com.quamevex.reportdata.data._

/**
 * Holds no state; each method builds one request from its argument and returns whatever the
 * matching BackendService call returns.
 */
object ReportTaskReaderBackend {
  
  def search(input: Search.Input) =
    BackendService.get[Search.Output]("/report-api/reporttask/search", input, false)

  def getTaskNameList(input: GetTaskNameList.Input) =
    BackendService.get[GetTaskNameList.Output]("/report-api/reporttask/get-task-name-list", input, false)

  def getReportTaskDetails(input: GetReportTaskDetails.Input) =
    // The result type is the shared ReportTaskDetails from the data package, so this object only
    // declares the request shape.
    BackendService.get[ReportTaskDetails]("/report-api/reporttask/get-report-task-details", input, false)

  def getReportSubFlowTaskDetails(input: GetReportSubFlowTaskDetails.Input) =
    BackendService.get[ReportSubFlowTaskDetails]("/report-api/reporttask/get-report-sub-flow-task-details", input, false)

  def getReportSubTaskList(input: GetReportSubTaskList.Input) =
    // Uses the same element type as getReportTaskDetails, but getMany yields a collection of them
    // for the given taskId.
    BackendService.getMany[ReportTaskDetails]("/report-api/reporttask/get-report-sub-task-list", input, false)
  
  def getTaskErrorList(input: GetTaskErrorList.Input) =
    BackendService.getMany[ReportTaskError]("/report-api/reporttask/get-task-error-list", input, false)

  def export(input: Export.Input) =
    // Sends the same fields as search, but the reply is taken as a plain string rather than
    // decoded into a typed Output.
    BackendService.getString("/report-api/reporttask/export", input, false)
}

/**
 * Filter for the task search: flow name, an optional task name and a date range, plus the result
 * page type.
 */
object Search {  
  case class Input(
    @(JSExport @field) fqFlowName: String,
    taskName: Option[String] = None,
    @(JSExport @field) fromDate: js.Date,
    @(JSExport @field) toDate: js.Date) {
    /**
     * Exposes taskName to JavaScript as undefined when it is None, because an Option has no plain
     * JavaScript form.
     */
    @JSExport("taskName")
    def taskNameJS: js.UndefOr[String] = taskName.orUndefined
    
    /**
     * Builds the object key by key. For a None taskName the result has just the keys fqFlowName,
     * fromDate and toDate.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      // The key is skipped rather than set to null, so the server sees it as absent.
      if (taskName.isDefined) ret.updateDynamic("taskName")(taskName.get)
      // toISOString writes the instant in UTC, so the zone of the local Date does not change what
      // is sent.
      ret.updateDynamic("fromDate")(fromDate.toISOString())
      ret.updateDynamic("toDate")(toDate.toISOString())
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    
    /**
     * Treats both null and undefined taskName as None. The date strings are parsed back by the
     * js.Date constructor, which mirrors the ISO output of toJson.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      fqFlowName = json.fqFlowName.asInstanceOf[String],
      taskName = if (json.taskName != null && !js.isUndefined(json.taskName)) json.taskName.asInstanceOf[js.UndefOr[String]].toOption else None,
      fromDate = new js.Date(json.fromDate.asInstanceOf[String]),
      toDate = new js.Date(json.toDate.asInstanceOf[String]))
  }
  
  case class Output(
    @(JSExport @field) totalCount: Int,
    resultList: List[ReportTaskSearchResult] = Nil) {
    @JSExport("resultList")
    def resultListJS: js.Array[ReportTaskSearchResult] = resultList.toJSArray
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("totalCount")(totalCount)
      // Each result is turned into plain JSON through its own toJson, so the array holds dynamic
      // objects rather than Scala instances.
      ret.updateDynamic("resultList")(resultList.map {_.toJson}.toJSArray)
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
    
    /**
     * A null or missing resultList becomes Nil, so callers can iterate without a check. totalCount
     * is read as it stands.
     */
    def fromJson(json: js.Dynamic): Output = Output(
      totalCount = json.totalCount.asInstanceOf[Int],
      resultList = if(json.resultList != null && !js.isUndefined(json.resultList)) json.resultList.asInstanceOf[js.Array[js.Dynamic]].toList.map {ReportTaskSearchResult.fromJson(_)} else Nil)
  }
}

/**
 * Request and reply for the list of task names under one flow.
 */
object GetTaskNameList {  
  case class Input(
    @(JSExport @field) fqFlowName: String) {
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    
    def fromJson(json: js.Dynamic): Input = Input(
      fqFlowName = json.fqFlowName.asInstanceOf[String])
  }
  
  case class Output(
    taskNameList: List[String] = Nil) {
    @JSExport("taskNameList")
    def taskNameListJS: js.Array[String] = taskNameList.toJSArray
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // toJSArray turns the Scala list into a JavaScript array, so the JSON holds a real array.
      ret.updateDynamic("taskNameList")(taskNameList.toJSArray)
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
    
    /**
     * A null or missing taskNameList yields an empty list rather than an error.
     */
    def fromJson(json: js.Dynamic): Output = Output(
      taskNameList = if(json.taskNameList != null && !js.isUndefined(json.taskNameList)) json.taskNameList.asInstanceOf[js.Array[String]].toList else Nil)
  }
}

/**
 * Request for one task's details, keyed only by taskId. The three taskId objects that follow have
 * the same shape.
 */
object GetReportTaskDetails {
  
  case class Input(
    @(JSExport @field) taskId: String) {
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    
    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.taskId.asInstanceOf[String])
  }
}

/**
 * Same taskId-only request as GetReportTaskDetails, used for the sub-flow detail call.
 */
object GetReportSubFlowTaskDetails {
  
  case class Input(
    @(JSExport @field) taskId: String) {
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    
    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.taskId.asInstanceOf[String])
  }
}

/**
 * taskId request whose reply is a list of ReportTaskDetails, one per sub-task.
 */
object GetReportSubTaskList {
  
  case class Input(
    @(JSExport @field) taskId: String) {
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    
    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.taskId.asInstanceOf[String])
  }
}

/**
 * taskId request whose reply is the list of ReportTaskError entries for that task.
 */
object GetTaskErrorList {
  
  case class Input(
    @(JSExport @field) taskId: String) {
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    
    def fromJson(json: js.Dynamic): Input = Input(
      taskId = json.taskId.asInstanceOf[String])
  }
}

/**
 * Mirrors Search.Input field for field, so one filter can drive both the on-screen search and the
 * export.
 */
object Export {  
  case class Input(
    @(JSExport @field) fqFlowName: String,
    taskName: Option[String] = None,
    @(JSExport @field) fromDate: js.Date,
    @(JSExport @field) toDate: js.Date) {
    @JSExport("taskName")
    def taskNameJS: js.UndefOr[String] = taskName.orUndefined
    
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      // As in Search, a None taskName leaves the key out entirely.
      if (taskName.isDefined) ret.updateDynamic("taskName")(taskName.get)
      ret.updateDynamic("fromDate")(fromDate.toISOString())
      ret.updateDynamic("toDate")(toDate.toISOString())
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    
    /**
     * Uses the same null and undefined handling for taskName as Search.Input.fromJson, and the
     * same parsing of the two dates.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      fqFlowName = json.fqFlowName.asInstanceOf[String],
      taskName = if (json.taskName != null && !js.isUndefined(json.taskName)) json.taskName.asInstanceOf[js.UndefOr[String]].toOption else None,
      fromDate = new js.Date(json.fromDate.asInstanceOf[String]),
      toDate = new js.Date(json.toDate.asInstanceOf[String]))
  }
}
