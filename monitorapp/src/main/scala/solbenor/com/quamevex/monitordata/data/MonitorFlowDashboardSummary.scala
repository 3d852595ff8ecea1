/*
 * Carries one flow's dashboard figures between Scala and JavaScript in a Scala.js app. The case
 * class exposes its fields to JavaScript through JSExport. It offers the optional name and the
 * task list as undefined-or and JS array views. toJson builds a plain object and the companion's
 * fromJson reads one back, with nested tasks going through MonitorDashboardTask's own toJson and
 * fromJson.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._

/**
 * netName and taskList carry no field export, since Option and List are not JavaScript values; the
 * netNameJS and taskListJS getters export them under those same names instead.
 */
case class MonitorFlowDashboardSummary(
                                        @(JSExport @field) fqFlowName: String,
                                        @(JSExport @field) flowName: String,
                                        @(JSExport @field) teamCode: String,
                                        netName: Option[String] = None,

                                        @(JSExport @field) createdTodayCount: Int,
                                        @(JSExport @field) createdTodayBreakup: String,

                                        @(JSExport @field) activeCount: Int,
                                        @(JSExport @field) activeBreakup: String,

                                        @(JSExport @field) errorCount: Int,

                                        @(JSExport @field) completedTodayCount: Int,
                                        @(JSExport @field) completedTodayBreakup: String,

                                        taskList: List[MonitorDashboardTask] = Nil
                                      ) {
  @JSExport("netName")
  def netNameJS: js.UndefOr[String] = netName.orUndefined

  @JSExport("taskList")
  def taskListJS: js.Array[MonitorDashboardTask] = taskList.toJSArray

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.fqFlowName = fqFlowName
    ret.flowName = flowName
    ret.teamCode = teamCode
    // When netName is None the key is left off, so JavaScript sees it as undefined rather than
    // null; fromJson turns either back into None.
    if (netName.isDefined) ret.updateDynamic("netName")(netName.get)

    ret.createdTodayCount = createdTodayCount
    ret.createdTodayBreakup = createdTodayBreakup

    ret.activeCount = activeCount
    ret.activeBreakup = activeBreakup

    ret.errorCount = errorCount
    ret.completedTodayCount = completedTodayCount
    ret.completedTodayBreakup = completedTodayBreakup

    // Each task is turned into its own object before wrapping, so an empty list yields an empty JS
    // array.
    ret.taskList = taskList.map(_.toJson).toJSArray

    ret
  }

  /**
   * Each reference field is null-checked before calling toString on it, so a null teamCode prints
   * as "teamCode=null" instead of throwing; the Int counts need no check.
   */
  override def toString(): String = "MonitorFlowDashboardSummary(" +
    (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
    (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
    (if (netName == null) "netName=null" else "netName=" + netName.toString) + "," +
    ("createdTodayCount=" + createdTodayCount.toString) + "," +
    (if (createdTodayBreakup == null) "createdTodayBreakup=null" else "createdTodayBreakup=" + createdTodayBreakup.toString) + "," +
    ("activeCount=" + activeCount.toString) + "," +
    (if (activeBreakup == null) "activeBreakup=null" else "activeBreakup=" + activeBreakup.toString) + "," +
    ("errorCount=" + errorCount.toString) + "," +
    ("completedTodayCount=" + completedTodayCount.toString) + "," +
    (if (completedTodayBreakup == null) "completedTodayBreakup=null" else "completedTodayBreakup=" + completedTodayBreakup.toString) + "," +
    (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) + ")"
}


/**
 * The ToJs and FromJs instances hold no logic of their own and only forward to toJson and
 * fromJson, so both paths stay in step.
 */
object MonitorFlowDashboardSummary {
  implicit val toJs: ToJs[MonitorFlowDashboardSummary] = new ToJs[MonitorFlowDashboardSummary] {
    def toJs(t: MonitorFlowDashboardSummary): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[MonitorFlowDashboardSummary] = new FromJs[MonitorFlowDashboardSummary] {
    override def fromJs(json: js.Dynamic): MonitorFlowDashboardSummary = fromJson(json)
  }

  /**
   * The plain fields are cast as they arrive, while netName and taskList are optional: an object
   * with taskList undefined gives Nil.
   */
  def fromJson(json: js.Dynamic): MonitorFlowDashboardSummary = {
    new MonitorFlowDashboardSummary(
      fqFlowName = json.fqFlowName.asInstanceOf[String],
      flowName = json.flowName.asInstanceOf[String],
      teamCode = json.teamCode.asInstanceOf[String],
      netName = if (json.netName != null && !js.isUndefined(json.netName)) json.netName.asInstanceOf[js.UndefOr[String]].toOption else None,

      createdTodayCount = json.createdTodayCount.asInstanceOf[Int],
      createdTodayBreakup = json.createdTodayBreakup.asInstanceOf[String],

      activeCount = json.activeCount.asInstanceOf[Int],
      activeBreakup = json.activeBreakup.asInstanceOf[String],

      errorCount = json.errorCount.asInstanceOf[Int],
      completedTodayCount = json.completedTodayCount.asInstanceOf[Int],
      completedTodayBreakup = json.completedTodayBreakup.asInstanceOf[String],
      taskList = if (json.taskList != null && !js.isUndefined(json.taskList)) json.taskList.asInstanceOf[js.Array[js.Dynamic]].toList.map(MonitorDashboardTask.fromJson(_)) else Nil
    )
  }

}
