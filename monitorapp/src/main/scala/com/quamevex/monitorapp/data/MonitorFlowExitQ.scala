/*
 * Holds one flow's exit result as a JavaScript object and converts it to and from plain JSON.
 * toJson writes the fields into a dynamic literal, leaving out unset optional strings and turning
 * dates into ISO strings. The companion's fromDynamic reads such a literal back, replacing missing
 * or null keys with the constructor defaults and parsing date strings with js.Date. from passes
 * any value with a ToJs instance through fromDynamic, and schemaInfo describes each field's type,
 * display hints and the required keys.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor._
import scala.annotation.meta.field
import scala.scalajs.js
import js.JSConverters._
import scala.scalajs.js.annotation._

@ScalaJSDefined
// DTO for the QExit results
class MonitorFlowExitQ(	
  
  var flowId: String = null,

  var flowState: String = null,

  var summary: js.UndefOr[String] = None.orUndefined,

  var details: js.UndefOr[String] = None.orUndefined,

  var documentData: js.UndefOr[String] = None.orUndefined,

  var constraintList: js.Array[String] = js.Array[String](),

  var errorTime: js.Date = null,

  var errorDate: js.Date = null,
  
  var isHistory: Boolean = false

) extends js.Object {

  /**
   * A cast of this same object, not a copy, so fields can be read or set by name.
   */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("flowState")(flowState)
    // Optional strings that are undefined get no key at all, unlike flowId and flowState, which
    // are written even when null.
    if (summary.isDefined) ret.updateDynamic("summary")(summary.get)
    if (details.isDefined) ret.updateDynamic("details")(details.get)
    if (documentData.isDefined) ret.updateDynamic("documentData")(documentData.get)
    ret.updateDynamic("constraintList")(constraintList.toJSArray)
    // errorTime and errorDate must be valid dates if set; a null date is written as null, so
    // both keys are always present.
    ret.updateDynamic("errorTime")(if (errorTime == null) null else errorTime.toISOString())
    ret.updateDynamic("errorDate")(if (errorDate == null) null else errorDate.toISOString())
    ret.updateDynamic("isHistory")(isHistory)
    ret
  }
}

@ScalaJSDefined
// these are the "static" members
object MonitorFlowExitQ extends js.Object {

  /**
   * Every field takes its constructor default: null strings and dates, undefined optionals, an
   * empty array and false.
   */
  def createNew(): MonitorFlowExitQ = new MonitorFlowExitQ()

  /**
   * A key that is absent or null maps to the matching constructor default. Present values are
   * cast, not converted, so they must already have the expected JS type.
   */
  def fromDynamic(json: js.Dynamic): MonitorFlowExitQ = {

    new MonitorFlowExitQ(
      
	  	 flowId = {
	     		if (js.isUndefined(json.flowId) || json.flowId == null) null
	     		else	json.flowId.asInstanceOf[String]
	 	   },
	  
      
	  	 flowState = {
	     		if (js.isUndefined(json.flowState) || json.flowState == null) null
	     		else	json.flowState.asInstanceOf[String]
	 	   },
	  
      
	  	 summary = {
	     		if (js.isUndefined(json.summary) || json.summary == null) None.orUndefined
	     		else	json.summary.asInstanceOf[js.UndefOr[String]]
	 	   },
	  
      
	  	 details = {
	     		if (js.isUndefined(json.details) || json.details == null) None.orUndefined
	     		else	json.details.asInstanceOf[js.UndefOr[String]]
	 	   },
	  
      
	  	 documentData = {
	     		if (js.isUndefined(json.documentData) || json.documentData == null) None.orUndefined
	     		else	json.documentData.asInstanceOf[js.UndefOr[String]]
	 	   },
	  
      
	    constraintList = {
	      if (js.isUndefined(json.constraintList) || json.constraintList == null) js.Array()
	      else json.constraintList.asInstanceOf[js.Array[String]]
	    },
	  
      
	    errorTime = {
	      if (js.isUndefined(json.errorTime) || json.errorTime == null) null
	      else new js.Date(json.errorTime.asInstanceOf[String])
	    },
	  
      
	    errorDate = {
	      if (js.isUndefined(json.errorDate) || json.errorDate == null) null
	      else new js.Date(json.errorDate.asInstanceOf[String])
	    },
	  
      
	  	isHistory = {
	     		if (js.isUndefined(json.isHistory) || json.isHistory == null) false
	     		else	json.isHistory.asInstanceOf[Boolean]
	 	  }
	  
      )
    }

  /**
   * Converts the value to a dynamic object with its ToJs instance, then reads it exactly like
   * parsed JSON.
   */
  def from[T: ToJs](t: T): MonitorFlowExitQ = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }
  
  /**
   * Builds the schema as interpolated text and parses it on each call. flowId has an empty extra,
   * errorTime names a formatter, and every other field is marked not visible.
   */
  def schemaInfo(): js.Object = {
    js.JSON.parse(	s"""  {
 "title" : "MonitorFlowExitQ",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"flowState": {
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
"documentData": {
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
 "required": [   "flowId" , "flowState" , "errorTime" , "errorDate" , "isHistory" ]
 }
      """).asInstanceOf[js.Object]    
  }
  
  /**
   * A bare key-value fragment without braces, because the schema text already wraps it in the
   * braces of extra.
   */
  private def hidden = s""""visible" : false"""
   
}
