/*
 * Models one task shown for a browser user (id, name, state, priority, ready, allocation and start
 * times, suspension) and converts it to and from Play JSON. The instance method toJson goes
 * through the companion's implicit Writes, and fromJson goes through its implicit Reads, which
 * both use the same eight field names.
 */
package com.quamevex.browserdata.data

import com.quamevex.valey.enums.TaskState
import play.api.libs.json._
import com.iteration3.smile._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

case class BrowserUserDetailsTask ( taskId : String,
                                    taskName : String,
                                    taskState : TaskState,
                                    priority : Int,
                                    readyTime : DateTime,
                                    allocatedTime : Option[DateTime] = None,
                                    startedTime : Option[DateTime] = None,
                                    isSuspended : Boolean
                                  ) extends PropertyCollection with Jsonable{

  /**
   * The cast to JsObject holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]

  override def toString() = s"BrowserUserDetailsTask(taskId=$taskId,taskName=$taskName,taskState=$taskState," +
    s"priority=$priority,readyTime=$readyTime,allocatedTime=$allocatedTime,startedTime=$startedTime," +
    s"isSuspended=$isSuspended)"
}


object BrowserUserDetailsTask extends JsonReader[BrowserUserDetailsTask] {

  /**
   * Returns a JsResult, so bad input comes back as a JsError instead of an exception.
   */
  def fromJson(json: JsObject) = json.validate[BrowserUserDetailsTask]

  implicit val jsonWrites = new Writes[BrowserUserDetailsTask] {
    def writes(me : BrowserUserDetailsTask) = Json.obj(
      "taskId" -> me.taskId,
      "taskName" -> me.taskName,
      "taskState" -> me.taskState,
      "priority" -> me.priority,
      "readyTime" -> me.readyTime,
      "allocatedTime" -> me.allocatedTime,
      "startedTime" -> me.startedTime,
      "isSuspended" -> me.isSuspended
    )
  }

  /**
   * The reads are combined in constructor order because apply is applied positionally.
   * readNullable gives None when a time field is missing or null, but any other missing field
   * fails the whole read.
   */
  implicit val jsonReads: Reads[BrowserUserDetailsTask] = (
    (JsPath \ "taskId").read[String] and
      (JsPath \ "taskName").read[String] and
      (JsPath \ "taskState").read[TaskState] and
      (JsPath \ "priority").read[Int] and
      (JsPath \ "readyTime").read[DateTime] and
      (JsPath \ "allocatedTime").readNullable[DateTime] and
      (JsPath \ "startedTime").readNullable[DateTime] and
      (JsPath \ "isSuspended").read[Boolean]
    )(BrowserUserDetailsTask.apply _)

}
