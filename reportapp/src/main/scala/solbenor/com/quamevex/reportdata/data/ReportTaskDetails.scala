/*
 * Holds one task's report record in Scala.js and converts it to and from plain JavaScript objects.
 * Required fields are exported to JavaScript directly. Optional fields stay as Scala Options and
 * are exposed through getters that use the same JS names. toJson writes a flat literal with dates
 * as ISO strings and taskState as its id, and it leaves out absent options. fromJson reads that
 * shape back, so a record passed through toJson and then fromJson keeps the same field values. The
 * companion's implicit ToJs and FromJs instances delegate to these two methods, so every generic
 * conversion uses this one format.
 */
package solbenor.com.quamevex.reportdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.annotation.JSExport

import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

import solbenor.com.quamevex.valey.enums.TaskState

/**
 * The Option fields have no JSExport annotation; their JavaScript-facing forms are the getters
 * below. They default to None, so callers that build the record in Scala may leave them out.
 */
case class ReportTaskDetails(
    @(JSExport @field)
    flowId: String,
    @(JSExport @field)
    taskName: String,
    @(JSExport @field)
    taskId: String,
    @(JSExport @field)
    taskType: String,
    @(JSExport @field)
    teamCode: String,
    @(JSExport @field)
    fqFlowName: String,
    @(JSExport @field)
    flowName: String,
    @(JSExport @field)
    cid: String,
    @(JSExport @field)
    displayId: String,
    @(JSExport @field)
    taskState: TaskState,
    allocatedTo: Option[String] = None,
    @(JSExport @field)
    priority: Int,
    @(JSExport @field)
    readyTime: js.Date,
    allocatedTime: Option[js.Date] = None,
    startedTime: Option[js.Date] = None,
    endTime: Option[js.Date] = None,

    @(JSExport @field)
    lastUpdatedTime: js.Date,

    @(JSExport @field)
    taskInput: String,
    taskOutput: Option[String] = None,
    @(JSExport @field)
    isSuspended: Boolean) {

  /**
   * orUndefined maps Some("x") to "x" and None to undefined, so JavaScript sees a plain value or
   * an absent property rather than a Scala Option wrapper. The next four getters follow the same
   * pattern for the other optional fields.
   */
  @JSExport("allocatedTo")
  def allocatedToJS: js.UndefOr[String] = allocatedTo.orUndefined

  @JSExport("allocatedTime")
  def allocatedTimeJS: js.UndefOr[js.Date] = allocatedTime.orUndefined

  @JSExport("startedTime")
  def startedTimeJS: js.UndefOr[js.Date] = startedTime.orUndefined

  @JSExport("endTime")
  def endTimeJS: js.UndefOr[js.Date] = endTime.orUndefined

  @JSExport("taskOutput")
  def taskOutputJS: js.UndefOr[String] = taskOutput.orUndefined

  /**
   * Builds a fresh literal one key at a time. An optional key is written only when its Option is
   * defined, so a None produces no key at all, and fromJson turns that missing key back into None.
   */
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("taskType")(taskType)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("cid")(cid)
    ret.updateDynamic("displayId")(displayId)
    // A null taskState omits the key entirely. fromJson then rebuilds null, which keeps that case
    // symmetric across a round trip.
    if (taskState != null) ret.updateDynamic("taskState")(taskState.id)
    if (allocatedTo.isDefined) ret.updateDynamic("allocatedTo")(allocatedTo.get)
    ret.updateDynamic("priority")(priority)
    // Required dates are written without a null check, so readyTime and lastUpdatedTime must be
    // non-null before toJson is called. The ISO string format is what fromJson later parses with
    // the js.Date constructor.
    ret.updateDynamic("readyTime")(readyTime.toISOString)
    // Optional dates use the same ISO format as readyTime, so all date keys can be read back the
    // same way.
    if (allocatedTime.isDefined) ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString)
    if (startedTime.isDefined) ret.updateDynamic("startedTime")(startedTime.get.toISOString)
    if (endTime.isDefined) ret.updateDynamic("endTime")(endTime.get.toISOString)
    ret.updateDynamic("lastUpdatedTime")(lastUpdatedTime.toISOString)
    ret.updateDynamic("taskInput")(taskInput)
    if (taskOutput.isDefined) ret.updateDynamic("taskOutput")(taskOutput.get)
    ret.updateDynamic("isSuspended")(isSuspended)
    ret
  }

  // Lists every field as name=value, writing "name=null" for null references
  override def toString(): String = "ReportTaskDetails(" +
    (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
    (if (taskType == null) "taskType=null" else "taskType=" + taskType.toString) + "," +
    (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
    (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
    (if (cid == null) "cid=null" else "cid=" + cid.toString) + "," +
    (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
    (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
    (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
    ("priority=" + priority.toString) + "," +
    (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
    (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
    (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
    (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
    (if (lastUpdatedTime == null) "lastUpdatedTime=null" else "lastUpdatedTime=" + lastUpdatedTime.toString) + "," +
    (if (taskInput == null) "taskInput=null" else "taskInput=" + taskInput.toString) + "," +
    (if (taskOutput == null) "taskOutput=null" else "taskOutput=" + taskOutput.toString) + "," +
    ("isSuspended=" + isSuspended.toString) + ")"
}

object ReportTaskDetails {
  /**
   * Lets generic code that needs a ToJs for this type serialise it, using exactly the output of
   * toJson.
   */
  implicit val toJs = new ToJs[ReportTaskDetails] {
    def toJs(t: ReportTaskDetails): Dynamic = t.toJson
  }

  /**
   * The matching reader for the ToJs instance above, so both directions share one key layout.
   */
  implicit val fromJs = new FromJs[ReportTaskDetails] {
    def fromJs(js: Dynamic): ReportTaskDetails = fromJson(js)
  }

  /**
   * Each optional key counts as absent when it is null or undefined, which gives None, or null for
   * taskState. Required strings, priority and isSuspended are cast as they are, without
   * conversion. Date keys are parsed from strings with new js.Date, so the ISO strings that toJson
   * writes come back as equal dates.
   */
  def fromJson(json: Dynamic): ReportTaskDetails = ReportTaskDetails(
    flowId = json.flowId.asInstanceOf[String],
    taskName = json.taskName.asInstanceOf[String],
    taskId = json.taskId.asInstanceOf[String],
    taskType = json.taskType.asInstanceOf[String],
    teamCode = json.teamCode.asInstanceOf[String],
    fqFlowName = json.fqFlowName.asInstanceOf[String],
    flowName = json.flowName.asInstanceOf[String],
    cid = json.cid.asInstanceOf[String],
    displayId = json.displayId.asInstanceOf[String],
    taskState = if (json.taskState != null && !js.isUndefined(json.taskState)) TaskState.withId(json.taskState.asInstanceOf[String]) else null,
    allocatedTo = (if (json.allocatedTo != null && !js.isUndefined(json.allocatedTo)) json.allocatedTo.asInstanceOf[js.UndefOr[String]].toOption else None),
    priority = json.priority.asInstanceOf[Int],
    readyTime = new js.Date(json.readyTime.asInstanceOf[String]),

    allocatedTime = (if (json.allocatedTime != null && !js.isUndefined(json.allocatedTime)) Some(new js.Date(json.allocatedTime.asInstanceOf[String])) else None),
    startedTime = (if (json.startedTime != null && !js.isUndefined(json.startedTime)) Some(new js.Date(json.startedTime.asInstanceOf[String])) else None),
    endTime = (if (json.endTime != null && !js.isUndefined(json.endTime)) Some(new js.Date(json.endTime.asInstanceOf[String])) else None),

    lastUpdatedTime = new js.Date(json.lastUpdatedTime.asInstanceOf[String]),

    taskInput = json.taskInput.asInstanceOf[String],

    taskOutput = (if (json.taskOutput != null && !js.isUndefined(json.taskOutput)) json.taskOutput.asInstanceOf[js.UndefOr[String]].toOption else None),
    isSuspended = json.isSuspended.asInstanceOf[Boolean])
}
