/*
 * Holds one report flow record as a mutable JavaScript object and converts it to and from plain
 * JSON-shaped values. The class carries the fields and serialises them with toJson: required dates
 * become ISO strings, optional dates are written only when defined, and each task grid row goes
 * through its own toJson. The companion object builds instances. createNew gives an all-default
 * record, and fromDynamic reads a dynamic object key by key, substituting null, 0, undefined or an
 * empty array for keys that are missing or null. from first turns any value with a ToJs instance
 * into a dynamic object, then hands it to fromDynamic, and schemaInfo returns a parsed description
 * of the fields and which of them are required.
 */
package com.quamevex.reportapp.data

import com.iteration3.solbenor.ToJs
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._

/**
 * Because it extends js.Object, each instance is a real JavaScript object whose vars are plain
 * mutable properties. Fields marked required still default to null or 0, the two optional dates
 * default to undefined, and taskList defaults to an empty array. Scala evaluates that default on
 * every construction, so instances do not share one array.
 */
@ScalaJSDefined
class ReportFlowDetails(
    var flowName: String = null // required
  ,
    var netName: String = null // required
  ,
    var cid: String = null // required
  ,
    var priority: Int = 0 // required
  ,
    var displayId: String = null // required
  ,
    var createdTime: js.Date = null // required
  ,
    var startedTime: js.UndefOr[js.Date] = None.orUndefined
  ,
    var lastUpdatedTime: js.Date = null // required
  ,
    var endTime: js.UndefOr[js.Date] = None.orUndefined
  ,
    var flowState: String = null // required
  ,
    var readyCount: Int = 0 // required
  ,
    var allocatedCount: Int = 0 // required
  ,
    var startedCount: Int = 0 // required
  ,
    var completedCount: Int = 0 // required
  ,     var documentData: String = null // required
  ,
    var taskList: js.Array[ReportFlowDetailsTaskGrid] = js.Array() // default value
) extends js.Object {
  /**
   * Only a cast of this same object, so writes made through the returned value change this
   * instance.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]
  def toJson: js.Dynamic = {
    // Keys are added to this empty literal one by one in declaration order, and the finished
    // object is returned.
    val ret = js.Dynamic.literal()
    ret.updateDynamic("flowName")(js.Any.fromString(flowName))
    ret.updateDynamic("netName")(js.Any.fromString(netName))
    ret.updateDynamic("cid")(js.Any.fromString(cid))
    ret.updateDynamic("priority")(js.Any.fromInt(priority))
    // A null string field passes through fromString unchanged, so the output holds null for that
    // key rather than an error.
    ret.updateDynamic("displayId")(js.Any.fromString(displayId))
    // createdTime and lastUpdatedTime both default to null. A null date, as on an instance from
    // createNew() or one parsed without these keys, is written as null instead of going through
    // toISOString.
    ret.updateDynamic("createdTime")(if (createdTime == null) null else js.Any.fromString(createdTime.toISOString())) // date
    // startedTime and endTime are written as the js.Date object itself, not as an ISO string, and
    // only when defined; an undefined value leaves the key out of the output entirely.
    if (startedTime .isDefined) ret.updateDynamic("startedTime")(startedTime.get.asInstanceOf[js.Any])
    ret.updateDynamic("lastUpdatedTime")(if (lastUpdatedTime == null) null else js.Any.fromString(lastUpdatedTime.toISOString())) // date
    if (endTime .isDefined) ret.updateDynamic("endTime")(endTime.get.asInstanceOf[js.Any])
    ret.updateDynamic("flowState")(js.Any.fromString(flowState))
    ret.updateDynamic("readyCount")(js.Any.fromInt(readyCount))
    ret.updateDynamic("allocatedCount")(js.Any.fromInt(allocatedCount))
    ret.updateDynamic("startedCount")(js.Any.fromInt(startedCount))
    ret.updateDynamic("completedCount")(js.Any.fromInt(completedCount))
    ret.updateDynamic("documentData")(js.Any.fromString(documentData))
    // Each row is serialised by its own toJson; an empty taskList yields an empty JavaScript
    // array, never a missing key.
    ret.updateDynamic("taskList")((taskList map (_.toJson)).toJSArray)
    ret
  }
}

/**
 * Defined as a js.Object as well, so these factory methods are reachable from JavaScript.
 */
@ScalaJSDefined
object ReportFlowDetails extends js.Object {
  /**
   * Every required field is left at null or 0; toJson writes the two required dates as null until
   * they are filled in.
   */
  def createNew(): ReportFlowDetails = {
    new ReportFlowDetails()
  }
  // create instance from json data and apply defaults
  def fromDynamic(json: js.Dynamic): ReportFlowDetails = {
    // Arguments follow the constructor's parameter order, so a new field must be added at the
    // matching position here. Every key is read with the same check: when it is undefined or null,
    // the default is used. For example, {"flowName": "a", "readyCount": null} yields flowName "a",
    // readyCount 0, undefined startedTime and endTime, and an empty taskList. Date keys are read
    // as strings and handed to new js.Date.
    new ReportFlowDetails(
      if (!js.isUndefined(json.selectDynamic("flowName")) && json.selectDynamic("flowName") != null) // simple
        json.selectDynamic("flowName").asInstanceOf[String]
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("netName")) && json.selectDynamic("netName") != null) // simple
        json.selectDynamic("netName").asInstanceOf[String]
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("cid")) && json.selectDynamic("cid") != null) // simple
        json.selectDynamic("cid").asInstanceOf[String]
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("priority")) && json.selectDynamic("priority") != null) // simple
        json.selectDynamic("priority").asInstanceOf[Int]
      else 0 // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("displayId")) && json.selectDynamic("displayId") != null) // simple
        json.selectDynamic("displayId").asInstanceOf[String]
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("createdTime")) && json.selectDynamic("createdTime") != null) // date
         new js.Date(json.selectDynamic("createdTime").asInstanceOf[String])
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("startedTime")) && json.selectDynamic("startedTime") != null) // date
         Some (new js.Date(json.selectDynamic("startedTime").asInstanceOf[String])) .orUndefined
      else None.orUndefined // default value
      ,
      if (!js.isUndefined(json.selectDynamic("lastUpdatedTime")) && json.selectDynamic("lastUpdatedTime") != null) // date
         new js.Date(json.selectDynamic("lastUpdatedTime").asInstanceOf[String])
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("endTime")) && json.selectDynamic("endTime") != null) // date
         Some (new js.Date(json.selectDynamic("endTime").asInstanceOf[String])) .orUndefined
      else None.orUndefined // default value
      ,
      if (!js.isUndefined(json.selectDynamic("flowState")) && json.selectDynamic("flowState") != null) // simple
        json.selectDynamic("flowState").asInstanceOf[String]
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("readyCount")) && json.selectDynamic("readyCount") != null) // simple
        json.selectDynamic("readyCount").asInstanceOf[Int]
      else 0 // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("allocatedCount")) && json.selectDynamic("allocatedCount") != null) // simple
        json.selectDynamic("allocatedCount").asInstanceOf[Int]
      else 0 // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("startedCount")) && json.selectDynamic("startedCount") != null) // simple
        json.selectDynamic("startedCount").asInstanceOf[Int]
      else 0 // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("completedCount")) && json.selectDynamic("completedCount") != null) // simple
        json.selectDynamic("completedCount").asInstanceOf[Int]
      else 0 // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("documentData")) && json.selectDynamic("documentData") != null) // simple
        json.selectDynamic("documentData").asInstanceOf[String]
      else null // default value for required
      ,
      if (!js.isUndefined(json.selectDynamic("taskList")) && json.selectDynamic("taskList") != null) // list
        (json.selectDynamic("taskList").asInstanceOf[js.Array[js.Dynamic]] map (
          x => ReportFlowDetailsTaskGrid.fromDynamic(x)))
      else js.Array() // default value
    )
  }
  
  /**
   * The ToJs type class instance turns t into a dynamic value, so the missing-key defaults of
   * fromDynamic apply to any converted type as well.
   */
  def from[T: ToJs](t: T): ReportFlowDetails = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }
  
  /**
   * Parses the embedded JSON text on every call, so each caller gets a fresh object. It lists
   * sixteen properties, and all except startedTime, endTime and taskList appear under required,
   * matching the fields that have real defaults in the constructor. The type names mirror the
   * Scala field types rather than JSON Schema keywords.
   */
  def schemaInfo() = js.JSON.parse(s"""  {
 "title" : "ReportFlowDetails",
 "type": "object",
 "properties": {
   
"flowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"netName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"startedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"lastUpdatedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"flowState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"readyCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"allocatedCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"startedCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"completedCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"documentData": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskList": {
    "type": "Array_com.quamevex.reportapp.data.ReportFlowDetailsTaskGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "flowName" , "netName" , "cid" , "priority" , "displayId" , "createdTime" , "lastUpdatedTime" , "flowState" , "readyCount" , "allocatedCount" , "startedCount" , "completedCount" , "documentData" ]
 }
      """).asInstanceOf[js.Object]
  
  /**
   * Yields the text fragment "visible" : false, which is a single key-value pair and not a
   * complete JSON document on its own.
   */
  private def hidden = s""""visible" : false"""

}
