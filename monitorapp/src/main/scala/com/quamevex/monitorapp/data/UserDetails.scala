/*
 * Holds a user's name, project and role or admin lists as a JavaScript-visible object, and
 * converts it to and from plain dynamic JSON. toJson builds a literal field by field, passing
 * nested AppRole, TeamRole and TeamTask entries to their own toJson. fromDynamic reverses this,
 * and from first turns any value with a ToJs instance into dynamic JSON before calling it.
 * schemaInfo describes the seven fields and marks userName and projectName as required.
 */
package com.quamevex.monitorapp.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs
@ScalaJSDefined
class UserDetails(
  var userName: String = null, 
  var projectName: String = null, 
  var appRoleList: js.Array[AppRole] = js.Array(), 
  var teamRoleList: js.Array[TeamRole] = js.Array(), 
  var teamAdminList: js.Array[String] = js.Array(), 
  var teamTaskAdminList: js.Array[TeamTask] = js.Array(), 
  var teamListForTaskAdmin: js.Array[String] = js.Array()) extends js.Object {
  /**
   * Casts this instance to js.Dynamic so callers can read or set properties by name; it is the
   * same object, not a copy.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Object lists are mapped element by element to each element's toJson result, while string lists
   * are copied through toJSArray. A null userName or projectName is written as null rather than
   * left out.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.updateDynamic("userName") {
      userName
    }

    ret.updateDynamic("projectName") {
      projectName
    }

    ret.updateDynamic("appRoleList") {
      appRoleList.map(x => x.toJson).toJSArray
    }

    ret.updateDynamic("teamRoleList") {
      teamRoleList.map(x => x.toJson).toJSArray
    }

    ret.updateDynamic("teamAdminList") {
      teamAdminList.toJSArray
    }

    ret.updateDynamic("teamTaskAdminList") {
      teamTaskAdminList.map(x => x.toJson).toJSArray
    }

    ret.updateDynamic("teamListForTaskAdmin") {
      teamListForTaskAdmin.toJSArray
    }

    ret
  }

}

@ScalaJSDefined
object UserDetails extends js.Object {

  def createNew() = new UserDetails()

  /**
   * A missing or null field becomes null for the strings and an empty array for the lists, so
   * parsing {} gives a user with null name and project and seven-field defaults. String arrays are
   * cast, not checked element by element.
   */
  def fromDynamic(json: js.Dynamic) = new UserDetails(
    userName = if (!js.isUndefined(json.userName) && json.userName != null) json.userName.asInstanceOf[String] else null, // mandatory
    projectName = if (!js.isUndefined(json.projectName) && json.projectName != null) json.projectName.asInstanceOf[String] else null, // mandatory
    appRoleList = if (!js.isUndefined(json.appRoleList) && json.appRoleList != null) json.appRoleList.asInstanceOf[js.Array[js.Dynamic]].map(x => AppRole.fromDynamic(x)) else js.Array(),
    teamRoleList = if (!js.isUndefined(json.teamRoleList) && json.teamRoleList != null) json.teamRoleList.asInstanceOf[js.Array[js.Dynamic]].map(x => TeamRole.fromDynamic(x)) else js.Array(),
    teamAdminList = if (!js.isUndefined(json.teamAdminList) && json.teamAdminList != null) json.teamAdminList.asInstanceOf[js.Array[String]] else js.Array(),
    teamTaskAdminList = if (!js.isUndefined(json.teamTaskAdminList) && json.teamTaskAdminList != null) json.teamTaskAdminList.asInstanceOf[js.Array[js.Dynamic]].map(x => TeamTask.fromDynamic(x)) else js.Array(),
    teamListForTaskAdmin = if (!js.isUndefined(json.teamListForTaskAdmin) && json.teamListForTaskAdmin != null) json.teamListForTaskAdmin.asInstanceOf[js.Array[String]] else js.Array())

  def from[T: ToJs](t: T) = UserDetails.fromDynamic(implicitly[ToJs[T]].toJs(t))

  private def hidden = "\"visible\" : false"

  def schemaInfo(): js.Object = {
    // The text is parsed again on each call, so every call returns a new object.
    val jsonText = s"""  {
 "title" : "UserDetails",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"projectName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"appRoleList": {
    "type": "Array_com.quamevex.monitorapp.data.AppRole" 
   
   , "extra": {}
        }
     ,
"teamRoleList": {
    "type": "Array_com.quamevex.monitorapp.data.TeamRole" 
   
   , "extra": {}
        }
     ,
"teamAdminList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"teamTaskAdminList": {
    "type": "Array_com.quamevex.monitorapp.data.TeamTask" 
   
   , "extra": {}
        }
     ,
"teamListForTaskAdmin": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userName" , "projectName" ]
 }
      """

    js.JSON.parse(jsonText).asInstanceOf[js.Object]
  }

}
