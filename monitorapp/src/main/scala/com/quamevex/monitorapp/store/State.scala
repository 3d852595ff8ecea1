/*
 * Holds the monitor app's client-side state as one JavaScript object: user details, a report URL,
 * two lookup lists, and a form plus result rows for each of the flow, task and user searches.
 * toJson writes every field under its own name and hands nested forms and grid rows to their own
 * toJson. The companion's fromDynamic reads those same names back and replaces any missing or null
 * field with the constructor default. from sends any value that has a ToJs instance through
 * fromDynamic. schemaInfo returns a fixed description of the fields.
 */
package com.quamevex.monitorapp.store

import com.iteration3.solbenor.ToJs
import com.quamevex.monitorapp.data.FqFlowName
import com.quamevex.monitorapp.data.MonitorFlowSearchForm
import com.quamevex.monitorapp.data.MonitorFlowSearchResultGrid
import com.quamevex.monitorapp.data.MonitorTaskSearchForm
import com.quamevex.monitorapp.data.MonitorTaskSearchResultGrid
import com.quamevex.monitorapp.data.MonitorUserSearchForm
import com.quamevex.monitorapp.data.MonitorUserSearchResultGrid
import com.quamevex.monitorapp.data.UserDetails
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{ RawJSType, ScalaJSDefined }

/**
 * Because the class extends js.Object under ScalaJSDefined, each constructor var is a real
 * JavaScript property. Callers can therefore change fields in place, and every field starts from
 * the default shown, so new State() is a complete empty state.
 */
@ScalaJSDefined
class State(
		var userDetails : UserDetails = new UserDetails(),
		var reportUrl : String = null,
		var fqFlowNameList : js.Array[FqFlowName] = js.Array(),
		var taskStateList : js.Array[String] = js.Array(),
		var monitorFlowSearch : MonitorFlowSearchForm = new MonitorFlowSearchForm(),
		var monitorFlowSearchResultList : js.Array[MonitorFlowSearchResultGrid] = js.Array(),
		var monitorTaskSearch : MonitorTaskSearchForm = new MonitorTaskSearchForm(),
		var monitorTaskSearchResultList : js.Array[MonitorTaskSearchResultGrid] = js.Array(),
		var monitorUserSearch : MonitorUserSearchForm = new MonitorUserSearchForm(),
		var monitorUserSearchResultList : js.Array[MonitorUserSearchResultGrid] = js.Array()
	) extends js.Object {
	/**
	 * This only reinterprets the same object for untyped property access, with no conversion or
	 * copying.
	 */
	def asDynamic = this.asInstanceOf[js.Dynamic]
	/**
	 * Builds a fresh plain literal rather than returning this, so nested Scala objects come out as
	 * their own toJson results. Array fields are mapped element by element, while reportUrl and
	 * taskStateList are written as they are, and a null reportUrl stays null.
	 */
	def toJson : js.Dynamic = {
		val ret = js.Dynamic.literal()
		// The key names written here match the names fromDynamic reads.
		ret.updateDynamic("userDetails")(userDetails.toJson)
		ret.updateDynamic("reportUrl")(reportUrl)
		ret.updateDynamic("fqFlowNameList")(fqFlowNameList.map(_.toJson).toJSArray)
		ret.updateDynamic("taskStateList")(taskStateList.toJSArray)
		ret.updateDynamic("monitorFlowSearch")(monitorFlowSearch.toJson)
		ret.updateDynamic("monitorFlowSearchResultList")(monitorFlowSearchResultList.map(_.toJson).toJSArray)
		ret.updateDynamic("monitorTaskSearch")(monitorTaskSearch.toJson)
		ret.updateDynamic("monitorTaskSearchResultList")(monitorTaskSearchResultList.map(_.toJson).toJSArray)
		ret.updateDynamic("monitorUserSearch")(monitorUserSearch.toJson)
		ret.updateDynamic("monitorUserSearchResultList")(monitorUserSearchResultList.map(_.toJson).toJSArray)
		ret
	}
}

/**
 * Companion holding the ways to build a State, exposed as a JavaScript object.
 */
