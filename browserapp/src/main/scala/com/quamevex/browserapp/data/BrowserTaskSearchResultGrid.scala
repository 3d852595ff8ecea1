/*
 * Holds one task search result row as a JavaScript object and converts it to and from plain
 * dynamic JavaScript values. fromDynamic reads each field from a dynamic object, and from routes
 * any value with a ToJs instance through it. toJson builds a fresh literal from the fields. The
 * companion also supplies a JSON schema for the grid's columns, with the hidden fragment spliced
 * into some columns' extra block.
 */
package com.quamevex.browserapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.annotation.ExposedJSMember
import scala.scalajs.js.annotation.RawJSType
import scala.scalajs.js.annotation.ScalaJSDefined

import com.iteration3.solbenor.ToJs

/**
 * Each field defaults to null, 0 or undefined, so createNew returns a row with no data set.
 */
@ScalaJSDefined
class BrowserTaskSearchResultGrid(
  var flowId: String = null ,
  var displayId: String = null ,
  var cid:String = null ,
 var flowName:String = null ,
 var priority:Int = 0 ,
 var flowState:String = null ,
 var taskName:String = null ,
 var readyTime:js.Date = null ,
 var allocatedTo: scala.scalajs.js.UndefOr[String] = None.orUndefined ,
 var taskState:String = null ,
 var endTime: scala.scalajs.js.UndefOr[js.Date] = None.orUndefined ,
 var taskInput:String = null ,
 var taskOutput: scala.scalajs.js.UndefOr[String] = None.orUndefined
) extends js.Object {
  def asDynamic = this.asInstanceOf[js.Dynamic]
  /**
   * Fields are written in declaration order. allocatedTo, endTime and taskOutput are left out as
   * keys when undefined, rather than set to undefined.
   */
  def toJson: js.Dynamic = {
    var ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(js.Any.fromString(flowId))
    ret.updateDynamic("displayId")(js.Any.fromString(displayId))
ret.updateDynamic("cid")(js.Any.fromString(cid))
ret.updateDynamic("flowName")(js.Any.fromString(flowName))
ret.updateDynamic("priority")(js.Any.fromInt(priority))
ret.updateDynamic("flowState")(js.Any.fromString(flowState))
ret.updateDynamic("taskName")(js.Any.fromString(taskName))
// A null readyTime is written as null. An Invalid Date parsed from a bad string still makes
// toISOString throw.
ret.updateDynamic("readyTime")(if (readyTime == null) null else js.Any.fromString(readyTime.toISOString))
if (allocatedTo.isDefined)
  ret.updateDynamic("allocatedTo")(js.Any.fromString(allocatedTo.get))
ret.updateDynamic("taskState")(js.Any.fromString(taskState))
if (endTime.isDefined)
  // Unlike readyTime, endTime is written as the Date object itself and not as an ISO string.
  ret.updateDynamic("endTime")(endTime.get)
ret.updateDynamic("taskInput")(js.Any.fromString(taskInput))
if (taskOutput.isDefined)
  ret.updateDynamic("taskOutput")(js.Any.fromString(taskOutput.get))


    ret
  }
}

@ScalaJSDefined
object BrowserTaskSearchResultGrid extends js.Object {

  def createNew(): BrowserTaskSearchResultGrid = new BrowserTaskSearchResultGrid()

  /**
   * A field that is undefined or null gets its default: null for Strings and readyTime, 0 for
   * priority, and undefined for the three UndefOr fields. For example, {priority: 3} gives
   * priority 3, null strings and undefined options. readyTime and endTime are parsed from strings
   * with new js.Date.
   */
  def fromDynamic(json: js.Dynamic): BrowserTaskSearchResultGrid = {
    new BrowserTaskSearchResultGrid(
      if (!js.isUndefined(json.flowId) && json.flowId != null) json.flowId.asInstanceOf[String] else null,
      if (!js.isUndefined(json.displayId) && json.displayId != null) json.displayId.asInstanceOf[String] else null,
      if (!js.isUndefined(json.cid) && json.cid != null) json.cid.asInstanceOf[String] else null,
       if (!js.isUndefined(json.flowName) && json.flowName != null) json.flowName.asInstanceOf[String] else null,
       if (!js.isUndefined(json.priority) && json.priority != null) json.priority.asInstanceOf[Int] else 0,
      if (!js.isUndefined(json.flowState) && json.flowState != null) json.flowState.asInstanceOf[String] else null,
      if (!js.isUndefined(json.taskName) && json.taskName != null) json.taskName.asInstanceOf[String] else null,
       if (!js.isUndefined(json.readyTime) && json.readyTime != null) new js.Date(json.readyTime.asInstanceOf[String]) else null,
      if (!js.isUndefined(json.allocatedTo) && json.allocatedTo != null) json.allocatedTo.asInstanceOf[scala.scalajs.js.UndefOr[String]] else None.orUndefined,
      if (!js.isUndefined(json.taskState) && json.taskState != null) json.taskState.asInstanceOf[String] else null,
       if (!js.isUndefined(json.endTime) && json.endTime != null) Some (new js.Date ( json.endTime.asInstanceOf[String]) ) .orUndefined else None.orUndefined,
      if (!js.isUndefined(json.taskInput) && json.taskInput != null) json.taskInput.asInstanceOf[String] else null,
      if (!js.isUndefined(json.taskOutput) && json.taskOutput != null) json.taskOutput.asInstanceOf[scala.scalajs.js.UndefOr[String]] else None.orUndefined

    )
  }
  /**
   * The ToJs instance turns t into a dynamic JavaScript value, which fromDynamic then reads. Any
   * field missing from that value takes its default.
   */
  def from[T: ToJs](t: T) : BrowserTaskSearchResultGrid = {
      fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  // JSON schema of the grid fields; hidden fields carry "visible" : false
  def schemaInfo(): js.Object = {
    // Interpolation runs before parsing, so each {$hidden} becomes {"visible" : false} in the text
    // that js.JSON.parse sees. The "required" list leaves out allocatedTo, endTime and taskOutput,
    // which are the fields typed UndefOr.
    js.JSON.parse(
     s"""  {
 "title" : "BrowserTaskSearchResultGrid",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": {"title":"Name", "link": "/flow/:flowId"} 
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": { "title":"ID"} 
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"flowState": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"readyTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"allocatedTo": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"taskInput": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"taskOutput": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     
 },
 "required": [   "flowId" , "displayId" , "cid" , "flowName" , "priority" , "flowState" , "taskName" , "readyTime" , "taskState" , "taskInput" ]
 }
      """
    ).asInstanceOf[js.Object]
  }

  /**
   * This is a single key-value pair with no braces, because the template wraps it in braces.
   * Whatever it becomes must still be a valid JSON member list.
   */
  private def hidden=
    s""""visible" : false"""

}
