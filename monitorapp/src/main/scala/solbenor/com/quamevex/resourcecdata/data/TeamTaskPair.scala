/*
 * Pairs a team code with a task's fq name and its short name, and maps them to and from a
 * JavaScript literal with matching keys. The implicit ToJs and FromJs instances in the companion
 * forward to toJson and fromJson.
 */
package solbenor.com.quamevex.resourcecdata.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.Dynamic
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

case class TeamTaskPair(
    @(JSExport @field) teamCode: String,
    @(JSExport @field) fqTaskName: String,
    @(JSExport @field) taskName: String
) {

  /**
   * The keys written here are the same ones fromJson reads, so toJson followed by fromJson gives
   * back a TeamTaskPair with the same three strings.
   */
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.teamCode = teamCode
    ret.fqTaskName = fqTaskName
    ret.taskName = taskName
    ret
  }

  override def toString(): String = {
    "TeamTaskPair(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + ")"
  }
}

object TeamTaskPair {

  implicit val toJs: ToJs[TeamTaskPair] = new ToJs[TeamTaskPair] {
    def toJs(t: TeamTaskPair) = t.toJson
  }

  implicit val fromJs: FromJs[TeamTaskPair] = new FromJs[TeamTaskPair] {
    def fromJs(js: Dynamic) = fromJson(js)
  }

  /**
   * Each value is cast to String with asInstanceOf, so the field has to hold a string, or be null,
   * for the cast to return it as the matching field.
   */
  def fromJson(json: Dynamic): TeamTaskPair = {
    TeamTaskPair(
      json.teamCode.asInstanceOf[String],
      json.fqTaskName.asInstanceOf[String],
      json.taskName.asInstanceOf[String]
    )
  }
}
