/*
 * Defines a JS-visible record pairing an appId with a role, with conversion to and from plain JS
 * objects and a JSON schema that marks both fields as required strings.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import js.{Dynamic => JDy}

import com.iteration3.solbenor._
import com.iteration3.solbenor.ToJs._

@ScalaJSDefined
 class AppRole (
    var appId: String = null
  , var role: String = null
       ) extends js.Object {

    def asDynamic = this.asInstanceOf[JDy]

    /**
     * Copies each field onto a fresh literal; a null field is written as a key holding null rather
     * than left out.
     */
    def toJson: JDy = {
      val ret = JDy.literal()
      ret.updateDynamic("appId")(js.Any.fromString(appId))
      ret.updateDynamic("role")(js.Any.fromString(role))
      return ret
    }

 }

@ScalaJSDefined
object AppRole extends js.Object {

    def createNew(): AppRole = new AppRole()

    /**
     * Missing and null fields both become null, so a JSON object lacking role yields an AppRole
     * whose role is null.
     */
    def fromDynamic(json: JDy): AppRole = new AppRole(
      if(js.isUndefined(json.selectDynamic("appId")) || json.selectDynamic("appId") == null) null
        else json.selectDynamic("appId").asInstanceOf[java.lang.String]    ,
      if(js.isUndefined(json.selectDynamic("role")) || json.selectDynamic("role") == null) null
        else json.selectDynamic("role").asInstanceOf[java.lang.String]    )

    def from[T: ToJs](t: T): AppRole = {
      fromDynamic(implicitly[ToJs[T]].toJs(t))
    }
    
    /**
     * Parses the schema text anew on each call, so each caller gets its own object.
     */
    def schemaInfo(): js.Object = {
      js.JSON.parse("""  {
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
      """).asInstanceOf[js.Object]
    }

    private def hidden: String = {
      """"visible" : false"""
    }
 }
