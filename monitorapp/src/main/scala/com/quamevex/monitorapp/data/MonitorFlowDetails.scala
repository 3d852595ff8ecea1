/*
 * Holds one flow's monitoring details as a plain JavaScript object and converts it to and from
 * loosely typed JSON. fromDynamic builds an instance from a js.Dynamic, replacing missing or null
 * values with the constructor defaults, and from reaches the same path through a ToJs instance.
 * toJson walks the fields back out into a new literal, recursing into each task row. The five
 * js.UndefOr fields are left out of that output when undefined, while null strings and dates stay
 * as null keys. schemaInfo lists the same fields separately, so the constructor, toJson,
 * fromDynamic and schemaInfo must all change together when a field is added.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.JSON

import com.iteration3.solbenor.ToJs

/**
 * Every field is a mutable var with a default, so both createNew() and partial input to
 * fromDynamic give a usable instance. Strings and the two non-optional dates default to null,
 * priority and the counts to 0, and taskList to an empty array.
 */
@js.annotation.ScalaJSDefined
class MonitorFlowDetails (
  var teamCode : String = null,
  var fqFlowName : String = null,
  var flowName : String = null,
  var netName : String = null,
  var cid : String = null,
  var displayId : String = null,
  var priority : Int = 0,
  var startedTime : js.UndefOr[js.Date] = None.orUndefined,
  var createdTime : js.Date = null,
  var endTime : js.UndefOr[js.Date] = None.orUndefined,
  var lastUpdatedTime : js.Date = null,
  var flowState : String = null,
  var readyCount : Int = 0,
  var allocatedCount : Int = 0,
  var startedCount : Int = 0,
  var completedCount : Int = 0,
  var documentData : String = null,
  var taskList : js.Array[MonitorFlowDetailsTaskGrid] = js.Array(),
  var source : js.UndefOr[String] = None.orUndefined,
  var linkedFlowId : js.UndefOr[String] = None.orUndefined,
  var parentTaskId : js.UndefOr[String] = None.orUndefined
  ) extends js.Object {
  
  /**
   * Reinterprets this object as js.Dynamic so callers can read or set fields by name.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]
  
  /**
   * Builds a new literal on each call, setting keys in declaration order. An undefined source
   * produces no "source" key at all, while a null teamCode produces "teamCode": null.
   */
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("netName")(netName)
    ret.updateDynamic("cid")(cid)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("priority")(priority)
    
    // startedTime, like endTime below, is written as the Date object itself rather than an ISO
    // string. The key is omitted entirely when the value is undefined.
    if (startedTime.isDefined) ret.updateDynamic("startedTime")(startedTime.get)
    
    // A null createdTime, the default from createNew(), is written as null; otherwise it is written
    // as an ISO string.
    ret.updateDynamic("createdTime")(if (createdTime == null) null else createdTime.toISOString)
    
    if (endTime.isDefined) ret.updateDynamic("endTime")(endTime.get)
    
    // lastUpdatedTime is handled like createdTime: a null value is written as null.
    ret.updateDynamic("lastUpdatedTime")(if (lastUpdatedTime == null) null else lastUpdatedTime.toISOString)
    ret.updateDynamic("flowState")(flowState)
    ret.updateDynamic("readyCount")(readyCount)
    ret.updateDynamic("allocatedCount")(allocatedCount)
    ret.updateDynamic("startedCount")(startedCount)
    ret.updateDynamic("completedCount")(completedCount)
    ret.updateDynamic("documentData")(documentData)
    // Each task row serializes through its own toJson, and toJSArray makes the result a JavaScript
    // array. An empty taskList gives an empty array, never a missing key.
    ret.updateDynamic("taskList")((taskList map { x => x.toJson }).toJSArray)
    // The three optional strings follow the same rule as the optional dates: they are present only
    // when defined.
    if (source.isDefined) ret.updateDynamic("source")(source.get)
    if (linkedFlowId.isDefined) ret.updateDynamic("linkedFlowId")(linkedFlowId.get)
    if (parentTaskId.isDefined) ret.updateDynamic("parentTaskId")(parentTaskId.get)
    
    return ret
  }
}

/**
 * Groups the ways to get an instance: createNew for defaults, fromDynamic for parsed JSON and from
 * for any type with a ToJs instance, plus the schema description.
 */
@js.annotation.ScalaJSDefined
object MonitorFlowDetails extends js.Object {
  /**
   * Every field holds its constructor default here, including the null dates that toJson writes
   * as null.
   */
  def createNew():MonitorFlowDetails = new MonitorFlowDetails()
  
