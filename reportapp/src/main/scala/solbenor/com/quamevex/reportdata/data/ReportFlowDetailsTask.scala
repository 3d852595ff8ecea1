/*
 * Converts a report flow task between a Scala case class and a plain JS object, and exposes its
 * fields to JavaScript. fromJson reads a dynamic object, turning null or missing optional keys
 * into None and date strings into js.Date. toJson does the reverse, writing dates as ISO strings
 * and leaving out keys for absent options. The companion's implicit ToJs and FromJs instances only
 * delegate to these two methods, so both go through the same conversion.
 */
package solbenor.com.quamevex.reportdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.UndefOr
import scala.scalajs.js.annotation.JSExport

import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

import scalajs.js.JSConverters._

object ReportFlowDetailsTask {
  /**
   * Delegates to toJson, so any change to the JSON form belongs there.
   */
  implicit val toJs: ToJs[ReportFlowDetailsTask] = new ToJs[ReportFlowDetailsTask] {
    def toJs(t: ReportFlowDetailsTask) = t.toJson
  }

  /**
   * Delegates to fromJson.
   */
  implicit val fromJs: FromJs[ReportFlowDetailsTask] = new FromJs[ReportFlowDetailsTask] {
    def fromJs(js: scalajs.js.Dynamic) = ReportFlowDetailsTask.fromJson(js)
  }

  /**
   * Required keys are cast without checks, and readyTime must be a date string. An optional key
   * counts as absent when it is null or undefined, so {endTime: null} and an object with no
   * endTime key both give None.
   */
  def fromJson(json: js.Dynamic) = new ReportFlowDetailsTask(json.taskId.asInstanceOf[String],
    json.taskName.asInstanceOf[String],
    json.priority.asInstanceOf[Int],
    json.taskState.asInstanceOf[String],
    if (json.allocatedTo == null || js.isUndefined(json.allocatedTo)) None else json.allocatedTo.asInstanceOf[js.UndefOr[String]].toOption,
    new js.Date(json.readyTime.asInstanceOf[String]),
    if (json.allocatedTime == null || js.isUndefined(json.allocatedTime)) None else Some(new js.Date(json.allocatedTime.asInstanceOf[String])),
    if (json.startedTime == null || js.isUndefined(json.startedTime)) None else Some(new js.Date(json.startedTime.asInstanceOf[String])),
    if (json.endTime == null || js.isUndefined(json.endTime)) None else Some(new js.Date(json.endTime.asInstanceOf[String])),
    json.isSuspended.asInstanceOf[Boolean])
}

/**
 * allocatedTo and the three optional dates have no field export, so JS reads them through the
 * getters below.
 */
case class ReportFlowDetailsTask(
    @(JSExport @field) taskId: String,
    @(JSExport @field) taskName: String,
    @(JSExport @field) priority: Int,
    @(JSExport @field) taskState: String,

    allocatedTo: Option[String] = None,
    @(JSExport @field) readyTime: js.Date,
    allocatedTime: Option[js.Date] = None,
    startedTime: Option[js.Date] = None,
    endTime: Option[js.Date] = None,
    @(JSExport @field) isSuspended: Boolean) {
  // Optional fields are exported to JS under their own names as undefined-or values
  @JSExport("allocatedTo")
  def allocatedToJS: UndefOr[String] = allocatedTo.orUndefined

  @JSExport("allocatedTime")
  def allocatedTimeJS: UndefOr[js.Date] = allocatedTime.orUndefined

  @JSExport("startedTime")
  def startedTimeJS: UndefOr[js.Date] = startedTime.orUndefined

  @JSExport("endTime")
  def endTimeJS: UndefOr[js.Date] = endTime.orUndefined

  /**
   * With allocatedTime None and startedTime Some(d), the result holds startedTime =
   * d.toISOString() and no allocatedTime key. fromJson reads this back as None and Some(new
   * js.Date(that string)).
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.taskId = taskId
    ret.taskName = taskName
    ret.priority = priority
    ret.taskState = taskState
    if (allocatedTo.isDefined) ret.allocatedTo = allocatedTo.get
    ret.readyTime = readyTime.toISOString()
    if (allocatedTime.isDefined) ret.allocatedTime = allocatedTime.get.toISOString()
    if (startedTime.isDefined) ret.startedTime = startedTime.get.toISOString()
    if (endTime.isDefined) ret.endTime = endTime.get.toISOString()
    ret.isSuspended = isSuspended

    ret
  }

  /**
   * Each reference field is checked for null before its toString is called. Option fields print as
   * Some(...) or None, and dates print through js.Date's own toString.
   */
  override def toString(): String =
    "ReportFlowDetailsTask(" +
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
