/*
 * Models one task of a flow in the browser. It exposes the task to JavaScript and converts it to
 * and from a plain dynamic object. Required fields are exported as they are. Optional fields are
 * Scala Options, which the getters turn into undefined and toJson omits when absent. Dates leave
 * as ISO strings and fromJson parses them back, so the two methods round-trip a task. The
 * companion's implicit ToJs and FromJs instances just delegate to toJson and fromJson.
 */
package solbenor.com.quamevex.browserdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.Date
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor._

/**
 * Defaulted parameters sit before the required readyTime, so their defaults can only be used by
 * passing arguments by name.
 */
case class BrowserFlowDetailsTask(
    @(JSExport @field) val taskId: String,
    @(JSExport @field) val taskName: String,
    @(JSExport @field) val priority: Int,
    @(JSExport @field) val taskState: String,
    val allocatedTo: Option[String] = None,
    @(JSExport @field) val readyTime: Date,
    val allocatedTime: Option[Date] = None,
    val startedTime: Option[Date] = None,
    val endTime: Option[Date] = None,
    @(JSExport @field) val isSuspended: Boolean) {
  
  // Optional fields are exposed to JS under their plain names, as undefined when absent
  @JSExport("allocatedTo")
  def allocatedToJS: js.UndefOr[String] = allocatedTo.orUndefined
  
  @JSExport("allocatedTime")
  def allocatedTimeJS: js.UndefOr[Date] = allocatedTime.orUndefined
  
  @JSExport("startedTime")
  def startedTimeJS: js.UndefOr[Date] = startedTime.orUndefined
  
  @JSExport("endTime")
  def endTimeJS: js.UndefOr[Date] = endTime.orUndefined
  
  /**
   * Absent options add no key at all, not a null one; a task with no endTime yields an object
   * without an endTime property.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("priority")(priority)
    ret.updateDynamic("taskState")(taskState)

    if (allocatedTo.isDefined) ret.updateDynamic("allocatedTo")(allocatedTo.get)

    // toISOString gives a UTC ISO 8601 string and throws a RangeError if readyTime is an invalid
    // Date.
    ret.updateDynamic("readyTime")(readyTime.toISOString())
    if (allocatedTime.isDefined) ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString())
    if (startedTime.isDefined) ret.updateDynamic("startedTime")(startedTime.get.toISOString())
    if (endTime.isDefined) ret.updateDynamic("endTime")(endTime.get.toISOString())

    ret.updateDynamic("isSuspended")(isSuspended)

    ret
  }

  /**
   * Each reference field is checked for null so a null field prints as "name=null" instead of
   * throwing; Options print as Some(...) or None.
   */
  override def toString(): String =
    "BrowserFlowDetailsTask(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
      (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
      (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
      (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
      (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
      ("isSuspended=" + isSuspended.toString) + ")"
}

object BrowserFlowDetailsTask {

  implicit val toJs = new ToJs[BrowserFlowDetailsTask] {
    def toJs(t: BrowserFlowDetailsTask): js.Dynamic = t.toJson
  }

  implicit val fromJs = new FromJs[BrowserFlowDetailsTask] {
    def fromJs(js: scalajs.js.Dynamic): BrowserFlowDetailsTask = fromJson(js)
  }
  
  def fromJson(json: js.Dynamic): BrowserFlowDetailsTask = {

    val taskId = json.taskId.asInstanceOf[String]
    val taskName = json.taskName.asInstanceOf[String]
    val priority = json.priority.asInstanceOf[Int]
    val taskState = json.taskState.asInstanceOf[String]

    val allocatedTo: Option[String] =
      // Both null and undefined map to None, so a missing key and an explicit null are treated
      // alike.
      if (json.allocatedTo == null || js.isUndefined(json.allocatedTo)) None
      else json.allocatedTo.asInstanceOf[js.UndefOr[String]].toOption

    // The JS Date constructor yields an invalid Date rather than throwing when the string cannot
    // be parsed.
    val readyTime = new Date(json.readyTime.asInstanceOf[String])
    val allocatedTime =
      if (json.allocatedTime == null || js.isUndefined(json.allocatedTime)) None
      else Some(new Date(json.allocatedTime.asInstanceOf[String]))
    val startedTime =
      if (json.startedTime == null || js.isUndefined(json.startedTime)) None
      else Some(new Date(json.startedTime.asInstanceOf[String]))
    val endTime =
      if (json.endTime == null || js.isUndefined(json.endTime)) None
      else Some(new Date(json.endTime.asInstanceOf[String]))

    val isSuspended = json.isSuspended.asInstanceOf[Boolean]

    // Arguments are positional, so they must follow the constructor's parameter order exactly.
    BrowserFlowDetailsTask(taskId, taskName, priority, taskState, allocatedTo, readyTime, allocatedTime, startedTime, endTime, isSuspended)
  }
}
