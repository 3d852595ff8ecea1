/*
 * Holds the state of one task in a flow and converts it both ways to a plain JS object. toJson
 * writes each value under a key named after its field, leaving out empty optional values and
 * writing dates as ISO strings. fromJson reads the same keys back, treating a null or undefined
 * key as absent. The companion's ToJs and FromJs implicits only delegate to these two methods, so
 * a key renamed in one must be renamed in the other. The exported members let JS code read the
 * fields directly, with empty Options shown as undefined.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.{ FromJs, ToJs }
import solbenor.com.quamevex.valey.enums.TaskState

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.Date
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
 * Used to send data about a particular task in a flow
 */
case class MonitorFlowDetailsTask(
    @(JSExport @field) taskId:      String,
    @(JSExport @field) taskName:    String,
    @(JSExport @field) taskState:   TaskState,
    allocatedTo:                    Option[String] = None,
    @(JSExport @field) readyTime:   Date,
    allocatedTime:                  Option[Date]   = None,
    startedTime:                    Option[Date]   = None,
    endTime:                        Option[Date]   = None,
    @(JSExport @field) isSuspended: Boolean
) {

  /**
   * Builds a fresh object on each call. Optional keys are written only when set, so a task with
   * only readyTime known yields an object with no allocatedTime, startedTime or endTime keys.
   */
  def toJson: js.Dynamic = {
    val ret: js.Dynamic = js.Dynamic.literal()
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("taskName")(taskName)
    // Stores the state's id rather than the object; fromJson passes the stored value to
    // TaskState.withId, and a missing key there gives back a null taskState, which is why the null
    // check is here.
    if (taskState != null) ret.updateDynamic("taskState")(taskState.id)
    if (allocatedTo.isDefined) {
      ret.updateDynamic("allocatedTo")(allocatedTo.get)
    }
    // readyTime is written without a check, so it must be set before toJson is called.
    ret.updateDynamic("readyTime")(readyTime.toISOString())
    if (allocatedTime.isDefined)
      ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString())
    if (startedTime.isDefined)
      ret.updateDynamic("startedTime")(startedTime.get.toISOString())
    if (endTime.isDefined)
      ret.updateDynamic("endTime")(endTime.get.toISOString())
    ret.updateDynamic("isSuspended")(isSuspended)
    ret
  }

  /**
   * Exposes the Option under the plain field name: Some("u1") reads as "u1" in JS, and None reads
   * as undefined.
   */
  @JSExport("allocatedTo")
  def allocatedToJS: js.UndefOr[String] = allocatedTo.orUndefined

  @JSExport("allocatedTime")
  def allocatedTimeJS: js.UndefOr[Date] = allocatedTime.orUndefined

  @JSExport("startedTime")
  def startedTimeJS: js.UndefOr[Date] = startedTime.orUndefined

  @JSExport("endTime")
  def endTimeJS: js.UndefOr[Date] = endTime.orUndefined

  // Lists each field as name=value, writing "name=null" for null references
  override def toString(): String =
    "MonitorFlowDetailsTask(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
      (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
      (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
      (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
      (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
      "isSuspended=" + isSuspended.toString + ")"
}

/**
 * Supplies the implicit converters that generic ToJs and FromJs code looks up for this type.
 */
object MonitorFlowDetailsTask {

  implicit val toJs = new ToJs[MonitorFlowDetailsTask] {
    def toJs(t: MonitorFlowDetailsTask): js.Dynamic = t.toJson
  }

  implicit val fromJs = new FromJs[MonitorFlowDetailsTask] {
    def fromJs(json: js.Dynamic): MonitorFlowDetailsTask = fromJson(json)
  }

  /**
   * Assumes taskId, taskName, readyTime and isSuspended are present; only the Option fields and
   * taskState are checked for null or undefined.
   */
  def fromJson(json: js.Dynamic): MonitorFlowDetailsTask = {
    // With input {taskId:"t1", taskName:"n", readyTime:"<ISO string>", isSuspended:false}, the
    // result has taskState null and allocatedTo, allocatedTime, startedTime and endTime all None.
    // Each date is rebuilt by passing its string to the JS Date constructor.
    MonitorFlowDetailsTask(
      taskId = json.selectDynamic("taskId").asInstanceOf[String],
      taskName = json.selectDynamic("taskName").asInstanceOf[String],
      taskState = if (json.selectDynamic("taskState") != null && !js.isUndefined(json.selectDynamic("taskState"))) TaskState.withId(json.selectDynamic("taskState").asInstanceOf[String]) else null,
      allocatedTo = if (json.selectDynamic("allocatedTo") != null && !js.isUndefined(json.selectDynamic("allocatedTo"))) json.selectDynamic("allocatedTo").asInstanceOf[js.UndefOr[String]].toOption else None,
      readyTime = new Date(json.selectDynamic("readyTime").asInstanceOf[String]),
      allocatedTime = if (json.selectDynamic("allocatedTime") != null && !js.isUndefined(json.selectDynamic("allocatedTime"))) Some(new Date(json.selectDynamic("allocatedTime").asInstanceOf[String])) else None,
      startedTime = if (json.selectDynamic("startedTime") != null && !js.isUndefined(json.selectDynamic("startedTime"))) Some(new Date(json.selectDynamic("startedTime").asInstanceOf[String])) else None,
      endTime = if (json.selectDynamic("endTime") != null && !js.isUndefined(json.selectDynamic("endTime"))) Some(new Date(json.selectDynamic("endTime").asInstanceOf[String])) else None,
      isSuspended = json.selectDynamic("isSuspended").asInstanceOf[Boolean]
    )
  }

}
