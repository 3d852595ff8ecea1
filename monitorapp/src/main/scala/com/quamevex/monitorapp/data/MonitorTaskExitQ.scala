/*
 * A mutable, JavaScript-visible record of one task's exit, with ids, state, optional text fields,
 * a constraint list, two dates and a history flag. toJson flattens an instance into a plain JS
 * literal, and the companion's fromDynamic rebuilds one from such a literal. from reaches
 * fromDynamic through any type that has a ToJs instance. schemaInfo describes the same fields as a
 * parsed JSON schema whose per-field "extra" objects carry display hints.
 */
package com.quamevex.monitorapp.data
import scala.scalajs.js ; import js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined

import scala.scalajs.js.annotation.ExposedJSMember
import scala.scalajs.js.annotation.RawJSType

import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class MonitorTaskExitQ(
              var taskId: String = null,
              var flowId: String = null,
              var taskState: String = null,
              var summary: js.UndefOr[String] = None.orUndefined,
              var details: js.UndefOr[String] = None.orUndefined,
              var outputData: js.UndefOr[String] = None.orUndefined,
              var constraintList: js.Array[String] = js.Array[String](),
              var errorTime: js.Date = null,
              var errorDate: js.Date = null,
              var isHistory: Boolean = false) extends js.Object {


  /**
   * This is a cast of the same instance, so dynamic updates made through it change this object.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * taskId, flowId, taskState, constraintList, both dates and isHistory are always written, while
   * the three optional strings appear only when defined. Because fromDynamic maps a missing key
   * back to undefined, a round trip keeps them undefined.
   */
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("taskState")(taskState)
    // For example, with summary undefined the result has no "summary" key at all, rather than one
    // set to undefined.
    if (summary.isDefined) {
      ret.updateDynamic("summary")(summary.get)
    }
    if (details.isDefined) {
      ret.updateDynamic("details")(details.get)
    }
    if (outputData.isDefined) {
      ret.updateDynamic("outputData")(outputData.get)
    }
    ret.updateDynamic("constraintList")(constraintList.toJSArray)
    // A null errorTime or errorDate is written as null; otherwise it is written as an ISO
    // string, which fromDynamic parses back into js.Date.
    ret.updateDynamic("errorTime")(if (errorTime == null) null else errorTime.toISOString())
    ret.updateDynamic("errorDate")(if (errorDate == null) null else errorDate.toISOString())
    ret.updateDynamic("isHistory")(isHistory)
    ret
  }

}

@ScalaJSDefined
object MonitorTaskExitQ extends js.Object {



  /**
   * Every field takes its constructor default: null strings and dates, undefined optional text, an
   * empty array and false.
   */
  def createNew(): MonitorTaskExitQ = new MonitorTaskExitQ()

  /**
   * Date strings go through the js.Date constructor, so a string it cannot parse gives an invalid
   * Date instead of an error.
   */
  def fromDynamic(json: js.Dynamic) : MonitorTaskExitQ = {
		   // Absent and null fields both fall back to the constructor defaults, so a JSON without
		   // dates yields null dates that toJson writes as null.
		   new MonitorTaskExitQ(
		      if (js.isUndefined(json.taskId) || json.taskId == null) null else json.taskId.asInstanceOf[String],
		      if (js.isUndefined(json.flowId) || json.flowId == null) null else json.flowId.asInstanceOf[String],
		      if (js.isUndefined(json.taskState) || json.taskState == null) null else json.taskState.asInstanceOf[String],
		      if (js.isUndefined(json.summary) || json.summary == null) None.orUndefined else json.summary.asInstanceOf[js.UndefOr[String]],
		      if (js.isUndefined(json.details) || json.details == null) None.orUndefined else json.details.asInstanceOf[js.UndefOr[String]],
		      if (js.isUndefined(json.outputData) || json.outputData == null) None.orUndefined else json.outputData.asInstanceOf[js.UndefOr[String]],
		      if (js.isUndefined(json.constraintList) || json.constraintList == null) js.Array[String]() else json.constraintList.asInstanceOf[js.Array[String]],
		      if (js.isUndefined(json.errorTime) || json.errorTime == null) null else new js.Date(json.errorTime.asInstanceOf[String]),
		      if (js.isUndefined(json.errorDate) || json.errorDate == null) null else new js.Date(json.errorDate.asInstanceOf[String]),
		      if (js.isUndefined(json.isHistory) || json.isHistory == null) false else json.isHistory.asInstanceOf[Boolean]
		    )
		 }

  /**
   * The ToJs instance turns t into a dynamic value first, so its output gets the same
   * absent-or-null defaults as any other input.
   */
  def from[T: ToJs](t : T) : MonitorTaskExitQ = {
    val tjs = implicitly[ToJs[T]]
    fromDynamic(tjs.toJs(t));
  }

  //schemaInfo to get useful info
  def schemaInfo(): js.Object = {
    // Each ${hidden} expands to "visible" : false, so most fields get extra {"visible" : false}.
    // Only errorTime carries a formatter name instead. summary, details, outputData and
    // constraintList are left out of "required".
    val json = s"""  {
 "title" : "MonitorTaskExitQ",
 "type": "object",
 "properties": {
   
"taskId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"flowId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"summary": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"details": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"outputData": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"constraintList": {
    "type": "Array_String" 
   
   , "extra": {${hidden}} 
        }
     ,
"errorTime": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "TaskErrorUtil.errorExitQ"} 
        }
     ,
"errorDate": {
    "type": "JsDate" 
   
   , "extra": {${hidden}} 
        }
     ,
"isHistory": {
    "type": "Boolean" 
   
   , "extra": {${hidden}} 
        }
     
 },
 "required": [   "taskId" , "flowId" , "taskState" , "errorTime" , "errorDate" , "isHistory" ]
 }
      """
    // The interpolated text must stay valid JSON, or js.JSON.parse throws at call time.
    js.JSON.parse(json).asInstanceOf[js.Object]
  }

  /**
   * The fourth quote is a literal character, so this yields "visible" : false with quoted key,
   * ready to sit inside braces.
   */
  private def hidden = s""""visible" : false"""

}
