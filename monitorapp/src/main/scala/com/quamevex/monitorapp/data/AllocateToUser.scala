/*
 * Holds a user's current and maximum queue size as a JavaScript object with mutable fields. A
 * companion builds it from dynamic JSON or from any value with a ToJs instance. toJson and
 * fromDynamic use the same three field names, so a round trip keeps the values, and schemaInfo
 * describes the fields for display.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.annotation.ExposedJSMember
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class AllocateToUser(
  var userName: String = null,
  var currentQSize: Int = 0,
  var maxQSize: Int = 0) extends scala.scalajs.js.Object {

  def asDynamic = this.asInstanceOf[scala.scalajs.js.Dynamic]

  /**
   * Copies the fields into a fresh plain literal instead of returning this, so the result holds
   * just the three data fields.
   */
  def toJson: scala.scalajs.js.Dynamic = {
    val ret = scala.scalajs.js.Dynamic.literal().asInstanceOf[scala.scalajs.js.Dynamic];
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("currentQSize")(currentQSize)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret
  }

}

@ScalaJSDefined
object AllocateToUser extends scala.scalajs.js.Object {
  def createNew() = {
    new AllocateToUser()
  }

  // missing or null fields fall back to the constructor defaults
  def fromDynamic(json: scala.scalajs.js.Dynamic) = {
    new AllocateToUser(
      if (scala.scalajs.js.isUndefined(json.userName) || json.userName == null) null else json.userName.asInstanceOf[String],
      if (scala.scalajs.js.isUndefined(json.currentQSize) || json.currentQSize == null) 0 else json.currentQSize.asInstanceOf[Int],
      if (scala.scalajs.js.isUndefined(json.maxQSize) || json.maxQSize == null) 0 else json.maxQSize.asInstanceOf[Int])
  }

  /**
   * Converts t with its ToJs instance, then reads the result as JSON; for example, a value mapping
   * to {userName: "u1"} gives currentQSize 0 and maxQSize 0.
   */
  def from[T: ToJs](t: T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo() = {
    def hidden = s""""visible" : false"""
    // Parses the schema anew on each call. userName and currentQSize name MonitorUtil formatters,
    // and maxQSize is marked not visible, though all three are listed as required.
    scala.scalajs.js.JSON.parse(
      s"""  {
 "title" : "AllocateToUser",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {"formatter" : "MonitorUtil.allocateUserList"} 
        }
     ,
"currentQSize": {
    "type": "Int" 
   
   , "extra": {"formatter" : "MonitorUtil.allocateUserQSize"} 
        }
     ,
"maxQSize": {
    "type": "Int" 
   
   , "extra": {"visible" : false} 
        }
     
 },
 "required": [   "userName" , "currentQSize" , "maxQSize" ]
 }
      """).asInstanceOf[scala.scalajs.js.Object]
  }
}
