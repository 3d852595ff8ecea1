/*
 * Represents a key with a list of string values as a JS object that converts to and from dynamic
 * JSON; from passes any value with a ToJs instance through fromDynamic.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class Tag(
           var key: String = null,
           var valueList: js.Array[String] = js.Array()
         ) extends js.Object {

  def asDynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = 
  {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("key")(key)
    // The values are plain strings, so no per-element toJson is needed here.
    ret.updateDynamic("valueList")(valueList.toJSArray)
    ret
  }

}

@ScalaJSDefined
object Tag extends js.Object {

  def createNew() = {
    new Tag( )
  }

  def fromDynamic(json: js.Dynamic) = {
    // A missing or null key stays null, and a missing or null valueList becomes an empty array;
    // the array is cast as it is, without checking that its elements are strings.
    new Tag(
      if(!js.isUndefined(json.selectDynamic("key")) && json.selectDynamic("key") != null)  json.selectDynamic("key").asInstanceOf[String] else null,
      if(!js.isUndefined(json.selectDynamic("valueList")) && json.selectDynamic("valueList") != null)  json.selectDynamic("valueList").asInstanceOf[js.Array[String]] else js.Array()
    )
  }

  def from[T: ToJs](t: T): Tag = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    js.JSON.parse(
      s"""  {
 "title" : "Tag",
 "type": "object",
 "properties": {
   
"key": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"valueList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "key" ]
 }
      """).asInstanceOf[js.Object]
  }

  private def hidden: String = s""""visible" : false"""

}
