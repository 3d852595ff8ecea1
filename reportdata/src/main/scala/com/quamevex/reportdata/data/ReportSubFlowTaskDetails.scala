/*
 * Holds the details of one sub-flow tied to a task and converts them to and from JSON with Play
 * JSON. The case class's toJson passes itself to the companion's jsonWrites, which emits one key
 * per field, named after the field. fromJson validates a JsObject through jsonReads, which reads
 * the same ten keys back in constructor order.
 */
package com.quamevex.reportdata.data

import com.iteration3.smile._
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json.Writes._
import play.api.libs.json.{JsObject, JsResult, Json, Reads, _}

case class ReportSubFlowTaskDetails(taskId: String, subFlowId: String, subFlowName: String,
                                    subFlowNetName: String, subFlowFqName: String, subFlowState: String,
                                    subTeam: String, subFlowDisplayId: String, subFlowCid: String,
                                    subFlowLastUpdatedTime: DateTime)
  extends PropertyCollection
    with Jsonable {

  /**
   * The cast cannot fail, because jsonWrites builds its result with Json.obj, which returns a
   * JsObject.
   */
  def toJson: JsObject = Json.toJson(this)(ReportSubFlowTaskDetails.jsonWrites)
    .asInstanceOf[JsObject]

  // Renders each field as name=value, with name=null for missing values
  override def toString(): String = "ReportSubFlowTaskDetails(" +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
    (if (subFlowId == null) "subFlowId=null" else "subFlowId=" + subFlowId.toString) + "," +
    (if (subFlowName == null) "subFlowName=null" else "subFlowName=" + subFlowName.toString) + "," +
    (if (subFlowNetName == null) "subFlowNetName=null" else "subFlowNetName=" + subFlowNetName.toString) + "," +
    (if (subFlowFqName == null) "subFlowFqName=null" else "subFlowFqName=" + subFlowFqName.toString) + "," +
    (if (subFlowState == null) "subFlowState=null" else "subFlowState=" + subFlowState.toString) + "," +
    (if (subTeam == null) "subTeam=null" else "subTeam=" + subTeam.toString) + "," +
    (if (subFlowDisplayId == null) "subFlowDisplayId=null" else "subFlowDisplayId=" + subFlowDisplayId.toString) + "," +
    (if (subFlowCid == null) "subFlowCid=null" else "subFlowCid=" + subFlowCid.toString) + "," +
    (if (subFlowLastUpdatedTime == null) "subFlowLastUpdatedTime=null"
    else "subFlowLastUpdatedTime=" + subFlowLastUpdatedTime.toString) + ")"
}

object ReportSubFlowTaskDetails extends JsonReader[ReportSubFlowTaskDetails] {

  /**
   * Each key equals its field name, and jsonReads looks up the same names, so renaming a key here
   * needs the same change there.
   */
  implicit val jsonWrites = new Writes[ReportSubFlowTaskDetails] {
    def writes(me: ReportSubFlowTaskDetails) = Json.obj(
      "taskId" -> Json.toJson(me.taskId),
      "subFlowId" -> Json.toJson(me.subFlowId),
      "subFlowName" -> Json.toJson(me.subFlowName),
      "subFlowNetName" -> Json.toJson(me.subFlowNetName),
      "subFlowFqName" -> Json.toJson(me.subFlowFqName),
      "subFlowState" -> Json.toJson(me.subFlowState),
      "subTeam" -> Json.toJson(me.subTeam),
      "subFlowDisplayId" -> Json.toJson(me.subFlowDisplayId),
      "subFlowCid" -> Json.toJson(me.subFlowCid),
      "subFlowLastUpdatedTime" -> Json.toJson(me.subFlowLastUpdatedTime)
    )
  }

  /**
   * Passes jsonReads explicitly rather than through implicit lookup; a missing or wrongly typed
   * key yields a JsError instead of throwing.
   */
  def fromJson(json: JsObject): JsResult[ReportSubFlowTaskDetails] = {
    json.validate[ReportSubFlowTaskDetails](jsonReads)
  }

  /**
   * Every key is required, because read is used rather than readNullable. Combining with "and"
   * collects the errors of all failing paths, so an object lacking both taskId and subTeam gives a
   * JsError naming both. The reads must keep the order and types of the constructor parameters for
   * apply to fit.
   */
  implicit val jsonReads: Reads[ReportSubFlowTaskDetails] = (
    (JsPath \ "taskId").read[String] and
      (JsPath \ "subFlowId").read[String] and
      (JsPath \ "subFlowName").read[String] and
      (JsPath \ "subFlowNetName").read[String] and
      (JsPath \ "subFlowFqName").read[String] and
      (JsPath \ "subFlowState").read[String] and
      (JsPath \ "subTeam").read[String] and
      (JsPath \ "subFlowDisplayId").read[String] and
      (JsPath \ "subFlowCid").read[String] and
      (JsPath \ "subFlowLastUpdatedTime").read[DateTime]
    ) (ReportSubFlowTaskDetails.apply _)
}
