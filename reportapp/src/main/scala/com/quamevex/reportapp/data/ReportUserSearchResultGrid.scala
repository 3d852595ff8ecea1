/*
 * Models one row of a search-result grid for Scala.js and converts it to and from plain JavaScript
 * objects. The class holds the row as mutable properties, and toJson turns it into a fresh literal
 * with dates written as ISO strings. The companion reads such literals back with fromDynamic,
 * parsing those strings with the js.Date constructor, or reads any value with a ToJs instance
 * through from. schemaInfo describes the same fields as a column schema for the grid. The three
 * later timestamps and taskOutput are optional on every path: left out when writing and
 * js.undefined when absent or null on reading.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js
import js.JSConverters.JSRichOption
import com.iteration3.solbenor.ToJs

/**
 * Every parameter has a default, so a bare constructor call gives null strings, a null readyTime,
 * zero for the Int fields and js.undefined for the UndefOr fields.
 */
@ScalaJSDefined
class ReportUserSearchResultGrid(var flowId: String = null, var displayId: String = null, var cid: String = null, var flowName: String = null, var priority: Int = 0, var flowState: String = null, var taskName: String = null, var readyTime: js.Date = null, var allocatedTime: js.UndefOr[js.Date] = None.orUndefined, var startedTime: js.UndefOr[js.Date] = None.orUndefined, var endTime: js.UndefOr[js.Date] = None.orUndefined, var executionTime: Int = 0, var timeToComplete: Int = 0, var taskInput: String = null, var taskOutput: js.UndefOr[String] = None.orUndefined) extends js.Object {

  /**
   * Same instance, just typed as js.Dynamic for untyped property access.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

      // Builds a new literal each call. Fields without UndefOr are always written, with null kept
      // as null, while UndefOr fields are set only when defined. An undefined endTime therefore
      // leaves no endTime key at all rather than a key holding undefined.
      def toJson: js.Dynamic = {
        var ret = js.Dynamic.literal.apply()
        ret.flowId = flowId
        
        ret.displayId = displayId
        
        ret.cid = cid
        
        ret.flowName = flowName
        
        ret.priority = priority
        
        ret.flowState = flowState
        
        ret.taskName = taskName
        
        // A null readyTime is written as null; createNew and fromDynamic without readyTime
        // leave it null.
        ret.readyTime = if (readyTime == null) null else readyTime.toISOString
        
        // Same ISO-string form as readyTime, but an undefined value leaves the key off instead of
        // writing null.
        if (allocatedTime.isDefined) {
		  ret.allocatedTime = allocatedTime.get.toISOString
		}
        
        if (startedTime.isDefined) {
		  ret.startedTime = startedTime.get.toISOString
		}
        
        if (endTime.isDefined) {
		  ret.endTime = endTime.get.toISOString
		}
        
        ret.executionTime = executionTime
        
        ret.timeToComplete = timeToComplete
        
        ret.taskInput = taskInput
        
        // Copied as is, with no conversion, unlike the date fields.
        if (taskOutput.isDefined) {
		  ret.taskOutput = taskOutput.get
		}
        
        ret
      }
    
}
@ScalaJSDefined
object ReportUserSearchResultGrid extends js.Object {

  def createNew() = {
    new ReportUserSearchResultGrid
  }

  /**
   * Each field counts as absent when it is undefined or null and then takes the constructor
   * default. For example, {"cid":"A1","priority":null} gives cid "A1", priority 0, readyTime null
   * and allocatedTime undefined. Values are cast, not converted, so the JSON must already hold the
   * expected types.
   */
  def fromDynamic(json: js.Dynamic) = {
    new ReportUserSearchResultGrid(
      
      flowId = (if (!js.isUndefined(json.flowId) && (json.flowId != null)) {
        json.flowId.asInstanceOf[String]
      } else {
        null
      })
        .asInstanceOf[String],
      
      displayId = (if (!js.isUndefined(json.displayId) && (json.displayId != null)) {
        json.displayId.asInstanceOf[String]
      } else {
        null
      })
        .asInstanceOf[String],
      
      cid = (if (!js.isUndefined(json.cid) && (json.cid != null)) {
        json.cid.asInstanceOf[String]
      } else {
        null
      })
        .asInstanceOf[String],
      
      flowName = (if (!js.isUndefined(json.flowName) && (json.flowName != null)) {
        json.flowName.asInstanceOf[String]
      } else {
        null
      })
        .asInstanceOf[String],
      
      priority = (if (!js.isUndefined(json.priority) && (json.priority != null)) {
        json.priority.asInstanceOf[Int]
      } else {
        0
      })
        .asInstanceOf[Int],
      
      flowState = (if (!js.isUndefined(json.flowState) && (json.flowState != null)) {
        json.flowState.asInstanceOf[String]
      } else {
        null
      })
        .asInstanceOf[String],
      
      taskName = (if (!js.isUndefined(json.taskName) && (json.taskName != null)) {
        json.taskName.asInstanceOf[String]
      } else {
        null
      })
        .asInstanceOf[String],
      
      readyTime = (if (!js.isUndefined(json.readyTime) && (json.readyTime != null)) {      new js.Date(json.readyTime.asInstanceOf[String])
      } else {
        // A missing readyTime stays null. A present one goes through the js.Date constructor,
        // which makes an Invalid Date from an unparseable string instead of throwing.
        null
      })
        .asInstanceOf[js.Date],
      
      allocatedTime = (if (!js.isUndefined(json.allocatedTime) && (json.allocatedTime != null)) {      js.defined{new js.Date(json.allocatedTime.asInstanceOf[String])}
      } else {
        // Present timestamps are wrapped in js.defined, while null or missing ones become
        // undefined, so a later toJson leaves them out.
        js.undefined
      })
        .asInstanceOf[js.UndefOr[js.Date]],
      
      startedTime = (if (!js.isUndefined(json.startedTime) && (json.startedTime != null)) {      js.defined{new js.Date(json.startedTime.asInstanceOf[String])}
      } else {
        js.undefined
      })
        .asInstanceOf[js.UndefOr[js.Date]],
      
      endTime = (if (!js.isUndefined(json.endTime) && (json.endTime != null)) {      js.defined{new js.Date(json.endTime.asInstanceOf[String])}
      } else {
        js.undefined
      })
        .asInstanceOf[js.UndefOr[js.Date]],
      
      executionTime = (if (!js.isUndefined(json.executionTime) && (json.executionTime != null)) {
        json.executionTime.asInstanceOf[Int]
      } else {
        0
      })
        .asInstanceOf[Int],
      
      timeToComplete = (if (!js.isUndefined(json.timeToComplete) && (json.timeToComplete != null)) {
        json.timeToComplete.asInstanceOf[Int]
      } else {
        0
      })
        .asInstanceOf[Int],
      
      taskInput = (if (!js.isUndefined(json.taskInput) && (json.taskInput != null)) {
        json.taskInput.asInstanceOf[String]
      } else {
        null
      })
        .asInstanceOf[String],
      
      taskOutput = (if (!js.isUndefined(json.taskOutput) && (json.taskOutput != null)) {
              // Passed through without parsing or conversion.
              json.taskOutput.asInstanceOf[js.UndefOr[String]]
      } else {
        js.undefined
      })
        .asInstanceOf[js.UndefOr[String]])
  }

