/*
 * Pairs an application id with a role as a JavaScript object with mutable fields, both defaulting
 * to null. A companion builds one from dynamic JSON or from any value with a ToJs instance.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.annotation.ExposedJSMember
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class AppRole(
  var appId: String = null,
  var role: String = null) extends scala.scalajs.js.Object {

  def asDynamic = this.asInstanceOf[scala.scalajs.js.Dynamic]

  /**
   * Builds a fresh literal holding appId and role, which fromDynamic reads back under the same
   * names.
   */
  def toJson: scala.scalajs.js.Dynamic = {
    val ret = scala.scalajs.js.Dynamic.literal().asInstanceOf[scala.scalajs.js.Dynamic];
    ret.updateDynamic("appId")(appId)
    ret.updateDynamic("role")(role)
    ret
  }

}

@ScalaJSDefined
object AppRole extends scala.scalajs.js.Object {
  def createNew() = {
    new AppRole()
  }

  // missing or null fields fall back to the constructor defaults
  def fromDynamic(json: scala.scalajs.js.Dynamic) = {
    new AppRole(
      if (scala.scalajs.js.isUndefined(json.appId) || json.appId == null) null else json.appId.asInstanceOf[String],
      if (scala.scalajs.js.isUndefined(json.role) || json.role == null) null else json.role.asInstanceOf[String])
  }

  /**
   * Converts t through its ToJs instance and reads the result; for example, a value mapping to
   * {role: "admin"} gives appId null.
   */
  def from[T: ToJs](t: T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo() = {
    def hidden = s""""visible" : false"""
    // Parses the schema anew on each call; both fields are typed String, listed as required, and
    // carry empty extra settings.
    scala.scalajs.js.JSON.parse(
      s"""  {
 "title" : "AppRole",
 "type": "object",
 "properties": {
   
"appId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "appId" , "role" ]
 }
      """).asInstanceOf[scala.scalajs.js.Object]
  }
}
