/*
 * Holds one dashboard grid row of task counts and their breakup strings for a team and task, as a
 * plain JavaScript object. Rows are built by fromDynamic, or by from, which first turns any value
 * with a ToJs instance into js.Dynamic. toJson writes the same fifteen keys that fromDynamic
 * reads. schemaInfo describes those keys for the grid: which columns to hide, and the title,
 * actionId and formatter for the visible ones.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation._

/**
 * Because this is a JS-defined class, each constructor var is a real JavaScript property. The
 * defaults (null for strings, 0 for counts) are the same values fromDynamic uses for missing keys.
 */
@ScalaJSDefined
class MonitorDashboardTeamPriorityTaskGrid(
	var teamCode : java.lang.String = null	, 
	var fqFlowName : java.lang.String = null	, 
	var taskName : java.lang.String = null	, 
	var taskNameBreakup : java.lang.String = null	, 
	var readyCount : Int = 0	, 
	var readyBreakup : java.lang.String = null	, 
	var allocatedCount : Int = 0	, 
	var allocatedBreakup : java.lang.String = null	, 
	var startedCount : Int = 0	, 
	var startedBreakup : java.lang.String = null	, 
	var errorCount : Int = 0	, 
	var errorBreakup : java.lang.String = null	, 
	var suspendedCount : Int = 0	, 
	var completedCount : Int = 0	, 
	var completedBreakup : java.lang.String = null	
)  extends js.Object {
	
	/**
	 * This is a cast, not a copy, so writes made through the returned value change this instance.
	 */
	def asDynamic = this.asInstanceOf[js.Dynamic]	

	/**
	 * Builds a new literal rather than returning this, so the result carries only the fifteen data
	 * fields. Null strings are written as null, not left out, so every key is always present.
	 */
	def toJson : js.Dynamic = {
		var ret = Dynamic.literal()
		ret.updateDynamic("teamCode")( teamCode)
		ret.updateDynamic("fqFlowName")( fqFlowName)
		ret.updateDynamic("taskName")( taskName)
		ret.updateDynamic("taskNameBreakup")( taskNameBreakup)
		ret.updateDynamic("readyCount")( readyCount)
		ret.updateDynamic("readyBreakup")( readyBreakup)
		ret.updateDynamic("allocatedCount")( allocatedCount)
		ret.updateDynamic("allocatedBreakup")( allocatedBreakup)
		ret.updateDynamic("startedCount")( startedCount)
		ret.updateDynamic("startedBreakup")( startedBreakup)
		ret.updateDynamic("errorCount")( errorCount)
		ret.updateDynamic("errorBreakup")( errorBreakup)
		ret.updateDynamic("suspendedCount")( suspendedCount)
		ret.updateDynamic("completedCount")( completedCount)
		ret.updateDynamic("completedBreakup")( completedBreakup)
		ret
	} 
}

/**
 * The companion is also a JS object, so its factory and schema methods can be called from
 * JavaScript.
 */
@ScalaJSDefined
object MonitorDashboardTeamPriorityTaskGrid extends js.Object {

	/**
	 * Equivalent to the no-argument constructor: every string is null and every count is 0.
	 */
	def createNew(): MonitorDashboardTeamPriorityTaskGrid = {
		new MonitorDashboardTeamPriorityTaskGrid()
	}

