/*
 * Wraps a set of task-monitoring HTTP endpoints for a Scala.js client. One object holds eight call
 * methods, and each passes a fixed path plus a typed input to the imported get helper (one result)
 * or getMany helper (a list). Each endpoint also has its own object with an Input case class. That
 * class's toJson builds the JavaScript object to send, and its companion exposes implicit ToJs and
 * FromJs instances over toJson and fromJson. Search.Input is the only input with lists, options
 * and dates; every other input carries a single string key.
 */
package com.quamevex.monitorapp.service.monitortaskreader

import solbenor.com.quamevex.monitordata.data._
import solbenor.com.quamevex.reportdata.data.{ReportTaskDetails => MonitorTaskDetails}
import com.iteration3.solbenor.BackendService._
import com.iteration3.solbenor._
import org.scalajs.dom._

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
 * Every method only picks an endpoint path and a result type. The future pairs the XMLHttpRequest
 * with Either an ErrorResponse or the decoded value, so callers can still inspect the raw request
 * when decoding fails.
 */
object MonitorTaskReaderBackend{
  def search(input: Search.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorTaskSearchResult]])] = {
                      getMany[MonitorTaskSearchResult](s"/monitor-api/monitortask/search", input)      
  }
        
  /**
   * The result type is ReportTaskDetails, imported under the name MonitorTaskDetails, so detail
   * views share that shape.
   */
  def getMonitorTaskDetails(input: GetMonitorTaskDetails.Input): Future[(XMLHttpRequest, Either[ErrorResponse, MonitorTaskDetails])] = {
                      get[MonitorTaskDetails](s"/monitor-api/monitortask/get-monitor-task-details", input)      
  }
        
  def getTaskErrorList(input: GetTaskErrorList.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorTaskError]])] = {
                      getMany[MonitorTaskError](s"/monitor-api/monitortask/get-task-error-list", input)      
  }
        
  def getMonitorSubFlowTaskDetails(input: GetMonitorSubFlowTaskDetails.Input): Future[(XMLHttpRequest, Either[ErrorResponse, MonitorSubFlowTaskDetails])] = {
                      get[MonitorSubFlowTaskDetails](s"/monitor-api/monitortask/get-monitor-sub-flow-task-details", input)      
  }
        
  /**
   * Decodes each sub-task with the same detail type as getMonitorTaskDetails, but through getMany,
   * so the result is a list.
   */
  def getMonitorSubTaskList(input: GetMonitorSubTaskList.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorTaskDetails]])] = {
                      getMany[MonitorTaskDetails](s"/monitor-api/monitortask/get-monitor-sub-task-list", input)      
  }
        
  def getUserListToAllocateTask(input: GetUserListToAllocateTask.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[AllocateToUser]])] = {
                      getMany[AllocateToUser](s"/monitor-api/monitortask/get-user-list-to-allocate-task", input)      
  }
        
  /**
   * The schema comes back as an undecoded String; any parsing is left to the caller.
   */
  def getTaskOutputSchema(input: GetTaskOutputSchema.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
                      get[String](s"/monitor-api/monitortask/get-task-output-schema", input)      
  }
        
  /**
   * Like getTaskOutputSchema, this returns the decorator as a plain String keyed by the fully
   * qualified task name.
   */
  def getTaskOutputDecorator(input: GetTaskOutputDecorator.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
                      get[String](s"/monitor-api/monitortask/get-task-output-decorator", input)      
  }
        
}


      
object Search {
            /**
             * teamCode, showAll and suspended have no defaults and must always be given. The two
             * lists default to Nil and the three options default to None.
             */
            case class Input(
        @(JSExport @field)
        teamCode: String,
        taskNameList: List[String] = Nil,
        taskStateList: List[String] = Nil,
        cid: Option[String] = None,
        fromDate: Option[js.Date] = None,
        toDate: Option[js.Date] = None,
        @(JSExport @field)
        showAll: Boolean,
        @(JSExport @field)
        suspended: Boolean
    ){
      /**
       * A Scala List is not a JavaScript array, so this getter exports a converted copy under the
       * field's own name. The same holds for the Option getters below, which expose None as
       * undefined.
       */
      @JSExport("taskNameList")
      def taskNameListJS: js.Array[String] = taskNameList.toJSArray
      
      @JSExport("taskStateList")
      def taskStateListJS: js.Array[String] = taskStateList.toJSArray
      
      @JSExport("cid")
      def cidJS: js.UndefOr[String] = cid.orUndefined
      
      @JSExport("fromDate")
      def fromDateJS: js.UndefOr[js.Date] = fromDate.orUndefined
      
      @JSExport("toDate")
      def toDateJS: js.UndefOr[js.Date] = toDate.orUndefined
      
      /**
       * teamCode, both lists and both booleans are always written. For example, Input("T1",
       * showAll = false, suspended = true) yields {teamCode:"T1", taskNameList:[],
       * taskStateList:[], showAll:false, suspended:true}, with no cid or date keys.
       */
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("teamCode")(teamCode)
            ret.updateDynamic("taskNameList")(taskNameListJS)
            ret.updateDynamic("taskStateList")(taskStateListJS)
            // An absent option leaves its key out entirely rather than sending null; fromJson
            // reads a missing key back as None, so the value survives a round trip.
            if(cid.isDefined){ret.updateDynamic("cid")(cid.get)}
            // Dates are sent as ISO strings from toISOString, which fromJson turns back into a
            // js.Date through its string constructor.
            if(fromDate.isDefined){ret.updateDynamic("fromDate")(fromDate.get.toISOString())}
            if(toDate.isDefined){ret.updateDynamic("toDate")(toDate.get.toISOString())}
            ret.updateDynamic("showAll")(showAll)
            ret.updateDynamic("suspended")(suspended)
            ret
      }
    }
        
    object Input {
      /**
       * These instances only delegate to toJson and fromJson, so a new field must be added to both
       * methods to travel in either direction.
       */
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      /**
       * This reverses toJson. For a list, null or undefined gives an empty list, and for cid or a
       * date it gives None. teamCode, showAll and suspended are cast without any check.
       */
      def fromJson(json: js.Dynamic): Input = Search.Input(
          json.selectDynamic("teamCode").asInstanceOf[String]
            ,
            if(json.selectDynamic("taskNameList") != null && !js.isUndefined(json.selectDynamic("taskNameList"))) json.selectDynamic("taskNameList").asInstanceOf[js.Array[String]].toList else List()
            ,
            if(json.selectDynamic("taskStateList") != null && !js.isUndefined(json.selectDynamic("taskStateList"))) json.selectDynamic("taskStateList").asInstanceOf[js.Array[String]].toList else List()
            ,
            if(json.selectDynamic("cid") != null && !js.isUndefined(json.selectDynamic("cid"))) json.selectDynamic("cid").asInstanceOf[js.UndefOr[String]].toOption else None
            ,
            if(json.selectDynamic("fromDate") != null && !js.isUndefined(json.selectDynamic("fromDate"))) Some(new js.Date(json.selectDynamic("fromDate").asInstanceOf[String])) else None
            ,
            if(json.selectDynamic("toDate") != null && !js.isUndefined(json.selectDynamic("toDate"))) Some(new js.Date(json.selectDynamic("toDate").asInstanceOf[String])) else None
            ,
            json.selectDynamic("showAll").asInstanceOf[Boolean]
            ,
            json.selectDynamic("suspended").asInstanceOf[Boolean]
          )
    }
        }
              

      
