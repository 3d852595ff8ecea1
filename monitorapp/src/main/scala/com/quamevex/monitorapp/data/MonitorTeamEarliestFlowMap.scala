/*
 * Converts a team's code and its list of MonitorEarliestFlowActive entries between a typed
 * JavaScript object and plain JSON-style dynamic data. fromDynamic reads dynamic input, and from
 * first turns any value with a ToJs instance into dynamic form before handing it to fromDynamic.
 * toJson writes the object back out, delegating each list element to the element type's own
 * toJson. schemaInfo describes the same two fields.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{ScalaJSDefined, RawJSType}

@ScalaJSDefined class MonitorTeamEarliestFlowMap (
	var teamCode  : java.lang.String = null, 
	var earliestFlowActiveList : js.Array[MonitorEarliestFlowActive] = js.Array[MonitorEarliestFlowActive]()
) extends js.Object {
	def asDynamic = this.asInstanceOf[js.Dynamic]
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("teamCode")(this.teamCode)
		ret.updateDynamic("earliestFlowActiveList")(this.earliestFlowActiveList.map(x=>x.toJson).toJSArray)
		ret
	}
}
@ScalaJSDefined object MonitorTeamEarliestFlowMap extends js.Object {
	
	def createNew(): MonitorTeamEarliestFlowMap = new MonitorTeamEarliestFlowMap()
	/**
	 * A missing or null teamCode is read as null and a missing or null list becomes a new empty
	 * array, so parsing {} gives the same values as createNew().
	 */
	def fromDynamic(json: js.Dynamic):MonitorTeamEarliestFlowMap = new MonitorTeamEarliestFlowMap( 
		(if(!js.isUndefined(json.teamCode) && json.teamCode != null)  json.teamCode.asInstanceOf[java.lang.String] else null),
		(if(!js.isUndefined(json.earliestFlowActiveList) && json.earliestFlowActiveList != null)  json.earliestFlowActiveList.asInstanceOf[js.Array[js.Dynamic]].map(x=>MonitorEarliestFlowActive.fromDynamic(x)) else js.Array[MonitorEarliestFlowActive]()) 
	)
	def from[T: ToJs] (t: T): MonitorTeamEarliestFlowMap = { 
		val conv = implicitly[ToJs[T]]
		fromDynamic(conv.toJs(t))
	}
	def schemaInfo(): js.Object = {
		def hidden = s""""visible" : false"""
		js.JSON.parse(s"""  {\n "title" : "MonitorTeamEarliestFlowMap",\n "type": "object",\n "properties": {\n   \n"teamCode": {\n    "type": "String" \n   \n   , "extra": {}\n        }\n     ,\n"earliestFlowActiveList": {\n    "type": "Array_com.quamevex.monitorapp.data.MonitorEarliestFlowActive" \n   \n   , "extra": {}\n        }\n     \n },\n "required": [   "teamCode" ]\n }\n      """).asInstanceOf[js.Object]
	}

}
