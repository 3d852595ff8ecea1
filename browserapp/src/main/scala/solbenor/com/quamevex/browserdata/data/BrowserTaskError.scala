/*
 * Holds one browser task error and moves it between Scala and JavaScript. Five fields are exported
 * directly, and accessors expose the Option and List fields as undefined-or-value and a js.Array.
 * toJson writes a plain object with dates as ISO strings and the task state as its id. fromJson
 * reads that shape back. The companion's ToJs and FromJs instances just delegate to these two
 * methods, so both directions share one key layout.
 */
package solbenor.com.quamevex.browserdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import solbenor.com.quamevex.valey.enums.TaskState
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._

import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

case class BrowserTaskError(
  @(JSExport @field) val taskId: String,
  @(JSExport @field) val flowId: String,
  @(JSExport @field) val taskState: TaskState,
  summary: Option[String] = None,
  details: Option[String] = None,
  outputData: Option[String] = None,
  constraintList: List[String] = Nil,
  @(JSExport @field) val errorTime: js.Date,
  @(JSExport @field) val errorDate: js.Date,
  @(JSExport @field) val isHistory: Boolean
) {
  //JS accessors
  @JSExport("summary")
  def summaryJS: js.UndefOr[String] = summary.orUndefined
  /**
   * Each accessor keeps the exported name of its field, so JavaScript sees summary, details,
   * outputData and constraintList as undefined or a value, never a Scala Option.
   */
  @JSExport("details")
  def detailsJS: js.UndefOr[String] = details.orUndefined
  @JSExport("outputData")
  def outputDataJS: js.UndefOr[String] = outputData.orUndefined
  @JSExport("constraintList")
  def constraintListJS: js.Array[String] = constraintList.toJSArray

  /**
   * Keys match what fromJson reads, so a toJson result can be fed straight back. A null taskState
   * or any None option leaves its key out entirely, and fromJson turns an absent key back into
   * null or None.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("taskId")(js.Any.fromString(taskId))
    ret.updateDynamic("flowId")(js.Any.fromString(flowId))
    if (taskState != null) ret.updateDynamic("taskState")(js.Any.fromString(taskState.id))

    if(summary.isDefined){
      ret.updateDynamic("summary")(js.Any.fromString(summary.get))
    }
    if(details.isDefined){
      ret.updateDynamic("details")(js.Any.fromString(details.get))
    }
    if(outputData.isDefined){
      ret.updateDynamic("outputData")(js.Any.fromString(outputData.get))
    }

    // constraintList is written even when empty, as [], and fromJson turns that back into Nil.
    ret.updateDynamic("constraintList")(constraintList.toJSArray)
    // Both dates are stored as ISO strings, for example "2020-01-01T00:00:00.000Z", and fromJson
    // rebuilds them with new js.Date on that string.
    ret.updateDynamic("errorTime")(js.Any.fromString(errorTime.toISOString()))
    ret.updateDynamic("errorDate")(js.Any.fromString(errorDate.toISOString()))
    ret.updateDynamic("isHistory")(js.Any.fromBoolean(isHistory))

    ret
  }

  // Named fields, e.g. BrowserTaskError(taskId=...,flowId=...,...)
  override def toString(): String = "BrowserTaskError(" +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
    (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
    (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
    (if (summary == null) "summary=null" else "summary=" + summary.toString) + "," +
    (if (details == null) "details=null" else "details=" + details.toString) + "," +
    (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + "," +
    (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString) + "," +
    (if (errorTime == null) "errorTime=null" else "errorTime=" + errorTime.toString) + "," +
    (if (errorDate == null) "errorDate=null" else "errorDate=" + errorDate.toString) + "," +
    ("isHistory=" + isHistory.toString) + ")"
}

object BrowserTaskError {

  /**
   * Implicit so that generic code needing ToJs or FromJs for this type finds these instances. Each
   * one only forwards to toJson or fromJson.
   */
  implicit val toJs = new ToJs[BrowserTaskError] {
    def toJs(t: BrowserTaskError) = {
      t.toJson
    }
  }
  implicit val fromJs = new FromJs[BrowserTaskError] {
    def fromJs(json: js.Dynamic) = {
      fromJson(json)
    }
  }

  /**
   * Optional keys treat null and undefined alike: summary: null or a missing summary both give
   * None, and a missing constraintList gives Nil. taskId, flowId, the dates and isHistory are read
   * without such checks.
   */
  def fromJson(json: js.Dynamic): BrowserTaskError = BrowserTaskError(
    json.selectDynamic("taskId").asInstanceOf[String],
    json.selectDynamic("flowId").asInstanceOf[String],
    if(json.selectDynamic("taskState") != null && !js.isUndefined(json.selectDynamic("taskState"))) TaskState.withId(json.selectDynamic("taskState").asInstanceOf[String]) else null,
    if(json.selectDynamic("summary") != null && !js.isUndefined(json.selectDynamic("summary"))) json.selectDynamic("summary").asInstanceOf[js.UndefOr[String]].toOption else None,
    if(json.selectDynamic("details") != null && !js.isUndefined(json.selectDynamic("details"))) json.selectDynamic("details").asInstanceOf[js.UndefOr[String]].toOption else None,
    if(json.selectDynamic("outputData") != null && !js.isUndefined(json.selectDynamic("outputData"))) json.selectDynamic("outputData").asInstanceOf[js.UndefOr[String]].toOption else None,
    if(json.selectDynamic("constraintList") != null && !js.isUndefined(json.selectDynamic("constraintList"))) json.selectDynamic("constraintList").asInstanceOf[js.Array[String]].toList else Nil,
    new js.Date(json.selectDynamic("errorTime").asInstanceOf[String]),
    new js.Date(json.selectDynamic("errorDate").asInstanceOf[String]),
    json.selectDynamic("isHistory").asInstanceOf[Boolean]
  )
}
