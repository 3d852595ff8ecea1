/*
 * Converts a browser task record to and from JSON with Play JSON. The companion holds a
 * hand-written Writes that emits all twenty fields under keys equal to the field names, and a
 * combinator Reads that builds the case class from the same keys. fromJson and the instance's
 * toJson both go through these two values. toString prints every field and guards each reference
 * field against null.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile.{BooleanReads, DateTime, DateTimeReads, DateTimeWrites, IntReads, Jsonable, JsonReader, PropertyCollection}
import com.quamevex.valey.enums.TaskState
import play.api.libs.functional.syntax._
import play.api.libs.json._

object BrowserTaskDetails extends JsonReader[BrowserTaskDetails] {
  /**
   * Declared explicitly so toJson can pass it by name. Optional and date fields rely on the Writes
   * brought in by the imports.
   */
  implicit val jsonWrites = new Writes[BrowserTaskDetails] {
    @Override
    def writes(me: BrowserTaskDetails) = {
      Json.obj(
        "flowId" -> me.flowId,
        "taskName" -> me.taskName,
        "taskId" -> me.taskId,
        "taskType" -> me.taskType,
        "teamCode" -> me.teamCode,
        "fqFlowName" -> me.fqFlowName,
        "flowName" -> me.flowName,
        "cid" -> me.cid,
        "displayId" -> me.displayId,
        "taskState" -> me.taskState,
        "allocatedTo" -> me.allocatedTo,
        "priority" -> me.priority,
        "readyTime" -> me.readyTime,
        "allocatedTime" -> me.allocatedTime,
        "startedTime" -> me.startedTime,
        "endTime" -> me.endTime,
        "lastUpdatedTime" -> me.lastUpdatedTime,
        "taskInput" -> me.taskInput,
        "taskOutput" -> me.taskOutput,
        "isSuspended" -> me.isSuspended
      )
    }
  }

  /**
   * Returns a JsError, not an exception, when a required key is missing or has the wrong type.
   */
  @Override
  def fromJson(json: JsObject): JsResult[BrowserTaskDetails] = {
    // Resolves to the implicit jsonReads below.
    json.validate[BrowserTaskDetails]
  }

  /**
   * Each read maps to one constructor parameter by position, so this chain must follow the exact
   * order of apply. Many neighbours are Strings, so swapping two of them still compiles but
   * silently fills the wrong fields. readNullable yields None when the key is absent or null,
   * while read fails in that case, so only allocatedTo, allocatedTime, startedTime, endTime and
   * taskOutput may be left out. The builder accepts at most 22 fields.
   */
  implicit val jsonReads: Reads[BrowserTaskDetails] = (
    (JsPath \ "flowId").read[String] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "taskId").read[String] and
    (JsPath \ "taskType").read[String] and
    (JsPath \ "teamCode").read[String] and
    (JsPath \ "fqFlowName").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "taskState").read[TaskState] and
    (JsPath \ "allocatedTo").readNullable[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "readyTime").read[DateTime] and
    (JsPath \ "allocatedTime").readNullable[DateTime] and
    (JsPath \ "startedTime").readNullable[DateTime] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "lastUpdatedTime").read[DateTime] and
    (JsPath \ "taskInput").read[String] and
    (JsPath \ "taskOutput").readNullable[String] and
    (JsPath \ "isSuspended").read[Boolean]
    )(BrowserTaskDetails.apply _)

}

/**
 * The Option fields default to None, but required fields follow them, so callers who want to omit
 * an optional field must pass the later arguments by name.
 */
case class BrowserTaskDetails (
  val flowId: String,

  val taskName: String,
  val taskId: String,
  val taskType: String,

  val teamCode: String,

  val fqFlowName: String,
  val flowName: String,
  val cid: String,
  val displayId: String,

  val taskState: TaskState,

  val allocatedTo: Option[String] = None,

  val priority: Int,

  val readyTime: DateTime,
  val allocatedTime: Option[DateTime] = None,
  val startedTime: Option[DateTime] = None,
  val endTime: Option[DateTime] = None,
  val lastUpdatedTime: DateTime,
  val taskInput: String,
  val taskOutput: Option[String] = None,
  val isSuspended: Boolean

  ) extends PropertyCollection with Jsonable {
  def toJson: JsObject = {
    // The cast cannot fail, because jsonWrites always builds its result with Json.obj.
    Json.toJson(this)(BrowserTaskDetails.jsonWrites).asInstanceOf[JsObject]
  }

  /**
   * Option fields print as Some(...) or None. priority and isSuspended are primitives, so they
   * need no null check.
   */
  override def toString(): String = {
    "BrowserTaskDetails(" +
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
}
