/*
 * Holds one flow search result row as a JavaScript object and converts it to and from plain
 * JSON-shaped dynamic objects. toJson writes every field under its own name, with createdTime as
 * an ISO string and each tag converted separately. fromDynamic reads the same keys back and
 * replaces missing or null values with the constructor defaults. from sends any value that has a
 * ToJs instance through fromDynamic. schemaInfo returns a parsed description of the same fields,
 * with display titles, links and hidden flags for a grid.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor.ToJs
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType}

/**
 * Every field is a mutable var that defaults to null, 0 or an empty tag array, so a row can be
 * built empty and filled in later. Because the class extends js.Object, these vars are plain
 * JavaScript properties.
 */
@ScalaJSDefined
class MonitorFlowSearchResultGrid( 
var flowId : String = null,
var displayId : String = null,
var cid : String = null,
var teamCode : String = null,
var source : String = null,
var flowState : String = null,
var fqFlowName : String = null,
var netName : String = null,
var flowName : String = null,
var priority : Int = 0,
var createdTime : js.Date = null,
var readyCount : Int = 0,
var allocatedCount : Int = 0,
var startedCount : Int = 0,
var errorCount : Int = 0,
var completedCount : Int = 0,
var documentData : String = null,
var tagList : js.Array[Tag] = js.Array[Tag]()) extends js.Object 
{
	/**
	 * This is a cast, not a copy, so writes through the returned dynamic view change this same
	 * object.
	 */
	def asDynamic : js.Dynamic = this.asInstanceOf[js.Dynamic]

	/**
	 * Builds a new literal instead of returning this, so the result carries only the listed keys
	 * with JSON-friendly values. The key names match the ones fromDynamic reads.
	 */
	def toJson : js.Dynamic = 
	{
		// Keys are added in this order, which is also the order JSON.stringify emits them.
		var ret = js.Dynamic.literal()
		ret.updateDynamic("flowId")(flowId)
		ret.updateDynamic("displayId")(displayId)
		ret.updateDynamic("cid")(cid)
		ret.updateDynamic("teamCode")(teamCode)
		ret.updateDynamic("source")(source)
		ret.updateDynamic("flowState")(flowState)
		ret.updateDynamic("fqFlowName")(fqFlowName)
		ret.updateDynamic("netName")(netName)
		ret.updateDynamic("flowName")(flowName)
		// Priority and the counts go out as plain numbers, so an object built with defaults writes
		// 0 here, not null.
		ret.updateDynamic("priority")(priority)
		// createdTime is written as an ISO-8601 string, and a null date (its default) is written as
		// null. An unparsable date makes toISOString throw a RangeError. fromDynamic reads the same
		// string back with new js.Date.
		ret.updateDynamic("createdTime")(if(createdTime == null) null else createdTime.toISOString())
		ret.updateDynamic("readyCount")(readyCount)
		ret.updateDynamic("allocatedCount")(allocatedCount)
		ret.updateDynamic("startedCount")(startedCount)
		ret.updateDynamic("errorCount")(errorCount)
		ret.updateDynamic("completedCount")(completedCount)
		ret.updateDynamic("documentData")(documentData)
		// Each tag is converted by its own toJson, so the output holds plain objects rather than
		// Tag instances. An empty tagList writes an empty array.
		ret.updateDynamic("tagList")(tagList.map{ x =>  x.toJson}.toJSArray)
		ret
	}

}

/**
 * Companion object that holds the factory methods and the schema; it is itself a JavaScript
 * object.
 */
@ScalaJSDefined
object MonitorFlowSearchResultGrid extends js.Object
{
	/**
	 * The new object has null strings, zero counts and no tags; toJson writes its null createdTime
	 * as null.
	 */
	def createNew() = new MonitorFlowSearchResultGrid()

