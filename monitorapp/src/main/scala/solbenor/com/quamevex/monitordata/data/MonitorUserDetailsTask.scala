/*
 * Converts a monitored user task record to and from a plain JavaScript object, with ISO date
 * strings for timestamps and a string id for the state. The companion's implicit ToJs and FromJs
 * instances delegate to toJson and fromJson, so those two must stay symmetric, each key written
 * under the name the other reads. A null state and empty optional timestamps are left out on write
 * and come back as null or None on read.
 */
package solbenor.com.quamevex.monitordata.data

import solbenor.com.quamevex.valey.enums.TaskState
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

object MonitorUserDetailsTask {
  implicit val toJs: ToJs[MonitorUserDetailsTask] = new ToJs[MonitorUserDetailsTask] {
    override def toJs(t: MonitorUserDetailsTask) = {
      t.toJson
    }
  }

  implicit val fromJs: FromJs[MonitorUserDetailsTask] = new FromJs[MonitorUserDetailsTask] {
    override def fromJs(js: scalajs.js.Dynamic) = {
      MonitorUserDetailsTask.fromJson(js)
    }
  }

  /**
   * taskState, allocatedTime and startedTime are checked for both null and undefined, so an absent
   * key and a JSON null map to the same null or None; the other fields are cast with no check.
   */
  def fromJson(json: js.Dynamic) = {
    MonitorUserDetailsTask(
      taskId = json.taskId.asInstanceOf[String],
      taskName = json.taskName.asInstanceOf[String],
      taskState = if (json.taskState != null && !js.isUndefined(json.taskState)) TaskState.withId(json.taskState.asInstanceOf[String]) else null,
      priority = json.priority.asInstanceOf[Int],
      readyTime = new js.Date(json.readyTime.asInstanceOf[String]),
      allocatedTime = if (json.allocatedTime != null && !js.isUndefined(json.allocatedTime)) Option(new js.Date(json.allocatedTime.asInstanceOf[String])) else None,
      startedTime = if (json.startedTime != null && !js.isUndefined(json.startedTime)) Option(new js.Date(json.startedTime.asInstanceOf[String])) else None,
      isSuspended = json.isSuspended.asInstanceOf[Boolean])
  }
}

/**
 * allocatedTime and startedTime carry no field export, so JS sees them only through the accessor
 * methods below.
 */
case class MonitorUserDetailsTask(@(JSExport @field) taskId: String,
                                  @(JSExport @field) taskName: String,
                                  @(JSExport @field) taskState: TaskState,
                                  @(JSExport @field) priority: Int,
                                  @(JSExport @field) readyTime: js.Date,
                                  allocatedTime: Option[js.Date] = None,
                                  startedTime: Option[js.Date] = None,
                                  @(JSExport @field) isSuspended: Boolean) {
  // exported to JS under the plain field name, as undefined when empty
  @JSExport("allocatedTime")
  def allocatedTimeJS = allocatedTime.orUndefined
  @JSExport("startedTime")
  def startedTimeJS = startedTime.orUndefined

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("taskName")(taskName)
    // A null taskState is left out of the object, and fromJson reads the missing key back as null.
    if (taskState != null)
      ret.updateDynamic("taskState")(taskState.id)
    ret.updateDynamic("priority")(priority)
    // toISOString gives a UTC string that the js.Date constructor in fromJson parses back to the
    // same instant, so the timestamp round-trips.
    ret.updateDynamic("readyTime")(readyTime.toISOString())
    // An empty option writes no key at all rather than null, which the undefined check in fromJson
    // turns back into None.
    if (allocatedTime.isDefined)
      ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString())
    if (startedTime.isDefined)
      ret.updateDynamic("startedTime")(startedTime.get.toISOString())
    ret.updateDynamic("isSuspended")(isSuspended)
    ret
  }

  /**
   * Reference fields are null-checked one by one; priority and isSuspended are primitives and need
   * none, and the options print as Some(...) or None.
   */
  override def toString(): String = {
    "MonitorUserDetailsTask(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
      (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
      ("isSuspended=" + isSuspended.toString) + ")"
  }
}
