/*
 * Holds one flow search result for reporting and converts it to and from JSON with Play JSON. The
 * companion's Writes builds a JSON object with one key per field, and toJson applies it. fromJson
 * validates a JsObject with the companion's Reads, which maps the same keys back onto apply.
 * toString prints every field and writes null for any null reference.
 */
package com.quamevex.reportdata.data
import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._
case class ReportFlowSearchResult(flowId: String, displayId: String, priority: Int, cid: String, flowName: String,
  flowState: String, createdTime: DateTime, endTime: Option[DateTime] = None, documentData: String)
extends PropertyCollection with Jsonable with Serializable {
  /**
   * The cast to JsObject holds because jsonWrites always returns a Json.obj.
   */
  def toJson: JsObject = {
    Json.toJson(this)(ReportFlowSearchResult.jsonWrites)
      .asInstanceOf[JsObject]
  }
  /**
   * endTime is an Option, so a set value prints as Some(...) and an unset one as None.
   */
  override def toString(): String = "ReportFlowSearchResult(" +
    { if(flowId == null) "flowId=null" else "flowId=" + flowId.toString } + "," +
    { if(displayId == null) "displayId=null" else "displayId=" + displayId.toString } + "," +
    "priority=" + priority.toString + "," +
    { if(cid == null) "cid=null" else "cid=" + cid.toString } + "," +
    { if(flowName == null) "flowName=null" else "flowName=" + flowName.toString } + "," +
    { if(flowState == null) "flowState=null" else "flowState=" + flowState.toString } + "," +
    { if(createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString } + "," +
    { if(endTime == null) "endTime=null" else "endTime=" + endTime.toString } + "," +
    { if(documentData == null) "documentData=null" else "documentData=" + documentData.toString } + ")"
}
object ReportFlowSearchResult extends JsonReader[ReportFlowSearchResult] {
  implicit val jsonWrites = new Writes[ReportFlowSearchResult] {
    def writes(me: ReportFlowSearchResult): JsObject = Json.obj(
      "flowId" -> me.flowId,
      "displayId" -> me.displayId,
      "priority" -> me.priority,
      "cid" -> me.cid,
      "flowName" -> me.flowName,
      "flowState" -> me.flowState,
      "createdTime" -> me.createdTime,
      "endTime" -> me.endTime,
      "documentData" -> me.documentData
    )
  }
  /**
   * validate picks up jsonReads implicitly, so a missing or mistyped required key yields a JsError
   * rather than an exception.
   */
  def fromJson(json: JsObject): JsResult[ReportFlowSearchResult] = json.validate[ReportFlowSearchResult]
  /**
   * The combined reads go to apply in their listed order, so that order must match the
   * constructor's parameters. readNullable turns an absent or null endTime into None.
   */
  implicit val jsonReads: Reads[ReportFlowSearchResult] = (
    (JsPath \ "flowId").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "flowState").read[String] and
    (JsPath \ "createdTime").read[DateTime] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "documentData").read[String]
  )(ReportFlowSearchResult.apply _)
}
