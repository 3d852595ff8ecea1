/*
 * Converts a user's name, project and role and admin lists between a Scala case class and plain
 * JavaScript objects. The companion's implicit ToJs and FromJs instances hand off to toJson and
 * fromJson, so code that works through those type classes gets the same conversion. fromJson reads
 * the six keys that toJson writes, and nested entries go through their own types' fromJson and
 * toJson. Exported getters let JavaScript read the lists as JS arrays.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.{FromJs, ToJs}
import solbenor.com.quamevex.resourcecdata.data.{AppRoleForUser, TeamRoleForUser, TeamTaskPair}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

object UserDetails {

  /**
   * Implicit instances found by type, each delegating to the methods below
   */
  implicit val toJs = new ToJs[UserDetails] {
    override def toJs(t: UserDetails) = {
      t.toJson
    }
  }

  implicit val fromJs = new FromJs[UserDetails] {
    override def fromJs(json: js.Dynamic) = fromJson(json)
  }

  /**
   * A list key that is null or undefined becomes an empty list, so {userName:"a", projectName:"p"}
   * gives a UserDetails with four empty lists. teamAdminList elements are taken as strings as they
   * are, while the other three lists map each element through their type's fromJson
   */
  def fromJson(json: js.Dynamic): UserDetails =
    UserDetails(json.userName.asInstanceOf[String],
      json.projectName.asInstanceOf[String],
      if (json.appRoleList != null && !js.isUndefined(json.appRoleList))
        json.appRoleList.asInstanceOf[js.Array[js.Dynamic]].toList.map(AppRoleForUser.fromJson)
      else List()
      ,
      if (json.teamRoleList != null && !js.isUndefined(json.teamRoleList))
        json.teamRoleList.asInstanceOf[js.Array[js.Dynamic]].toList.map(TeamRoleForUser.fromJson)
      else List()
      ,
      if (json.teamAdminList != null && !js.isUndefined(json.teamAdminList))
        json.teamAdminList.asInstanceOf[js.Array[String]].toList
      else List()
      ,
      if (json.teamTaskAdminList != null && !js.isUndefined(json.teamTaskAdminList))
        json.teamTaskAdminList.asInstanceOf[js.Array[js.Dynamic]].toList.map(TeamTaskPair.fromJson)
      else List()
    )
}

/**
 * Only the two strings are exported as fields; the lists default to empty and reach JavaScript
 * through the getters below
 */
case class UserDetails(@(JSExport @field) userName: String
                      , @(JSExport @field) projectName: String
                      , appRoleList: List[AppRoleForUser] = List()
                      , teamRoleList: List[TeamRoleForUser] = List()
                      , teamAdminList: List[String] = List()
                      , teamTaskAdminList: List[TeamTaskPair] = List()
                       ) {

  // The lists are exported to JavaScript under their plain names as JS arrays
  @JSExport("appRoleList")
  def appRoleListJS = appRoleList.toJSArray

  @JSExport("teamRoleList")
  def teamRoleListJS = teamRoleList.toJSArray

  @JSExport("teamAdminList")
  def teamAdminListJS = teamAdminList.toJSArray

  @JSExport("teamTaskAdminList")
  def teamTaskAdminListJS = teamTaskAdminList.toJSArray

  /**
   * Builds a new literal with the keys fromJson reads; nested lists become JS arrays of each
   * element's toJson, and the string list is copied into a JS array
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("projectName")(projectName)
    ret.updateDynamic("appRoleList")(appRoleList.map(x => x.toJson).toJSArray)
    ret.updateDynamic("teamRoleList")(teamRoleList.map(x => x.toJson).toJSArray)
    ret.updateDynamic("teamAdminList")(teamAdminList.toJSArray)
    ret.updateDynamic("teamTaskAdminList")(teamTaskAdminList.map(x => x.toJson).toJSArray)

    ret
  }

  // Lists every field as name=value
  override def toString(): String =
    "UserDetails(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (projectName == null) "projectName=null" else "projectName=" + projectName.toString) + "," +
      (if (appRoleList == null) "appRoleList=null" else "appRoleList=" + appRoleList.toString) + "," +
      (if (teamRoleList == null) "teamRoleList=null" else "teamRoleList=" + teamRoleList.toString) + "," +
      (if (teamAdminList == null) "teamAdminList=null" else "teamAdminList=" + teamAdminList.toString) + "," +
      (if (teamTaskAdminList == null) "teamTaskAdminList=null" else "teamTaskAdminList=" + teamTaskAdminList.toString) +
      ")"
}
