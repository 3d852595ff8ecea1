/*
 * Holds one task row from a monitoring search and converts it to and from JSON with Play JSON. The
 * case class carries flow and task identity, priority, state, optional allocation, start and
 * output values, and a suspension flag. toJson goes through the companion's Writes and fromJson
 * through its Reads, which use the same key names, so written output can be read back.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile._
import com.quamevex.valey.enums.TaskState
import play.api.libs.json._
import play.api.libs.functional.syntax._

case class MonitorTaskSearchResult(
  flowId: String,
  taskId: String,
  displayId: String,
  taskName: String,
  taskType: String,
  priority: Int,
  flowCreatedDate: CalendarDate,
  taskState: TaskState,
  allocatedTo: Option[String] = None,
  allocatedTime: Option[DateTime] = None,
  startedTime: Option[DateTime] = None,
  taskInput: String,
  taskOutput: Option[String] = None,
  isSuspended: Boolean
) extends PropertyCollection with Jsonable {

  /**
   * The cast to JsObject holds because jsonWrites always builds its value with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(MonitorTaskSearchResult.jsonWrites).asInstanceOf[JsObject]

  /**
   * Reference fields are null-checked and printed as "name=null" rather than throwing; priority
   * and isSuspended are primitives and need no check.
   */
  override def toString(): String =
    "MonitorTaskSearchResult(" +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (taskType == null) "taskType=null" else "taskType=" + taskType.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (flowCreatedDate == null) "flowCreatedDate=null" else "flowCreatedDate=" + flowCreatedDate.toString) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
      (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
      (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
      (if (taskInput == null) "taskInput=null" else "taskInput=" + taskInput.toString) + "," +
      (if (taskOutput == null) "taskOutput=null" else "taskOutput=" + taskOutput.toString) + "," +
      ("isSuspended=" + isSuspended.toString) + ")"
}

/**
 * Companion implementing JsonReader, with the explicit Writes and Reads that the class and
 * fromJson rely on.
 */
object MonitorTaskSearchResult extends JsonReader[MonitorTaskSearchResult] {

  implicit val jsonWrites = new Writes[MonitorTaskSearchResult] {
    // Each key here must match the path read in jsonReads, or a written object will fail to read
    // back.
    def writes(me: MonitorTaskSearchResult) = Json.obj(
      "flowId" -> me.flowId,
      "taskId" -> me.taskId,
      "displayId" -> me.displayId,
      "taskName" -> me.taskName,
      "taskType" -> me.taskType,
      "priority" -> me.priority,
      "flowCreatedDate" -> me.flowCreatedDate,
      "taskState" -> me.taskState,
      "allocatedTo" -> me.allocatedTo,
      "allocatedTime" -> me.allocatedTime,
      "startedTime" -> me.startedTime,
      "taskInput" -> me.taskInput,
      "taskOutput" -> me.taskOutput,
      "isSuspended" -> me.isSuspended
    )
  }

  /**
   * Returns a JsError rather than throwing when a required field is missing or mistyped.
   */
  def fromJson(json: JsObject): JsResult[MonitorTaskSearchResult] = json.validate[MonitorTaskSearchResult](jsonReads)

  /**
   * The combined reads collect errors from every path, and their order must match the apply
   * parameters. readNullable yields None when a key is absent or null; the other eight keys,
   * including isSuspended, are required.
   */
  implicit val jsonReads: Reads[MonitorTaskSearchResult] = (
    (JsPath \ "flowId").read[String] and
    (JsPath \ "taskId").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "taskType").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "flowCreatedDate").read[CalendarDate] and
    (JsPath \ "taskState").read[TaskState] and
    (JsPath \ "allocatedTo").readNullable[String] and
    (JsPath \ "allocatedTime").readNullable[DateTime] and
    (JsPath \ "startedTime").readNullable[DateTime] and
    (JsPath \ "taskInput").read[String] and
    (JsPath \ "taskOutput").readNullable[String] and
    (JsPath \ "isSuspended").read[Boolean]
  )(MonitorTaskSearchResult.apply _)

}