/**
 * Sends the single key taskId, so the payload is {"taskId": id}.
 */
object GetMonitorTaskDetails {
            case class Input(
        @(JSExport @field)
        taskId: String
    ){
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("taskId")(taskId)
            ret
      }
    }
        
    object Input {
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      /**
       * Reads taskId by a plain cast, with no check for null or undefined.
       */
      def fromJson(json: js.Dynamic): Input = GetMonitorTaskDetails.Input(
          json.selectDynamic("taskId").asInstanceOf[String]
          )
    }
        }
              

      
/**
 * The same one-key taskId payload is used here for the task's error list.
 */
object GetTaskErrorList {
            case class Input(
        @(JSExport @field)
        taskId: String
    ){
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("taskId")(taskId)
            ret
      }
    }
        
    object Input {
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      def fromJson(json: js.Dynamic): Input = GetTaskErrorList.Input(
          json.selectDynamic("taskId").asInstanceOf[String]
          )
    }
        }
              

      
/**
 * The same taskId payload is used here to fetch sub-flow details.
 */
object GetMonitorSubFlowTaskDetails {
            case class Input(
        @(JSExport @field)
        taskId: String
    ){
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("taskId")(taskId)
            ret
      }
    }
        
    object Input {
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      def fromJson(json: js.Dynamic): Input = GetMonitorSubFlowTaskDetails.Input(
          json.selectDynamic("taskId").asInstanceOf[String]
          )
    }
        }
              

      
/**
 * The taskId payload here names the parent whose sub-tasks are listed.
 */
object GetMonitorSubTaskList {
            case class Input(
        @(JSExport @field)
        taskId: String
    ){
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("taskId")(taskId)
            ret
      }
    }
        
    object Input {
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      def fromJson(json: js.Dynamic): Input = GetMonitorSubTaskList.Input(
          json.selectDynamic("taskId").asInstanceOf[String]
          )
    }
        }
              

      
/**
 * The taskId payload here names the task whose candidate users are listed.
 */
object GetUserListToAllocateTask {
            case class Input(
        @(JSExport @field)
        taskId: String
    ){
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("taskId")(taskId)
            ret
      }
    }
        
    object Input {
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      def fromJson(json: js.Dynamic): Input = GetUserListToAllocateTask.Input(
          json.selectDynamic("taskId").asInstanceOf[String]
          )
    }
        }
              

      
/**
 * Keyed by fqTaskName rather than taskId, so the schema lookup is per task name and not per task
 * instance.
 */
object GetTaskOutputSchema {
            case class Input(
        @(JSExport @field)
        fqTaskName: String
    ){
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("fqTaskName")(fqTaskName)
            ret
      }
    }
        
    object Input {
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      def fromJson(json: js.Dynamic): Input = GetTaskOutputSchema.Input(
          json.selectDynamic("fqTaskName").asInstanceOf[String]
          )
    }
        }
              

      
/**
 * Same fqTaskName payload as GetTaskOutputSchema, sent to the decorator endpoint.
 */
object GetTaskOutputDecorator {
            case class Input(
        @(JSExport @field)
        fqTaskName: String
    ){
      def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("fqTaskName")(fqTaskName)
            ret
      }
    }
        
    object Input {
      implicit val toJs : ToJs[Input] = new ToJs[Input] { override def toJs(t: Input): js.Dynamic = t.toJson }
      implicit val fromJs : FromJs[Input] = new FromJs[Input] { override def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js) }
      /**
       * Like the other single-key readers, this casts fqTaskName without checking for null or
       * undefined.
       */
      def fromJson(json: js.Dynamic): Input = GetTaskOutputDecorator.Input(
          json.selectDynamic("fqTaskName").asInstanceOf[String]
          )
    }
        }
