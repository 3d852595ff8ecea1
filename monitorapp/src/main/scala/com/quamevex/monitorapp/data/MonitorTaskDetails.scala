/*
 * Models one monitored task as a mutable Scala.js object, with a companion that converts it to and
 * from plain JS objects. fromDynamic reads each property from a dynamic value, maps a missing or
 * null property to a default (null, js.undefined or 0), and parses date strings into js.Date.
 * toJson goes the other way: it always writes the plain fields and writes the js.UndefOr fields
 * only when they are defined. from sends any value with a ToJs instance through fromDynamic, and
 * schemaInfo returns a schema describing the same nineteen properties.
 */
package com.quamevex.monitorapp.data
import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs;
import js.Dynamic.{ literal => lit }

/**
 * Every constructor parameter is a var with a default, so createNew can build an empty instance
 * and callers can fill it in later. Fields typed as a plain type use null or 0 for "absent", while
 * js.UndefOr fields use js.undefined.
 */
@ScalaJSDefined
class MonitorTaskDetails(
	var flowId : String=null,
	var taskName : String=null,
	var taskId : String=null,
	var taskType : String=null,
	var teamCode : String=null,
	var fqFlowName : String=null,
	var flowName : String=null,
	var cid : String=null,
	var displayId : String=null,
	var taskState : String=null,
	var allocatedTo : js.UndefOr[String]=js.undefined,
	var priority : Int=0,
	var readyTime : js.Date=null,
	var allocatedTime : js.UndefOr[js.Date]=js.undefined,
	var startedTime : js.UndefOr[js.Date]=js.undefined,
	var endTime : js.UndefOr[js.Date]=js.undefined,
	var lastUpdatedTime : js.Date=null,
	var taskInput : String=null,
	var taskOutput : js.UndefOr[String]=js.undefined
) extends js.Object {

	/**
	 * This is a cast of this object, not a copy, so dynamic writes through the result change this
	 * instance.
	 */
	def asDynamic = this.asInstanceOf[js.Dynamic]
	/**
	 * Builds a fresh object literal on each call, so changing the result never touches this
	 * instance.
	 */
	def toJson: js.Dynamic = {
		val ret = lit()
		ret.updateDynamic("flowId")(this.flowId)
		ret.updateDynamic("taskName")(this.taskName)
		ret.updateDynamic("taskId")(this.taskId)
		ret.updateDynamic("taskType")(this.taskType)
		ret.updateDynamic("teamCode")(this.teamCode)
		ret.updateDynamic("fqFlowName")(this.fqFlowName)
		ret.updateDynamic("flowName")(this.flowName)
		ret.updateDynamic("cid")(this.cid)
		ret.updateDynamic("displayId")(this.displayId)
		ret.updateDynamic("taskState")(this.taskState)
		// An undefined optional field leaves its key out entirely, so a reader sees a missing
		// property rather than one set to undefined.
		if (this.allocatedTo.isDefined) {
			ret.updateDynamic("allocatedTo")(allocatedTo.get)
		}
		ret.updateDynamic("priority")(this.priority)
		// A null readyTime or lastUpdatedTime is written as null. An Invalid Date, which
		// fromDynamic produces from an unparseable string, still makes toISOString throw.
		ret.updateDynamic("readyTime")(if (this.readyTime == null) null else this.readyTime.toISOString())
		// The three optional dates are stored as the js.Date values themselves and are not
		// converted with toISOString the way readyTime and lastUpdatedTime are.
		if (this.allocatedTime.isDefined) {
			ret.updateDynamic("allocatedTime")(allocatedTime.get)
		}
		if (this.startedTime.isDefined) {
			ret.updateDynamic("startedTime")(startedTime.get)
		}
		if (this.endTime.isDefined) {
			ret.updateDynamic("endTime")(endTime.get)
		}
		ret.updateDynamic("lastUpdatedTime")(if (this.lastUpdatedTime == null) null else this.lastUpdatedTime.toISOString())
		ret.updateDynamic("taskInput")(this.taskInput)
		if (this.taskOutput.isDefined) {
			ret.updateDynamic("taskOutput")(taskOutput.get)
		}
		ret
	}
}
/**
 * Companion with factories and schema access, exposed as a JS object.
 */
