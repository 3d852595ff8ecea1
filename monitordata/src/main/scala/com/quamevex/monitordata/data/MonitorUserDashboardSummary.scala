/*
 * Converts a flow's dashboard summary (two flow names, a team code and a user list) to and from
 * Play JSON objects with the same four keys. toJson and fromJson both go through the companion's
 * implicit Writes and Reads, which in turn need implicit JSON formats for MonitorDashboardUser.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile.{Jsonable, JsonReader, PropertyCollection}
import play.api.libs.json._
import play.api.libs.functional.syntax._

case class MonitorUserDashboardSummary(fqFlowName: String,
                                        flowName: String,
                                        teamCode: String,
                                        userList: List[MonitorDashboardUser] = Nil)
  extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites builds its result with Json.obj, so the JsValue returned is
   * always a JsObject.
   */
  def toJson: JsObject = Json.toJson(this)(MonitorUserDashboardSummary.jsonWrites).asInstanceOf[JsObject]

  // Null-safe rendering of every field as name=value
  override def toString(): String =
    "MonitorUserDashboardSummary(" +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (userList == null) "userList=null" else "userList=" + userList.toString) + ")"
}

object MonitorUserDashboardSummary extends JsonReader[MonitorUserDashboardSummary] {
  implicit val jsonWrites = new Writes[MonitorUserDashboardSummary] {
    def writes(me: MonitorUserDashboardSummary): JsObject = Json.obj(
      "fqFlowName"        -> Json.toJson(me.fqFlowName),
      "flowName"          -> Json.toJson(me.flowName),
      "teamCode"          -> Json.toJson(me.teamCode),
      "userList"          -> Json.toJson(me.userList)
    )
  }

  /**
   * Uses the implicit jsonReads declared below. Because this is a def, it runs only after the
   * object has set that val. Bad input comes back as a JsError naming the failing paths, not as an
   * exception.
   */
  def fromJson(json: JsObject): JsResult[MonitorUserDashboardSummary] = {
    json.validate[MonitorUserDashboardSummary]
  }

  /**
   * The three string keys are required, but userList may be absent or null and then reads as Nil.
   * For example, {"fqFlowName":"a","flowName":"b","teamCode":"c"} yields an empty userList.
   */
  implicit val jsonReads: Reads[MonitorUserDashboardSummary] = (
    (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "flowName").read[String] and
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "userList").readNullable[List[MonitorDashboardUser]].map(_ getOrElse Nil)
    )(MonitorUserDashboardSummary.apply _)
}
