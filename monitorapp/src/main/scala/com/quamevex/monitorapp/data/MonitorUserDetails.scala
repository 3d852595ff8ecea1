/*
 * Holds one user's monitoring details as a JavaScript object: name, active flag, team roles,
 * allocated and started counts, an optional last activity time and a task list. toJson flattens it
 * into a plain dynamic literal, calling toJson on each nested role and task. fromDynamic rebuilds
 * it from such a literal, filling defaults for absent fields. schemaInfo returns a parsed
 * description of the fields.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js.annotation._
import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._

@ScalaJSDefined
class MonitorUserDetails (
    var userName: String = null,
    var userIsActive: Boolean = false,
    var teamRoleList: js.Array[TeamRoleList] = js.Array[TeamRoleList](),
    var allocatedCount: Int = 0,
    var startedCount: Int = 0,
    var lastActivityTime: js.UndefOr[js.Date] = None.orUndefined,
    var taskList: js.Array[MonitorUserDetailsTaskGrid] = js.Array[MonitorUserDetailsTaskGrid]()
    
) extends js.Object {
  /**
   * Casts this same object to js.Dynamic so callers can read or set fields by name without typed
   * access.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]
  
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("userIsActive")(userIsActive)
    ret.updateDynamic("teamRoleList")(teamRoleList.map(_.toJson).toJSArray)
    ret.updateDynamic("allocatedCount")(allocatedCount)
    ret.updateDynamic("startedCount")(startedCount)
    // The lastActivityTime key is written only when a date is present, so an unset time leaves no
    // key at all.
    if(lastActivityTime.isDefined) {
      ret.updateDynamic("lastActivityTime")(lastActivityTime.get)
    }
    ret.updateDynamic("taskList")(taskList.map(_.toJson).toJSArray)
    ret
  }
}

@ScalaJSDefined
object MonitorUserDetails extends js.Object {
  /**
   * Every field takes its constructor default: null name, false, zero counts, empty arrays,
   * undefined time.
   */
  def createNew() = {
    new MonitorUserDetails()
  }
    
  /**
   * A field that is undefined or null falls back to the constructor default. For example,
   * {userName: "a"} yields an inactive user with zero counts and empty role and task lists.
   */
  def fromDynamic(json: js.Dynamic) = new MonitorUserDetails(
    if (!js.isUndefined(json.userName) && json.userName != null) 
      json.userName.asInstanceOf[String]
    else 
      null,
    if (!js.isUndefined(json.userIsActive) && json.userIsActive != null) 
      json.userIsActive.asInstanceOf[Boolean]
    else 
      false,
      if (!js.isUndefined(json.teamRoleList) && json.teamRoleList != null) json.teamRoleList.asInstanceOf[js.Array[js.Dynamic]].map(TeamRoleList.fromDynamic)
      else js.Array[TeamRoleList](),
    if (!js.isUndefined(json.allocatedCount) && json.allocatedCount != null) 
      json.allocatedCount.asInstanceOf[Int]
    else 
      0,
    if (!js.isUndefined(json.startedCount) && json.startedCount != null) 
      json.startedCount.asInstanceOf[Int]
    else 
      0,
    if (!js.isUndefined(json.lastActivityTime) && json.lastActivityTime != null) {
      // Reads the raw value as a String and lets the js.Date constructor parse it.
      Some(new js.Date(json.lastActivityTime.asInstanceOf[String])).orUndefined
    }
    else 
      None.orUndefined,
      if (!js.isUndefined(json.taskList) && json.taskList != null) json.taskList.asInstanceOf[js.Array[js.Dynamic]].map(MonitorUserDetailsTaskGrid.fromDynamic)
      else js.Array[MonitorUserDetailsTaskGrid]()
  )
  
  /**
   * Converts any value with an implicit ToJs instance to dynamic form, then builds the object with
   * fromDynamic.
   */
  def from[T:ToJs](t:T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }
    
  /**
   * Parses the schema text anew on each call. Only userName, userIsActive, allocatedCount and
   * startedCount are listed as required.
   */
  def schemaInfo(): js.Object = {
    def hidden = """"visible" : false"""
js.JSON.parse("""  {
 "title" : "MonitorUserDetails",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"userIsActive": {
    "type": "Boolean" 
   
   , "extra": {}
        }
     ,
"teamRoleList": {
    "type": "Array_com.quamevex.monitorapp.data.TeamRoleList" 
   
   , "extra": {}
        }
     ,
"allocatedCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"startedCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"lastActivityTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"taskList": {
    "type": "Array_com.quamevex.monitorapp.data.MonitorUserDetailsTaskGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userName" , "userIsActive" , "allocatedCount" , "startedCount" ]
 }
      """).asInstanceOf[js.Object]
  }
}
