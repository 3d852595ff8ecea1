/*
 * Holds one flow search result for monitoring (identifiers, state, priority, creation time,
 * per-status counts, document data, an optional source and tags) and converts it to and from Play
 * JSON. toJson goes through the companion's jsonWrites, which emits one key per field, named after
 * the field. fromJson runs jsonReads, which reads those same keys back. On input, a missing or
 * null source becomes None and a missing or null tagList becomes Nil.
 */
package com.quamevex.monitordata.data

import com.quamevex.prism.data.Tag
import com.quamevex.valey.enums.FlowState
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile.{JsonReader, Jsonable, PropertyCollection}
import com.iteration3.smile._

case class MonitorFlowSearchResult (
  flowId                : String,
  displayId             : String,
  cid                   : String,
  teamCode              : String,
  netName               : String,
  flowState             : FlowState,
  fqFlowName            : String,
  flowName              : String,
  priority              : Int,
  createdTime           : DateTime,
  readyCount            : Int,
  allocatedCount        : Int,
  startedCount          : Int,
  errorCount            : Int,
  completedCount        : Int,
  documentData          : String,
  source                : Option[String]                = None,
  tagList               : List[Tag]                     = Nil
) extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites builds its value with Json.obj, so the written JsValue is a
   * JsObject.
   */
  def toJson: JsObject = Json.toJson[MonitorFlowSearchResult](this)(MonitorFlowSearchResult.jsonWrites).asInstanceOf[JsObject]
  /**
   * Lists every field in declaration order, including documentData in full.
   */
  override def toString(): String = s"MonitorFlowSearchResult(flowId=${flowId},displayId=${displayId},cid=${cid},teamCode=${teamCode},netName=${netName},flowState=${flowState},fqFlowName=${fqFlowName},flowName=${flowName},priority=${priority},createdTime=${createdTime},readyCount=${readyCount},allocatedCount=${allocatedCount},startedCount=${startedCount},errorCount=${errorCount},completedCount=${completedCount},documentData=${documentData},source=${source},tagList=${tagList})"
}

object MonitorFlowSearchResult extends JsonReader[MonitorFlowSearchResult] {
  /**
   * Passed explicitly by toJson, so serialization does not depend on which Writes is in implicit
   * scope at the call site.
   */
  implicit val jsonWrites = new Writes[MonitorFlowSearchResult] {
    def writes(me: MonitorFlowSearchResult): JsObject = Json.obj(
      "flowId"                -> me.flowId,
      "displayId"             -> me.displayId,
      "cid"                   -> me.cid,
      "teamCode"              -> me.teamCode,
      "netName"               -> me.netName,
      "flowState"             -> me.flowState,
      "fqFlowName"            -> me.fqFlowName,
      "flowName"              -> me.flowName,
      "priority"              -> me.priority,
      "createdTime"           -> me.createdTime,
      "readyCount"            -> me.readyCount,
      "allocatedCount"        -> me.allocatedCount,
      "startedCount"          -> me.startedCount,
      "errorCount"            -> me.errorCount,
      "completedCount"        -> me.completedCount,
      "documentData"          -> me.documentData,
      "source"                -> me.source,
      "tagList"               -> me.tagList
    )
  }
  def fromJson(json: JsObject): JsResult[MonitorFlowSearchResult] = {
    // A bad or missing required field comes back as a JsError rather than an exception. Play's
    // combinators gather the errors from every failing path into that one result.
    json.validate[MonitorFlowSearchResult](jsonReads)
  }
  /**
   * The paths must stay in the same order as the constructor parameters. Many adjacent fields
   * share the type String or Int, so swapping two of them would still compile but would fill the
   * wrong fields.
   */
  implicit val jsonReads: Reads[MonitorFlowSearchResult] = (
    (JsPath \ "flowId").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "teamCode").read[String] and
    (JsPath \ "netName").read[String] and
    (JsPath \ "flowState").read[FlowState](FlowState.jsonReads) and
    (JsPath \ "fqFlowName").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "createdTime").read[DateTime] and
    (JsPath \ "readyCount").read[Int] and
    (JsPath \ "allocatedCount").read[Int] and
    (JsPath \ "startedCount").read[Int] and
    (JsPath \ "errorCount").read[Int] and
    (JsPath \ "completedCount").read[Int] and
    (JsPath \ "documentData").read[String] and
    (JsPath \ "source").readNullable[String] and
    (JsPath \ "tagList").readNullable[List[Tag]].map { _ getOrElse Nil }
  )(MonitorFlowSearchResult.apply _)
}
