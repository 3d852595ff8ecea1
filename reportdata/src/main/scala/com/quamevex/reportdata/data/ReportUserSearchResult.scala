/*
 * Holds one row of a report search over user tasks, with JSON conversion in both directions. The
 * instance method toJson uses the companion's writer, and fromJson validates with the companion's
 * reader. Every field is written under a key equal to its name. Required strings, priority and
 * readyTime must be present when reading, while the four Option fields may be absent.
 */
package com.quamevex.reportdata.data

import play.api.libs.functional.syntax._
import play.api.libs.json._
import com.iteration3.smile._

/**
 * Field order matters: the companion reader passes values to apply by position, not by name.
 */
case class ReportUserSearchResult (
    flowId: String,
    displayId: String,
    priority: Int,
    cid: String,
    flowName: String,
    flowState: String,
    taskName: String,
    readyTime: DateTime,
    startedTime: Option[DateTime] = None,
    allocatedTime: Option[DateTime] = None,
    endTime: Option[DateTime] = None,
    taskInput: String,
    taskOutput: Option[String] = None
) extends PropertyCollection with Jsonable {
  /**
   * {@inheritDoc}
   */
  def toJson: JsObject = Json.toJson(this)(ReportUserSearchResult.jsonWrites).asInstanceOf[JsObject]

  /**
   * Prints every field in declaration order; Option fields show as Some(...) or None, for example
   * "startedTime=None".
   */
  override def toString(): String =
    "ReportUserSearchResult(" +
      "flowId=" + flowId + "," +
      "displayId=" + displayId + "," +
      "priority=" + priority + "," +
      "cid=" + cid + "," +
      "flowName=" + flowName + "," +
      "flowState=" + flowState + "," +
      "taskName=" + taskName + "," +
      "readyTime=" + readyTime + "," +
      "startedTime=" + startedTime + "," +
      "allocatedTime=" + allocatedTime + "," +
      "endTime=" + endTime + "," +
      "taskInput=" + taskInput + "," +
      "taskOutput=" + taskOutput + ")"
}

/**
 * The implicit jsonReads below is what json.validate in fromJson resolves, so both must stay in
 * this object.
 */
object ReportUserSearchResult extends JsonReader[ReportUserSearchResult] {
  /**
   * Because writes builds its result with Json.obj, it is always a JsObject, so the cast in toJson
   * holds.
   */
  implicit val jsonWrites = new Writes[ReportUserSearchResult] {
    // The key names here must match the paths read in jsonReads for output to read back in.
    def writes(me: ReportUserSearchResult): JsObject = Json.obj(
      "flowId" -> Json.toJson(me.flowId),
      "displayId" -> Json.toJson(me.displayId),
      "priority" -> Json.toJson(me.priority),
      "cid" -> Json.toJson(me.cid),
      "flowName" -> Json.toJson(me.flowName),
      "flowState" -> Json.toJson(me.flowState),
      "taskName" -> Json.toJson(me.taskName),
      "readyTime" -> Json.toJson(me.readyTime),
      "startedTime" -> Json.toJson(me.startedTime),
      "allocatedTime" -> Json.toJson(me.allocatedTime),
      "endTime" -> Json.toJson(me.endTime),
      "taskInput" -> Json.toJson(me.taskInput),
      "taskOutput" -> Json.toJson(me.taskOutput)
    )
  }

  /**
   * {@inheritDoc}
   */
  def fromJson(json: JsObject): JsResult[ReportUserSearchResult] = json.validate[ReportUserSearchResult]

  /**
   * Deserializes JSON into ReportUserSearchResult.
   */
  implicit val jsonReads: Reads[ReportUserSearchResult] = (
    (JsPath \ "flowId").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "flowState").read[String] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "readyTime").read[DateTime] and
    (JsPath \ "startedTime").readNullable[DateTime] and
    (JsPath \ "allocatedTime").readNullable[DateTime] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "taskInput").read[String] and
    (JsPath \ "taskOutput").readNullable[String]
  )(ReportUserSearchResult.apply _)
}
