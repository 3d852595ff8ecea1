/*
 * Holds one user's task counts for a dashboard flow and converts them to and from JSON with Play
 * JSON. The companion's Writes emits all eight fields under their own names, and its Reads
 * requires those same keys with matching types. toJson and fromJson wrap these two implicits.
 */
package com.quamevex.monitordata.data

//Start - Header - Do not modify or move this block
import com.iteration3.smile.{Jsonable, JsonReader, PropertyCollection, BooleanReads, IntReads}
import play.api.libs.json._
import play.api.libs.functional.syntax._
//End - Header - Do not modify or move this block

case class MonitorDashboardUser (
        teamCode: String,
        fqFlowName: String,
        userName: String,
        isActive: Boolean,
        allocatedCount: Int,
        startedCount: Int,
        suspendedCount: Int,
        completedCount: Int
        )
  extends PropertyCollection
  with Jsonable {

  /**
   * Json.toJson finds the companion's jsonWrites, which always builds a JsObject, so the cast
   * holds.
   */
  def toJson : JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Null string fields print as "name=null" rather than throwing, e.g.
   * "...,userName=null,isActive=true,...".
   */
  override def toString: String = {
    "MonitorDashboardUser(" +
      {if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString} + "," +
      {if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString} + "," +
      {if (userName == null) "userName=null" else "userName=" + userName.toString} + "," +
      "isActive=" + isActive + "," +
      "allocatedCount=" + allocatedCount + "," +
      "startedCount=" + startedCount + "," +
      "suspendedCount=" + suspendedCount + "," +
      "completedCount=" + completedCount +
    ")"
  }
}

/** JSON Support */
object MonitorDashboardUser extends JsonReader[MonitorDashboardUser] {
  /**
   * The refined type keeps the JsObject return of writes visible to callers of jsonWrites.
   */
  implicit val jsonWrites: Writes[MonitorDashboardUser]{def writes(me: MonitorDashboardUser): JsObject} = new Writes[MonitorDashboardUser] {
    def writes(me: MonitorDashboardUser): JsObject = Json.obj(
      "teamCode" -> Json.toJson(me.teamCode),
      "fqFlowName" -> Json.toJson(me.fqFlowName),
      "userName" -> Json.toJson(me.userName),
      "isActive" -> Json.toJson(me.isActive),
      "allocatedCount" -> Json.toJson(me.allocatedCount),
      "startedCount" -> Json.toJson(me.startedCount),
      "suspendedCount" -> Json.toJson(me.suspendedCount),
      "completedCount" -> Json.toJson(me.completedCount)
    )
  }

  /**
   * Failures come back as a JsError naming each missing or mistyped key rather than as an
   * exception.
   */
  def fromJson(json: JsObject) : JsResult[MonitorDashboardUser] = {
    json.validate[MonitorDashboardUser]
  }

  /**
   * The readers combine in constructor parameter order, and every key is required, so input
   * lacking only completedCount still fails.
   */
  implicit val jsonReads: Reads[MonitorDashboardUser] = {
    (
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "userName").read[String] and
      (JsPath \ "isActive").read[Boolean] and
      (JsPath \ "allocatedCount").read[Int] and
      (JsPath \ "startedCount").read[Int] and
      (JsPath \ "suspendedCount").read[Int] and
      (JsPath \ "completedCount").read[Int]
    )(MonitorDashboardUser.apply _)
  }
}
