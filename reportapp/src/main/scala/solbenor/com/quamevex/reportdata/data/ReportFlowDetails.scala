/*
 * Holds one report flow's state, timestamps and per-state counts, exposes its fields to
 * JavaScript, and converts it to and from plain JS objects. toJson writes dates as ISO strings,
 * leaves out endTime when it is absent, and converts each task through that task's own toJson.
 * fromJson reverses this: it parses the strings back into js.Date and reads a null or undefined
 * endTime or taskList as None or Nil. The companion's implicit ToJs and FromJs instances delegate
 * to these two methods, so generic code can convert this type.
 */
package solbenor.com.quamevex.reportdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

case class ReportFlowDetails(
    @(JSExport @field) flowName: String,
    @(JSExport @field) netName: String,
    @(JSExport @field) cid: String,
    @(JSExport @field) displayId: String,
    @(JSExport @field) priority: Int,
    @(JSExport @field) createdTime: js.Date,
    @(JSExport @field) lastUpdatedTime: js.Date,
    endTime: Option[js.Date] = None,
    @(JSExport @field) flowState: String,
    @(JSExport @field) readyCount: Int,
    @(JSExport @field) allocatedCount: Int,
    @(JSExport @field) startedCount: Int,
    @(JSExport @field) suspendedCount: Int,
    @(JSExport @field) completedCount: Int,
    @(JSExport @field) documentData: String,
    taskList: List[ReportFlowDetailsTask] = Nil) {

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.flowName = flowName
    ret.netName = netName
    ret.cid = cid
    ret.displayId = displayId
    ret.priority = priority
    ret.createdTime = createdTime.toISOString()
    ret.lastUpdatedTime = lastUpdatedTime.toISOString()
    // When endTime is None the key is left unset rather than set to null, and fromJson reads the
    // missing key back as None.
    if (endTime.isDefined) {
      ret.endTime = endTime.get.toISOString()
    }
    ret.flowState = flowState
    ret.readyCount = readyCount
    ret.allocatedCount = allocatedCount
    ret.startedCount = startedCount
    ret.suspendedCount = suspendedCount
    ret.completedCount = completedCount
    ret.documentData = documentData
    // Each task is converted through its own toJson, so the array holds plain objects rather than
    // ReportFlowDetailsTask instances.
    ret.taskList = taskList.map { x => x.toJson }.toJSArray

    ret
  }

  /**
   * Convenient method used in js
   */
  @JSExport("endTime")
  def endTimeJS: js.UndefOr[js.Date] = endTime.orUndefined

  /**
   * Builds a new JS array from the list on every call, so pushing onto the result does not change
   * taskList.
   */
  @JSExport("taskList")
  def taskListJS: js.Array[ReportFlowDetailsTask] = taskList.toJSArray

  /**
   * Each reference field is checked for null before toString is called on it, so a partly filled
   * instance still prints. The Int fields cannot be null and are printed directly.
   */
  override def toString(): String =
    "ReportFlowDetails(" +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (netName == null) "netName=null" else "netName=" + netName.toString) + "," +
      (if (cid == null) "cid=null" else "cid=" + cid.toString) + "," +
      (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
      (if (lastUpdatedTime == null) "lastUpdatedTime=null" else "lastUpdatedTime=" + lastUpdatedTime.toString) + "," +
      (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
      (if (flowState == null) "flowState=null" else "flowState=" + flowState.toString) + "," +
      ("readyCount=" + readyCount.toString) + "," +
      ("allocatedCount=" + allocatedCount.toString) + "," +
      ("startedCount=" + startedCount.toString) + "," +
      ("suspendedCount=" + suspendedCount.toString) + "," +
      ("completedCount=" + completedCount.toString) + "," +
      (if (documentData == null) "documentData=null" else "documentData=" + documentData.toString) + "," +
      (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) + ")"

}

object ReportFlowDetails {
  /**
   * These implicits let generic code that is given a ToJs or FromJs for this type reach toJson and
   * fromJson.
   */
  implicit val toJs = new ToJs[ReportFlowDetails] {
    def toJs(t: ReportFlowDetails) = t.toJson
  }

  implicit val fromJs = new FromJs[ReportFlowDetails] {
    def fromJs(js: scalajs.js.Dynamic) = ReportFlowDetails.fromJson(js)
  }

  /**
   * The js.Date string constructor parses each timestamp, so an ISO string written by toJson comes
   * back as the same instant. If the endTime or taskList key is missing, the result gets the
   * defaults None and Nil.
   */
  def fromJson(json: js.Dynamic): ReportFlowDetails = {

    ReportFlowDetails(
      flowName = json.flowName.asInstanceOf[String],
      netName = json.netName.asInstanceOf[String],
      cid = json.cid.asInstanceOf[String],
      displayId = json.displayId.asInstanceOf[String],
      priority = json.priority.asInstanceOf[Int],
      createdTime = new js.Date(json.createdTime.asInstanceOf[String]),
      lastUpdatedTime = new js.Date(json.lastUpdatedTime.asInstanceOf[String]),
      endTime = if (json.endTime != null && !js.isUndefined(json.endTime)) Some(new js.Date(json.endTime.asInstanceOf[String])) else None,
      flowState = json.flowState.asInstanceOf[String],
      readyCount = json.readyCount.asInstanceOf[Int],
      allocatedCount = json.allocatedCount.asInstanceOf[Int],
      startedCount = json.startedCount.asInstanceOf[Int],
      suspendedCount = json.suspendedCount.asInstanceOf[Int],
      completedCount = json.completedCount.asInstanceOf[Int],
      documentData = json.documentData.asInstanceOf[String],
      taskList = if (json.taskList != null && !js.isUndefined(json.taskList)) json.taskList.asInstanceOf[js.Array[js.Dynamic]].toList.map { x => ReportFlowDetailsTask.fromJson(x) } else Nil)
  }
}
