/*
 * Holds one flow's dashboard summary (two flow names, a team code and a task list) and converts it
 * to and from Play JSON. The companion's Writes emits all four keys, and its Reads requires the
 * three strings. toJson and fromJson both delegate to these companion formats, so they use the
 * same key names.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile.JsonReader
import play.api.libs.json._
import play.api.libs.functional.syntax._
object MonitorTaskDashboardSummary extends JsonReader[MonitorTaskDashboardSummary] {

  implicit val jsonWrites = new Writes[MonitorTaskDashboardSummary] {
    def writes(me: MonitorTaskDashboardSummary): JsObject = Json.obj(
      "fqFlowName"->Json.toJson(me.fqFlowName),
      "flowName"->Json.toJson(me.flowName),
      "teamCode"->Json.toJson(me.teamCode),
      "taskList"->Json.toJson(me.taskList)
    )
  }

  /**
   * Passes jsonReads explicitly; a missing or non-string name or team code yields a JsError, not
   * an exception.
   */
  def fromJson(json: JsObject): JsResult[MonitorTaskDashboardSummary] = {
    json.validate[MonitorTaskDashboardSummary](jsonReads)
  }

  // A missing or null "taskList" is read as an empty list
  implicit val jsonReads: Reads[MonitorTaskDashboardSummary] = {
    (
      (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "flowName").read[String] and
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "taskList").readNullable[List[MonitorDashboardTask]].map{ _.getOrElse(List()) }
    )(MonitorTaskDashboardSummary.apply _)
  }
}

case class MonitorTaskDashboardSummary(fqFlowName: String, flowName: String, teamCode: String, taskList: List[MonitorDashboardTask] = List()) extends com.iteration3.smile.PropertyCollection with com.iteration3.smile.Jsonable {
  /**
   * The cast cannot fail because jsonWrites always builds a JsObject.
   */
  override def toJson: JsObject = Json.toJson(this)(MonitorTaskDashboardSummary.jsonWrites).asInstanceOf[JsObject]
  /**
   * Null fields print as "name=null" rather than throwing.
   */
  override def toString(): String = {
    ("MonitorTaskDashboardSummary(" +
    (if (fqFlowName eq null)
      "fqFlowName=null"
    else
      "fqFlowName=" + fqFlowName.toString) + "," +
    (if (flowName eq null)
      "flowName=null"
    else
      "flowName=" + flowName.toString) + "," +
    (if (teamCode eq null)
      "teamCode=null"
    else
      "teamCode=" + teamCode.toString) + "," +
    (if (taskList eq null)
      "taskList=null"
    else
      "taskList=" + taskList.toString) + ")")
  }
}