  /**
   * Converts t to a dynamic value through its ToJs instance, then reuses fromDynamic, so the same
   * null and undefined defaults apply.
   */
  def from[T: ToJs](t: T): ReportUserSearchResultGrid = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * Concatenates the schema text and parses it again on every call, so each caller gets its own
   * object. The text must be valid JSON once the hidden fragment is spliced in, or JSON.parse
   * throws.
   */
  def schemaInfo() = {
    // schema fragment that hides a column in the grid
    def hidden() = s"""\"visible\" : false"""

    // hidden marks flowId, timeToComplete, taskInput and taskOutput as not visible. The displayId
    // link contains the :flowId placeholder. The required list names the eleven fields that have
    // no UndefOr type.
    js.JSON.parse("""  {
 "title" : "ReportUserSearchResultGrid",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {""" + hidden + """} 
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": { "title":"Name", "link": "/report#/flow/:flowId"} 
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": { "title":"ID"} 
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"flowState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"readyTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"allocatedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"startedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"executionTime": {
    "type": "Int" 
   
   , "extra": {"formatter" : "ReportUtil.timeTakenToExecuteTask"} 
        }
     ,
"timeToComplete": {
    "type": "Int" 
   
   , "extra": {""" + hidden + """} 
        }
     ,
"taskInput": {
    "type": "String" 
   
   , "extra": {""" + hidden + """} 
        }
     ,
"taskOutput": {
    "type": "String" 
   
   , "extra": {""" + hidden + """} 
        }
     
 },
 "required": [   "flowId" , "displayId" , "cid" , "flowName" , "priority" , "flowState" , "taskName" , "readyTime" , "executionTime" , "timeToComplete" , "taskInput" ]
 }
      """).asInstanceOf[js.Object];
  }

}
