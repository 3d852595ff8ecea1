/*
 * Pairs a team code with a list of role names and converts it to and from plain JavaScript
 * objects; the implicit ToJs and FromJs instances delegate to toJson and fromJson.
 */
package solbenor.com.quamevex.reportdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce

import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

case class TeamRoleList(@(JSExport @field) teamCode : String, roleList : List[String] = Nil) {
    /**
     * A Scala List cannot be used from JavaScript, so roleList is exported under its own name as a
     * JS array.
     */
    @JSExport("roleList")
    def roleListJS: js.Array[String] = roleList.toJSArray
    def toJson : js.Dynamic = {
        val json = js.Dynamic.literal()

        json.teamCode = teamCode

        json.roleList = roleList.toJSArray

        json
    }

    /**
     * Null fields print as "=null" instead of throwing.
     */
    override def toString(): String =
        "TeamRoleList(" +
            (if (teamCode eq null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
            (if (roleList eq null) "roleList=null" else "roleList=" + roleList.toString) + ")"
}

object TeamRoleList {
    implicit val toJs = new ToJs[TeamRoleList] {
        def toJs(t : TeamRoleList) = t.toJson
    }

    implicit val fromJs = new FromJs[TeamRoleList] {
        def fromJs(json : js.Dynamic) = TeamRoleList.fromJson(json)
    }

    def fromJson(json : js.Dynamic) : TeamRoleList = {
        // A null or undefined roleList becomes Nil, so an object without that field still decodes,
        // e.g. {teamCode: "A"} gives TeamRoleList("A", Nil).
        TeamRoleList(teamCode = json.teamCode.asInstanceOf[String], roleList = if ((json.roleList eq null) || js.isUndefined(json.roleList)) Nil else {
            json.roleList.asInstanceOf[js.Array[String]].toList
        })
    }
}
