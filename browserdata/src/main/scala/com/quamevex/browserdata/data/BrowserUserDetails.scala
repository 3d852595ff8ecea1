/*
 * Converts a browser user's activity summary (name, active flag, team roles, three counts, last
 * activity time and tasks) to and from Play JSON. toJson serialises through the companion's
 * writer, and fromJson validates an object through its reader. The reader is lenient about
 * optional parts: a missing or null role or task list becomes an empty list, and a missing or null
 * activity time becomes None.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile._
import play.api.libs.json._
import com.quamevex.monitordata.data.TeamRoleList

case class BrowserUserDetails(userName: String,
                              userIsActive: Boolean,
                              teamRoleList: List[TeamRoleList] = List(),
                              allocatedCount: Int,
                              startedCount: Int,
                              suspendedCount: Int,
                              lastActivityTime: Option[DateTime] = None,
                              taskList: List[BrowserUserDetailsTask] = List())

  extends PropertyCollection with Jsonable {

  /**
   * The companion's jsonWrites is passed explicitly rather than looked up implicitly, and its
   * writes already returns a JsObject, so the cast cannot fail.
   */
  def toJson = Json.toJson(this)(BrowserUserDetails.jsonWrites).asInstanceOf[JsObject]

  /**
   * Only the reference-typed fields get a null check, because the Boolean and Int fields cannot
   * hold null.
   */
  override def toString(): String = "BrowserUserDetails(" +
    (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
    ("userIsActive=" + userIsActive.toString) + "," +
    (if (teamRoleList == null) "teamRoleList=null" else "teamRoleList=" + teamRoleList.toString) + "," +
    ("allocatedCount=" + allocatedCount.toString) + "," +
    ("startedCount=" + startedCount.toString) + "," +
    ("suspendedCount=" + suspendedCount.toString) + "," +
    (if (lastActivityTime == null) "lastActivityTime=null" else "lastActivityTime=" + lastActivityTime.toString) + "," +
    (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) + ")"

}

object BrowserUserDetails extends JsonReader[BrowserUserDetails] {

  import play.api.libs.functional.syntax._

  implicit val jsonWrites = new Writes[BrowserUserDetails] {

    def writes(me: BrowserUserDetails): JsObject = Json.obj(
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
   * The combinators must stay in the same order as apply's parameters, because their values are
   * passed by position. userName, userIsActive and the three counts are required, and a missing
   * one makes validation fail.
   */
  implicit val jsonReads: Reads[BrowserUserDetails] = (
    (__ \ "userName").read[String] and
      (__ \ "userIsActive").read[Boolean] and
      (__ \ "teamRoleList").readNullable[List[TeamRoleList]].map(_.getOrElse(Nil)) and
      (__ \ "allocatedCount").read[Int] and
      (__ \ "startedCount").read[Int] and
      (__ \ "suspendedCount").read[Int] and
      (__ \ "lastActivityTime").readNullable[DateTime] and
      (__ \ "taskList").readNullable[List[BrowserUserDetailsTask]].map(_.getOrElse(Nil))
    ) (BrowserUserDetails.apply _)

  /**
   * Gives JsSuccess with the built value, or JsError with the paths that failed to read.
   */
  def fromJson(json: JsObject) = json.validate[BrowserUserDetails]

}
