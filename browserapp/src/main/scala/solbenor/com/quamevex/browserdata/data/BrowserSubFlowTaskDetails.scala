/*
 * Holds the details of one sub-flow task as a case class whose fields are exported to JavaScript,
 * and converts it to and from plain JS objects. toJson writes each field under its own name, and
 * fromJson in the companion reads those same names back. The implicit ToJs and FromJs instances
 * delegate to these two methods, so generic code that asks for a conversion gets the same object
 * shape.
 */
package solbenor.com.quamevex.browserdata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

case class BrowserSubFlowTaskDetails
(
  @(JSExport @field) taskId: String, @(JSExport @field) subFlowId: String, @(JSExport @field) subFlowName: String, @(JSExport @field) subFlowNetName: String, @(JSExport @field) subFlowFqName: String, @(JSExport @field) subFlowState: String, @(JSExport @field) subTeam: String, @(JSExport @field) subFlowDisplayId: String, @(JSExport @field) subFlowCid: String, @(JSExport @field) subFlowLastUpdatedTime: js.Date
) {

  // the date is written as an ISO string so that fromJson can parse it back
  def toJson: js.Dynamic = {
    // Starts from an empty JS object and sets one property per field, using the same names
    // fromJson reads; toISOString is called on the date, so this needs a non-null date.
    val ret = js.Dynamic.literal()
    ret.taskId = taskId
    ret.subFlowId = subFlowId
    ret.subFlowName = subFlowName
    ret.subFlowNetName = subFlowNetName
    ret.subFlowFqName = subFlowFqName
    ret.subFlowState = subFlowState
    ret.subTeam = subTeam
    ret.subFlowDisplayId = subFlowDisplayId
    ret.subFlowCid = subFlowCid
    ret.subFlowLastUpdatedTime = subFlowLastUpdatedTime.toISOString()
    ret
  }

  /**
   * Joins one name=value pair per field with commas; a null field prints as, for example,
   * "taskId=null" instead of throwing.
   */
  override def toString(): String = {
    "BrowserSubFlowTaskDetails(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (subFlowId == null) "subFlowId=null" else "subFlowId=" + subFlowId.toString) + "," +
      (if (subFlowName == null) "subFlowName=null" else "subFlowName=" + subFlowName.toString) + "," +
      (if (subFlowNetName == null) "subFlowNetName=null" else "subFlowNetName=" + subFlowNetName.toString) + "," +
      (if (subFlowFqName == null) "subFlowFqName=null" else "subFlowFqName=" + subFlowFqName.toString) + "," +
      (if (subFlowState == null) "subFlowState=null" else "subFlowState=" + subFlowState.toString) + "," +
      (if (subTeam == null) "subTeam=null" else "subTeam=" + subTeam.toString) + "," +
      (if (subFlowDisplayId == null) "subFlowDisplayId=null" else "subFlowDisplayId=" + subFlowDisplayId.toString) + "," +
      (if (subFlowCid == null) "subFlowCid=null" else "subFlowCid=" + subFlowCid.toString) + "," +
      (if (subFlowLastUpdatedTime == null) "subFlowLastUpdatedTime=null" else "subFlowLastUpdatedTime=" + subFlowLastUpdatedTime.toString) +
      ")"
  }
}

object BrowserSubFlowTaskDetails {
  /**
   * Delegates to toJson, so implicit conversions produce the same object as a direct call.
   */
  implicit val toJs : ToJs[BrowserSubFlowTaskDetails] = new ToJs[BrowserSubFlowTaskDetails] {
    override def toJs(t: BrowserSubFlowTaskDetails): js.Dynamic = t.toJson
  }

  implicit val fromJs : FromJs[BrowserSubFlowTaskDetails] = new FromJs[BrowserSubFlowTaskDetails] {
    // Delegates to fromJson.
    override def fromJs(js: scalajs.js.Dynamic): BrowserSubFlowTaskDetails = fromJson(js)
  }

  def fromJson(json: js.Dynamic) : BrowserSubFlowTaskDetails = {
    // Reads each property by the name toJson wrote and rebuilds the date from its ISO text, so a
    // round trip keeps the same instant to the millisecond.
    new BrowserSubFlowTaskDetails(
      json.taskId.asInstanceOf[String],
      json.subFlowId.asInstanceOf[String],
      json.subFlowName.asInstanceOf[String],
      json.subFlowNetName.asInstanceOf[String],
      json.subFlowFqName.asInstanceOf[String],
      json.subFlowState.asInstanceOf[String],
      json.subTeam.asInstanceOf[String],
      json.subFlowDisplayId.asInstanceOf[String],
      json.subFlowCid.asInstanceOf[String],
      new js.Date(json.subFlowLastUpdatedTime.asInstanceOf[String])
    )
  }
}
