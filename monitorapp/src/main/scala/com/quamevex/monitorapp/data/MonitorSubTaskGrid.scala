/*
 * Holds one row of sub-task data as a JavaScript object and converts it to and from plain
 * JSON-like objects. toJson and fromDynamic mirror each other: strings pass as they are, dates go
 * out as an ISO string or as the Date value, and undefined optional fields are left out.
 * schemaInfo describes the same eight fields, hides taskId and gives taskName an action and a
 * formatter.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js.annotation._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class MonitorSubTaskGrid (
  var taskId: String = null,
  var taskName: String = null,
  var taskState: String = null,
  var allocatedTo: js.UndefOr[String] = None.orUndefined,
  var createdTime: js.Date = null,
  var allocatedTime: js.UndefOr[js.Date] = None.orUndefined,
  var startedTime: js.UndefOr[js.Date] = None.orUndefined,
  var endTime: js.UndefOr[js.Date] = None.orUndefined) extends js.Object {

  /**
   * Returns this same object cast, not a copy, so fields set through the dynamic view change this
   * instance.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * The three required strings are always written, even when null, while each undefined optional
   * field is skipped, so its key is absent rather than undefined.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("taskState")(taskState)
    if (allocatedTo.isDefined) ret.updateDynamic("allocatedTo")(allocatedTo.get)
    // A null createdTime is written as null. Otherwise the ISO string is what fromDynamic turns
    // back into a js.Date.
    ret.updateDynamic("createdTime")(if (createdTime == null) null else createdTime.toISOString())
    // Unlike createdTime, these dates are stored as the js.Date value itself, not as an ISO
    // string.
    if (allocatedTime.isDefined) ret.updateDynamic("allocatedTime")(allocatedTime.get)
    if (startedTime.isDefined) ret.updateDynamic("startedTime")(startedTime.get)
    if (endTime.isDefined) ret.updateDynamic("endTime")(endTime.get)

    ret
  }

}

@ScalaJSDefined
object MonitorSubTaskGrid extends js.Object {

  def createNew(): MonitorSubTaskGrid = {
    new MonitorSubTaskGrid()
  }

  def fromDynamic(json: js.Dynamic): MonitorSubTaskGrid = {
    // A key that is missing or null gives the field's default, so {taskId: null} and {} give the
    // same result; date keys are read as strings and rebuilt with new js.Date.
    new MonitorSubTaskGrid(if (!js.isUndefined(json.selectDynamic("taskId")) && json.selectDynamic("taskId")!=null) json.selectDynamic("taskId").asInstanceOf[String] else null,
 if (!js.isUndefined(json.selectDynamic("taskName")) && json.selectDynamic("taskName")!=null) json.selectDynamic("taskName").asInstanceOf[String] else null,
 if (!js.isUndefined(json.selectDynamic("taskState")) && json.selectDynamic("taskState")!=null) json.selectDynamic("taskState").asInstanceOf[String] else null,
 if (!js.isUndefined(json.selectDynamic("allocatedTo")) && json.selectDynamic("allocatedTo")!=null) json.selectDynamic("allocatedTo").asInstanceOf[js.UndefOr[String]] else None.orUndefined,
 if (!js.isUndefined(json.selectDynamic("createdTime")) && json.selectDynamic("createdTime")!=null) new js.Date(json.selectDynamic("createdTime").asInstanceOf[String]) else null.asInstanceOf[js.Date],
 if (!js.isUndefined(json.selectDynamic("allocatedTime")) && json.selectDynamic("allocatedTime")!=null) Some(new js.Date(json.selectDynamic("allocatedTime").asInstanceOf[String])).orUndefined else None.orUndefined,
 if (!js.isUndefined(json.selectDynamic("startedTime")) && json.selectDynamic("startedTime")!=null) Some(new js.Date(json.selectDynamic("startedTime").asInstanceOf[String])).orUndefined else None.orUndefined,
 if (!js.isUndefined(json.selectDynamic("endTime")) && json.selectDynamic("endTime")!=null) Some(new js.Date(json.selectDynamic("endTime").asInstanceOf[String])).orUndefined else None.orUndefined)
  }

  /**
   * Turns any value with a ToJs instance into a js.Dynamic and reads that with fromDynamic, so the
   * same missing-or-null rules apply.
   */
  def from[T: ToJs](t: T): MonitorSubTaskGrid = fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    // The template is parsed again on each call, so every call returns a new object; the spliced
    // hidden text makes taskId's extra {"visible" : false}.
    js.JSON.parse(s"""  {
 "title" : "MonitorSubTaskGrid",
 "type": "object",
 "properties": {
   
"taskId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": { "actionId" : "loadTaskDetails", "formatter" : "MonitorUtil.taskName"} 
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
"createdTime": {
    "type": "JsDate" 
   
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
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     
 },
 "required": [   "taskId" , "taskName" , "taskState" , "createdTime" ]
 }
      """).asInstanceOf[js.Object]
  }

  // schema "extra" entry that hides a field
  private def `hidden` =
      // This text lands inside braces in schemaInfo, so it must stay a bare key-value pair or the
      // parsed JSON breaks.
      s""""visible" : false"""

}
