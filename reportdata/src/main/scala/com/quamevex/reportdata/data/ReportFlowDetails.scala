/*
 * Holds one flow's report record and converts it to and from Play JSON objects. The record carries
 * names, ids, a priority, timestamps, a state, per-status task counts, a document payload and a
 * task list. toJson goes through the implicit jsonWrites, and fromJson validates through the
 * implicit jsonReads, so both directions use the same sixteen field names. The reader requires
 * every field except endTime and taskList, which fall back to None and an empty list.
 */
package com.quamevex.reportdata.data

import com.iteration3.smile._

import play.api.libs.json._
import play.api.libs.json.Writes._
import play.api.libs.functional.syntax._

/**
 * endTime and taskList have defaults, but endTime sits before required parameters, so a caller
 * that leaves it out must name the parameters that follow it.
 */
case class ReportFlowDetails (
                                      flowName: String,
                                      netName: String,
                                      cid: String,
                                      displayId: String,
                                      priority: Int,
                                      createdTime: DateTime,
                                      lastUpdatedTime: DateTime,
                                      endTime:  Option[DateTime] = None,
                                      flowState: String,
                                      readyCount: Int,
                                      allocatedCount: Int,
                                      startedCount: Int,
                                      suspendedCount: Int,
                                      completedCount: Int,
                                      documentData: String,
                                      taskList: List[ReportFlowDetailsTask]  = Nil) extends PropertyCollection with Jsonable {


  /**
   * The cast holds because jsonWrites is declared to return a JsObject rather than a plain
   * JsValue.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Null reference fields print as "null" instead of throwing. The Int priority and counts cannot
   * be null, so they print directly, and endTime prints as Some(...) or None.
   */
  override def toString(): String = {
    "ReportFlowDetails(" +
      (if (flowName != null)  "flowName="+flowName.toString else "flowName=null") + "," +
      (if (netName != null)  "netName="+netName.toString else "netName=null") + "," +
      (if (cid != null)  "cid="+cid.toString else "cid=null") + "," +
      (if (displayId != null)  "displayId="+displayId.toString else "displayId=null") + "," +
      ("priority="+priority.toString) + "," +
      (if (createdTime != null)  "createdTime="+createdTime.toString else "createdTime=null") + "," +
      (if (lastUpdatedTime != null)  "lastUpdatedTime="+lastUpdatedTime.toString else "lastUpdatedTime=null") + "," +
      (if (endTime != null)  "endTime="+endTime.toString else "endTime=null") + "," +
      (if (flowState != null)  "flowState="+flowState.toString else "flowState=null") + "," +
      ("readyCount="+readyCount.toString) + "," +
      ("allocatedCount="+allocatedCount.toString) + "," +
      ("startedCount="+startedCount.toString) + "," +
      ("suspendedCount="+suspendedCount.toString) + "," +
      ("completedCount="+completedCount.toString) + "," +
      (if (documentData != null)  "documentData="+documentData.toString else "documentData=null") + "," +
      (if (taskList != null)  "taskList="+taskList.toString else "taskList=null") +
      ")"
  }
}

/**
 * The companion supplies the implicit Writes and Reads that Json.toJson and validate look up for
 * this type.
 */
object ReportFlowDetails extends JsonReader[ReportFlowDetails]  {

  /**
   * The refined type makes writes return JsObject, which lets callers such as toJson treat the
   * result as an object.
   */
  implicit val jsonWrites: Writes[ReportFlowDetails] { def writes(me: ReportFlowDetails): JsObject } = new Writes[ReportFlowDetails] {
    def writes(me: ReportFlowDetails): JsObject = Json.obj(
      "flowName" -> Json.toJson(me.flowName),
      "netName" -> Json.toJson(me.netName),
      "cid" -> Json.toJson(me.cid),
      "displayId" -> Json.toJson(me.displayId),
      "priority" -> Json.toJson(me.priority),
      "createdTime" -> Json.toJson(me.createdTime),
      "lastUpdatedTime" -> Json.toJson(me.lastUpdatedTime),
      "endTime" -> Json.toJson(me.endTime),
      "flowState" -> Json.toJson(me.flowState),
      "readyCount" -> Json.toJson(me.readyCount),
      "allocatedCount" -> Json.toJson(me.allocatedCount),
      "startedCount" -> Json.toJson(me.startedCount),
      "suspendedCount" -> Json.toJson(me.suspendedCount),
      "completedCount" -> Json.toJson(me.completedCount),
      "documentData" -> Json.toJson(me.documentData),
      "taskList" -> Json.toJson(me.taskList)
    )
  }

  /**
   * A bad input gives a JsError naming each missing or mistyped path instead of throwing; for
   * example, a string under "priority" fails at that path.
   */
  def fromJson(json: JsObject): JsResult[ReportFlowDetails] = json.validate[ReportFlowDetails]

  /**
   * Fields are combined in the case class parameter order because apply _ takes them by position.
   * Reordering a line here would mismatch types or silently swap same-typed fields such as the
   * counts. Both readNullable fields also accept an explicit JSON null.
   */
  implicit val jsonReads: Reads[ReportFlowDetails] = {
    (
      (JsPath \ "flowName").read[String] and
        (JsPath \ "netName").read[String] and
        (JsPath \ "cid").read[String] and
        (JsPath \ "displayId").read[String] and
        (JsPath \ "priority").read[Int] and
        (JsPath \ "createdTime").read[DateTime] and
        (JsPath \ "lastUpdatedTime").read[DateTime] and
        (JsPath \ "endTime").readNullable[DateTime] and
        (JsPath \ "flowState").read[String] and
        (JsPath \ "readyCount").read[Int] and
        (JsPath \ "allocatedCount").read[Int] and
        (JsPath \ "startedCount").read[Int] and
        (JsPath \ "suspendedCount").read[Int] and
        (JsPath \ "completedCount").read[Int] and
        (JsPath \ "documentData").read[String] and
        // a missing taskList is read as an empty list
        (JsPath \ "taskList").readNullable[List[ReportFlowDetailsTask]].map(_.getOrElse(List.empty))

      )(ReportFlowDetails.apply _)
  }
}
