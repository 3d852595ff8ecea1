/*
 * Holds one flow's names, state, timestamps, counters, document text and task-grid rows as a
 * mutable Scala.js object, and converts it to and from plain JS JSON. toJson copies each field
 * into a fresh literal, writes dates as ISO strings, and turns each task row into JSON through
 * that row's own toJson. fromDynamic reads the same keys back, puts a default in place of any
 * missing or null key, and parses date strings into js.Date. from sends any value that has a ToJs
 * instance through fromDynamic, and schemaInfo returns a parsed description of the fields, their
 * type names and which are required.
 */
package com.quamevex.browserapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}

import com.iteration3.solbenor.ToJs

/**
 * Constructor defaults are null for strings and the two required dates, 0 for counts and priority,
 * undefined for the optional dates and an empty array for taskList. So createNew and fromDynamic
 * on an empty object give the same field values.
 */
@ScalaJSDefined
class BrowserFlowDetails (
var flowName : String = null
, var netName : String = null
, var cid : String = null
, var priority : Int = 0
, var displayId : String = null
, var createdTime : js.Date = null
, var startedTime : js.UndefOr[js.Date] = None.orUndefined
, var lastUpdatedTime : js.Date = null
, var endTime : js.UndefOr[js.Date] = None.orUndefined
, var flowState : String = null
, var readyCount : Int = 0
, var allocatedCount : Int = 0
, var startedCount : Int = 0
, var completedCount : Int = 0
, var documentData : String = null
, var taskList : js.Array[BrowserFlowDetailsTaskGrid] = js.Array()
) extends js.Object {

/**
 * Casts this instance to js.Dynamic without building anything new, so properties set through the
 * result change this object.
 */
def asDynamic : js.Dynamic = this.asInstanceOf[js.Dynamic]

/**
 * Builds a new literal on every call, with keys in constructor order, so later changes to the
 * literal do not touch this instance. A null createdTime or lastUpdatedTime is still written as a
 * null key, but an undefined startedTime or endTime leaves its key out.
 */
def toJson : js.Dynamic = {
  var ret = js.Dynamic.literal()
  ret.updateDynamic("flowName")(flowName)

  ret.updateDynamic("netName")(netName)

  ret.updateDynamic("cid")(cid)

  ret.updateDynamic("priority")(priority)

  ret.updateDynamic("displayId")(displayId)

  // A null createdTime, its default, is written as null; otherwise toISOString gives its ISO
  // string. lastUpdatedTime below is handled the same way.
  ret.updateDynamic("createdTime")(if (createdTime == null) null else createdTime.toISOString())

  // Writing the key only when defined means fromDynamic sees undefined for it and restores None.
  // For example, a flow that never started round-trips with startedTime still empty.
  if (startedTime.isDefined) {
    ret.updateDynamic("startedTime")(startedTime.get.toISOString())
  }

  ret.updateDynamic("lastUpdatedTime")(if (lastUpdatedTime == null) null else lastUpdatedTime.toISOString())

  if (endTime.isDefined) {
    ret.updateDynamic("endTime")(endTime.get.toISOString())
  }

  ret.updateDynamic("flowState")(flowState)

  ret.updateDynamic("readyCount")(readyCount)

  ret.updateDynamic("allocatedCount")(allocatedCount)

  ret.updateDynamic("startedCount")(startedCount)

  ret.updateDynamic("completedCount")(completedCount)

  ret.updateDynamic("documentData")(documentData)

  // Each row goes through BrowserFlowDetailsTaskGrid.toJson, and toJSArray turns the result into a
  // JS array. An empty taskList gives an empty array.
  ret.updateDynamic("taskList")(taskList.map(x => x.toJson).toJSArray)

  ret
}
}

@ScalaJSDefined
object BrowserFlowDetails extends js.Object {

