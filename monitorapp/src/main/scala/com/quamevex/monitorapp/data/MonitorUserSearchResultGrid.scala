/*
 * Represents one row of a user search result for a grid in Scala.js, holding mutable fields that
 * default to null, 0 or undefined. toJson writes these fields into a plain JavaScript literal. The
 * companion object rebuilds a row from dynamic JSON, and from turns any value that has a ToJs
 * instance into a row through fromDynamic. schemaInfo returns a parsed JSON schema that describes
 * each field's type and display extras.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import js.annotation._
import js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class MonitorUserSearchResultGrid (
  var userName : String = null,
  var teamCode : String = null,
  var fqFlowName : String = null,
  var flowName : String = null,
  var taskName : String = null,
  var allocatedCount : Int = 0,
  var startedCount : Int = 0,
  var lastActivityTime : js.UndefOr[js.Date] = None.orUndefined
) extends js.Object {

  /**
   * Gives dynamic field access to this same object without copying it.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    // Starts from an empty literal, so the result holds only the keys assigned below.
    val ret = js.Dynamic.literal()
    
		ret.updateDynamic("userName")(userName)
		ret.updateDynamic("teamCode")(teamCode)
		ret.updateDynamic("fqFlowName")(fqFlowName)
		ret.updateDynamic("flowName")(flowName)
		ret.updateDynamic("taskName")(taskName)
		ret.updateDynamic("allocatedCount")(allocatedCount)
		ret.updateDynamic("startedCount")(startedCount)
		// Optional field: only written when defined
		if (this.lastActivityTime.isDefined) {
			ret.updateDynamic("lastActivityTime")(this.lastActivityTime.get)
		}
    
    ret
  }

}

@ScalaJSDefined
object MonitorUserSearchResultGrid extends js.Object {
  
  def createNew() = {
    new MonitorUserSearchResultGrid()
  }
  
  /**
   * Each field falls back to its default when the key is undefined or null: strings become null,
   * the two counts become 0 and the date becomes undefined. A present lastActivityTime is cast to
   * String and passed to the js.Date constructor.
   */
  def fromDynamic(json:js.Dynamic) = {
    new MonitorUserSearchResultGrid(
			(if (js.isUndefined(json.userName) || json.userName == null) null else json.userName).asInstanceOf[String],
			(if (js.isUndefined(json.teamCode) || json.teamCode == null) null else json.teamCode).asInstanceOf[String],
			(if (js.isUndefined(json.fqFlowName) || json.fqFlowName == null) null else json.fqFlowName).asInstanceOf[String],
			(if (js.isUndefined(json.flowName) || json.flowName == null) null else json.flowName).asInstanceOf[String],
			(if (js.isUndefined(json.taskName) || json.taskName == null) null else json.taskName).asInstanceOf[String],
			(if (js.isUndefined(json.allocatedCount) || json.allocatedCount == null) 0 else json.allocatedCount).asInstanceOf[Int],
			(if (js.isUndefined(json.startedCount) || json.startedCount == null) 0 else json.startedCount).asInstanceOf[Int],
			(if (js.isUndefined(json.lastActivityTime) || json.lastActivityTime == null) None.orUndefined else  
					Some(new js.Date(json.lastActivityTime.asInstanceOf[ String ])).orUndefined
			).asInstanceOf[js.UndefOr[js.Date]]
    )
  }
  
  /**
   * Converts t to dynamic JSON with its implicit ToJs, then maps it the same way as fromDynamic.
   */
  def from[T : ToJs](t:T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }
  
  
  
  /**
   * hidden expands to "visible" : false and is placed in the extra object of fqFlowName and
   * flowName. userName gets a link template built on its own value, and teamCode is titled Team.
   * lastActivityTime is left out of required, just as toJson writes it only when defined.
   */
  def schemaInfo() = {
     def hidden = s""""visible" : false"""
     
    js.JSON.parse(s"""  {
 "title" : "MonitorUserSearchResultGrid",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": { "link": "user/:userName"} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {"title" : "Team"} 
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskName": {
    "type": "String" 
   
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
     
 },
 "required": [   "userName" , "teamCode" , "fqFlowName" , "flowName" , "taskName" , "allocatedCount" , "startedCount" ]
 }
      """).asInstanceOf[js.Object]
  }
  
}
