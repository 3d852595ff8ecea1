/*
 * Holds one row of a monitor user search (a user's team, flow and task names, allocated and
 * started counts, and an optional last activity time) and converts it to and from plain JavaScript
 * objects. The companion's ToJs and FromJs instances just delegate to toJson and fromJson. The
 * activity time is a js.Date in Scala but an ISO string in the JSON form. Annotated fields stay
 * readable as properties from JavaScript.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.annotation.JSExport

object MonitorUserSearchResult {

  /**
   * Implicit instances let generic conversion code handle this type without naming toJson or
   * fromJson directly.
   */
  implicit val toJs: ToJs[MonitorUserSearchResult] = new ToJs[MonitorUserSearchResult] {
    override def toJs(t: MonitorUserSearchResult): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[MonitorUserSearchResult] = new FromJs[MonitorUserSearchResult] {
    override def fromJs(js: scalajs.js.Dynamic): MonitorUserSearchResult = fromJson(js)
  }

  /**
   * Fields are cast without checks, so a wrong type is not caught here. lastActivityTime becomes
   * None when null or undefined; otherwise the string is passed to the js.Date constructor, so an
   * ISO string written by toJson reads back as the same instant.
   */
  def fromJson(json: js.Dynamic): MonitorUserSearchResult = {
    MonitorUserSearchResult(
      json.userName.asInstanceOf[String],
      json.teamCode.asInstanceOf[String],
      json.fqFlowName.asInstanceOf[String],
      json.flowName.asInstanceOf[String],
      json.taskName.asInstanceOf[String],
      json.allocatedCount.asInstanceOf[Int],
      json.startedCount.asInstanceOf[Int],
      if (json.lastActivityTime != null && !js.isUndefined(json.lastActivityTime))
        Some(new js.Date(json.lastActivityTime.asInstanceOf[String]))
      else
        None
    )
  }

}

/**
 * lastActivityTime has no field export because an Option is not a useful JavaScript value. It is
 * exposed through lastActivityTimeJS instead, as a date or undefined.
 */
case class MonitorUserSearchResult(
                                    @(JSExport @field)
                                    userName: String,
                                    @(JSExport @field)
                                    teamCode: String,
                                    @(JSExport @field)
                                    fqFlowName: String,
                                    @(JSExport @field)
                                    flowName: String,
                                    @(JSExport @field)
                                    taskName: String,
                                    @(JSExport @field)
                                    allocatedCount: Int,
                                    @(JSExport @field)
                                    startedCount: Int,
                                    lastActivityTime: Option[js.Date] = None
                                  ) {
  // Exposed to JavaScript under the property name "lastActivityTime"
  @JSExport("lastActivityTime")
  def lastActivityTimeJS: js.UndefOr[js.Date] = lastActivityTime.orUndefined

  /**
   * Builds a new object on every call. When lastActivityTime is None the key is left out, which
   * fromJson reads back as None.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("allocatedCount")(allocatedCount)
    ret.updateDynamic("startedCount")(startedCount)
    if(lastActivityTime.isDefined)
      ret.updateDynamic("lastActivityTime")(lastActivityTime.get.toISOString())
    ret
  }

  /**
   * Null string fields print as "null" without calling toString on them. The option prints as
   * Some(...) or None.
   */
  override def toString(): String =
    "MonitorUserSearchResult(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      "allocatedCount=" + allocatedCount.toString + "," +
      "startedCount=" + startedCount.toString + "," +
      (if (lastActivityTime == null) "lastActivityTime=null" else "lastActivityTime=" + lastActivityTime.toString) +
      ")"

}
