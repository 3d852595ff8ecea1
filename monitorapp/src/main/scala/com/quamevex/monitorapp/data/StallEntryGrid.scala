/*
 * Models one grid row as a Scala.js-defined JavaScript object and converts it between typed fields
 * and plain JavaScript objects. Data comes in through fromDynamic, or through from, which first
 * turns any value with a ToJs instance into a dynamic object. It goes out through toJson, which
 * always writes required fields and writes optional ones only when they are set. schemaInfo
 * describes the same twelve fields, and its required list names exactly the fields that are not
 * UndefOr. The constructor defaults match the fallbacks in fromDynamic, so a missing key reads
 * back the same as a default-built instance.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._
import scala.scalajs.js.{JSON, UndefOr, Dynamic => Json}

/**
 * Fields are public vars, so callers can fill a createNew instance in place before calling toJson.
 */
@ScalaJSDefined
class StallEntryGrid(var flowId: String = null,
                     var teamCode: UndefOr[String] = None.orUndefined,
                     var fqFlowName: String = null,
                     var netName: String = null,
                     var priority: Int = 0,
                     var initData: String = null,
                     var cid: String = null,
                     var displayId: String = null,
                     var source: UndefOr[String] = None.orUndefined,
                     var parentTaskId: UndefOr[String] = None.orUndefined,
                     var createdBy: UndefOr[String] = None.orUndefined,
                     var releaseOne: String = null) extends js.Object {

  /**
   * This is only a cast: the result is this same instance, so dynamic writes through it change
   * this row.
   */
  def asDynamic: Json = this.asInstanceOf[Json]

  /**
   * Builds a fresh literal rather than returning this. Required keys are set even when null,
   * giving for example {"flowId": null, ...}. Optional keys are left out when undefined, so a row
   * whose only unset field is teamCode yields eleven keys.
   */
  def toJson: Json = {
    val ret = Json.literal()

    
        ret.updateDynamic("flowId")(js.Any.fromString(this.flowId))
          // The key is added only when defined, so running toJson and then fromDynamic restores
          // undefined for an absent teamCode.
          if(this.teamCode.isDefined) {
        ret.updateDynamic("teamCode")(js.Any.fromString(this.teamCode.get))
      }
    
        ret.updateDynamic("fqFlowName")(js.Any.fromString(this.fqFlowName))
    
        ret.updateDynamic("netName")(js.Any.fromString(this.netName))
    
        ret.updateDynamic("priority")(js.Any.fromInt(this.priority))
    
        ret.updateDynamic("initData")(js.Any.fromString(this.initData))
    
        ret.updateDynamic("cid")(js.Any.fromString(this.cid))
    
        ret.updateDynamic("displayId")(js.Any.fromString(this.displayId))
          if(this.source.isDefined) {
        ret.updateDynamic("source")(js.Any.fromString(this.source.get))
      }
          if(this.parentTaskId.isDefined) {
        ret.updateDynamic("parentTaskId")(js.Any.fromString(this.parentTaskId.get))
      }
          if(this.createdBy.isDefined) {
        ret.updateDynamic("createdBy")(js.Any.fromString(this.createdBy.get))
      }
    
        ret.updateDynamic("releaseOne")(js.Any.fromString(this.releaseOne))
    
    ret
  }

}

@ScalaJSDefined
object StallEntryGrid extends js.Object {

  def createNew(): StallEntryGrid = {
    new StallEntryGrid()
  }

  /**
   * Each key falls back to its constructor default when it is missing or null: {"priority": null}
   * gives priority 0, and {} gives all nulls and undefineds. A null optional therefore comes back
   * as undefined, not null. Values are cast without checking their JavaScript type.
   */
  def fromDynamic(json: Json): StallEntryGrid = {
    new StallEntryGrid(
      if(!js.isUndefined(json.flowId) && json.flowId != null) json.flowId.asInstanceOf[String] else null,
      if(!js.isUndefined(json.teamCode) && json.teamCode != null) json.teamCode.asInstanceOf[UndefOr[String]] else None.orUndefined,
      if(!js.isUndefined(json.fqFlowName) && json.fqFlowName != null) json.fqFlowName.asInstanceOf[String] else null,
      if(!js.isUndefined(json.netName) && json.netName != null) json.netName.asInstanceOf[String] else null,
      if(!js.isUndefined(json.priority) && json.priority != null) json.priority.asInstanceOf[Int] else 0,
      if(!js.isUndefined(json.initData) && json.initData != null) json.initData.asInstanceOf[String] else null,
      if(!js.isUndefined(json.cid) && json.cid != null) json.cid.asInstanceOf[String] else null,
      if(!js.isUndefined(json.displayId) && json.displayId != null) json.displayId.asInstanceOf[String] else null,
      if(!js.isUndefined(json.source) && json.source != null) json.source.asInstanceOf[UndefOr[String]] else None.orUndefined,
      if(!js.isUndefined(json.parentTaskId) && json.parentTaskId != null) json.parentTaskId.asInstanceOf[UndefOr[String]] else None.orUndefined,
      if(!js.isUndefined(json.createdBy) && json.createdBy != null) json.createdBy.asInstanceOf[UndefOr[String]] else None.orUndefined,
      if(!js.isUndefined(json.releaseOne) && json.releaseOne != null) json.releaseOne.asInstanceOf[String] else null
    )
  }

  /**
   * Converts t with its ToJs instance, then reads the result like any other dynamic input, so keys
   * the conversion omits take their defaults.
   */
  def from[T: ToJs](t: T): StallEntryGrid = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Parses the embedded JSON text on each call, so every call returns a new object that callers
   * may change freely. Each property carries an "extra" object, either empty or holding visibility
   * or actionId entries, which this code passes through without reading.
   */
  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""

    val str =
  s"""  {
 "title" : "StallEntryGrid",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"netName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {"visible" : false} 
        }
     ,
"initData": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"source": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"parentTaskId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"createdBy": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"releaseOne": {
    "type": "String" 
   
   , "extra": { "actionId" : "releaseOne"} 
        }
     
 },
 "required": [   "flowId" , "fqFlowName" , "netName" , "priority" , "initData" , "cid" , "displayId" , "releaseOne" ]
 }
      """
    // JSON.parse throws a SyntaxError if the text above is edited into invalid JSON.
    JSON.parse(str).asInstanceOf[js.Object]
  }

}
