/*
 * Holds one task error record for the report screens and converts it between the Scala case class
 * and plain JS objects. Fields JS can read directly are exported as they are, while the Option and
 * List fields get JS getters that turn them into undefined or a JS array. toJson and fromJson
 * define the wire format, and the companion's implicit ToJs and FromJs instances send generic
 * conversion through them. Dates travel as ISO strings and the task state as its id, so the two
 * methods must change together.
 */
package solbenor.com.quamevex.reportdata.data

import com.iteration3.solbenor.{FromJs, ToJs}
import solbenor.com.quamevex.valey.enums.TaskState
import scalajs.js.Date
import scalajs.js
import scala.scalajs.js.JSConverters._

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport

case class ReportTaskError (
                       @(JSExport @field) taskId:String,
                       @(JSExport @field) flowId:String,
                       @(JSExport @field) taskState:TaskState,
                       summary:Option[String] = None,
                       details:Option[String] = None,
                       outputData:Option[String] = None,
                       constraintList:List[String] = Nil,
                       @(JSExport @field) errorTime:Date,
                       @(JSExport @field) errorDate:Date,
                       @(JSExport @field) isHistory:Boolean
                       ) {

  // the Scala-typed fields are exposed to JS under their own names in JS-friendly form
  @JSExport("summary")
  def summaryJS:js.UndefOr[String] = summary.orUndefined
  @JSExport("details")
  def detailsJS:js.UndefOr[String] = details.orUndefined
  @JSExport("outputData")
  def outputDataJS:js.UndefOr[String] = outputData.orUndefined
  @JSExport("constraintList")
  def constraintListJS:js.Array[String] = constraintList.toJSArray

  /**
   * Builds a fresh JS object on each call, and an empty Option leaves its key out: a record with
   * summary = None gives no summary key, which fromJson reads back as None.
   */
  def toJson:js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("flowId")(flowId)
    // A null state is skipped rather than written, so the key is missing and fromJson rebuilds it
    // as null.
    if (taskState != null) ret.updateDynamic("taskState")(taskState.id)
    if(summary.isDefined){
      ret.updateDynamic("summary")(summary.get)
    }
    if(details.isDefined){
      ret.updateDynamic("details")(details.get)
    }
    if(outputData.isDefined){
      ret.updateDynamic("outputData")(outputData.get)
    }
    // Always written, as an empty array when the list is Nil, unlike the optional strings above.
    ret.updateDynamic("constraintList")(constraintList.toJSArray)
    ret.updateDynamic("errorTime")(errorTime.toISOString())
    ret.updateDynamic("errorDate")(errorDate.toISOString())
    ret.updateDynamic("isHistory")(isHistory)
    ret
  }

  /**
   * Checks each field for null before calling toString, so a record built from partial JSON, such
   * as one with a null taskId, prints instead of throwing.
   */
  override def toString(): String = {
    "ReportTaskError(" +
      (if(taskId == null) "taskId=null" else "taskId="+taskId.toString) + "," +
      (if(flowId == null) "flowId=null" else "flowId="+flowId.toString) + "," +
      (if(taskState == null) "taskState=null" else "taskState="+taskState.toString) + "," +
      (if(summary == null) "summary=null" else "summary="+summary.toString) + "," +
      (if(details == null) "details=null" else "details="+details.toString) + "," +
      (if(outputData == null) "outputData=null" else "outputData="+outputData.toString) + "," +
      (if(constraintList == null) "constraintList=null" else "constraintList="+constraintList.toString) + "," +
      (if(errorTime == null) "errorTime=null" else "errorTime="+errorTime.toString) + "," +
      (if(errorDate == null) "errorDate=null" else "errorDate="+errorDate.toString) + "," +
      "isHistory="+isHistory.toString() + ")"
  }
}

object ReportTaskError {
  // allows using ReportTaskError.toJs implicitly.
  implicit val toJs: ToJs[ReportTaskError] = new ToJs[ReportTaskError] {
    @inline def toJs(t: ReportTaskError) = t.toJson
  }

  // allows using ReportTaskError.fromJs implicitly.
  implicit val fromJs: FromJs[ReportTaskError] = new FromJs[ReportTaskError] {
    def fromJs(js: scalajs.js.Dynamic) = fromJson(js)
  }

  /**
   * Reverses toJson: each optional key that is null or undefined falls back to None, Nil or null,
   * while taskId, flowId, both dates and isHistory are read without checks, so the input must
   * carry them.
   */
  def fromJson(json: js.Dynamic): ReportTaskError = {
    ReportTaskError(
      json.taskId.asInstanceOf[String],
      json.flowId.asInstanceOf[String],
      if (json.taskState != null && !js.isUndefined(json.taskState)) TaskState.withId(json.taskState.asInstanceOf[String]) else null,
      if (json.summary != null && !js.isUndefined(json.summary)) json.summary.asInstanceOf[js.UndefOr[String]].toOption else None,
      if (json.details != null && !js.isUndefined(json.details)) json.details.asInstanceOf[js.UndefOr[String]].toOption else None,
      if (json.outputData != null && !js.isUndefined(json.outputData)) json.outputData.asInstanceOf[js.UndefOr[String]].toOption else None,
      if (json.constraintList != null && !js.isUndefined(json.constraintList)) json.constraintList.asInstanceOf[js.Array[String]].toList else Nil,
      new Date(json.errorTime.asInstanceOf[String]),
      new Date(json.errorDate.asInstanceOf[String]),
      json.isHistory.asInstanceOf[Boolean]
    )
  }
}
