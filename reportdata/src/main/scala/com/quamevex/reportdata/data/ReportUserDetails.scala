/*
 * Holds one user's report row (name, active flag, team roles, allocated/started/suspended counts,
 * last activity and tasks) and converts it to and from Play JSON. The companion object's Writes
 * puts all eight fields under keys named after them. Its Reads requires the name, the flag and the
 * three counts. toJson goes through that Writes, and fromJson through that Reads.
 */
package com.quamevex.reportdata.data

import com.iteration3.smile._
import com.iteration3.smile.primitive._
import play.api.libs.functional.syntax._
import play.api.libs.json._
import com.quamevex.monitordata.data.TeamRoleList

case class ReportUserDetails (
  userName: String,
  userIsActive: Boolean,
  teamRoleList: List[TeamRoleList] = Nil,
  allocatedCount: Int,
  startedCount: Int,
  suspendedCount: Int,
  lastActivityTime: Option[DateTime] = None,
  taskList: List[ReportUserDetailsTask] = Nil
) extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites builds its result with Json.obj, which is already a
   * JsObject.
   */
  def toJson: JsObject = Json.toJson(this)(ReportUserDetails.jsonWrites).asInstanceOf[JsObject]

  // Lists every field as name=value, writing name=null for null references
  override def toString(): String = "ReportUserDetails(" +
    (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
    "userIsActive=" + userIsActive.toString + "," +
    (if (teamRoleList == null) "teamRoleList=null" else "teamRoleList=" + teamRoleList.toString) + "," +
    "allocatedCount=" + allocatedCount.toString + "," +
    "startedCount=" + startedCount.toString + "," +
    "suspendedCount=" + suspendedCount.toString + "," +
    (if (lastActivityTime == null) "lastActivityTime=null" else "lastActivityTime=" + lastActivityTime.toString) + "," +
    (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) + ")"
}

object ReportUserDetails extends JsonReader[ReportUserDetails] {
  import com.iteration3.smile.primitive.DateTime._
  import Valuable._
  implicit val jsonWrites = new Writes[ReportUserDetails] {
    def writes(me: ReportUserDetails): JsObject = Json.obj(
      "userName" -> Json.toJson(me.userName),
      "userIsActive" -> Json.toJson(me.userIsActive),
      "teamRoleList" -> Json.toJson(me.teamRoleList),
      "allocatedCount" -> Json.toJson(me.allocatedCount),
      "startedCount" -> Json.toJson(me.startedCount),
      "suspendedCount" -> Json.toJson(me.suspendedCount),
      "lastActivityTime" -> Json.toJson(me.lastActivityTime),
      "taskList" -> Json.toJson(me.taskList)
    )
  }

  /**
   * A missing or mistyped required key gives a JsError rather than an exception.
   */
  def fromJson(json: JsObject): JsResult[ReportUserDetails] = json.validate(jsonReads)
  
  /**
   * The readers are passed to apply by position, so they must follow the constructor's field
   * order. Constructor defaults do not apply here, so a missing or null teamRoleList or taskList
   * is mapped to Nil by hand. A missing lastActivityTime becomes None.
   */
  implicit val jsonReads: Reads[ReportUserDetails] = (
    (JsPath \ "userName").read[String] and
    (JsPath \ "userIsActive").read[Boolean] and
    (JsPath \ "teamRoleList").readNullable[List[TeamRoleList]].map(_ getOrElse Nil) and
    (JsPath \ "allocatedCount").read[Int] and
    (JsPath \ "startedCount").read[Int] and
    (JsPath \ "suspendedCount").read[Int] and
    (JsPath \ "lastActivityTime").readNullable[DateTime] and
    (JsPath \ "taskList").readNullable[List[ReportUserDetailsTask]].map(_ getOrElse Nil)
  )(ReportUserDetails.apply _)
}
