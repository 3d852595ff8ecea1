package solbenor.com.quamevex.browserdata.data

import com.iteration3.solbenor._

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
 * Details of a flow.
 *
 * @constructor Creates a new BrowserFlowDetails object.
 * @param flowName The name of the flow.
 * @param netName The name of the net within the flow
 * @param cid The unique identifier of the flow.
 * @param displayId The id displayed to users to identify the flow.
 * @param priority The relative priority of the flow compared to other flows.
 * @param createdTime The time the flow was created.
 * @param lastUpdatedTime The last time the flow was updated.
 * @param endTime The time the flow ended, if it has.
 * @param flowState The state of the flow.
 * @param readyCount The number of tasks that were ready.
 * @param allocatedCount The number of tasks that were allocated.
 * @param startedCount The number of tasks that were started.
 * @param suspendedCount The number of tasks that were suspended.
 * @param completedCount The number of tasks that were completed.
 * @param documentData The document data of the flow.
 * @param taskList The list of every task in the flow.
 */
case class BrowserFlowDetails(
  @(JSExport @field)
  flowName: String,
  @(JSExport @field)
  netName: String,
  @(JSExport @field)
  cid: String,
  @(JSExport @field)
  displayId: String,
  @(JSExport @field)
  priority: Int,
  @(JSExport @field)
  createdTime: js.Date,
  @(JSExport @field)
  lastUpdatedTime: js.Date,
  endTime: Option[js.Date] = None,
  @(JSExport @field)
  flowState: String,

  @(JSExport @field)
  readyCount: Int,
  @(JSExport @field)
  allocatedCount: Int,
  @(JSExport @field)
  startedCount: Int,
  @(JSExport @field)
  suspendedCount: Int,
  @(JSExport @field)
  completedCount: Int,

  @(JSExport @field)
  documentData: String,

  taskList: List[BrowserFlowDetailsTask] = List()
 ) {
  /**
   * endTime is not field-exported because an Option is not a JS value, so JS reads it through this
   * getter under the same name, as the Date or undefined when None.
   */
  @JSExport("endTime")
  def endTimeJS: js.UndefOr[js.Date] = endTime.orUndefined

  /**
   * Each read builds a new JS array from taskList, so pushing to the returned array never changes
   * this object.
   */
  @JSExport("taskList")
  def taskListJS: js.Array[BrowserFlowDetailsTask] = taskList.toJSArray

  def toJson : Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("netName")(netName)
    ret.updateDynamic("cid")(cid)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("priority")(priority)
    // Dates are written as ISO strings, and fromJson parses them back with new js.Date(string).
    ret.updateDynamic("createdTime")(createdTime.toISOString())
    ret.updateDynamic("lastUpdatedTime")(lastUpdatedTime.toISOString())
    // endTime is left out entirely when None, and fromJson reads a missing or null endTime back as
    // None.
    if (endTime.isDefined) {
      ret.updateDynamic("endTime")(endTime.get.toISOString())
    }
    ret.updateDynamic("flowState")(flowState)

    ret.updateDynamic("readyCount")(readyCount)
    ret.updateDynamic("allocatedCount")(allocatedCount)
    ret.updateDynamic("startedCount")(startedCount)
    ret.updateDynamic("suspendedCount")(suspendedCount)
    ret.updateDynamic("completedCount")(completedCount)
    ret.updateDynamic("documentData")(documentData)

    // taskList is always written, as an empty array when there are no tasks, which fromJson reads
    // back as List().
    ret.updateDynamic("taskList")(taskList.map( x=> x.toJson).toJSArray)

    return ret
  }

  override def toString(): String =
    "BrowserFlowDetails(" +
      "flowName=" + flowName + "," +
      "netName=" + netName + "," +
      "cid=" + cid + "," +
      "displayId=" + displayId + "," +
      "priority=" + priority + "," +
      "createdTime=" + createdTime + "," +
      "lastUpdatedTime=" + lastUpdatedTime + "," +
      "endTime=" + endTime + "," +
      "flowState=" + flowState + "," +
      "readyCount=" + readyCount + "," +
      "allocatedCount=" + allocatedCount + "," +
      "startedCount=" + startedCount + "," +
      "suspendedCount=" + suspendedCount + "," +
      "completedCount=" + completedCount + "," +
      "documentData=" + documentData + "," +
      "taskList=" + taskList + ")"
}

object BrowserFlowDetails {
  /**
   * Both instances delegate to toJson and fromJson, so generic ToJs and FromJs callers get the
   * same format.
   */
  implicit val toJs: ToJs[BrowserFlowDetails] = new ToJs[BrowserFlowDetails] { def toJs(t: BrowserFlowDetails) = t.toJson }
  implicit val fromJs: FromJs[BrowserFlowDetails] = new FromJs[BrowserFlowDetails] { def fromJs(js:Dynamic) = fromJson(js) }

  /**
   * Only endTime and taskList are checked for presence. Every other field is cast as it stands, so
   * the input must carry all of them with matching JS types, and the counts and priority must be
   * integer numbers.
   */
  def fromJson(json: Dynamic) : BrowserFlowDetails = {
    BrowserFlowDetails(
      json.flowName.asInstanceOf[String],
      json.netName.asInstanceOf[String],
      json.cid.asInstanceOf[String],
      json.displayId.asInstanceOf[String],
      json.priority.asInstanceOf[Int],
      new js.Date(json.createdTime.asInstanceOf[String]),
      new js.Date(json.lastUpdatedTime.asInstanceOf[String]),
      if (json.endTime != null && !js.isUndefined(json.endTime)) Some(new js.Date(json.endTime.asInstanceOf[String])) else None,
      json.flowState.asInstanceOf[String],

      json.readyCount.asInstanceOf[Int],
      json.allocatedCount.asInstanceOf[Int],
      json.startedCount.asInstanceOf[Int],
      json.suspendedCount.asInstanceOf[Int],
      json.completedCount.asInstanceOf[Int],
      json.documentData.asInstanceOf[String],

      if (json.taskList != null && !js.isUndefined(json.taskList)) json.taskList.asInstanceOf[js.Array[Dynamic]].toList.map(x => BrowserFlowDetailsTask.fromJson(x)) else List()
    )

  }
}
