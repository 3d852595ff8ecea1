/*
 * Mirrors a JavaScript record of one user's task counts for a team and flow as a Scala.js object
 * with mutable fields. The companion can build an empty instance, build one from a raw dynamic
 * value, or build one from any value whose ToJs instance turns it into a dynamic value. toJson
 * turns an instance back into a plain literal with the same seven keys. schemaInfo describes those
 * keys as a parsed JSON schema whose "extra" blocks carry display settings such as hidden columns,
 * titles, links, action ids and formatter names.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor.ToJs

/** Companion object for the MonitorDashboardUserGrid class */
@ScalaJSDefined
object MonitorDashboardUserGrid extends js.Object {
    def createNew(): MonitorDashboardUserGrid = {
        new MonitorDashboardUserGrid()
    }

    /**
     * Each field is read only when it is neither undefined nor null, and otherwise falls back to
     * the constructor default. For example, {"userName":"a"} gives teamCode null, isActive false
     * and all three counts 0.
     */
    def fromDynamic(json: js.Dynamic): MonitorDashboardUserGrid = {
        new MonitorDashboardUserGrid(
            teamCode = if (!js.isUndefined(json.teamCode) && json.teamCode != null) json.teamCode.asInstanceOf[String] else null,
            fqFlowName = if (!js.isUndefined(json.fqFlowName) && json.fqFlowName != null) json.fqFlowName.asInstanceOf[String] else null,
            userName = if (!js.isUndefined(json.userName) && json.userName != null) json.userName.asInstanceOf[String] else null,
            isActive = if (!js.isUndefined(json.isActive) && json.isActive != null) json.isActive.asInstanceOf[Boolean] else false,
            allocatedCount = if (!js.isUndefined(json.allocatedCount) && json.allocatedCount != null) json.allocatedCount.asInstanceOf[Int] else 0,
            startedCount = if (!js.isUndefined(json.startedCount) && json.startedCount != null) json.startedCount.asInstanceOf[Int] else 0,
            completedCount = if (!js.isUndefined(json.completedCount) && json.completedCount != null) json.completedCount.asInstanceOf[Int] else 0
        )
    }

    /**
     * Converts t through its ToJs instance, then applies the same defaulting rules as fromDynamic.
     */
    def from[T: ToJs](t: T) : MonitorDashboardUserGrid = {
        val jsonTry = implicitly[ToJs[T]].toJs(t)
        fromDynamic(jsonTry)

    }

    def schemaInfo(): js.Object =  {
        // When interpolated into an extra block, this makes the block {"visible" : false}, as used
        // for teamCode and fqFlowName.
        def hidden = "\"visible\" : false"
        val schema = s"""  {
 "title" : "MonitorDashboardUserGrid",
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
"userName": {
    "type": "String" 
   
   , "extra": {"link": "/user/:userName", "width" : "30%"} 
        }
     ,
"isActive": {
    "type": "Boolean" 
   
   , "extra": {"formatter" : "MonitorUtil.userNameWithActive"} 
        }
     ,
"allocatedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Allocated","actionId" : "searchAllocatedTasks", "formatter" : "MonitorUtil.userAllocatedCount"} 
        }
     ,
"startedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Started","actionId" : "searchStartedTasks", "formatter" : "MonitorUtil.userStartedCount"} 
        }
     ,
"completedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Completed","actionId" : "searchCompletedTasks", "formatter" : "MonitorUtil.userCompletedCount"} 
        }
     
 },
 "required": [   "teamCode" , "fqFlowName" , "userName" , "isActive" , "allocatedCount" , "startedCount" , "completedCount" ]
 }
      """
        // The text is parsed on every call, so each caller gets a new object. All seven properties
        // are listed as required.
        js.JSON.parse(schema).asInstanceOf[js.Object]
    }
}

@ScalaJSDefined
class MonitorDashboardUserGrid(
        var teamCode: String = null,
        var fqFlowName: String = null,
        var userName: String = null,
        var isActive: Boolean = false,
        var allocatedCount: Int = 0,
        var startedCount: Int = 0,
        var completedCount: Int = 0
 ) extends js.Object {

    def asDynamic = this.asInstanceOf[js.Dynamic]

    /**
     * Writes every field under the key that fromDynamic reads, so passing the result back to
     * fromDynamic gives the same values.
     */
    def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("teamCode")(js.Any.fromString(this.teamCode))
        ret.updateDynamic("fqFlowName")(js.Any.fromString(this.fqFlowName))
        ret.updateDynamic("userName")(js.Any.fromString(this.userName))
        ret.updateDynamic("isActive")(js.Any.fromBoolean(this.isActive))
        ret.updateDynamic("allocatedCount")(js.Any.fromInt(this.allocatedCount))
        ret.updateDynamic("startedCount")(js.Any.fromInt(this.startedCount))
        ret.updateDynamic("completedCount")(js.Any.fromInt(this.completedCount))
        ret
    }
}
