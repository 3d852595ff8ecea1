/*
 * Represents one task row as a plain JavaScript object with four nullable fields and four optional
 * ones held as js.UndefOr. toJson turns an instance into a JSON-ready literal. fromDynamic and
 * from build instances back from JSON-like objects, treating undefined and null alike. schemaInfo
 * describes the same eight fields for a consumer, hiding taskId and linking taskName.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.{Dynamic, Any}
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

/**
 * Fields are mutable vars defaulting to null or undefined, so createNew() yields an empty instance
 * that callers fill in place.
 */
@ScalaJSDefined
class MonitorFlowDetailsTaskGrid (
    var taskId: String=null ,
    var taskName: String=null ,
    var taskState: String=null ,
    var allocatedTo: js.UndefOr[String]=None.orUndefined ,
    var readyTime: js.Date=null ,
    var allocatedTime: js.UndefOr[js.Date]=None.orUndefined ,
    var startedTime: js.UndefOr[js.Date]=None.orUndefined ,
    var endTime: js.UndefOr[js.Date]=None.orUndefined
  )  extends js.Object {

  /**
   * This is a cast of the same object, not a conversion, so fields can then be read and written by
   * name.
   */
  def asDynamic: Dynamic = this.asInstanceOf[js.Dynamic]

  /**
   * The three text fields are written even when null. Each js.UndefOr field is added only when
   * defined, so an absent value leaves no key at all rather than an undefined one.
   */
  def toJson: Dynamic = {
    val ret = js.Dynamic.literal()

     ret.updateDynamic("taskId")(Any.fromString(taskId) )
     ret.updateDynamic("taskName")(Any.fromString(taskName) )
     ret.updateDynamic("taskState")(Any.fromString(taskState) )
  if (allocatedTo.isDefined)  ret.updateDynamic("allocatedTo")(Any.fromString(allocatedTo.get)  )
     // A null readyTime, as a fresh createNew() instance leaves it, is written as null; otherwise
     // it is written as an ISO string.
     ret.updateDynamic("readyTime")(if (readyTime == null) null else Any.fromString(readyTime.toISOString()) )
  // The optional dates are stored as the js.Date values themselves, not turned into ISO strings as
  // readyTime is.
  if (allocatedTime.isDefined)  ret.updateDynamic("allocatedTime")( allocatedTime.get )
  if (startedTime.isDefined)  ret.updateDynamic("startedTime")( startedTime.get )
  if (endTime.isDefined)  ret.updateDynamic("endTime")( endTime.get )

    ret
  }
  }


@ScalaJSDefined
object MonitorFlowDetailsTaskGrid extends js.Object {

  def createNew(): MonitorFlowDetailsTaskGrid = new MonitorFlowDetailsTaskGrid()

  /**
   * Undefined and null map to null for the plain fields and to undefined for the optional ones.
   * For example, input with readyTime null and no endTime key gives readyTime null and endTime
   * undefined. Date fields are read as strings and passed to the js.Date constructor.
   */
  def fromDynamic(json: Dynamic): MonitorFlowDetailsTaskGrid = new MonitorFlowDetailsTaskGrid(
      
    taskId = if (js.isUndefined(json.taskId) || (json.taskId == null)) null 
      
     else  json.taskId.asInstanceOf[String],
      
    taskName = if (js.isUndefined(json.taskName) || (json.taskName == null)) null 
      
     else  json.taskName.asInstanceOf[String],
      
    taskState = if (js.isUndefined(json.taskState) || (json.taskState == null)) null 
      
     else  json.taskState.asInstanceOf[String],
      
    allocatedTo = if (js.isUndefined(json.allocatedTo) || (json.allocatedTo == null)) None.orUndefined   
      
     else  json.allocatedTo.asInstanceOf[js.UndefOr[String]],
      
    readyTime = if (js.isUndefined(json.readyTime) || (json.readyTime == null)) null 
      
     else  new js.Date(json.readyTime.asInstanceOf[String]),
      
    allocatedTime = if (js.isUndefined(json.allocatedTime) || (json.allocatedTime == null)) None.orUndefined   
      
     else  Some(new js.Date(json.allocatedTime.asInstanceOf[String])).orUndefined,
      
    startedTime = if (js.isUndefined(json.startedTime) || (json.startedTime == null)) None.orUndefined   
      
     else  Some(new js.Date(json.startedTime.asInstanceOf[String])).orUndefined,
      
    endTime = if (js.isUndefined(json.endTime) || (json.endTime == null)) None.orUndefined   
      
     else  Some(new js.Date(json.endTime.asInstanceOf[String])).orUndefined
    )

  /**
   * Needs an implicit ToJs for T. The value is first turned into its JS form and then read like
   * parsed JSON, so the same null and undefined rules apply.
   */
  def from[T: ToJs](t: T): MonitorFlowDetailsTaskGrid = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * The schema is built as JSON text and parsed on every call. The taskId entry's extra is filled
   * from hidden, giving {"visible" : false}. The required list names exactly the four fields that
   * are not js.UndefOr.
   */
  def schemaInfo() : js.Object = {
   js.JSON.parse(s"""  {
 "title" : "MonitorFlowDetailsTaskGrid",
 "type": "object",
 "properties": {
   
"taskId": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": { "link": "task/:taskId"} 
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
"readyTime": {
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
 "required": [   "taskId" , "taskName" , "taskState" , "readyTime" ]
 }
      """).asInstanceOf[js.Object]
  }

 
// Schema "extra" attribute that hides a field
private def hidden: String = s""""visible" : false"""
}
