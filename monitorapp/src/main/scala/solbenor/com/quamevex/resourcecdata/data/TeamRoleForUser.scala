/*
 * Holds a team code and a role, and converts them to and from a plain JavaScript object with the
 * same two keys. The companion's implicit ToJs and FromJs instances only delegate to toJson and
 * fromJson, so code that asks for those type classes gets this mapping.
 */
package solbenor.com.quamevex.resourcecdata.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.Dynamic
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

case class TeamRoleForUser(
    @(JSExport @field) teamCode: String,
    @(JSExport @field) role: String
) {

  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.teamCode = teamCode
    ret.role = role
    ret
  }

  /**
   * A null field prints as, for example, role=null instead of throwing when toString is called on
   * it.
   */
  override def toString(): String = {
    "TeamRoleForUser(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + ")"
  }
}

object TeamRoleForUser {

  implicit val toJs: ToJs[TeamRoleForUser] = new ToJs[TeamRoleForUser] {
    def toJs(t: TeamRoleForUser) = t.toJson
  }

  implicit val fromJs: FromJs[TeamRoleForUser] = new FromJs[TeamRoleForUser] {
    def fromJs(js: Dynamic) = fromJson(js)
  }

  def fromJson(json: Dynamic): TeamRoleForUser = {
    TeamRoleForUser(
      json.teamCode.asInstanceOf[String],
      json.role.asInstanceOf[String]
    )
  }
}
