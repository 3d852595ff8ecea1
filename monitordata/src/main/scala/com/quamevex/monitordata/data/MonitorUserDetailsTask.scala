/*
 * Holds one task's id, name, state, priority, ready, allocated and started times, and suspension
 * flag, and converts it to and from JSON with Play JSON. The companion's Writes emits all eight
 * fields under their own names, and its Reads parses those same names back. toJson and fromJson
 * wrap these implicits for callers that work with JsObject values.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile._
import com.quamevex.valey.enums.TaskState

import play.api.libs.json._
import play.api.libs.functional.syntax._

object MonitorUserDetailsTask extends JsonReader[MonitorUserDetailsTask] {
  implicit val jsonWrites = new Writes[MonitorUserDetailsTask] {
    def writes(me: MonitorUserDetailsTask) = Json.obj(
      "taskId" -> Json.toJson(me.taskId),
      "taskName" -> Json.toJson(me.taskName),
      "taskState" -> Json.toJson(me.taskState),
      "priority" -> Json.toJson(me.priority),
      "readyTime" -> Json.toJson(me.readyTime),
      "allocatedTime" -> Json.toJson(me.allocatedTime),
      "startedTime" -> Json.toJson(me.startedTime),
      "isSuspended" -> Json.toJson(me.isSuspended)
      )
  }

  /**
   * Delegates to jsonReads, so bad input yields a JsError rather than an exception.
   */
  def fromJson(json: JsObject): JsResult[MonitorUserDetailsTask] = json.validate[MonitorUserDetailsTask]
  /**
   * Fields read with read must be present and well typed or validation fails; allocatedTime and
   * startedTime use readNullable, so a missing or null value becomes None.
   */
  implicit val jsonReads: Reads[MonitorUserDetailsTask] = (
    (JsPath \ "taskId").read[String] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "taskState").read[TaskState] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "readyTime").read[DateTime] and
    (JsPath \ "allocatedTime").readNullable[DateTime] and
    (JsPath \ "startedTime").readNullable[DateTime] and
    (JsPath \ "isSuspended").read[Boolean]
  )(MonitorUserDetailsTask.apply _)

}

case class MonitorUserDetailsTask(taskId: String, taskName: String, taskState: TaskState, priority: Int, readyTime: DateTime, allocatedTime: Option[DateTime] = None, startedTime: Option[DateTime] = None, isSuspended: Boolean) extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(MonitorUserDetailsTask.jsonWrites).asInstanceOf[JsObject]

  /**
   * Checks each reference field for null before calling toString, while priority and isSuspended
   * are primitives and need no check.
   */
  override def toString(): String = "MonitorUserDetailsTask(" +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
    (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
    ("priority=" + priority.toString) + "," +
    (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
    (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
    (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
    ("isSuspended=" + isSuspended.toString) + ")"
}