	/**
	 * For each key, an undefined or null value falls back to the constructor default; any other
	 * value is cast, not converted. Example: {teamCode:"A", readyCount:3} gives teamCode "A",
	 * readyCount 3, allocatedCount 0 and fqFlowName null.
	 */
	def fromDynamic( json : js.Dynamic) : MonitorDashboardTeamPriorityTaskGrid = {
		// Arguments are positional, so their order must match the constructor parameters exactly;
		// reordering either side silently puts values in the wrong fields.
		new MonitorDashboardTeamPriorityTaskGrid(
		if (js.isUndefined(json.selectDynamic("teamCode")) || json.selectDynamic("teamCode") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("teamCode").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("fqFlowName")) || json.selectDynamic("fqFlowName") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("fqFlowName").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("taskName")) || json.selectDynamic("taskName") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("taskName").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("taskNameBreakup")) || json.selectDynamic("taskNameBreakup") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("taskNameBreakup").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("readyCount")) || json.selectDynamic("readyCount") == null) 0 else json.selectDynamic("readyCount").asInstanceOf[Int],
		if (js.isUndefined(json.selectDynamic("readyBreakup")) || json.selectDynamic("readyBreakup") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("readyBreakup").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("allocatedCount")) || json.selectDynamic("allocatedCount") == null) 0 else json.selectDynamic("allocatedCount").asInstanceOf[Int],
		if (js.isUndefined(json.selectDynamic("allocatedBreakup")) || json.selectDynamic("allocatedBreakup") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("allocatedBreakup").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("startedCount")) || json.selectDynamic("startedCount") == null) 0 else json.selectDynamic("startedCount").asInstanceOf[Int],
		if (js.isUndefined(json.selectDynamic("startedBreakup")) || json.selectDynamic("startedBreakup") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("startedBreakup").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("errorCount")) || json.selectDynamic("errorCount") == null) 0 else json.selectDynamic("errorCount").asInstanceOf[Int],
		if (js.isUndefined(json.selectDynamic("errorBreakup")) || json.selectDynamic("errorBreakup") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("errorBreakup").asInstanceOf[java.lang.String],
		if (js.isUndefined(json.selectDynamic("suspendedCount")) || json.selectDynamic("suspendedCount") == null) 0 else json.selectDynamic("suspendedCount").asInstanceOf[Int],
		if (js.isUndefined(json.selectDynamic("completedCount")) || json.selectDynamic("completedCount") == null) 0 else json.selectDynamic("completedCount").asInstanceOf[Int],
		if (js.isUndefined(json.selectDynamic("completedBreakup")) || json.selectDynamic("completedBreakup") == null) null.asInstanceOf[java.lang.String] else json.selectDynamic("completedBreakup").asInstanceOf[java.lang.String]
		)
	}

	/**
	 * The value goes through the implicit ToJs instance for T and then through fromDynamic, so it
	 * gets the same null and zero defaults.
	 */
	def from[T:ToJs]( t : T) : MonitorDashboardTeamPriorityTaskGrid = {
		// The resulting grid object keeps no reference to t; only the dynamic form produced by
		// toJs is read.
		fromDynamic(implicitly[ToJs[T]].toJs(t))	
	}

	/**
	 * Parses the schema text on every call, so each caller gets its own new object. A syntax slip
	 * in the text fails only at run time, when JSON.parse throws.
	 */
	def schemaInfo() : js.Object = {
		import scala.scalajs.js.JSON

		// Column extra that hides the column in the grid
		def hidden = s""""visible" : false"""

	// The $hidden interpolations expand to "visible" : false inside an extra object. That hides
	// ten columns: the raw counts, the identifiers, taskName and errorBreakup. The five visible
	// columns are the breakups. Four of them set a title, but taskNameBreakup does not. Each
	// visible column names an actionId and a MonitorUtil formatter. All fifteen keys are listed as
	// required.
	JSON.parse(s"""  {
 "title" : "MonitorDashboardTeamPriorityTaskGrid",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"taskNameBreakup": {
    "type": "String" 
   
   , "extra": { "actionId" : "searchErrorTasks", "formatter" : "MonitorUtil.taskNameWithErrorSuspendBreakup"} 
        }
     ,
"readyCount": {
    "type": "Int" 
   
   , "extra": {$hidden} 
        }
     ,
"readyBreakup": {
    "type": "String" 
   
   , "extra": { "title":"#Ready","actionId" : "searchReadyTasks", "formatter" : "MonitorUtil.taskReadyBreakup"} 
        }
     ,
"allocatedCount": {
    "type": "Int" 
   
   , "extra": {$hidden} 
        }
     ,
"allocatedBreakup": {
    "type": "String" 
   
   , "extra": { "title":"#Allocated","actionId" : "searchAllocatedTasks", "formatter" : "MonitorUtil.taskAllocatedBreakup"} 
        }
     ,
"startedCount": {
    "type": "Int" 
   
   , "extra": {$hidden} 
        }
     ,
"startedBreakup": {
    "type": "String" 
   
   , "extra": { "title":"#Started","actionId" : "searchStartedTasks", "formatter" : "MonitorUtil.taskStartedBreakup"} 
        }
     ,
"errorCount": {
    "type": "Int" 
   
   , "extra": {$hidden} 
        }
     ,
"errorBreakup": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"suspendedCount": {
    "type": "Int" 
   
   , "extra": {$hidden} 
        }
     ,
"completedCount": {
    "type": "Int" 
   
   , "extra": {$hidden} 
        }
     ,
"completedBreakup": {
    "type": "String" 
   
   , "extra": { "title":"#Completed","actionId" : "searchCompletedTasks", "formatter" : "MonitorUtil.taskCompletedBreakup"} 
        }
     
 },
 "required": [   "teamCode" , "fqFlowName" , "taskName" , "taskNameBreakup" , "readyCount" , "readyBreakup" , "allocatedCount" , "allocatedBreakup" , "startedCount" , "startedBreakup" , "errorCount" , "errorBreakup" , "suspendedCount" , "completedCount" , "completedBreakup" ]
 }
      """).asInstanceOf[js.Object]
	}
}
