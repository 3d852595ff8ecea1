package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.{Date, Dynamic, JSConverters, UndefOr}
import scala.scalajs.js.annotation.JSExport
import JSConverters._
import solbenor.com.quamevex.valey.enums.TaskState

  /**
 *   Details about errors pertaining to a specific Task      .. an immutable structure
 * @param taskId - id of the task
 * @param flowId - id of the flow the task belongs to
 * @param taskState - what is the state of the task?
 * @param summary  - A short summary of what the problem is
 * @param details - Alternatively .. details of what the problem is
 * @param outputData - Any data produced by the Task
 * @param constraintList  - A list of constraints
 * @param errorTime - time of the error
 * @param errorDate  - date of the error
 * @param isHistory  - .. if it came out of the history
 */
 case class MonitorTaskError(
                            @(JSExport @field)
                             taskId: String,
                            @(JSExport @field)
                             flowId: String,
                            @(JSExport @field)
                             taskState: TaskState,
                            summary: Option[String]=None,
                            details: Option[String]=None,
                            outputData: Option[String]=None,
                            constraintList: List[String]=Nil,
                            @(JSExport @field)
                             errorTime: Date,
                            @(JSExport @field)
                             errorDate: Date,
                            @(JSExport @field)
                             isHistory: Boolean
                             ) {
  /**
   * Exposes the Option as undefined when None, since a Scala Option is of no use to JS callers.
   * The same holds for the getters below.
   */
  @JSExport("summary")
  def summaryJS : UndefOr[String] = summary.orUndefined
  @JSExport("details")
  def detailsJS : UndefOr[String] = details.orUndefined
  @JSExport("outputData")
  def outputDataJS : UndefOr[String] = outputData.orUndefined
  @JSExport("constraintList")
  def constraintListJS : js.Array[String] = constraintList.toJSArray

  def toJson : Dynamic = {
    val ret = Dynamic.literal()

    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("flowId")(flowId)
    // Only the id is written. fromJson turns it back into a TaskState with TaskState.withId, so
    // the id must stay unique and stable.
    if(taskState != null) ret.updateDynamic("taskState")(taskState.id)
    // A field that is None is left out, so JS readers see undefined. fromJson maps both undefined
    // and null back to None.
    if(summary.isDefined) ret.updateDynamic("summary")(summary.get)
    if(details.isDefined) ret.updateDynamic("details")(details.get)
    if(outputData.isDefined) ret.updateDynamic("outputData")(outputData.get)
    // The list is always written, even when empty (as []). This way readers never meet undefined
    // here.
    ret.updateDynamic("constraintList")(constraintList.toJSArray)

    // Both dates go out as ISO-8601 strings, which fromJson feeds to new Date. The string form
    // must stay parseable by the Date constructor.
    ret.updateDynamic("errorTime")(errorTime.toISOString())
    ret.updateDynamic("errorDate")(errorDate.toISOString())

    ret.updateDynamic("isHistory")(isHistory)

    ret
  }

  /**
   * Each field is checked for null because fromJson can leave taskState null.
   */
  override def toString(): String =
    "MonitorTaskError(" +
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

  /*
   * Immutable data structure to represent error details for a specific Task
   */
object MonitorTaskError {

  /*
   * Support to convert automatically to and from Js
   */
  implicit val toJs = new ToJs[MonitorTaskError] {
    // Delegates to toJson and fromJson, so both directions share one field mapping.
    def toJs(t: MonitorTaskError): Dynamic = t.toJson
  }
  implicit val fromJs = new FromJs[MonitorTaskError] {
    def fromJs(js1: Dynamic ): MonitorTaskError = MonitorTaskError.fromJson(js1)
  }

  /**
   * Missing or null optional fields become None or an empty list. A missing taskState becomes null
   * rather than failing.
   */
  def fromJson(json: Dynamic): MonitorTaskError = {
   MonitorTaskError(
     json.selectDynamic("taskId").asInstanceOf[String]
     ,json.selectDynamic("flowId").asInstanceOf[String]
     ,
     if((json.selectDynamic("taskState")!=null) &&  !js.isUndefined(json.selectDynamic("taskState")))
     TaskState.withId(json.selectDynamic("taskState").asInstanceOf[String])
   else null
     ,
     if((json.selectDynamic("summary")!=null) &&  !js.isUndefined(json.selectDynamic("summary")))
       json.selectDynamic("summary").asInstanceOf[UndefOr[String]].toOption
   else None
     ,
     if((json.selectDynamic("details")!=null) &&  !js.isUndefined(json.selectDynamic("details")))
       json.selectDynamic("details").asInstanceOf[UndefOr[String]].toOption
   else None
     ,
     if((json.selectDynamic("outputData")!=null) &&  !js.isUndefined(json.selectDynamic("outputData")))
       json.selectDynamic("outputData").asInstanceOf[UndefOr[String]].toOption
   else None
     ,
     if((json.selectDynamic("constraintList")!=null) &&  !js.isUndefined(json.selectDynamic("constraintList")))
     json.selectDynamic("constraintList").asInstanceOf[js.Array[String]].toList
   else List()
     ,new Date(json.selectDynamic("errorTime").asInstanceOf[String])
     ,new Date(json.selectDynamic("errorDate").asInstanceOf[String])
     ,json.selectDynamic("isHistory").asInstanceOf[Boolean]
   )
 }
}