	/**
	 * Each field is read only when its key is neither undefined nor null; otherwise the
	 * constructor default is used. For example, {"cid": "A1", "priority": null} gives cid "A1",
	 * priority 0, flowId null and an empty tagList. Present values are cast, not converted, so a
	 * value of the wrong JavaScript type is not turned into the expected one.
	 */
	def fromDynamic(json : js.Dynamic) : com.quamevex.monitorapp.data.MonitorFlowSearchResultGrid =
		// createdTime goes through new js.Date on the string, so an unparsable string gives an
		// Invalid Date rather than null. tagList entries go through Tag.fromDynamic one at a time.
		new MonitorFlowSearchResultGrid(
 		flowId = if(!js.isUndefined(json.selectDynamic("flowId")) && json.selectDynamic("flowId") != null) { json.selectDynamic("flowId").asInstanceOf[String] } else { null },
 		displayId = if(!js.isUndefined(json.selectDynamic("displayId")) && json.selectDynamic("displayId") != null) { json.selectDynamic("displayId").asInstanceOf[String] } else { null },
 		cid = if(!js.isUndefined(json.selectDynamic("cid")) && json.selectDynamic("cid") != null) { json.selectDynamic("cid").asInstanceOf[String] } else { null },
 		teamCode = if(!js.isUndefined(json.selectDynamic("teamCode")) && json.selectDynamic("teamCode") != null) { json.selectDynamic("teamCode").asInstanceOf[String] } else { null },
 		source = if(!js.isUndefined(json.selectDynamic("source")) && json.selectDynamic("source") != null) { json.selectDynamic("source").asInstanceOf[String] } else { null },
 		flowState = if(!js.isUndefined(json.selectDynamic("flowState")) && json.selectDynamic("flowState") != null) { json.selectDynamic("flowState").asInstanceOf[String] } else { null },
 		fqFlowName = if(!js.isUndefined(json.selectDynamic("fqFlowName")) && json.selectDynamic("fqFlowName") != null) { json.selectDynamic("fqFlowName").asInstanceOf[String] } else { null },
 		netName = if(!js.isUndefined(json.selectDynamic("netName")) && json.selectDynamic("netName") != null) { json.selectDynamic("netName").asInstanceOf[String] } else { null },
 		flowName = if(!js.isUndefined(json.selectDynamic("flowName")) && json.selectDynamic("flowName") != null) { json.selectDynamic("flowName").asInstanceOf[String] } else { null },
 		priority = if(!js.isUndefined(json.selectDynamic("priority")) && json.selectDynamic("priority") != null) { json.selectDynamic("priority").asInstanceOf[Int] } else { 0 },
 		createdTime = if(!js.isUndefined(json.selectDynamic("createdTime")) && json.selectDynamic("createdTime") != null) { new js.Date(json.selectDynamic("createdTime").asInstanceOf[String]) } else { null },
 		readyCount = if(!js.isUndefined(json.selectDynamic("readyCount")) && json.selectDynamic("readyCount") != null) { json.selectDynamic("readyCount").asInstanceOf[Int] } else { 0 },
 		allocatedCount = if(!js.isUndefined(json.selectDynamic("allocatedCount")) && json.selectDynamic("allocatedCount") != null) { json.selectDynamic("allocatedCount").asInstanceOf[Int] } else { 0 },
 		startedCount = if(!js.isUndefined(json.selectDynamic("startedCount")) && json.selectDynamic("startedCount") != null) { json.selectDynamic("startedCount").asInstanceOf[Int] } else { 0 },
 		errorCount = if(!js.isUndefined(json.selectDynamic("errorCount")) && json.selectDynamic("errorCount") != null) { json.selectDynamic("errorCount").asInstanceOf[Int] } else { 0 },
 		completedCount = if(!js.isUndefined(json.selectDynamic("completedCount")) && json.selectDynamic("completedCount") != null) { json.selectDynamic("completedCount").asInstanceOf[Int] } else { 0 },
 		documentData = if(!js.isUndefined(json.selectDynamic("documentData")) && json.selectDynamic("documentData") != null) { json.selectDynamic("documentData").asInstanceOf[String] } else { null },
 		tagList = if(!js.isUndefined(json.selectDynamic("tagList")) && json.selectDynamic("tagList") != null) { json.selectDynamic("tagList").asInstanceOf[js.Array[js.Dynamic]].map { x1 => com.quamevex.monitorapp.data.Tag.fromDynamic(x1) } } else { js.Array[com.quamevex.monitorapp.data.Tag]() }
	)

	/**
	 * Converts t with the implicit ToJs instance for T, then applies the same null and undefined
	 * defaulting as fromDynamic. A T without such an instance does not compile.
	 */
	def from[T : ToJs](t : T) : MonitorFlowSearchResultGrid = fromDynamic(implicitly[ToJs[T]].toJs(t))

  // Parses the schema text on every call, so each caller gets a separate object. Each ${hidden}
  // expands to "visible" : false inside that property's extra object, while the other extras carry
  // a title and sometimes a link. tagList is described under properties but is the only property
  // missing from required.
  def schemaInfo() : js.Object = js.JSON.parse(
      s"""  {
 "title" : "MonitorFlowSearchResultGrid",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": { "title":"Name", "link": "flow/:flowId"} 
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": { "title":"ID"} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {"title" : "Team"} 
        }
     ,
"source": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"flowState": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"netName": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"readyCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Ready","link": "/task/search"} 
        }
     ,
"allocatedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Allocated","link": "/task/search"} 
        }
     ,
"startedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Started","link": "/task/search"} 
        }
     ,
"errorCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Error","link": "/task/search"} 
        }
     ,
"completedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Completed", "link": "/report#/task/search"} 
        }
     ,
"documentData": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"tagList": {
    "type": "Array_com.quamevex.monitorapp.data.Tag" 
   
   , "extra": {${hidden}} 
        }
     
 },
 "required": [   "flowId" , "displayId" , "cid" , "teamCode" , "source" , "flowState" , "fqFlowName" , "netName" , "flowName" , "priority" , "createdTime" , "readyCount" , "allocatedCount" , "startedCount" , "errorCount" , "completedCount" , "documentData" ]
 }
      """).asInstanceOf[js.Object]

  // schema flag that hides a column in the grid
  private def hidden = s""""visible" : false"""
}
