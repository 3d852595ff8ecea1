/*
 * Models one task error record and converts it to and from JSON. toJson serialises through
 * jsonWrites, and fromJson validates through the implicit jsonReads, which use the same ten keys.
 * A written object can therefore be read back. On input, only constraintList is given a fallback.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile.{ Id, CalendarDate }
import com.iteration3.smile.{ DateTime, Jsonable, PropertyCollection }
import com.iteration3.smile.{ IdReads, IdWrites, DateTimeReads, DateTimeWrites, CalendarDateReads, CalendarDateWrites, BooleanReads }
import com.iteration3.smile.JsonReader
import play.api.libs.functional.syntax._
import play.api.libs.json.{ JsPath, JsResult, JsObject }
import play.api.libs.json.{ Json, Reads, Writes }

import com.quamevex.valey.enums.TaskState

/**
 * The optional fields default to None or an empty list, but errorTime, errorDate and isHistory
 * come after them with no defaults, so callers who skip the optional fields must pass those three
 * by name.
 */
case class BrowserTaskError(
  taskId: Id,
  flowId: Id,
  taskState: TaskState,
  summary: Option[String] = None,
  details: Option[String] = None,
  outputData: Option[String] = None,
  constraintList: List[String] = List(),
  errorTime: DateTime,
  errorDate: CalendarDate,
  isHistory: Boolean
) extends PropertyCollection with Jsonable {

  /**
   * Return Json representation of this class
   */
  def toJson: JsObject = Json.toJson(this)(BrowserTaskError.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each reference field is checked for null before its own toString is called, so a partly null
   * instance still prints and does not throw. isHistory is a primitive Boolean and needs no check.
   */
  override def toString(): String = {
    "BrowserTaskError(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString()) + "," +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString()) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString()) + "," +
      (if (summary == null) "summary=null" else "summary=" + summary.toString()) + "," +
      (if (details == null) "details=null" else "details=" + details.toString()) + "," +
      (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString()) + "," +
      (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString()) + "," +
      (if (errorTime == null) "errorTime=null" else "errorTime=" + errorTime.toString()) + "," +
      (if (errorDate == null) "errorDate=null" else "errorDate=" + errorDate.toString()) + "," +
      "isHistory=" + isHistory +
      ")"
  }
} // BrowserTaskError

object BrowserTaskError extends JsonReader[BrowserTaskError] {

  /**
   * The keys written here must stay identical to the paths in jsonReads, or a value written by
   * toJson will fail to validate.
   */
  implicit val jsonWrites = new Writes[BrowserTaskError] {

    def writes(me: BrowserTaskError): JsObject = {
      Json.obj(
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
    } // writes

  } // jsonWrites

  /**
   * Uses the implicit jsonReads below. A missing required field comes back as a JsError rather
   * than an exception.
   */
  override def fromJson(json: JsObject): JsResult[BrowserTaskError] = json.validate[BrowserTaskError]

  /**
   * The combined readers pass their results to apply by position, so their order must match the
   * constructor's parameter order. A constraintList that is absent or null, as in
   * {"constraintList":null}, becomes List().
   */
  implicit val jsonReads: Reads[BrowserTaskError] = (
    (JsPath \ "taskId").read[Id] and
    (JsPath \ "flowId").read[Id] and
    (JsPath \ "taskState").read[TaskState] and
    (JsPath \ "summary").readNullable[String] and
    (JsPath \ "details").readNullable[String] and
    (JsPath \ "outputData").readNullable[String] and
    (JsPath \ "constraintList").readNullable[List[String]].map(_.getOrElse(List())) and
    (JsPath \ "errorTime").read[DateTime] and
    (JsPath \ "errorDate").read[CalendarDate] and
    (JsPath \ "isHistory").read[Boolean]
  )(BrowserTaskError.apply _)

} // BrowserTaskError
