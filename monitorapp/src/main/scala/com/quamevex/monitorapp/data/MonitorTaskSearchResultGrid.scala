/*
 * Models one row of a task search result grid as a JavaScript object whose fields are exposed as
 * JavaScript properties. The companion object builds rows from loosely typed JSON, replacing
 * missing or null fields with each field's default. It also returns a schema that describes each
 * column and carries display hints. toJson goes the other way, producing a plain literal. It uses
 * the same field names that fromDynamic reads, so a row can be read and written back under one set
 * of keys.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js._
import scala.scalajs.js.annotation.{ScalaJSDefined, ExposedJSMember}
import scala.scalajs.js.JSConverters._

@ScalaJSDefined
object MonitorTaskSearchResultGrid extends js.Object {

  /**
   * Every field takes its constructor default: null for the strings and for flowCreatedDate, zero
   * for priority, false for isSuspended, and undefined for the optional fields.
   */
  def createNew(): MonitorTaskSearchResultGrid = new MonitorTaskSearchResultGrid()

  /**
   * Each field is checked for both undefined and null before use, so a JSON null falls back just
   * like a missing key; for example, {"priority": null} gives priority 0. Date fields are expected
   * as strings and are parsed with the js.Date constructor. The three optional fields stay
   * undefined rather than null when absent.
   */
  def fromDynamic(json: js.Dynamic): MonitorTaskSearchResultGrid = {
    new MonitorTaskSearchResultGrid(
      if (!js.isUndefined(json.flowId) && json.flowId != null) { json.flowId.asInstanceOf[String] } else { null }
      ,
      if (!js.isUndefined(json.taskId) && json.taskId != null) { json.taskId.asInstanceOf[String] } else { null }
      ,
      if (!js.isUndefined(json.displayId) && json.displayId != null) { json.displayId.asInstanceOf[String] } else { null }
      ,
      if (!js.isUndefined(json.taskName) && json.taskName != null) { json.taskName.asInstanceOf[String] } else { null }
      ,
      if (!js.isUndefined(json.taskType) && json.taskType != null) { json.taskType.asInstanceOf[String] } else { null }
      ,
      if (!js.isUndefined(json.priority) && json.priority != null) { json.priority.asInstanceOf[Int] } else { 0 }
      ,
      if (!js.isUndefined(json.flowCreatedDate) && json.flowCreatedDate != null) { new js.Date(json.flowCreatedDate.asInstanceOf[String]) } else { null }
      ,
      if (!js.isUndefined(json.taskState) && json.taskState != null) { json.taskState.asInstanceOf[String] } else { null }
      ,
      if (!js.isUndefined(json.allocatedTo) && json.allocatedTo != null) { json.allocatedTo.asInstanceOf[UndefOr[String]] } else { js.undefined }
      ,
      if (!js.isUndefined(json.allocatedTime) && json.allocatedTime != null) { Some(new js.Date(json.allocatedTime.asInstanceOf[String])).orUndefined } else { js.undefined }
      ,
      if (!js.isUndefined(json.startedTime) && json.startedTime != null) { Some(new js.Date(json.startedTime.asInstanceOf[String])).orUndefined } else { js.undefined }
      ,
      if (!js.isUndefined(json.taskInput) && json.taskInput != null) { json.taskInput.asInstanceOf[String] } else { null }
      ,
      if (!js.isUndefined(json.taskOutput) && json.taskOutput != null) { json.taskOutput.asInstanceOf[UndefOr[String]] } else { js.undefined }
      ,
      if (!js.isUndefined(json.isSuspended) && json.isSuspended != null) { json.isSuspended.asInstanceOf[Boolean] } else { false }
    )
  }

  /**
   * Converts the value to js.Dynamic through its ToJs instance, then applies the same per-field
   * defaulting as fromDynamic.
   */
  def from[T: ToJs](t: T): MonitorTaskSearchResultGrid = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * The schema text is parsed on every call, so each caller gets a fresh object it can change
   * without affecting others. Fields whose extra block holds the hidden fragment are marked not
   * visible. The required list leaves out exactly the four fields typed UndefOr in the class. The
   * string must stay valid JSON after interpolation, or JSON.parse throws.
   */
  def schemaInfo(): js.Object = js.JSON.parse(
   s"""  {
 "title" : "MonitorTaskSearchResultGrid",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": { "title":"Name", "link": "flow/:flowId"} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": { "link": "task/:taskId"} 
        }
     ,
"taskType": {
    "type": "String" 
   
   , "extra": {"formatter" : "MonitorUtil.taskTypeFormat"} 
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"flowCreatedDate": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "MonitorUtil.dateFormatForGrid", "sorter" : "Util.dateSorter"} 
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"allocatedTo": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"allocatedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"startedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"taskInput": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskOutput": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"isSuspended": {
    "type": "Boolean" 
   
   , "extra": {${hidden}} 
        }
     
 },
 "required": [   "flowId" , "taskId" , "displayId" , "taskName" , "taskType" , "priority" , "flowCreatedDate" , "taskState" , "taskInput" , "isSuspended" ]
 }
      """).asInstanceOf[js.Object]

  /**
   * Spliced between braces in schemaInfo, so it must remain a single JSON key/value pair, giving
   * {"visible" : false} there.
   */
  private def hidden = "\"visible\" : false"
}

/**
 * Class used for displaying task in a grid
 */
@ScalaJSDefined
class MonitorTaskSearchResultGrid(var flowId:String = null
                 ,var taskId:String = null
                 ,var displayId:String = null
                 ,var taskName:String = null
                 ,var taskType:String = null
                 ,var priority:Int = 0
                 ,var flowCreatedDate:js.Date = null
                 ,var taskState:String = null
                 ,var allocatedTo:UndefOr[String] = js.undefined
                 ,var allocatedTime:UndefOr[js.Date] = js.undefined
                 ,var startedTime:UndefOr[js.Date] = js.undefined
                 ,var taskInput:String = null
                 ,var taskOutput:UndefOr[String] = js.undefined
                 ,var isSuspended:Boolean = false
                    ) extends js.Object {
  /**
   * A cast rather than a copy, so properties set through the returned value change this row.
   */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /**
   * A null flowCreatedDate, the default, is written as null rather than through
   * toISOString(). The optional fields are only written when defined, so undefined ones are left
   * out of the result instead of being written as null.
   */
  def toJson: js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.flowId = flowId

    ret.taskId = taskId

    ret.displayId = displayId

    ret.taskName = taskName

    ret.taskType = taskType

    ret.priority = priority

    ret.flowCreatedDate = if (flowCreatedDate == null) null else flowCreatedDate.toISOString()

    ret.taskState = taskState

    if(allocatedTo.isDefined) {
      ret.allocatedTo = allocatedTo.get
    }

    if(allocatedTime.isDefined) {
      // allocatedTime and startedTime are assigned as the js.Date values themselves, whereas
      // flowCreatedDate above is converted to an ISO string.
      ret.allocatedTime = allocatedTime.get
    }

    if(startedTime.isDefined) {
      ret.startedTime = startedTime.get
    }

    ret.taskInput = taskInput

    if(taskOutput.isDefined) {
      ret.taskOutput = taskOutput.get
    }

    // isSuspended is always written, false included, because its type has no undefined state.
    ret.isSuspended = isSuspended

    ret
  }
}
