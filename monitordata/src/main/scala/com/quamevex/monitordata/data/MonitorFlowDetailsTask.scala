/*
 * Holds one task's identity, state, assignee, a required ready time, optional allocation, start
 * and end times and a suspension flag, and converts it to and from Play JSON. The companion's
 * Writes emits one key per field, and its Reads rebuilds the case class from those same keys. Keys
 * and constructor argument order must therefore stay matched across both, with toJson and fromJson
 * as thin entry points over them.
 */
package com.quamevex.monitordata.data

import com.quamevex.valey.enums.TaskState
import play.api.libs.functional.syntax._
import play.api.libs.json._
import com.iteration3.smile._
import com.iteration3.smile.primitive._

case class MonitorFlowDetailsTask (
                           taskId: String,
                           taskName: String,
                           taskState: TaskState,
                           allocatedTo: Option[String] = None,
                           readyTime: DateTime,
                           allocatedTime: Option[DateTime] = None,
                           startedTime: Option[DateTime] = None,
                           endTime: Option[DateTime] = None,
                           isSuspended: Boolean
                           ) extends PropertyCollection with Jsonable
{
  /**
   * The cast cannot fail, because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(MonitorFlowDetailsTask.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each reference field is null-checked, so a partly built instance still prints. Option fields
   * print as Some(...) or None, and isSuspended, a primitive Boolean, needs no check.
   */
  override def toString(): String =
    "MonitorFlowDetailsTask(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
      (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
      (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
      (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
      (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
      ("isSuspended=" + isSuspended.toString) + ")"

}

object MonitorFlowDetailsTask extends JsonReader[MonitorFlowDetailsTask]{

  implicit val jsonWrites = new Writes[MonitorFlowDetailsTask] {
    // Every key is written, including Option fields that are empty.
    def writes(me: MonitorFlowDetailsTask) = Json.obj(
      "taskId" -> Json.toJson(me.taskId),
      "taskName" -> Json.toJson(me.taskName),
      "taskState" -> Json.toJson(me.taskState),
      "allocatedTo" -> Json.toJson(me.allocatedTo),
      "readyTime" -> Json.toJson(me.readyTime),
      "allocatedTime"-> Json.toJson(me.allocatedTime),
      "startedTime" -> Json.toJson(me.startedTime),
      "endTime" -> Json.toJson(me.endTime),
      "isSuspended" -> Json.toJson(me.isSuspended)
    )
  }

  /**
   * Resolves the implicit jsonReads below.
   */
  def fromJson(json: JsObject): JsResult[MonitorFlowDetailsTask] = json.validate[MonitorFlowDetailsTask]

  /**
   * readNullable turns a missing or JSON-null key into None. Plain read fails on a missing key,
   * and the combinator collects errors from all failing paths into one JsError.
   */
  implicit val jsonReads: Reads[MonitorFlowDetailsTask] = (
    (JsPath \ "taskId").read[String] and
      (JsPath \ "taskName").read[String] and
      (JsPath \ "taskState").read[TaskState] and
      (JsPath \ "allocatedTo").readNullable[String] and
      (JsPath \ "readyTime").read[DateTime] and
      (JsPath \ "allocatedTime").readNullable[DateTime] and
      (JsPath \ "startedTime").readNullable[DateTime] and
      (JsPath \ "endTime").readNullable[DateTime] and
      (JsPath \ "isSuspended").read[Boolean]
    )(MonitorFlowDetailsTask(_,_,_,_,_,_,_,_,_))

}
