/*
 * Converts a per-user monitoring record (name, active flag, team roles, task counts, last activity
 * time and tasks) to and from Play JSON. The companion object holds the Writes and Reads that
 * toJson and fromJson delegate to. Both use the same field keys, so a record written by toJson can
 * be read back by fromJson.
 */
package com.quamevex.monitordata.data

import play.api.libs.functional.syntax._
import play.api.libs.json._

import com.iteration3.smile._

object MonitorUserDetails extends JsonReader[MonitorUserDetails] {
  /**
   * Every field is written under the key jsonReads expects, so an empty list is written as an
   * empty array rather than being left out.
   */
  implicit val jsonWrites = new Writes[MonitorUserDetails] {
    def writes(me: MonitorUserDetails) = {
      Json.obj(
        "userName" -> me.userName,
        "userIsActive" -> me.userIsActive,
        "teamRoleList" -> me.teamRoleList,
        "allocatedCount" -> me.allocatedCount,
        "startedCount" -> me.startedCount,
        "suspendedCount" -> me.suspendedCount,
        "lastActivityTime" -> me.lastActivityTime,
        "taskList" -> me.taskList)
    }
  }

  /**
   * Gives a JsError rather than throwing when userName, userIsActive or any of the three counts is
   * missing or of the wrong type.
   */
  def fromJson(json: JsObject): JsResult[MonitorUserDetails] = json.validate(jsonReads)

  // Missing list fields are read as empty lists
  implicit val jsonReads: Reads[MonitorUserDetails] = (
    (JsPath \ "userName").read[String] and
    (JsPath \ "userIsActive").read[Boolean] and
    (JsPath \ "teamRoleList").readNullable[List[TeamRoleList]].map(_.getOrElse(Nil)) and
    (JsPath \ "allocatedCount").read[Int] and
    (JsPath \ "startedCount").read[Int] and
    (JsPath \ "suspendedCount").read[Int] and
    (JsPath \ "lastActivityTime").readNullable[DateTime] and
    (JsPath \ "taskList").readNullable[List[MonitorUserDetailsTask]].map(_.getOrElse(Nil)))(MonitorUserDetails.apply _)
}

case class MonitorUserDetails(
    userName: String,
    userIsActive: Boolean,
    teamRoleList: List[TeamRoleList] = Nil,
    allocatedCount: Int,
    startedCount: Int,
    suspendedCount: Int,
    lastActivityTime: Option[DateTime] = None,
    taskList: List[MonitorUserDetailsTask] = Nil) extends PropertyCollection with Jsonable {

  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(MonitorUserDetails.jsonWrites).asInstanceOf[JsObject]

  /**
   * The null checks cover only the reference fields, so toString does not throw if a constructor
   * was given null; the Boolean and Int fields cannot be null.
   */
  override def toString(): String =
    "MonitorUserDetails(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      ("userIsActive=" + userIsActive.toString) + "," +
      (if (teamRoleList == null) "teamRoleList=null" else "teamRoleList=" + teamRoleList.toString) + "," +
      ("allocatedCount=" + allocatedCount.toString) + "," +
      ("startedCount=" + startedCount.toString) + "," +
      ("suspendedCount=" + suspendedCount.toString) + "," +
      (if (lastActivityTime == null) "lastActivityTime=null" else "lastActivityTime=" + lastActivityTime.toString) + "," +
      (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) + ")"
}
