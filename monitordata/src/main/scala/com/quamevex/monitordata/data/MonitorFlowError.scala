/*
 * Describes one error recorded against a flow and converts it to and from JSON with Play JSON. The
 * writer in the companion serialises every field, and the reader rebuilds the case class. A
 * document written by one can be read back by the other only while both use the same key names.
 * Optional text fields may be absent, and a missing constraint list becomes empty.
 */
package com.quamevex.monitordata.data

import play.api.libs.functional.syntax._
import play.api.libs.json._

import com.iteration3.smile._
import com.quamevex.valey.enums.FlowState

case class MonitorFlowError(
  flowId: Id,
  flowState: FlowState,
  summary: Option[String] = None,
  details: Option[String] = None,
  documentData: Option[String] = None,
  constraintList: List[String] = List[String](),
  errorTime: DateTime,
  errorDate: CalendarDate,
  isHistory: Boolean
) extends PropertyCollection with Jsonable {
  /**
   * Json.obj always builds a JsObject, so this cast cannot fail.
   */
  override def toJson = Json.toJson(this)(MonitorFlowError.jsonWrites).asInstanceOf[JsObject]

  override def toString = {
    s"MonitorFlowError(flowId=$flowId,flowState=$flowState,summary=$summary,details=$details,documentData=$documentData,constraintList=$constraintList,errorTime=$errorTime,errorDate=${if (errorDate == null) "null" else errorDate.toString},isHistory=$isHistory)"
  }
}

object MonitorFlowError extends JsonReader[MonitorFlowError] {
  /**
   * Each key here must match the key used in jsonReads, or written documents will not validate
   * back.
   */
  implicit val jsonWrites = new Writes[MonitorFlowError] {
    def writes(me: MonitorFlowError) = Json.obj(
      "flowId" -> Json.toJson(me.flowId),
      "flowState" -> Json.toJson(me.flowState),
      "summary" -> Json.toJson(me.summary),
      "details" -> Json.toJson(me.details),
      "documentData" -> Json.toJson(me.documentData),
      "constraintList" -> Json.toJson(me.constraintList),
      "errorTime" -> Json.toJson(me.errorTime),
      "errorDate" -> Json.toJson(me.errorDate),
      "isHistory" -> Json.toJson(me.isHistory)
    )
  }

  /**
   * Returns a JsResult instead of throwing, so a bad document yields JsError with path details.
   */
  override def fromJson(json: JsObject) = json.validate[MonitorFlowError]

  /**
   * The parsed values are passed to the constructor by position, so this order must match the
   * parameter order.
   */
  implicit val jsonReads: Reads[MonitorFlowError] = (
    (JsPath \ "flowId").read[Id] and
    (JsPath \ "flowState").read[FlowState] and
    (JsPath \ "summary").readNullable[String] and
    (JsPath \ "details").readNullable[String] and
    (JsPath \ "documentData").readNullable[String] and
    // a missing constraint list reads as empty
    (JsPath \ "constraintList").readNullable[List[String]].map(_.getOrElse(List[String]())) and
    (JsPath \ "errorTime").read[DateTime] and
    (JsPath \ "errorDate").read[CalendarDate] and
    (JsPath \ "isHistory").read[Boolean]
  )(MonitorFlowError(_, _, _, _, _, _, _, _, _))
}
