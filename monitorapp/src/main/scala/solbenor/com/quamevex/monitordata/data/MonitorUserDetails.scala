/*
 * Converts a monitored user's record, with its team roles, task counts, last activity time and
 * tasks, between a Scala.js case class and a plain JavaScript object. fromJson reads a dynamic
 * object into the case class and toJson builds a new object from it. The implicit ToJs and FromJs
 * instances just delegate to these two methods. Exported fields and accessor methods let
 * JavaScript read an instance directly.
 */
package solbenor.com.quamevex.monitordata.data
import com.iteration3.solbenor.{ToJs, FromJs}
import solbenor.com.quamevex.reportdata.data.TeamRoleList
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

object MonitorUserDetails {
  implicit val toJs: ToJs[MonitorUserDetails] = new ToJs[MonitorUserDetails] {
    override def toJs(t: MonitorUserDetails) = t.toJson
  }
  implicit val fromJs: FromJs[MonitorUserDetails] = new FromJs[MonitorUserDetails] {
    override def fromJs(js: scalajs.js.Dynamic) = MonitorUserDetails.fromJson(js)
  }
  /**
   * A null or undefined teamRoleList or taskList becomes an empty list, and each element is built
   * by its own type's fromJson. A null or undefined lastActivityTime becomes None; otherwise the
   * string is parsed with the JavaScript Date constructor. The scalar fields are cast without
   * checks.
   */
  def fromJson(json: js.Dynamic) = {
    MonitorUserDetails(
      userName = json.userName.asInstanceOf[String],
      userIsActive = json.userIsActive.asInstanceOf[Boolean],
      teamRoleList = if (json.teamRoleList != null && !js.isUndefined(json.teamRoleList)) json.teamRoleList.asInstanceOf[js.Array[js.Dynamic]].toList.map(x => TeamRoleList.fromJson(x)) else List[TeamRoleList](),
      allocatedCount = json.allocatedCount.asInstanceOf[Int],
      startedCount = json.startedCount.asInstanceOf[Int],
      suspendedCount = json.suspendedCount.asInstanceOf[Int],
      lastActivityTime = if (json.lastActivityTime != null && !js.isUndefined(json.lastActivityTime)) Some(new js.Date(json.lastActivityTime.asInstanceOf[String])) else None,
      taskList = if (json.taskList != null && !js.isUndefined(json.taskList)) json.taskList.asInstanceOf[js.Array[js.Dynamic]].toList.map(x => MonitorUserDetailsTask.fromJson(x)) else List[MonitorUserDetailsTask]()
    )
  }
}

/**
 * The list and Option fields carry no field export, because their Scala types are not native
 * JavaScript values; the accessor methods below expose them as a js.Array or js.UndefOr instead.
 */
case class MonitorUserDetails(
    @(JSExport @field)
  userName: String,
    @(JSExport @field)
  userIsActive: Boolean,
  teamRoleList: List[TeamRoleList] = List[TeamRoleList](),
    @(JSExport @field)
  allocatedCount: Int,
    @(JSExport @field)
  startedCount: Int,
    @(JSExport @field)
  suspendedCount: Int,
  lastActivityTime: Option[js.Date] = None,
  taskList: List[MonitorUserDetailsTask] = List[MonitorUserDetailsTask]()
) {
  /**
  * Access method in case teamRoleList is used from JavaScript
  */
  @JSExport("teamRoleList")
  def teamRoleListJS:js.Array[TeamRoleList] = teamRoleList.toJSArray
  /**
  * Access method in case lastActivityTime is used from JavaScript
  */
  @JSExport("lastActivityTime")
  def lastActivityTimeJS:js.UndefOr[js.Date] = lastActivityTime.orUndefined
  /**
  * Access method in case taskList is used from JavaScript
  */
  @JSExport("taskList")
  def taskListJS:js.Array[MonitorUserDetailsTask] = taskList.toJSArray
  /**
   * Both lists are always written, so an empty list becomes [] rather than a missing key, and each
   * element is serialised through its own toJson.
   */
  def toJson:js.Dynamic = {
    val ret = js.Dynamic.literal()
              ret.updateDynamic("userName")(userName)
              ret.updateDynamic("userIsActive")(userIsActive)
              ret.updateDynamic("teamRoleList")(teamRoleList.map(teamRoleListItem => teamRoleListItem.toJson).toJSArray)
              ret.updateDynamic("allocatedCount")(allocatedCount)
              ret.updateDynamic("startedCount")(startedCount)
              ret.updateDynamic("suspendedCount")(suspendedCount)
    // When lastActivityTime is None the key is left out entirely, and fromJson reads the missing
    // key back as None. A set date is written as an ISO string, which fromJson can parse again.
    if (lastActivityTime.isDefined) {
              ret.updateDynamic("lastActivityTime")(lastActivityTime.get.toISOString())
    }
              ret.updateDynamic("taskList")(taskList.map(taskListItem => taskListItem.toJson).toJSArray)
    ret
  }
  /**
   * Each reference field is checked for null so that printing an instance built with nulls shows,
   * for example, "userName=null" instead of throwing.
   */
  override def toString(): String = {
    "MonitorUserDetails(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      "userIsActive=" + userIsActive.toString + "," +
      (if (teamRoleList == null) "teamRoleList=null" else "teamRoleList=" + teamRoleList.toString) + "," +
      "allocatedCount=" + allocatedCount.toString + "," +
      "startedCount=" + startedCount.toString + "," +
      "suspendedCount=" + suspendedCount.toString + "," +
      (if (lastActivityTime == null) "lastActivityTime=null" else "lastActivityTime=" + lastActivityTime.toString) + "," +
      (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) +
      ")"
  }
}
