/*
 * Models a summary of one flow and team together with its dashboard users, and converts it to and
 * from plain JavaScript objects. The three string fields are exported to JavaScript directly,
 * while the user list is exported as a JS array. toJson and fromJson use the same four keys, and
 * each nested user is converted through MonitorDashboardUser, so a summary can be serialized and
 * read back.
 */
package solbenor.com.quamevex.monitordata.data

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.Dynamic
import scala.scalajs.js.JSConverters._
import scala.annotation.meta.field
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

case class MonitorUserDashboardSummary(
  @(JSExport @field)  fqFlowName: String,
  @(JSExport @field)  flowName: String, 
  @(JSExport @field)  teamCode: String, 
  userList: List[MonitorDashboardUser] = List()) {
  
  /**
   * A Scala List is not a JavaScript array, so a new JS array is built on every access under the
   * userList name.
   */
  @JSExport("userList")
  def userListJS = userList.toJSArray
  
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("teamCode")(teamCode)
    // Each user becomes a plain object through its own toJson, which is the form fromJson later
    // reads back.
    ret.updateDynamic("userList")(userList.map(x => x.toJson).toJSArray)
    ret
  }

  // Null-safe rendering of each field
  override def toString(): String = {
    "MonitorUserDashboardSummary(" +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (userList == null) "userList=null" else "userList=" + userList.toString) + ")"
  }
}

object MonitorUserDashboardSummary {
  /**
   * Both implicit instances only delegate to toJson and fromJson, so generic ToJs and FromJs
   * callers get the same key layout.
   */
  implicit val toJs = new ToJs[MonitorUserDashboardSummary] {
    def toJs(t: MonitorUserDashboardSummary) = {
      t.toJson
    }
  }

  implicit val fromJs = new FromJs[MonitorUserDashboardSummary] {
    def fromJs(js1: Dynamic): MonitorUserDashboardSummary = {
      MonitorUserDashboardSummary.fromJson(js1)
    }
  }

  def fromJson(json: Dynamic): MonitorUserDashboardSummary = {
    new MonitorUserDashboardSummary(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
      flowName = json.selectDynamic("flowName").asInstanceOf[String],
      teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
      userList = 
        if (json.selectDynamic("userList") != null && !js.isUndefined(json.selectDynamic("userList"))) {
          json.selectDynamic("userList").asInstanceOf[js.Array[Dynamic]].toList.map(x => MonitorDashboardUser.fromJson(x))
        } else {
          List()
        }
    )
  }
}
