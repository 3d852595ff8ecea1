/*
 * Represents one task row in a report search, combining the flow's identity and state with the
 * task's state, timing, allocation, input and output, and converts it to and from Play JSON. The
 * companion's hand-written Writes, which toJson applies explicitly, and its Reads, which fromJson
 * uses implicitly, use the same keys as the field names.
 */
package com.quamevex.reportdata.data

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.smile._

/**
 * The five Option fields default to None, so construction may leave them out; all other fields
 * must be given.
 */
case class ReportTaskSearchResult(
  flowId : String,
  displayId : String,
  priority : Int,
  cid : String,
  flowName : String,
  flowState : String,
  taskName : String,
  taskState : String,
  readyTime : DateTime,
  startedTime : Option[DateTime] = None,
  allocatedTime : Option[DateTime] = None,
  allocatedTo : Option[String] = None,
  endTime : Option[DateTime] = None,
  taskInput : String,
  taskOutput : Option[String] = None
) extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites builds its result with Json.obj.
   */
  def toJson : JsObject = Json.toJson(this)(ReportTaskSearchResult.jsonWrites).asInstanceOf[JsObject]

  // Lists every field as name=value
  override def toString() : String =
    s"ReportTaskSearchResult(flowId=$flowId,displayId=$displayId,priority=$priority,cid=$cid,flowName=$flowName," +
    s"flowState=$flowState,taskName=$taskName,taskState=$taskState,readyTime=$readyTime,startedTime=$startedTime," +
    s"allocatedTime=$allocatedTime,allocatedTo=$allocatedTo,endTime=$endTime,taskInput=$taskInput,taskOutput=$taskOutput)"
}

object ReportTaskSearchResult extends JsonReader[ReportTaskSearchResult] {
  implicit val jsonWrites = new Writes[ReportTaskSearchResult] {
    def writes(me: ReportTaskSearchResult): JsObject = {
      Json.obj(
        "flowId" -> Json.toJson(me.flowId),
        "displayId" -> Json.toJson(me.displayId),
        "priority" -> Json.toJson(me.priority),
        "cid" -> Json.toJson(me.cid),
        "flowName" -> Json.toJson(me.flowName),
        "flowState" -> Json.toJson(me.flowState),
        "taskName" -> Json.toJson(me.taskName),
        "taskState" -> Json.toJson(me.taskState),
        "readyTime" -> Json.toJson(me.readyTime),
        "startedTime" -> Json.toJson(me.startedTime),
        "allocatedTime" -> Json.toJson(me.allocatedTime),
        "allocatedTo" -> Json.toJson(me.allocatedTo),
        "endTime" -> Json.toJson(me.endTime),
        "taskInput" -> Json.toJson(me.taskInput),
        "taskOutput" -> Json.toJson(me.taskOutput)
      )
    }
  }

  /**
   * Missing keys, wrong types or unparsable values come back as a JsError naming each failing path
   * rather than as a thrown exception.
   */
  def fromJson(json : JsObject) : JsResult[ReportTaskSearchResult] = json.validate[ReportTaskSearchResult]

  /**
   * Each path feeds the apply parameter at the same position, so this chain must keep the case
   * class field order and types; readNullable gives None for a missing key or null, while a
   * missing required key fails validation.
   */
  implicit val jsonReads : Reads[ReportTaskSearchResult] = (
    (JsPath \ "flowId").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "flowState").read[String] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "taskState").read[String] and
    (JsPath \ "readyTime").read[DateTime] and
    (JsPath \ "startedTime").readNullable[DateTime] and
    (JsPath \ "allocatedTime").readNullable[DateTime] and
    (JsPath \ "allocatedTo").readNullable[String] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "taskInput").read[String] and
    (JsPath \ "taskOutput").readNullable[String]
  )(ReportTaskSearchResult.apply _)
}