@ScalaJSDefined
object MonitorTaskDetails extends js.Object {
	private def hidden = """"visible" : false"""
	def createNew() = {
		// All fields keep their defaults, so readyTime and lastUpdatedTime are null until
		// assigned, and toJson writes them as null before then.
		new MonitorTaskDetails()
	}
	/**
	 * Each property is tested for both undefined and null, so either one falls back to the
	 * default. For example, {flowId: null, priority: undefined} yields flowId null and priority 0.
	 */
	def fromDynamic(json: js.Dynamic) = new MonitorTaskDetails (
		if (!js.isUndefined(json.flowId) && json.flowId != null) {
			json.flowId.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.taskName) && json.taskName != null) {
			json.taskName.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.taskId) && json.taskId != null) {
			json.taskId.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.taskType) && json.taskType != null) {
			json.taskType.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.teamCode) && json.teamCode != null) {
			json.teamCode.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.fqFlowName) && json.fqFlowName != null) {
			json.fqFlowName.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.flowName) && json.flowName != null) {
			json.flowName.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.cid) && json.cid != null) {
			json.cid.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.displayId) && json.displayId != null) {
			json.displayId.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.taskState) && json.taskState != null) {
			json.taskState.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.allocatedTo) && json.allocatedTo != null) {
			// A non-null value is cast straight to UndefOr[String], so the field counts as
			// defined.
			json.allocatedTo.asInstanceOf[js.UndefOr[String]]
		} else {
			js.undefined
		},
		if (!js.isUndefined(json.priority) && json.priority != null) {
			json.priority.asInstanceOf[Int]
		} else {
			0
		},
		if (!js.isUndefined(json.readyTime) && json.readyTime != null) {
			// The property must be a string that the JS Date constructor can parse; when it can't,
			// the result is an Invalid Date.
			new js.Date(json.readyTime.asInstanceOf[String])
		} else {
			null
		},
		if (!js.isUndefined(json.allocatedTime) && json.allocatedTime != null) {
			// Wrapping in Some and calling orUndefined turns the parsed Date into a defined
			// js.UndefOr value.
			Some(new js.Date(json.allocatedTime.asInstanceOf[String])).orUndefined
		} else {
			js.undefined
		},
		if (!js.isUndefined(json.startedTime) && json.startedTime != null) {
			Some(new js.Date(json.startedTime.asInstanceOf[String])).orUndefined
		} else {
			js.undefined
		},
		if (!js.isUndefined(json.endTime) && json.endTime != null) {
			Some(new js.Date(json.endTime.asInstanceOf[String])).orUndefined
		} else {
			js.undefined
		},
		if (!js.isUndefined(json.lastUpdatedTime) && json.lastUpdatedTime != null) {
			new js.Date(json.lastUpdatedTime.asInstanceOf[String])
		} else {
			null
		},
		if (!js.isUndefined(json.taskInput) && json.taskInput != null) {
			json.taskInput.asInstanceOf[String]
		} else {
			null
		},
		if (!js.isUndefined(json.taskOutput) && json.taskOutput != null) {
			json.taskOutput.asInstanceOf[js.UndefOr[String]]
		} else {
			js.undefined
		}
	)
	/**
	 * Converts t to its JS form with the implicit ToJs, then reads that form with fromDynamic, so
	 * the form's property names must match the ones fromDynamic reads.
	 */
	def from[T:ToJs](t:T):MonitorTaskDetails = {
		fromDynamic(implicitly[ToJs[T]].toJs(t))
	}
	/**
	 * Parses the literal again on every call, so each caller gets its own object. The required
	 * list names fourteen properties and leaves out the five that toJson may omit: allocatedTo,
	 * allocatedTime, startedTime, endTime and taskOutput.
	 */
	def schemaInfo() = {
		js.JSON.parse("""  {
 "title" : "MonitorTaskDetails",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskType": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"allocatedTo": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"readyTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"allocatedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"startedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"lastUpdatedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"taskInput": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskOutput": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "flowId" , "taskName" , "taskId" , "taskType" , "teamCode" , "fqFlowName" , "flowName" , "cid" , "displayId" , "taskState" , "priority" , "readyTime" , "lastUpdatedTime" , "taskInput" ]
 }
      """).asInstanceOf[js.Object]
	}
}
