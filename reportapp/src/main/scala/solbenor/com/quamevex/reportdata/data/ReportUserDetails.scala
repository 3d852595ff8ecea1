/*
 * Holds one user's report entry (name, active flag, team roles, allocated, started and suspended
 * counts, an optional last activity time and tasks) and converts it to and from plain JS objects.
 * toJson builds a js.Dynamic field by field, hands nested roles and tasks to their own toJson, and
 * writes the date as an ISO string. fromJson reverses this, turning null or undefined lists into
 * empty lists and a null or undefined date into None. The companion's implicit ToJs and FromJs
 * instances simply forward to these two methods.
 */
package solbenor.com.quamevex.reportdata.data

import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

/**
 * Defaulted parameters sit between required ones, so a call that omits teamRoleList must pass
 * every later argument by name, as fromJson does.
 */
case class ReportUserDetails(
                            @(JSExport @field) userName:String,
                            @(JSExport @field) userIsActive:Boolean,
                            teamRoleList:List[TeamRoleList] = List(),
                            @(JSExport @field) allocatedCount:Int,
                            @(JSExport @field) startedCount:Int,
                            @(JSExport @field) suspendedCount:Int,
                            lastActivityTime:Option[js.Date] = None,
                            taskList:List[ReportUserDetailsTask] = List()
                          ) {

  // Scala-typed members are exported to JS under their plain names as JS-typed values
  @JSExport("teamRoleList")
  def teamRoleListJS:js.Array[TeamRoleList] = this.teamRoleList.toJSArray
  /**
   * None is exposed to JS as undefined, not null.
   */
  @JSExport("lastActivityTime")
  def lastActivityTimeJS:js.UndefOr[js.Date] = this.lastActivityTime.orUndefined
  @JSExport("taskList")
  def taskListJS:js.Array[ReportUserDetailsTask] = this.taskList.toJSArray

  def toJson:js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("userIsActive")(userIsActive)
    ret.updateDynamic("teamRoleList")(teamRoleList.map( _.toJson ).toJSArray)
    ret.updateDynamic("allocatedCount")(allocatedCount)
    ret.updateDynamic("startedCount")(startedCount)
    ret.updateDynamic("suspendedCount")(suspendedCount)
    // With no time, the key is left out entirely, and fromJson reads its absence back as None.
    if( lastActivityTime.isDefined ){
      ret.updateDynamic("lastActivityTime")(lastActivityTime.get.toISOString())
    }
    ret.updateDynamic("taskList")(taskList.map( _.toJson ).toJSArray)
    ret
  }

  /**
   * Each reference field is checked for null first, so a null left by an unchecked cast in
   * fromJson prints as "name=null" instead of throwing.
   */
  override def toString():String = {
    "ReportUserDetails(" +
      (if( userName == null ) "userName=null" else "userName=" + userName.toString) + "," +
      ("userIsActive=" + userIsActive.toString) + "," +
      (if( teamRoleList == null ) "teamRoleList=null" else "teamRoleList=" + teamRoleList.toString) + "," +
      ("allocatedCount=" + allocatedCount.toString) + "," +
      ("startedCount=" + startedCount.toString) + "," +
      ("suspendedCount=" + suspendedCount.toString) + "," +
      (if( lastActivityTime == null ) "lastActivityTime=null" else "lastActivityTime=" + lastActivityTime.toString) + "," +
      (if( taskList == null ) "taskList=null" else "taskList=" + taskList.toString) + ")"
  }

}

object ReportUserDetails {

  /**
   * Code that asks for implicit ToJs or FromJs evidence reaches toJson and fromJson through these
   * instances.
   */
  implicit val toJs:ToJs[ReportUserDetails] = new ToJs[ReportUserDetails] {
    override def toJs(t: ReportUserDetails): js.Dynamic = t.toJson
  }

  implicit val fromJs:FromJs[ReportUserDetails] = new FromJs[ReportUserDetails] {
    override def fromJs(js: scalajs.js.Dynamic): ReportUserDetails = ReportUserDetails.fromJson(js)
  }

  /**
   * The name, the flag and the counts are cast with no presence check. The two lists and the date
   * treat null or undefined as empty or None. The date text goes to the js.Date constructor, which
   * parses the ISO form that toJson writes.
   */
  def fromJson(json:js.Dynamic):ReportUserDetails = {
    ReportUserDetails(
      userName = json.userName.asInstanceOf[String],
      userIsActive = json.userIsActive.asInstanceOf[Boolean],
      teamRoleList = if( json.teamRoleList == null || js.isUndefined(json.teamRoleList) ) List() else json.teamRoleList.asInstanceOf[js.Array[js.Dynamic]].toList.map( TeamRoleList.fromJson _ ),
      allocatedCount = json.allocatedCount.asInstanceOf[Int],
      startedCount = json.startedCount.asInstanceOf[Int],
      suspendedCount = json.suspendedCount.asInstanceOf[Int],
      lastActivityTime = if( json.lastActivityTime == null || js.isUndefined(json.lastActivityTime) ) None else Some(new js.Date(json.lastActivityTime.asInstanceOf[String])),
      taskList = if( json.taskList == null || js.isUndefined(json.taskList) ) List() else json.taskList.asInstanceOf[js.Array[js.Dynamic]].toList.map( ReportUserDetailsTask.fromJson _ )
    )
  }

}