  /**
   * Treats undefined and null alike for every field and substitutes the constructor default. For
   * example, {readyCount: 3} with the other counts absent gives readyCount 3 and 0 for
   * allocatedCount, startedCount and completedCount. Present values are cast without a type check,
   * and each date field is built with new js.Date from the value read as a string.
   */
  def fromDynamic(json: js.Dynamic):MonitorFlowDetails = {
    // The arguments are positional, so their order must match the constructor's parameter list
    // exactly. A field inserted in one place but not the other shifts every later value into the
    // wrong parameter.
    new MonitorFlowDetails(
      if (js.isUndefined(json.teamCode) || json.teamCode == null) null else json.teamCode.asInstanceOf[String],
      if (js.isUndefined(json.fqFlowName) || json.fqFlowName == null) null else json.fqFlowName.asInstanceOf[String],
      if (js.isUndefined(json.flowName) || json.flowName == null) null else json.flowName.asInstanceOf[String],
      if (js.isUndefined(json.netName) || json.netName == null) null else json.netName.asInstanceOf[String],
      if (js.isUndefined(json.cid) || json.cid == null) null else json.cid.asInstanceOf[String],
      if (js.isUndefined(json.displayId) || json.displayId == null) null else json.displayId.asInstanceOf[String],
      if (js.isUndefined(json.priority) || json.priority == null) 0 else json.priority.asInstanceOf[Int],
      if (js.isUndefined(json.startedTime) || json.startedTime == null) None.orUndefined else Some(new js.Date(json.startedTime.asInstanceOf[String])).orUndefined,
      if (js.isUndefined(json.createdTime) || json.createdTime == null) null else new js.Date(json.createdTime.asInstanceOf[String]),
      if (js.isUndefined(json.endTime) || json.endTime == null) None.orUndefined else  Some(new js.Date(json.endTime.asInstanceOf[String])).orUndefined,
      if (js.isUndefined(json.lastUpdatedTime) || json.lastUpdatedTime == null) null else new js.Date(json.lastUpdatedTime.asInstanceOf[String]),
      if (js.isUndefined(json.flowState) || json.flowState == null) null else json.flowState.asInstanceOf[String],
      if (js.isUndefined(json.readyCount) || json.readyCount == null) 0 else json.readyCount.asInstanceOf[Int],
      if (js.isUndefined(json.allocatedCount) || json.allocatedCount == null) 0 else json.allocatedCount.asInstanceOf[Int],
      if (js.isUndefined(json.startedCount) || json.startedCount == null) 0 else json.startedCount.asInstanceOf[Int],
      if (js.isUndefined(json.completedCount) || json.completedCount == null) 0 else json.completedCount.asInstanceOf[Int],
      if (js.isUndefined(json.documentData) || json.documentData == null) null else json.documentData.asInstanceOf[String],
      if (js.isUndefined(json.taskList) || json.taskList == null) js.Array() else json.taskList.asInstanceOf[js.Array[js.Dynamic]].map { x => MonitorFlowDetailsTaskGrid.fromDynamic(x) },
      if (js.isUndefined(json.source) || json.source == null) None.orUndefined else json.source.asInstanceOf[js.UndefOr[String]],
      if (js.isUndefined(json.linkedFlowId) || json.linkedFlowId == null) None.orUndefined else json.linkedFlowId.asInstanceOf[js.UndefOr[String]],
      if (js.isUndefined(json.parentTaskId) || json.parentTaskId == null) None.orUndefined else json.parentTaskId.asInstanceOf[js.UndefOr[String]]
    )
  }
  
  /**
   * Converts t to a js.Dynamic through the ToJs instance for T, then applies the same null and
   * undefined handling as fromDynamic.
   */
  def from[T : ToJs](t : T):MonitorFlowDetails = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }
  
  /**
   * Parses the embedded JSON text on every call and returns a new object. It holds a title, one
   * entry per field giving its type name, and a required list that names every field except the
   * five UndefOr ones and taskList.
   */
  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""
    // Type strings such as JsDate and the Array_ prefix are plain labels inside this text.
    // JSON.parse throws if an edit leaves the text as invalid JSON, for example a trailing comma
    // after the last property.
    JSON.parse(s"""  {
 "title" : "MonitorFlowDetails",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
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
"displayId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"startedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"lastUpdatedTime": {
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
    "type": "Array_com.quamevex.monitorapp.data.MonitorFlowDetailsTaskGrid" 
   
   , "extra": {}
        }
     ,
"source": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"linkedFlowId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"parentTaskId": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" , "fqFlowName" , "flowName" , "netName" , "cid" , "displayId" , "priority" , "createdTime" , "lastUpdatedTime" , "flowState" , "readyCount" , "allocatedCount" , "startedCount" , "completedCount" , "documentData" ]
 }
      """).asInstanceOf[js.Object]
  }
  
}