  /**
   * Every field gets its default, so createdTime and lastUpdatedTime are null, and toJson writes
   * them as null, until assigned.
   */
  def createNew() : BrowserFlowDetails = new BrowserFlowDetails()

/**
 * Every key is tested for both undefined and null before use, and either one selects the default.
 * For example, {"priority": null} gives priority 0 and leaves endTime undefined. Values are cast,
 * not checked, so the JSON must hold the right JS types. Date fields must be strings that js.Date
 * can parse, such as the ISO strings toJson writes, so toJson followed by fromDynamic keeps every
 * field.
 */
def fromDynamic(json : js.Dynamic) = new BrowserFlowDetails(

    if (!js.isUndefined(json.selectDynamic("flowName")) && (json.selectDynamic("flowName")) != null ) json.selectDynamic("flowName").asInstanceOf[String] else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("netName")) && (json.selectDynamic("netName")) != null ) json.selectDynamic("netName").asInstanceOf[String] else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("cid")) && (json.selectDynamic("cid")) != null ) json.selectDynamic("cid").asInstanceOf[String] else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("priority")) && (json.selectDynamic("priority")) != null ) json.selectDynamic("priority").asInstanceOf[Int] else 0
  
  ,
    if (!js.isUndefined(json.selectDynamic("displayId")) && (json.selectDynamic("displayId")) != null ) json.selectDynamic("displayId").asInstanceOf[String] else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("createdTime")) && (json.selectDynamic("createdTime")) != null ) new js.Date(json.selectDynamic("createdTime").asInstanceOf[String]) else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("startedTime")) && (json.selectDynamic("startedTime")) != null ) Some(new js.Date(json.selectDynamic("startedTime").asInstanceOf[String])).orUndefined else None.orUndefined
  
  ,
    if (!js.isUndefined(json.selectDynamic("lastUpdatedTime")) && (json.selectDynamic("lastUpdatedTime")) != null ) new js.Date(json.selectDynamic("lastUpdatedTime").asInstanceOf[String]) else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("endTime")) && (json.selectDynamic("endTime")) != null ) Some(new js.Date(json.selectDynamic("endTime").asInstanceOf[String])).orUndefined else None.orUndefined
  
  ,
    if (!js.isUndefined(json.selectDynamic("flowState")) && (json.selectDynamic("flowState")) != null ) json.selectDynamic("flowState").asInstanceOf[String] else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("readyCount")) && (json.selectDynamic("readyCount")) != null ) json.selectDynamic("readyCount").asInstanceOf[Int] else 0
  
  ,
    if (!js.isUndefined(json.selectDynamic("allocatedCount")) && (json.selectDynamic("allocatedCount")) != null ) json.selectDynamic("allocatedCount").asInstanceOf[Int] else 0
  
  ,
    if (!js.isUndefined(json.selectDynamic("startedCount")) && (json.selectDynamic("startedCount")) != null ) json.selectDynamic("startedCount").asInstanceOf[Int] else 0
  
  ,
    if (!js.isUndefined(json.selectDynamic("completedCount")) && (json.selectDynamic("completedCount")) != null ) json.selectDynamic("completedCount").asInstanceOf[Int] else 0
  
  ,
    if (!js.isUndefined(json.selectDynamic("documentData")) && (json.selectDynamic("documentData")) != null ) json.selectDynamic("documentData").asInstanceOf[String] else null
  
  ,
    if (!js.isUndefined(json.selectDynamic("taskList")) && (json.selectDynamic("taskList")) != null ) json.selectDynamic("taskList").asInstanceOf[js.Array[js.Dynamic]].map(x => {BrowserFlowDetailsTaskGrid.fromDynamic(x)}) else js.Array()
  
  )

  
/**
 * Needs an implicit ToJs[T]. Its toJs output is read only by the keys fromDynamic knows, so any
 * other keys are ignored.
 */
def from[T : ToJs](t : T) = {
fromDynamic(implicitly[ToJs[T]].toJs(t))
}

/**
 * Parses a fixed JSON string on each call, so every caller gets its own object. The "type" values
 * are type names such as String, Int and JsDate, not JSON Schema types. "required" lists thirteen
 * fields and leaves out startedTime, endTime and taskList.
 */
def schemaInfo() : js.Object = {
  // marker for hidden properties; currently not inserted into any "extra" block
  def hidden = s""""visible" : false"""
  js.JSON.parse(
  s"""  {
 "title" : "BrowserFlowDetails",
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
    "type": "Array_com.quamevex.browserapp.data.BrowserFlowDetailsTaskGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "flowName" , "netName" , "cid" , "priority" , "displayId" , "createdTime" , "lastUpdatedTime" , "flowState" , "readyCount" , "allocatedCount" , "startedCount" , "completedCount" , "documentData" ]
 }
      """).asInstanceOf[js.Object]
}

}
