/*
 * Defines a flow record whose fields include a priority, timestamps, a state string, five task
 * counts, document data and a task list, with Play JSON conversion both ways. toJson goes through
 * the companion's jsonWrites, and fromJson validates against jsonReads. The writer emits every
 * field and the reader reads the same keys back, so a record written by toJson can be read again
 * by fromJson.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

/**
 * endTime and taskList have defaults, so callers can omit them. The reader also relies on these
 * being optional: it maps a missing key to None or Nil.
 */
case class BrowserFlowDetails(
  flowName: String,
  netName: String,
  cid: String,
  displayId: String,
  priority: Int,
  createdTime: DateTime,
  lastUpdatedTime: DateTime,
  endTime: Option[DateTime] = None,
  flowState: String,
  readyCount: Int,
  allocatedCount: Int,
  startedCount: Int,
  suspendedCount: Int,
  completedCount: Int,
  documentData: String,
  taskList: List[BrowserFlowDetailsTask] = Nil
) extends PropertyCollection with Jsonable {

  /**
   * The cast always succeeds because jsonWrites builds its result with Json.obj, which returns a
   * JsObject.
   */
  def toJson: JsObject = Json.toJson(this)(BrowserFlowDetails.jsonWrites).asInstanceOf[JsObject]

  // Lists every field as name=value; null references are shown as name=null
  override def toString(): String =
    "BrowserFlowDetails(" +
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
      (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) +
      ")"
}

/**
 * The companion holds the JSON codecs, so the implicit Writes and Reads are found for
 * BrowserFlowDetails values without an import.
 */
object BrowserFlowDetails extends JsonReader[BrowserFlowDetails] {

  /**
   * Keys match the case-class field names one to one. An endTime of None is passed to Json.toJson
   * as an Option rather than being left out.
   */
  implicit val jsonWrites = new Writes[BrowserFlowDetails] {
    def writes(me: BrowserFlowDetails) = Json.obj(
      "flowName" -> Json.toJson(me.flowName),
      "netName" -> Json.toJson(me.netName),
      "cid" -> Json.toJson(me.cid),
      "displayId" -> Json.toJson(me.displayId),
      "priority" -> Json.toJson(me.priority),
      "createdTime" -> Json.toJson(me.createdTime),
      "lastUpdatedTime" -> Json.toJson(me.lastUpdatedTime),
      "endTime" -> Json.toJson(me.endTime),
      "flowState" -> Json.toJson(me.flowState),
      "readyCount" -> Json.toJson(me.readyCount),
      "allocatedCount" -> Json.toJson(me.allocatedCount),
      "startedCount" -> Json.toJson(me.startedCount),
      "suspendedCount" -> Json.toJson(me.suspendedCount),
      "completedCount" -> Json.toJson(me.completedCount),
      "documentData" -> Json.toJson(me.documentData),
      "taskList" -> Json.toJson(me.taskList)
    )
  }

  /**
   * Returns a JsError rather than throwing when a required key is missing or has the wrong type.
   * For example, an object with no "cid" key fails.
   */
  def fromJson(json: JsObject): JsResult[BrowserFlowDetails] = {
    json.validate(jsonReads)
  }

  /**
   * The sixteen readers are combined in constructor order and passed to apply, so any change to
   * the field order must be mirrored here. endTime becomes None when absent or null, and taskList
   * becomes Nil in the same cases; every other key is required.
   */
  implicit val jsonReads: Reads[BrowserFlowDetails] = (
    (JsPath \ "flowName").read[String] and
    (JsPath \ "netName").read[String] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "createdTime").read[DateTime] and
    (JsPath \ "lastUpdatedTime").read[DateTime] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "flowState").read[String] and
    (JsPath \ "readyCount").read[Int] and
    (JsPath \ "allocatedCount").read[Int] and
    (JsPath \ "startedCount").read[Int] and
    (JsPath \ "suspendedCount").read[Int] and
    (JsPath \ "completedCount").read[Int] and
    (JsPath \ "documentData").read[String] and
    (JsPath \ "taskList").readNullable[List[BrowserFlowDetailsTask]].map(_.getOrElse(Nil))
  )(BrowserFlowDetails.apply _)

}
