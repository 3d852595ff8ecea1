/*
 * Holds the sub-flow details of one task as an immutable record whose fields are visible to
 * JavaScript, and converts it to and from plain JS objects. toJson writes each field under its own
 * name and turns the timestamp into an ISO string. fromJson reads the same keys back and parses
 * that string into a Date. The companion's implicit ToJs and FromJs instances route to these two
 * methods, so code that looks up those instances converts this type the same way.
 */
package solbenor.com.quamevex.reportdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.{ Dynamic, Date }
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor._

case class ReportSubFlowTaskDetails(
    @(JSExport @field) taskId: String,
    @(JSExport @field) subFlowId: String,
    @(JSExport @field) subFlowName: String,
    @(JSExport @field) subFlowNetName: String,
    @(JSExport @field) subFlowFqName: String,
    @(JSExport @field) subFlowState: String,
    @(JSExport @field) subTeam: String,
    @(JSExport @field) subFlowDisplayId: String,
    @(JSExport @field) subFlowCid: String,
    @(JSExport @field) subFlowLastUpdatedTime: Date) {

  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("subFlowId")(subFlowId)
    ret.updateDynamic("subFlowName")(subFlowName)
    ret.updateDynamic("subFlowNetName")(subFlowNetName)
    ret.updateDynamic("subFlowFqName")(subFlowFqName)
    ret.updateDynamic("subFlowState")(subFlowState)
    ret.updateDynamic("subTeam")(subTeam)
    ret.updateDynamic("subFlowDisplayId")(subFlowDisplayId)
    ret.updateDynamic("subFlowCid")(subFlowCid)
    // Stored as a UTC ISO-8601 string, which is the form fromJson later hands to the Date
    // constructor.
    ret.updateDynamic("subFlowLastUpdatedTime")(js.Any.fromString(subFlowLastUpdatedTime.toISOString))
    ret
  }

  /**
   * Builds the text by hand and prints "name=null" for any missing field instead of calling
   * toString on a null value.
   */
  override def toString(): String =
    "ReportSubFlowTaskDetails(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (subFlowId == null) "subFlowId=null" else "subFlowId=" + subFlowId.toString) + "," +
      (if (subFlowName == null) "subFlowName=null" else "subFlowName=" + subFlowName.toString) + "," +
      (if (subFlowNetName == null) "subFlowNetName=null" else "subFlowNetName=" + subFlowNetName.toString) + "," +
      (if (subFlowFqName == null) "subFlowFqName=null" else "subFlowFqName=" + subFlowFqName.toString) + "," +
      (if (subFlowState == null) "subFlowState=null" else "subFlowState=" + subFlowState.toString) + "," +
      (if (subTeam == null) "subTeam=null" else "subTeam=" + subTeam.toString) + "," +
      (if (subFlowDisplayId == null) "subFlowDisplayId=null" else "subFlowDisplayId=" + subFlowDisplayId.toString) + "," +
      (if (subFlowCid == null) "subFlowCid=null" else "subFlowCid=" + subFlowCid.toString) + "," +
      (if (subFlowLastUpdatedTime == null) "subFlowLastUpdatedTime=null"
       else "subFlowLastUpdatedTime=" + subFlowLastUpdatedTime.toString) + ")"

}

object ReportSubFlowTaskDetails {

  /**
   * Each implicit instance only delegates, so JSON shape changes belong in toJson and fromJson.
   */
  implicit val toJs = new ToJs[ReportSubFlowTaskDetails] {
    def toJs(t: ReportSubFlowTaskDetails) = t.toJson
  }

  implicit val fromJs = new FromJs[ReportSubFlowTaskDetails] {
    def fromJs(js: Dynamic) = fromJson(js)
  }

  /**
   * The timestamp text must parse as a JS date; otherwise the result holds an Invalid Date, and a
   * later toJson throws a RangeError from toISOString.
   */
  def fromJson(json: Dynamic) = {
    ReportSubFlowTaskDetails(
      taskId = json.taskId.asInstanceOf[String],
      subFlowId = json.subFlowId.asInstanceOf[String],
      subFlowName = json.subFlowName.asInstanceOf[String],
      subFlowNetName = json.subFlowNetName.asInstanceOf[String],
      subFlowFqName = json.subFlowFqName.asInstanceOf[String],
      subFlowState = json.subFlowState.asInstanceOf[String],
      subTeam = json.subTeam.asInstanceOf[String],
      subFlowDisplayId = json.subFlowDisplayId.asInstanceOf[String],
      subFlowCid = json.subFlowCid.asInstanceOf[String],
      subFlowLastUpdatedTime = new Date(json.subFlowLastUpdatedTime.asInstanceOf[String]))
  }
}
