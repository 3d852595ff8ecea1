/*
 * Holds one task row from a report search and moves it between Scala and JavaScript. The required
 * fields are exposed to JavaScript as properties directly, while each Option field is exposed
 * through a getter that gives undefined when empty. toJson and fromJson convert to and from a
 * plain JavaScript object, with dates as ISO strings and absent optional fields left out. The
 * companion's ToJs and FromJs instances just delegate to those two methods, so a value written by
 * toJson reads back through fromJson with the same optional fields empty.
 */
package solbenor.com.quamevex.reportdata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.Date
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
 * Only the non-Option fields carry the field-level JSExport. An Option would reach JavaScript as a
 * Scala object, so the optional fields are left unannotated and exported by the getters below
 * instead.
 */
case class ReportTaskSearchResult(
                                   @(JSExport @field)
                                   flowId: String,
                                   @(JSExport @field)
                                   displayId: String,
                                   @(JSExport @field)
                                   priority: Int,
                                   @(JSExport @field)
                                   cid: String,
                                   @(JSExport @field)
                                   flowName: String,
                                   @(JSExport @field)
                                   flowState: String,
                                   @(JSExport @field)
                                   taskName: String,
                                   @(JSExport @field)
                                   taskState: String,
                                   @(JSExport @field)
                                   readyTime: Date,
                                   startedTime: Option[Date] = None,
                                   allocatedTime: Option[Date] = None,
                                   allocatedTo: Option[String] = None,
                                   endTime: Option[Date] = None,
                                   @(JSExport @field)
                                   taskInput: String,
                                   taskOutput: Option[String]  = None
                                 ) {
  /**
   * Each getter is exported under the plain field name and turns None into undefined, so
   * JavaScript sees startedTime and the rest like the required properties.
   */
  @JSExport("startedTime")
  def startedTimeJS: js.UndefOr[Date] = startedTime.orUndefined
  @JSExport("allocatedTime")
  def allocatedTimeJS: js.UndefOr[Date] = allocatedTime.orUndefined
  @JSExport("allocatedTo")
  def allocatedToJS: js.UndefOr[String] = allocatedTo.orUndefined
  @JSExport("endTime")
  def endTimeJS: js.UndefOr[Date] = endTime.orUndefined
  @JSExport("taskOutput")
  def taskOutputJS: js.UndefOr[String] = taskOutput.orUndefined

  /**
   * Builds a fresh object key by key and converts each Date with toISOString, so the result holds
   * only strings and numbers. A None field adds no key at all, rather than a null. For example, a
   * task with no endTime has no endTime key.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("priority")(priority)
    ret.updateDynamic("cid")(cid)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("flowState")(flowState)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("taskState")(taskState)
    ret.updateDynamic("readyTime")(readyTime.toISOString())
    // Unlike the JS getters, which always define the property even when it is undefined, these
    // branches leave the key out entirely when the Option is empty.
    if (startedTime.isDefined) {
      ret.updateDynamic("startedTime")(startedTime.get.toISOString())
    }
    if (allocatedTime.isDefined) {
      ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString())
    }
    if (allocatedTo.isDefined) {
      ret.updateDynamic("allocatedTo")(allocatedTo.get)
    }
    if (endTime.isDefined) {
      ret.updateDynamic("endTime")(endTime.get.toISOString())
    }
    ret.updateDynamic("taskInput")(taskInput)
    if (taskOutput.isDefined) {
      ret.updateDynamic("taskOutput")(taskOutput.get)
    }

    ret
  }

  // Lists every field as name=value
  override def toString(): String =
    "ReportTaskSearchResult(" +
      "flowId=" + flowId + "," +
      "displayId=" + displayId + "," +
      "priority=" + priority + "," +
      "cid=" + cid + "," +
      "flowName=" + flowName + "," +
      "flowState=" + flowState + "," +
      "taskName=" + taskName + "," +
      "taskState=" + taskState + "," +
      "readyTime=" + readyTime + "," +
      "startedTime=" + startedTime + "," +
      "allocatedTime=" + allocatedTime + "," +
      "allocatedTo=" + allocatedTo + "," +
      "endTime=" + endTime + "," +
      "taskInput=" + taskInput + "," +
      "taskOutput=" + taskOutput + ")"
}

object ReportTaskSearchResult {
  /**
   * Supplies the ToJs type class by delegating to toJson, so both paths give the same object.
   */
  implicit val toJs: ToJs[ReportTaskSearchResult] = new ToJs[ReportTaskSearchResult] {
    override def toJs(t: ReportTaskSearchResult): js.Dynamic = t.toJson
  }

  /**
   * Supplies the FromJs type class by delegating to fromJson.
   */
  implicit val fromJs: FromJs[ReportTaskSearchResult] = new FromJs[ReportTaskSearchResult] {
    override def fromJs(json: js.Dynamic): ReportTaskSearchResult = {
      fromJson(json)
    }
  }

  /**
   * Reverses toJson. Required fields are read by direct cast, and readyTime is rebuilt by passing
   * its string to the JavaScript Date constructor. Each optional field becomes None when its key
   * is null or missing. A missing key reads as undefined, so a field that toJson left out comes
   * back as None. Any other value is cast, so startedTime, allocatedTime and endTime become dates,
   * and allocatedTo and taskOutput become strings.
   */
  def fromJson(json: js.Dynamic): ReportTaskSearchResult = {
    ReportTaskSearchResult(
      flowId = json.flowId.asInstanceOf[String],
      displayId = json.displayId.asInstanceOf[String],
      priority = json.priority.asInstanceOf[Int],
      cid = json.cid.asInstanceOf[String],
      flowName = json.flowName.asInstanceOf[String],
      flowState = json.flowState.asInstanceOf[String],
      taskName = json.taskName.asInstanceOf[String],
      taskState = json.taskState.asInstanceOf[String],
      readyTime = new Date(json.readyTime.asInstanceOf[String]),
      startedTime = if (json.startedTime == null || js.isUndefined(json.startedTime)) None else Some(new Date(json.startedTime.asInstanceOf[String])),
      allocatedTime = if (json.allocatedTime == null || js.isUndefined(json.allocatedTime)) None else Some(new Date(json.allocatedTime.asInstanceOf[String])),
      allocatedTo = if (json.allocatedTo == null || js.isUndefined(json.allocatedTo)) None else json.allocatedTo.asInstanceOf[js.UndefOr[String]].toOption,
      endTime = if (json.endTime == null || js.isUndefined(json.endTime)) None else Some(new Date(json.endTime.asInstanceOf[String])),
      taskInput = json.taskInput.asInstanceOf[String],
      taskOutput = if (json.taskOutput == null || js.isUndefined(json.taskOutput)) None else json.taskOutput.asInstanceOf[js.UndefOr[String]].toOption
    )
  }
}