@ScalaJSDefined
object State extends js.Object {
	def createNew() = new State()
	/**
	 * Each field is taken from json only when it is neither undefined nor null, otherwise it gets
	 * the constructor default. For example, {reportUrl: "r"} gives reportUrl "r", a default
	 * UserDetails and forms, and empty arrays. Array fields are cast without checking their
	 * elements, so taskStateList keeps whatever values the input holds.
	 */
	def fromDynamic(json: js.Dynamic): State = new State(
			userDetails = { if (!js.isUndefined(json.userDetails) && json.userDetails != null) UserDetails.fromDynamic(json.userDetails.asInstanceOf[js.Dynamic]) else new UserDetails() },
			reportUrl = { if (!js.isUndefined(json.reportUrl) && json.reportUrl != null) json.reportUrl.asInstanceOf[String] else null },
			fqFlowNameList = { if (!js.isUndefined(json.fqFlowNameList) && json.fqFlowNameList != null) json.fqFlowNameList.asInstanceOf[js.Array[js.Dynamic]].map{ x => FqFlowName.fromDynamic(x.asInstanceOf[js.Dynamic]) } else js.Array() },
			taskStateList = { if (!js.isUndefined(json.taskStateList) && json.taskStateList != null) json.taskStateList.asInstanceOf[js.Array[String]] else js.Array() },
			monitorFlowSearch = { if (!js.isUndefined(json.monitorFlowSearch) && json.monitorFlowSearch != null) MonitorFlowSearchForm.fromDynamic(json.monitorFlowSearch.asInstanceOf[js.Dynamic]) else new MonitorFlowSearchForm() },
			monitorFlowSearchResultList = { if (!js.isUndefined(json.monitorFlowSearchResultList) && json.monitorFlowSearchResultList != null) json.monitorFlowSearchResultList.asInstanceOf[js.Array[js.Dynamic]].map{ x => MonitorFlowSearchResultGrid.fromDynamic(x.asInstanceOf[js.Dynamic]) } else js.Array() },
			monitorTaskSearch = { if (!js.isUndefined(json.monitorTaskSearch) && json.monitorTaskSearch != null) MonitorTaskSearchForm.fromDynamic(json.monitorTaskSearch.asInstanceOf[js.Dynamic]) else new MonitorTaskSearchForm() },
			monitorTaskSearchResultList = { if (!js.isUndefined(json.monitorTaskSearchResultList) && json.monitorTaskSearchResultList != null) json.monitorTaskSearchResultList.asInstanceOf[js.Array[js.Dynamic]].map{ x => MonitorTaskSearchResultGrid.fromDynamic(x.asInstanceOf[js.Dynamic]) } else js.Array() },
			monitorUserSearch = { if (!js.isUndefined(json.monitorUserSearch) && json.monitorUserSearch != null) MonitorUserSearchForm.fromDynamic(json.monitorUserSearch.asInstanceOf[js.Dynamic]) else new MonitorUserSearchForm() },
			monitorUserSearchResultList = { if (!js.isUndefined(json.monitorUserSearchResultList) && json.monitorUserSearchResultList != null) json.monitorUserSearchResultList.asInstanceOf[js.Array[js.Dynamic]].map{ x => MonitorUserSearchResultGrid.fromDynamic(x.asInstanceOf[js.Dynamic]) } else js.Array() }

	)
	/**
	 * Turns t into a dynamic value with its ToJs instance, then applies the same null and
	 * undefined defaults as fromDynamic.
	 */
	def from[T: ToJs](t: T): State = fromDynamic(implicitly[ToJs[T]].toJs(t))
	/**
	 * The string is parsed again on every call, so each caller gets a new object. Array fields are
	 * typed with an "Array_" prefix, and required lists only the five fields that are not arrays.
	 */
	def schemaInfo() = js.JSON.parse(s"""  {
 "title" : "State",
 "type": "object",
 "properties": {
   
"userDetails": {
    "type": "com.quamevex.monitorapp.data.UserDetails" 
   
   , "extra": {}
        }
     ,
"reportUrl": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowNameList": {
    "type": "Array_com.quamevex.monitorapp.data.FqFlowName" 
   
   , "extra": {}
        }
     ,
"taskStateList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"monitorFlowSearch": {
    "type": "com.quamevex.monitorapp.data.MonitorFlowSearchForm" 
   
   , "extra": {}
        }
     ,
"monitorFlowSearchResultList": {
    "type": "Array_com.quamevex.monitorapp.data.MonitorFlowSearchResultGrid" 
   
   , "extra": {}
        }
     ,
"monitorTaskSearch": {
    "type": "com.quamevex.monitorapp.data.MonitorTaskSearchForm" 
   
   , "extra": {}
        }
     ,
"monitorTaskSearchResultList": {
    "type": "Array_com.quamevex.monitorapp.data.MonitorTaskSearchResultGrid" 
   
   , "extra": {}
        }
     ,
"monitorUserSearch": {
    "type": "com.quamevex.monitorapp.data.MonitorUserSearchForm" 
   
   , "extra": {}
        }
     ,
"monitorUserSearchResultList": {
    "type": "Array_com.quamevex.monitorapp.data.MonitorUserSearchResultGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userDetails" , "reportUrl" , "monitorFlowSearch" , "monitorTaskSearch" , "monitorUserSearch" ]
 }
      """).asInstanceOf[js.Object]
	private def hidden = s""""visible" : false"""
}
