/*
 * Converts a per-user dashboard record (team, flow, user, active flag and four counts) to and from
 * plain JavaScript objects. The companion's implicit ToJs and FromJs instances only delegate to
 * toJson and fromJson, so generic code reaches this type through those typeclasses. Both
 * directions use the same eight property names, so fromJson(x.toJson) rebuilds an equal record.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor._
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js
import scala.annotation.meta.field

object MonitorDashboardUser {
  implicit val toJs = new ToJs[MonitorDashboardUser]() {
    override def toJs(t: MonitorDashboardUser): js.Dynamic = {
      return t.toJson
    }
  };

  implicit val fromJs = new FromJs[MonitorDashboardUser]() {
    override def fromJs(json: js.Dynamic): MonitorDashboardUser = {
      return fromJson(json)
    }
  };

  /**
   * Each property is read by the key toJson writes and cast without a check, so renaming a key in
   * one method means renaming it in the other.
   */
  def fromJson(json: js.Dynamic): MonitorDashboardUser = {
    return MonitorDashboardUser(
      teamCode = json.teamCode.asInstanceOf[String],
      fqFlowName = json.fqFlowName.asInstanceOf[String],
      userName = json.userName.asInstanceOf[String],
      isActive = json.isActive.asInstanceOf[Boolean],
      allocatedCount = json.allocatedCount.asInstanceOf[Int],
      startedCount = json.startedCount.asInstanceOf[Int],
      suspendedCount = json.suspendedCount.asInstanceOf[Int],
      completedCount = json.completedCount.asInstanceOf[Int])

  }
}

/**
 * The field-targeted JSExport makes each constructor field visible to JavaScript under its Scala
 * name.
 */
case class MonitorDashboardUser(
  @(JSExport @field) val teamCode: String,
  @(JSExport @field) val fqFlowName: String,
  @(JSExport @field) val userName: String,
  @(JSExport @field) val isActive: Boolean,
  @(JSExport @field) val allocatedCount: Int,
  @(JSExport @field) val startedCount: Int,
  @(JSExport @field) val suspendedCount: Int,
  @(JSExport @field) val completedCount: Int) {

  def toJson: js.Dynamic = {
    // Starts from an empty object literal and sets each key explicitly.
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("isActive")(isActive)
    ret.updateDynamic("allocatedCount")(allocatedCount)
    ret.updateDynamic("startedCount")(startedCount)
    ret.updateDynamic("suspendedCount")(suspendedCount)
    ret.updateDynamic("completedCount")(completedCount)

    return ret
  }

  /**
   * The three String fields are null-checked before calling toString, so a record with a null
   * string prints "name=null" instead of failing; Boolean and Int fields cannot be null.
   */
  override def toString(): String = {
    return "MonitorDashboardUser(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      ("isActive=" + isActive.toString) + "," +
      ("allocatedCount=" + allocatedCount.toString) + "," +
      ("startedCount=" + startedCount.toString) + "," +
      ("suspendedCount=" + suspendedCount.toString) + "," +
      ("completedCount=" + completedCount.toString) + ")"
  }
}
