/*
 * Holds one task failure within a flow and moves it to and from JSON with Play JSON. toJson writes
 * all ten fields through the companion's jsonWrites. fromJson validates through the implicit
 * jsonReads, which uses the same key names, so written output reads back.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile._

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.quamevex.valey.enums.TaskState

case class MonitorTaskError (

  taskId: Id,
  flowId: Id,

  taskState: TaskState,

  summary: Option[String] = None,
  details: Option[String] = None,
  outputData: Option[String] = None,
  constraintList: List[String] = Nil,

  errorTime: DateTime,
  errorDate: CalendarDate,

  isHistory: Boolean

) extends PropertyCollection with Jsonable {

  /**
   * The cast holds because jsonWrites builds its value with Json.obj, even though Json.toJson is
   * typed to return a JsValue.
   */
  def toJson = Json.toJson(this)(MonitorTaskError.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each reference field is checked for null so that a partly built instance still prints, e.g. a
   * null taskState shows as "taskState=null"; isHistory is a primitive and needs no check.
   */
  override def toString(): String =
    "MonitorTaskError(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
      (if (summary == null) "summary=null" else "summary=" + summary.toString) + "," +
      (if (details == null) "details=null" else "details=" + details.toString) + "," +
      (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + "," +
      (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString) + "," +
      (if (errorTime == null) "errorTime=null" else "errorTime=" + errorTime.toString) + "," +
      (if (errorDate == null) "errorDate=null" else "errorDate=" + errorDate.toString()) + "," +
      "isHistory=" + isHistory.toString +
      ")"

}

object MonitorTaskError extends JsonReader[MonitorTaskError] {

  implicit val jsonWrites = new Writes[MonitorTaskError] {
    def writes(me: MonitorTaskError): JsObject = {
      // Key names here must match the paths in jsonReads, or fromJson on this output fails.
      return Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "flowId" -> Json.toJson(me.flowId),
        "taskState" -> Json.toJson(me.taskState),
        "summary" -> Json.toJson(me.summary),
        "details" -> Json.toJson(me.details),
        "outputData" -> Json.toJson(me.outputData),
        "constraintList" -> Json.toJson(me.constraintList),
        "errorTime" -> Json.toJson(me.errorTime),
        "errorDate" -> Json.toJson(me.errorDate),
        "isHistory" -> Json.toJson(me.isHistory)
      )
    }
  }

  def fromJson(json: JsObject): JsResult[MonitorTaskError] = json.validate[MonitorTaskError]

  /**
   * The readers are combined positionally into apply, so their order must follow the constructor's
   * parameter order; readNullable turns a missing or null field into None.
   */
  implicit val jsonReads: Reads[MonitorTaskError] = (
    (JsPath \ "taskId").read[Id] and
    (JsPath \ "flowId").read[Id] and
    (JsPath \ "taskState").read[TaskState] and
    (JsPath \ "summary").readNullable[String] and
    (JsPath \ "details").readNullable[String] and
    (JsPath \ "outputData").readNullable[String] and
    // a missing constraint list reads as empty
    (JsPath \ "constraintList").readNullable[List[String]].map(_.getOrElse(Nil)) and
    (JsPath \ "errorTime").read[DateTime] and
    (JsPath \ "errorDate").read[CalendarDate] and
    (JsPath \ "isHistory").read[Boolean]
  )(MonitorTaskError.apply _)

}
