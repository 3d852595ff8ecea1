/*
 * Converts flow search results to and from JSON objects with Play JSON. The companion object holds
 * an implicit writer and reader over the same fourteen keys. Instances serialize through `toJson`,
 * and JSON objects are parsed back through `fromJson`. Both paths use those implicits, so a field
 * added to the case class must also be added to each of them.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.quamevex.prism.data.Tag

object BrowserFlowSearchResult extends JsonReader[BrowserFlowSearchResult] {
  implicit val jsonWrites = { 
    new Writes[BrowserFlowSearchResult] {
      // Declared to return JsObject, which lets `toJson` on the case class cast its result without
      // failing.
      def writes(me: BrowserFlowSearchResult): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId),
        "displayId" -> Json.toJson(me.displayId),
        "cid" -> Json.toJson(me.cid),
        "source" -> Json.toJson(me.source),
        "netName" -> Json.toJson(me.netName),
        "priority" -> Json.toJson(me.priority),
        "flowName" -> Json.toJson(me.flowName),
        "flowState" -> Json.toJson(me.flowState),
        "createdTime" -> Json.toJson(me.createdTime),
        "endTime" -> Json.toJson(me.endTime),
        "completedCount" -> Json.toJson(me.completedCount),
        "totalCount" -> Json.toJson(me.totalCount),
        "documentData" -> Json.toJson(me.documentData),
        "tagList" -> Json.toJson(me.tagList)
      )
    }
  }
  
  /**
   * Returns a JsError listing each missing or mistyped key rather than throwing.
   */
  def fromJson(json: JsObject): JsResult[BrowserFlowSearchResult] = json.validate(jsonReads)
  
  /**
   * The readers are combined positionally and passed to `apply`, so their order must match the
   * constructor's parameter order exactly.
   */
  implicit val jsonReads: Reads[BrowserFlowSearchResult] = (
    (JsPath \ "flowId").read[Id] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "source").readNullable[String] and
    (JsPath \ "netName").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "flowState").read[String] and
    (JsPath \ "createdTime").read[DateTime] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "completedCount").read[Int] and
    (JsPath \ "totalCount").read[Int] and
    (JsPath \ "documentData").read[String] and
    (JsPath \ "tagList").readNullable[List[Tag]].map(_.getOrElse(Nil))
  )(BrowserFlowSearchResult.apply _)
}

case class BrowserFlowSearchResult(flowId : Id, 
                            displayId : String,
                            cid : String,
                            source : Option[String] = None,
                            netName : String,
                            priority : Int,
                            flowName : String,
                            flowState : String,
                            createdTime : DateTime,
                            endTime : Option[DateTime] = None,
                            completedCount : Int,
                            totalCount : Int,
                            documentData : String,
                            tagList : List[Tag] = Nil) extends PropertyCollection with Jsonable {
  /**
   * `Json.toJson(this)` resolves the companion's implicit writer.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  
  /**
   * Labels every field by name, unlike the positional default toString of a case class.
   */
  override def toString(): String = s"BrowserFlowSearchResult(flowId=$flowId,displayId=$displayId,cid=$cid,source=$source,netName=$netName,priority=$priority,flowName=$flowName,flowState=$flowState,createdTime=$createdTime,endTime=$endTime,completedCount=$completedCount,totalCount=$totalCount,documentData=$documentData,tagList=$tagList)"
}
