/*
 * Converts a user record between a Scala case class and plain JavaScript objects. toJson writes
 * the three fields under keys named after them and turns each nested role mapping into its own
 * object. fromJson reads the same keys back. The companion's implicit ToJs and FromJs instances
 * only delegate to these two methods, so generic code that asks for either instance gets the same
 * result.
 */
package solbenor.com.quamevex.prism.data

import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs
import solbenor.com.quamevex.resourcecdata.data.AppRoleForUser
import scala.scalajs.js.JSConverters._
import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport

/**
  * Represents information about a User.
  *
  * @param userName Name of the User.
  * @param appRoleList List of Application to Role mappings available for the User.
  * @param projectName Current active project for the User.
  */
case class UserDetails(
  @(JSExport @field) userName: String,
  appRoleList: List[AppRoleForUser] = Nil,
  @(JSExport @field) projectName: String
) {
  // JavaScript getters
  @JSExport("appRoleList")
  def appRoleListJS: js.Array[AppRoleForUser] = this.appRoleList.toJSArray

  /**
   * Builds a fresh JS object on each call, so changing the result never touches this instance.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(this.userName)
    // Each entry is converted with its own toJson before the list becomes a js.Array, so the
    // output holds plain JS objects only, with no Scala values inside.
    ret.updateDynamic("appRoleList")(this.appRoleList.map(_.toJson).toJSArray)
    ret.updateDynamic("projectName")(this.projectName)
    return ret
  }

  /**
   * The role list prints through List's toString, which calls each AppRoleForUser.toString in
   * turn.
   */
  override def toString(): String = {
    s"""UserDetails(userName=${this.userName},appRoleList=${this.appRoleList},projectName=${this.projectName})"""
  }

}

object UserDetails {
  implicit val toJs: ToJs[UserDetails] = new ToJs[UserDetails] {
    def toJs(t: UserDetails): js.Dynamic = t.toJson
  }
  implicit val fromJs: FromJs[UserDetails] = new FromJs[UserDetails] {
    def fromJs(json: js.Dynamic): UserDetails = UserDetails.fromJson(json)
  }

  /**
   * Only appRoleList is checked for null or undefined, and either becomes Nil; the two string
   * fields are cast directly.
   */
  def fromJson(json: js.Dynamic): UserDetails = UserDetails(
    userName = json.selectDynamic("userName").asInstanceOf[String],
    appRoleList = if (json.selectDynamic("appRoleList") != null && !js.isUndefined(json.selectDynamic("appRoleList"))) json.selectDynamic("appRoleList").asInstanceOf[js.Array[js.Dynamic]].toList.map(AppRoleForUser.fromJson) else Nil,
    projectName = json.selectDynamic("projectName").asInstanceOf[String]
  )

}
