/*
 * Mirrors a JavaScript record of one active flow as a Scala.js object with mutable fields: its
 * ids, team, net, state, names, priority, creation time and an optional source. The companion can
 * build an empty instance, build one from a raw dynamic value, or build one through a ToJs
 * conversion. toJson writes an instance back out in the shape fromDynamic reads, with createdTime
 * as an ISO string and source only when it is present. schemaInfo supplies the matching parsed
 * schema with display settings for each column.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor.ToJs
import js.JSConverters._

/** Companion object for the MonitorEarliestFlowActive class */
@ScalaJSDefined
object MonitorEarliestFlowActive extends js.Object {
    def createNew(): MonitorEarliestFlowActive = {
        new MonitorEarliestFlowActive()
    }

    /**
     * Missing or null fields take the constructor defaults: strings null, priority 0, createdTime
     * null and source undefined. createdTime is expected as a string and is passed to the js.Date
     * constructor, so a string that constructor cannot parse gives an Invalid Date rather than
     * null.
     */
    def fromDynamic(json: js.Dynamic): MonitorEarliestFlowActive = {
        new MonitorEarliestFlowActive(
            flowId = if (!js.isUndefined(json.flowId) && json.flowId != null) json.flowId.asInstanceOf[String] else null,
            displayId = if (!js.isUndefined(json.displayId) && json.displayId != null) json.displayId.asInstanceOf[String] else null,
            cid = if (!js.isUndefined(json.cid) && json.cid != null) json.cid.asInstanceOf[String] else null,
            teamCode = if (!js.isUndefined(json.teamCode) && json.teamCode != null) json.teamCode.asInstanceOf[String] else null,
            netName = if (!js.isUndefined(json.netName) && json.netName != null) json.netName.asInstanceOf[String] else null,
            flowState = if (!js.isUndefined(json.flowState) && json.flowState != null) json.flowState.asInstanceOf[String] else null,
            fqFlowName = if (!js.isUndefined(json.fqFlowName) && json.fqFlowName != null) json.fqFlowName.asInstanceOf[String] else null,
            flowName = if (!js.isUndefined(json.flowName) && json.flowName != null) json.flowName.asInstanceOf[String] else null,
            priority = if (!js.isUndefined(json.priority) && json.priority != null) json.priority.asInstanceOf[Int] else 0,
            createdTime = if (!js.isUndefined(json.createdTime) && json.createdTime != null) new js.Date((json.createdTime.asInstanceOf[String])) else null,
            source = if (!js.isUndefined(json.source) && json.source != null) json.source.asInstanceOf[js.UndefOr[String]] else None.orUndefined
        )
    }

    /**
     * Converts t through its ToJs instance, then applies fromDynamic's defaulting and date
     * parsing.
     */
    def from[T: ToJs](t: T) : MonitorEarliestFlowActive = {
        val jsonTry = implicitly[ToJs[T]].toJs(t)
        fromDynamic(jsonTry)

    }

    def schemaInfo(): js.Object =  {
        // When interpolated into an extra block, this makes the block {"visible" : false}. flowId,
        // teamCode, fqFlowName, flowName and source use it, so those keys stay in the schema but
        // are marked not visible.
        def hidden = "\"visible\" : false"
        val schema = s"""  {
 "title" : "MonitorEarliestFlowActive",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": { "title":"Name", "link": "flow/:flowId", "width" : "30%"} 
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": { "title":"ID"} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"netName": {
    "type": "String" 
   
   , "extra": {"formatter" : "MonitorUtil.netName" } 
        }
     ,
"flowState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {"width" : "5%"} 
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "Util.fromNow"} 
        }
     ,
"source": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     
 },
 "required": [   "flowId" , "displayId" , "cid" , "teamCode" , "netName" , "flowState" , "fqFlowName" , "flowName" , "priority" , "createdTime" ]
 }
      """
        // The text is parsed again on each call. The required list names ten of the eleven
        // properties and leaves out source, which the class also treats as optional.
        js.JSON.parse(schema).asInstanceOf[js.Object]
    }
}

/**
 * Unlike the other fields, which default to null or 0, source is a js.UndefOr that defaults to
 * undefined.
 */
@ScalaJSDefined
class MonitorEarliestFlowActive(
        var flowId: String = null,
        var displayId: String = null,
        var cid: String = null,
        var teamCode: String = null,
        var netName: String = null,
        var flowState: String = null,
        var fqFlowName: String = null,
        var flowName: String = null,
        var priority: Int = 0,
        var createdTime: js.Date = null,
        var source: js.UndefOr[String] = None.orUndefined
 ) extends js.Object {

    def asDynamic = this.asInstanceOf[js.Dynamic]

    def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("flowId")(js.Any.fromString(this.flowId))
        ret.updateDynamic("displayId")(js.Any.fromString(this.displayId))
        ret.updateDynamic("cid")(js.Any.fromString(this.cid))
        ret.updateDynamic("teamCode")(js.Any.fromString(this.teamCode))
        ret.updateDynamic("netName")(js.Any.fromString(this.netName))
        ret.updateDynamic("flowState")(js.Any.fromString(this.flowState))
        ret.updateDynamic("fqFlowName")(js.Any.fromString(this.fqFlowName))
        ret.updateDynamic("flowName")(js.Any.fromString(this.flowName))
        ret.updateDynamic("priority")(js.Any.fromInt(this.priority))
        // A null createdTime is written as null. An Invalid Date still makes this call throw
        // instead of producing output.
        ret.updateDynamic("createdTime")(if (this.createdTime == null) null else js.Any.fromString(this.createdTime.toISOString()))
        // An undefined source leaves the key out entirely rather than writing null, and
        // fromDynamic reads a missing key back as undefined.
        if (this.source.isDefined) {
            ret.updateDynamic("source")(js.Any.fromString(this.source.get))
        }
        ret
    }
}
