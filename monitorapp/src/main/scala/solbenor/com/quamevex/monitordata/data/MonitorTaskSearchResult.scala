/*
 * Converts a monitor task search result between a Scala case class and a plain JS object. fromJson
 * reads each property by name, casting scalars and parsing date strings into js.Date; toJson
 * writes the same property names back, turning dates into ISO strings and leaving out empty
 * options and a null taskState, so its output reads back through fromJson. The implicit ToJs and
 * FromJs instances only delegate to these two methods.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.{ FromJs, ToJs }

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js
import scala.scalajs.js.{ Date, UndefOr, Dynamic }

import solbenor.com.quamevex.valey.enums.TaskState

import js.JSConverters._

object MonitorTaskSearchResult {
  /**
   * Implicit converters let generic solbenor code move this type to and from JS without naming
   * these methods.
   */
  implicit val toJs = new ToJs[MonitorTaskSearchResult] {
    def toJs(t: MonitorTaskSearchResult): Dynamic = t.toJson
  }

  implicit val fromJs = new FromJs[MonitorTaskSearchResult] {
    def fromJs(j: Dynamic): MonitorTaskSearchResult = MonitorTaskSearchResult.fromJson(j)
  }

  /**
   * Required properties are cast without checks. Optional ones count as absent when null or
   * undefined: for example, {allocatedTo: null} gives None and a missing taskState gives a null
   * TaskState rather than an Option.
   */
  def fromJson(json: Dynamic) = {
    MonitorTaskSearchResult(
      flowId = json.flowId.asInstanceOf[String],
      taskId = json.taskId.asInstanceOf[String],
      displayId = json.displayId.asInstanceOf[String],
      taskName = json.taskName.asInstanceOf[String],
      taskType = json.taskType.asInstanceOf[String],
      priority = json.priority.asInstanceOf[Int],
      flowCreatedDate = new Date(json.flowCreatedDate.asInstanceOf[String]),
      taskState = if (json.taskState != null && !js.isUndefined(json.taskState)) TaskState.withId(json.taskState.asInstanceOf[String]) else null,
      allocatedTo = if (json.allocatedTo != null && !js.isUndefined(json.allocatedTo)) json.allocatedTo.asInstanceOf[UndefOr[String]].toOption else None,
      allocatedTime = if (json.allocatedTime != null && !js.isUndefined(json.allocatedTime)) Some(new Date(json.allocatedTime.asInstanceOf[String])) else None,
      startedTime = if (json.startedTime != null && !js.isUndefined(json.startedTime)) Some(new Date(json.startedTime.asInstanceOf[String])) else None,
      taskInput = json.taskInput.asInstanceOf[String],
      taskOutput = if (json.taskOutput != null && !js.isUndefined(json.taskOutput)) json.taskOutput.asInstanceOf[UndefOr[String]].toOption else None,
      isSuspended = json.isSuspended.asInstanceOf[Boolean])
  }
}

/**
 * The field-targeted JSExport puts each annotated value on the JS object as a property. The Option
 * fields have defaults but sit between required ones, so callers must pass later arguments by name
 * to skip them.
 */
case class MonitorTaskSearchResult(
    @(JSExport @field) flowId: String,
    @(JSExport @field) taskId: String,
    @(JSExport @field) displayId: String,
    @(JSExport @field) taskName: String,
    @(JSExport @field) taskType: String,
    @(JSExport @field) priority: Int,
    @(JSExport @field) flowCreatedDate: Date,
    @(JSExport @field) taskState: TaskState,
    allocatedTo: Option[String] = None,
    allocatedTime: Option[Date] = None,
    startedTime: Option[Date] = None,
    @(JSExport @field) taskInput: String,
    taskOutput: Option[String] = None,
    @(JSExport @field) isSuspended: Boolean) {

  // Optional fields are exposed to JS under their own names as undefined-or values
  @JSExport("allocatedTo")
  def allocatedToJS: UndefOr[String] = allocatedTo.orUndefined

  /**
   * Like allocatedToJS, this maps None to undefined, so JS code never sees a Scala Option.
   */
  @JSExport("allocatedTime")
  def allocatedTimeJS: UndefOr[Date] = allocatedTime.orUndefined

  @JSExport("startedTime")
  def startedTimeJS: UndefOr[Date] = startedTime.orUndefined

  @JSExport("taskOutput")
  def taskOutputJS: UndefOr[String] = taskOutput.orUndefined

  /**
   * Keys are added one at a time to a fresh literal. Empty options get no key at all rather than a
   * null value, and fromJson then reads the missing key back as None.
   */
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("taskType")(taskType)
    ret.updateDynamic("priority")(priority)
    ret.updateDynamic("flowCreatedDate")(flowCreatedDate.toISOString)
    // A null taskState is left out entirely, which fromJson turns back into null.
    if (taskState != null) ret.updateDynamic("taskState")(taskState.id)

    if (allocatedTo.isDefined) ret.updateDynamic("allocatedTo")(allocatedTo.get)
    if (allocatedTime.isDefined) ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString)
    if (startedTime.isDefined) ret.updateDynamic("startedTime")(startedTime.get.toISOString)

    ret.updateDynamic("taskInput")(taskInput)

    if (taskOutput.isDefined) ret.updateDynamic("taskOutput")(taskOutput.get)

    ret.updateDynamic("isSuspended")(isSuspended)
    ret
  }

  /**
   * Option fields print as Some(...) or None, and a null taskState prints as "null".
   */
  override def toString(): String =
    "MonitorTaskSearchResult(" +
      "flowId=" + flowId + "," +
      "taskId=" + taskId + "," +
      "displayId=" + displayId + "," +
      "taskName=" + taskName + "," +
      "taskType=" + taskType + "," +
      "priority=" + priority + "," +
      "flowCreatedDate=" + flowCreatedDate + "," +
      "taskState=" + taskState + "," +
      "allocatedTo=" + allocatedTo + "," +
      "allocatedTime=" + allocatedTime + "," +
      "startedTime=" + startedTime + "," +
      "taskInput=" + taskInput + "," +
      "taskOutput=" + taskOutput + "," +
      "isSuspended=" + isSuspended + ")"
}
