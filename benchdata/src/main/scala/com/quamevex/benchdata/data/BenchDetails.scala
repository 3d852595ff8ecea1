/*
 * Holds a user's name, active flag, project name and lists of app and team roles, and converts
 * them to and from JSON with Play JSON. Writing always emits all five fields, while reading
 * requires the name, flag and project name but treats absent role lists as empty.
 */
package com.quamevex.benchdata.data

import play.api.libs.json.Writes
import play.api.libs.json.JsPath
import com.iteration3.smile.Jsonable
import com.iteration3.smile.PropertyCollection
import play.api.libs.json._
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json.JsObject
import com.iteration3.smile.JsonReader
import com.iteration3.smile.BooleanReads
import com.quamevex.resourcecdata.data.TeamRoleForUser
import com.quamevex.resourcecdata.data.AppRoleForUser

/**
 * Holds a User's name, active flag, projectName & app and team roles.
 * This encapsulates the User's details.
 */

case class BenchDetails(userName: String, isActive: Boolean, appRoleList: List[AppRoleForUser] = List[AppRoleForUser](),
                        teamRoleList: List[TeamRoleForUser] = List[TeamRoleForUser](), projectName: String)
  extends PropertyCollection with Jsonable {

  def toJson: JsObject = {
    // The cast holds because jsonWrites always builds its result with Json.obj.
    Json.toJson(this)(BenchDetails.jsonWrites).asInstanceOf[JsObject]
  }

  override def toString(): String =
    "BenchDetails(" +
      "userName=" + userName + "," +
      "isActive=" + isActive + "," +
      "appRoleList=" + appRoleList + "," +
      "teamRoleList=" + teamRoleList + "," +
      "projectName=" + projectName + ")"

}

object BenchDetails extends JsonReader[BenchDetails] {

  implicit val jsonWrites = new Writes[BenchDetails] {
    def writes(me: BenchDetails) = Json.obj(
      "userName" -> Json.toJson(me.userName),
      "isActive" -> Json.toJson(me.isActive),
      "appRoleList" -> Json.toJson(me.appRoleList),
      "teamRoleList" -> Json.toJson(me.teamRoleList),
      "projectName" -> Json.toJson(me.projectName))
  }

  /**
   * Resolves the implicit jsonReads below and returns a JsResult rather than throwing on bad
   * input.
   */
  def fromJson(json: JsObject) = json.validate[BenchDetails]

  /**
   * The five readers are combined in constructor order and passed to apply, so reordering them
   * would misassign fields.
   */
  implicit val jsonReads: Reads[BenchDetails] = (
    (JsPath \ "userName").read[String] and
    (JsPath \ "isActive").read[Boolean] and
     (JsPath \ "appRoleList").readNullable[List[AppRoleForUser]].map(a => a match{
     // readNullable yields None when the key is missing or null, so {"appRoleList": null} becomes
     // an empty list.
     case None => List[AppRoleForUser]() 
     case a => a.get}) and
     (JsPath \ "teamRoleList").readNullable[List[TeamRoleForUser]].map(b => b match{
     // The team role list follows the same rule, defaulting to empty when absent or null.
     case None => List[TeamRoleForUser]() 
     case b => b.get}) and
    (JsPath \ "projectName").read[String])(BenchDetails.apply _)
}
