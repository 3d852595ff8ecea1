package com.quamevex.reportapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.JSConverters._
import js.Dynamic.{ literal => l }

import com.iteration3.solbenor._

@ScalaJSDefined
/**
 * Details view for a flow: list of task header
 *
 *
 * @param taskName Name of a task
 * @param taskState state of the task
 * @param priority priority of the task
 * @param allocatedTo node where task executed
 * @param readyTime time that task ready to run
 * @param allocatedTime time task allocated
 * @param startedTime time that task started
 * @param endTime time that task completed
 */
class ReportFlowDetailsTaskGrid(

                                 var taskName: String = null, var taskState: String = null, var priority: Int = 0, var allocatedTo: js.UndefOr[String] = None.orUndefined, var readyTime: js.Date = null, var allocatedTime: js.UndefOr[js.Date] = None.orUndefined, var startedTime: js.UndefOr[js.Date] = None.orUndefined, var endTime: js.UndefOr[js.Date] = None.orUndefined

                                 ) extends js.Object {

  /** Convert the value to a js.Dynamic. no overhead */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /** Convert the value to JSON; undefined optional fields are left out */
  def toJson: js.Dynamic = {
    // Keys are added one by one, so an undefined optional field leaves no key at all, while a null
    // taskName or taskState is still written as null.
    val ret = l()

    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("taskState")(taskState)
    ret.updateDynamic("priority")(priority)
    if (allocatedTo.isDefined) ret.updateDynamic("allocatedTo")(allocatedTo.get)
    // A null readyTime, as createNew leaves it, is written as null; otherwise it is written as
    // an ISO string.
    ret.updateDynamic("readyTime")(if (readyTime == null) null else readyTime.toISOString())
    // The optional dates are stored as js.Date objects rather than strings; JSON.stringify turns
    // them into ISO strings through Date.toJSON.
    if (allocatedTime.isDefined) ret.updateDynamic("allocatedTime")(allocatedTime.get)
    if (startedTime.isDefined) ret.updateDynamic("startedTime")(startedTime.get)
    if (endTime.isDefined) ret.updateDynamic("endTime")(endTime.get)
    ret
  }

}

@ScalaJSDefined
object ReportFlowDetailsTaskGrid extends js.Object {

  /** Factory that doesn't take any arguments */
  def createNew() = new ReportFlowDetailsTaskGrid()

  /** Factory method that builds an instance from a js.Dynamic, using defaults for undefined or null fields */
  def fromDynamic(json: js.Dynamic) = new ReportFlowDetailsTaskGrid(

    taskName = if (!js.isUndefined(json.taskName) && (json.taskName != null))
      json.taskName.asInstanceOf[String] else null,
    taskState = if (!js.isUndefined(json.taskState) && (json.taskState != null))
      json.taskState.asInstanceOf[String] else null,
    priority = if (!js.isUndefined(json.priority) && (json.priority != null))
      json.priority.asInstanceOf[Int] else 0,
    allocatedTo = if (!js.isUndefined(json.allocatedTo) && (json.allocatedTo != null))
      json.allocatedTo.asInstanceOf[js.UndefOr[String]] else None.orUndefined,
    readyTime = if (!js.isUndefined(json.readyTime) && (json.readyTime != null))
      new js.Date(json.readyTime.asInstanceOf[String]) else null,
    allocatedTime = if (!js.isUndefined(json.allocatedTime) && (json.allocatedTime != null))
      Some(new js.Date(json.allocatedTime.asInstanceOf[String])).orUndefined else None.orUndefined,
    startedTime = if (!js.isUndefined(json.startedTime) && (json.startedTime != null))
      Some(new js.Date(json.startedTime.asInstanceOf[String])).orUndefined else None.orUndefined,
    endTime = if (!js.isUndefined(json.endTime) && (json.endTime != null))
      Some(new js.Date(json.endTime.asInstanceOf[String])).orUndefined else None.orUndefined    )

  /** Factory method that converts T through its ToJs instance and builds an instance from the result */
  def from[T: ToJs](t: T): ReportFlowDetailsTaskGrid = {
    // Goes through fromDynamic, so the same defaults apply: a missing or null priority becomes 0
    // and a missing readyTime becomes null.
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Builds a fresh object on every call; "required" lists exactly the four fields that are not
   * js.UndefOr.
   */
  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""

    // The type names are Scala-side names such as Int and JsDate, not JSON Schema types.
    js.JSON.parse(s"""  {
 "title" : "ReportFlowDetailsTaskGrid",
 "type": "object",
 "properties": {
   
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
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
 "required": [   "taskName" , "taskState" , "priority" , "readyTime" ]
 }
      """).asInstanceOf[js.Object]
  }

}
