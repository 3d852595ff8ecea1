/*
 * Holds one task of a browser flow as an immutable record and converts it to and from Play JSON.
 * Writing goes through the companion's implicit Writes, which toJson picks up. Reading goes
 * through the implicit Reads, which fromJson calls and which returns a JsResult instead of
 * throwing. The assignee and the timestamps after readyTime are Options.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

/**
 * readyTime and isSuspended have no defaults yet come after defaulted parameters, so to skip the
 * defaults a caller must pass them by name.
 */
case class BrowserFlowDetailsTask(taskId: Id, taskName: String, priority: Int, taskState: String,
                                  allocatedTo: Option[String] = None, readyTime: DateTime, allocatedTime: Option[DateTime] = None,
                                  startedTime: Option[DateTime] = None, endTime: Option[DateTime] = None, isSuspended: Boolean) extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites builds its value with Json.obj.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]

  // Lists every field as name=value; null fields are shown as name=null
  override def toString(): String = "BrowserFlowDetailsTask(" +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
    ("priority=" + priority.toString) + "," +
    (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
    (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
    (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
    (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
    (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
    (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
    ("isSuspended=" + isSuspended.toString) + ")"
}

object BrowserFlowDetailsTask extends JsonReader[BrowserFlowDetailsTask] {
  implicit val jsonWrites = new Writes[BrowserFlowDetailsTask] {
    def writes(me: BrowserFlowDetailsTask) = Json.obj(
      "taskId" -> me.taskId,
      "taskName" -> me.taskName,
      "priority" -> me.priority,
      "taskState" -> me.taskState,
      "allocatedTo" -> me.allocatedTo,
      "readyTime" -> me.readyTime,
      "allocatedTime" -> me.allocatedTime,
      "startedTime" -> me.startedTime,
      "endTime" -> me.endTime,
      "isSuspended" -> me.isSuspended)
  }
  /**
   * On bad input this gives a JsError that carries the failing paths.
   */
  def fromJson(json: JsObject) = json.validate[BrowserFlowDetailsTask]
  /**
   * readNullable maps a missing or null field to None. Each plain read needs its field, or
   * validation fails. The values reach apply by position, so this order must match the
   * constructor's.
   */
  implicit val jsonReads: Reads[BrowserFlowDetailsTask] = (
    (JsPath \ "taskId").read[Id] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "taskState").read[String] and
    (JsPath \ "allocatedTo").readNullable[String] and
    (JsPath \ "readyTime").read[DateTime] and
    (JsPath \ "allocatedTime").readNullable[DateTime] and
    (JsPath \ "startedTime").readNullable[DateTime] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "isSuspended").read[Boolean])(BrowserFlowDetailsTask.apply _)
}
