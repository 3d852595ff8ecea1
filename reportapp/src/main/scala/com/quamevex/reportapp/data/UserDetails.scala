/*
 * Carries a user name, a project name and a list of AppRole entries as a JS object that converts
 * to and from dynamic JSON. toJson and fromDynamic handle the role list one element at a time
 * through AppRole's own toJson and fromDynamic. from feeds a ToJs-converted value into
 * fromDynamic.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class UserDetails(
                   var userName: String = null,
                   var appRoleList: js.Array[AppRole] = js.Array(),
                   var projectName: String = null
                 ) extends js.Object {

  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Fields are written in declaration order, and null strings pass through unchanged as null.
   */
  def toJson: js.Dynamic = 
  {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("appRoleList")
    {
      appRoleList.map(x => x.toJson).toJSArray
    }
    ret.updateDynamic("projectName")(projectName)
    ret
  }

}

@ScalaJSDefined
object UserDetails extends js.Object {

  def createNew() = {
    new UserDetails( )
  }

  def fromDynamic(json: js.Dynamic) = {
    // Each field is read on its own: undefined or null strings become null, and a missing or null
    // appRoleList becomes an empty array, so {userName: "a"} yields projectName null.
    new UserDetails(
      if(!js.isUndefined(json.selectDynamic("userName")) && json.selectDynamic("userName") != null)  json.selectDynamic("userName").asInstanceOf[String] else null,
      if(!js.isUndefined(json.selectDynamic("appRoleList")) && json.selectDynamic("appRoleList") != null)
      {
        val arr = json.selectDynamic("appRoleList").asInstanceOf[js.Array[js.Dynamic]]
        arr.map(AppRole.fromDynamic(_))
      } else js.Array(),
      if(!js.isUndefined(json.selectDynamic("projectName")) && json.selectDynamic("projectName") != null)  json.selectDynamic("projectName").asInstanceOf[String] else null
    )
  }

  def from[T: ToJs](t: T): UserDetails = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * The schema marks userName and projectName as required, although fromDynamic accepts either one
   * missing.
   */
  def schemaInfo(): js.Object = {
    js.JSON.parse(
      s"""  {
 "title" : "UserDetails",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"appRoleList": {
    "type": "Array_com.quamevex.reportapp.data.AppRole" 
   
   , "extra": {}
        }
     ,
"projectName": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userName" , "projectName" ]
 }
      """).asInstanceOf[js.Object]
  }

  private def hidden: String = s""""visible" : false"""

}
