/*
 * Holds one application-to-role pair and converts it to and from a plain JS object with the keys
 * appId and role. The implicit ToJs and FromJs instances simply call toJson and fromJson.
 */
package solbenor.com.quamevex.resourcecdata.data

import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs
import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport

/**
  * Represents mapping from Application to Role.
  *
  * @param appId ID of the Application.
  * @param role Name of the Role.
  */
case class AppRoleForUser(
  @(JSExport @field) appId: String,
  @(JSExport @field) role: String
) {

  /**
   * Writes the same two keys that fromJson reads, so a round trip gives back an equal value.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("appId")(this.appId)
    ret.updateDynamic("role")(this.role)
    return ret
  }

  override def toString(): String = {
    s"""AppRoleForUser(appId=${this.appId},role=${this.role})"""
  }

}

object AppRoleForUser {
  implicit val toJs: ToJs[AppRoleForUser] = new ToJs[AppRoleForUser] {
    def toJs(t: AppRoleForUser): js.Dynamic = t.toJson
  }
  implicit val fromJs: FromJs[AppRoleForUser] = new FromJs[AppRoleForUser] {
    def fromJs(json: js.Dynamic): AppRoleForUser = AppRoleForUser.fromJson(json)
  }

  /**
   * Both fields are cast without any null or undefined check. UserDetails.fromJson calls this once
   * for each entry in appRoleList.
   */
  def fromJson(json: js.Dynamic): AppRoleForUser = AppRoleForUser(
    appId = json.selectDynamic("appId").asInstanceOf[String],
    role = json.selectDynamic("role").asInstanceOf[String]
  )

}
