/*
 * Holds one flow's name strings and team code together with its dashboard tasks, and converts the
 * whole summary to and from plain JavaScript objects under Scala.js. toJson writes each field
 * under a fixed key, and fromJson reads the same keys back, so the key names in both methods must
 * stay in step. The companion's implicit ToJs and FromJs instances only forward to these two
 * methods.
 */
package solbenor.com.quamevex.monitordata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.{FromJs, ToJs}

case class MonitorTaskDashboardSummary(@(JSExport @field) fqFlowName: String,
                                       @(JSExport @field) flowName: String,
                                       @(JSExport @field) teamCode: String,
                                       taskList: List[MonitorDashboardTask] = List()) {
  // exported to JavaScript under the property name "taskList"
  @JSExport("taskList")
  def taskListJS: js.Array[MonitorDashboardTask] = {
    // toJSArray builds a fresh JavaScript array on every read, so changes made to it from
    // JavaScript never reach taskList.
    taskList.toJSArray
  }

  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("teamCode")(teamCode)
    // Each task goes through its own toJson, so the array holds plain objects rather than Scala
    // instances.
    ret.updateDynamic("taskList")(taskList.map(_.toJson).toJSArray)
    ret
  }

  /**
   * Each field is checked for null, so printing never throws on a summary whose fields were left
   * null.
   */
  override def toString(): String = {
    "MonitorTaskDashboardSummary(" +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) + ")"
  }

}

object MonitorTaskDashboardSummary {
  implicit val toJs: ToJs[MonitorTaskDashboardSummary] = new ToJs[MonitorTaskDashboardSummary] {
    def toJs(t: MonitorTaskDashboardSummary): Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs: FromJs[MonitorTaskDashboardSummary] = new FromJs[MonitorTaskDashboardSummary] {
    def fromJs(js: Dynamic): MonitorTaskDashboardSummary = {
      MonitorTaskDashboardSummary.fromJson(js)
    }
  }

  def fromJson(json: Dynamic): MonitorTaskDashboardSummary = {
    // A null or undefined taskList key yields an empty list, e.g. {fqFlowName:"a"} gives List();
    // the three string keys get no such default.
    MonitorTaskDashboardSummary(json.selectDynamic("fqFlowName").asInstanceOf[String],
      json.selectDynamic("flowName").asInstanceOf[String],
      json.selectDynamic("teamCode").asInstanceOf[String],
      if ((json.selectDynamic("taskList") != null) && (!js.isUndefined(json.selectDynamic("taskList")))) json.selectDynamic("taskList").asInstanceOf[js.Array[Dynamic]].toList.map(MonitorDashboardTask.fromJson(_)) else List[MonitorDashboardTask]())
  }
}
