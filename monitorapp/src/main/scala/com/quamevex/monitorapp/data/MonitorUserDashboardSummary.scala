/*
 * Holds a dashboard summary for one flow of a team (the team code, two flow name strings and a
 * list of MonitorDashboardUserGrid rows) and maps it to and from JSON-style dynamic data. Reading
 * goes through fromDynamic, either directly or via from, which first converts a value with its
 * ToJs instance. Writing goes through toJson, which hands each row to the row type's toJson.
 * schemaInfo gives the matching field description.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{ScalaJSDefined, RawJSType}

@ScalaJSDefined class MonitorUserDashboardSummary (
	var teamCode  : java.lang.String = null, 
	var fqFlowName  : java.lang.String = null, 
	var flowName  : java.lang.String = null, 
	var userList : js.Array[MonitorDashboardUserGrid] = js.Array[MonitorDashboardUserGrid]()
) extends js.Object {
	def asDynamic = this.asInstanceOf[js.Dynamic]
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("teamCode")(this.teamCode)
		ret.updateDynamic("fqFlowName")(this.fqFlowName)
		ret.updateDynamic("flowName")(this.flowName)
		ret.updateDynamic("userList")(this.userList.map(x=>x.toJson).toJSArray)
		ret
	}
}
@ScalaJSDefined object MonitorUserDashboardSummary extends js.Object {
	
	def createNew(): MonitorUserDashboardSummary = new MonitorUserDashboardSummary()
	/**
	 * Each string field that is undefined or null is read as null, and an absent or null userList
	 * becomes a fresh empty array; each present row is rebuilt by
	 * MonitorDashboardUserGrid.fromDynamic.
	 */
	def fromDynamic(json: js.Dynamic):MonitorUserDashboardSummary = new MonitorUserDashboardSummary( 
		(if(!js.isUndefined(json.teamCode) && json.teamCode != null)  json.teamCode.asInstanceOf[java.lang.String] else null),
		(if(!js.isUndefined(json.fqFlowName) && json.fqFlowName != null)  json.fqFlowName.asInstanceOf[java.lang.String] else null),
		(if(!js.isUndefined(json.flowName) && json.flowName != null)  json.flowName.asInstanceOf[java.lang.String] else null),
		(if(!js.isUndefined(json.userList) && json.userList != null)  json.userList.asInstanceOf[js.Array[js.Dynamic]].map(x=>MonitorDashboardUserGrid.fromDynamic(x)) else js.Array[MonitorDashboardUserGrid]()) 
	)
	def from[T: ToJs] (t: T): MonitorUserDashboardSummary = { 
		val conv = implicitly[ToJs[T]]
		fromDynamic(conv.toJs(t))
	}
	def schemaInfo(): js.Object = {
		def hidden = s""""visible" : false"""
		// The schema is parsed from fixed text on each call and marks the three strings, not
		// userList, as required.
		js.JSON.parse(s"""  {\n "title" : "MonitorUserDashboardSummary",\n "type": "object",\n "properties": {\n   \n"teamCode": {\n    "type": "String" \n   \n   , "extra": {}\n        }\n     ,\n"fqFlowName": {\n    "type": "String" \n   \n   , "extra": {}\n        }\n     ,\n"flowName": {\n    "type": "String" \n   \n   , "extra": {}\n        }\n     ,\n"userList": {\n    "type": "Array_com.quamevex.monitorapp.data.MonitorDashboardUserGrid" \n   \n   , "extra": {}\n        }\n     \n },\n "required": [   "teamCode" , "fqFlowName" , "flowName" ]\n }\n      """).asInstanceOf[js.Object]
	}

}
