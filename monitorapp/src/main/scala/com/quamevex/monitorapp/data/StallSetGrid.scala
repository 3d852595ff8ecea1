/*
 * Applies the same conversion pattern to a smaller grid row with four fields. fromDynamic and from
 * build instances from dynamic objects, using defaults for missing or null keys, and toJson writes
 * them back, leaving netName out when it is undefined. schemaInfo's required list covers
 * fqFlowName, count and release, the fields that are not UndefOr.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._
import scala.scalajs.js.{JSON, UndefOr, Dynamic => Json}

@ScalaJSDefined
class StallSetGrid(var fqFlowName: String = null,
                   var netName: UndefOr[String] = None.orUndefined,
                   var count: Int = 0,
                   var release: String = null) extends js.Object {

  def asDynamic: Json = this.asInstanceOf[Json]

  /**
   * With netName unset, fqFlowName "a", count 3 and release null, this yields {"fqFlowName": "a",
   * "count": 3, "release": null}.
   */
  def toJson: Json = {
    val ret = Json.literal()

    
        ret.updateDynamic("fqFlowName")(js.Any.fromString(this.fqFlowName))
          if(this.netName.isDefined) {
        ret.updateDynamic("netName")(js.Any.fromString(this.netName.get))
      }
    
        ret.updateDynamic("count")(js.Any.fromInt(this.count))
    
        ret.updateDynamic("release")(js.Any.fromString(this.release))
    
    ret
  }

}

@ScalaJSDefined
object StallSetGrid extends js.Object {

  def createNew(): StallSetGrid = {
    new StallSetGrid()
  }

  /**
   * A missing or null count becomes 0, so after reading, a count of 0 cannot be told apart from an
   * absent one.
   */
  def fromDynamic(json: Json): StallSetGrid = {
    new StallSetGrid(
      if(!js.isUndefined(json.fqFlowName) && json.fqFlowName != null) json.fqFlowName.asInstanceOf[String] else null,
      if(!js.isUndefined(json.netName) && json.netName != null) json.netName.asInstanceOf[UndefOr[String]] else None.orUndefined,
      if(!js.isUndefined(json.count) && json.count != null) json.count.asInstanceOf[Int] else 0,
      if(!js.isUndefined(json.release) && json.release != null) json.release.asInstanceOf[String] else null
    )
  }

  def from[T: ToJs](t: T): StallSetGrid = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""

    val str =
  s"""  {
 "title" : "StallSetGrid",
 "type": "object",
 "properties": {
   
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"netName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"count": {
    "type": "Int" 
   
   , "extra": { "actionId" : "showStallEntryList","formatter" : "MonitorUtil.showStallEntryCount"} 
        }
     ,
"release": {
    "type": "String" 
   
   , "extra": { "actionId" : "release"} 
        }
     
 },
 "required": [   "fqFlowName" , "count" , "release" ]
 }
      """
    // The text is parsed anew on each call. The count property's extra entry names an actionId and
    // a formatter that this code does not read.
    JSON.parse(str).asInstanceOf[js.Object]
  }

}
