/*
 * Represents one flow search result as a Scala.js object that round-trips through plain JavaScript
 * values. toJson writes the fields into a fresh literal, fromDynamic rebuilds an instance from
 * such a value with defaults for absent or null keys, and from reaches fromDynamic through a ToJs
 * type class. Tags are converted one by one through Tag.toJson and Tag.fromDynamic. schemaInfo
 * returns a schema object giving each field's type and display hints such as titles, links and
 * visibility.
 */
package com.quamevex.browserapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._

/**
 * Every field is a var with a default, so the no-argument constructor that createNew calls yields
 * null strings, zero counts, undefined source and endTime, and an empty tag array.
 */
@ScalaJSDefined
class BrowserFlowSearchResultGrid(
var flowId : String = null,
var displayId : String = null,
var cid : String = null,
var source : js.UndefOr[String] = None.orUndefined,
var priority : Int = 0,
var netName : String = null,
var flowName : String = null,
var flowState : String = null,
var createdTime : js.Date = null,
var endTime : js.UndefOr[js.Date] = None.orUndefined,
var completedCount : Int = 0,
var totalCount : Int = 0,
var documentData : String = null,
var tagList  : js.Array[Tag]  = js.Array()
)extends js.Object{

  import js.DynamicImplicits._
  /**
   * Returns this same object cast to js.Dynamic, so callers can read or set properties by name.
   */
  def asDynamic:js.Dynamic=this.asInstanceOf[js.Dynamic]
  
  
  def toJson:js.Dynamic={
   // Keys are added in constructor order, and each call builds a new literal.
   val ret=js.Dynamic.literal()

    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("cid")(cid)
    // An undefined source leaves the key out entirely, so fromDynamic's undefined check turns it
    // back into an empty value.
    if (!source.isEmpty)
    ret.updateDynamic("source")(source.get)

    ret.updateDynamic("priority")(priority)
    ret.updateDynamic("netName")(netName)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("flowState")(flowState)
    // A null createdTime, as createNew leaves it, is written as null. Otherwise the ISO string
    // is what fromDynamic parses back with new js.Date.
    ret.updateDynamic("createdTime")(if (createdTime == null) null else createdTime.toISOString())
    // Like source, an empty endTime writes no key at all.
    if (!endTime.isEmpty)
    ret.updateDynamic("endTime")(endTime.get)

    ret.updateDynamic("completedCount")(completedCount)
    ret.updateDynamic("totalCount")(totalCount)
    ret.updateDynamic("documentData")(documentData)
    // Each tag is serialized by its own toJson, giving a nested array of plain objects.
    ret.updateDynamic("tagList")(tagList.map { x => x.toJson }.toJSArray)

   ret
  }
  
}

@ScalaJSDefined
object BrowserFlowSearchResultGrid extends js.Object {
  
  /** Creates an instance with all properties at their default values. */
  def createNew():BrowserFlowSearchResultGrid={
    new BrowserFlowSearchResultGrid()
  }
  
  import js.DynamicImplicits._
  
  /**
   * Each key is checked for both undefined and null, and either case falls back to the constructor
   * default. For example, {"priority": null} gives priority 0, and a missing tagList gives an
   * empty array. Present values are cast without checks, so a value of the wrong type is not
   * rejected here.
   */
  def fromDynamic(json:js.Dynamic):BrowserFlowSearchResultGrid=
  new BrowserFlowSearchResultGrid(

if(!js.isUndefined(json.flowId) && json.flowId != null)
json.flowId.asInstanceOf[String]
else
null
,

if(!js.isUndefined(json.displayId) && json.displayId != null)
json.displayId.asInstanceOf[String]
else
null
,

if(!js.isUndefined(json.cid) && json.cid != null)
json.cid.asInstanceOf[String]
else
null
,

if(!js.isUndefined(json.source) && json.source != null)
json.source.asInstanceOf[js.UndefOr[String]]
else
None.orUndefined
,

if(!js.isUndefined(json.priority) && json.priority != null)
json.priority.asInstanceOf[Int]
else
0
,

if(!js.isUndefined(json.netName) && json.netName != null)
json.netName.asInstanceOf[String]
else
null
,

if(!js.isUndefined(json.flowName) && json.flowName != null)
json.flowName.asInstanceOf[String]
else
null
,

if(!js.isUndefined(json.flowState) && json.flowState != null)
json.flowState.asInstanceOf[String]
else
null
,

if(!js.isUndefined(json.createdTime) && json.createdTime != null)
new js.Date(json.createdTime.asInstanceOf[String])
else
null
,

if(!js.isUndefined(json.endTime) && json.endTime != null)
Some(new js.Date(json.endTime.asInstanceOf[String])).orUndefined
else
None.orUndefined
,

if(!js.isUndefined(json.completedCount) && json.completedCount != null)
json.completedCount.asInstanceOf[Int]
else
0
,

if(!js.isUndefined(json.totalCount) && json.totalCount != null)
json.totalCount.asInstanceOf[Int]
else
0
,

if(!js.isUndefined(json.documentData) && json.documentData != null)
json.documentData.asInstanceOf[String]
else
null
,

if(!js.isUndefined(json.tagList) && json.tagList != null)
json.tagList.asInstanceOf[js.Array[js.Dynamic]].map { x => Tag.fromDynamic(x) }
else
js.Array()

  )
  
    
  /**
   * Converts t to js.Dynamic with its ToJs instance and passes that to fromDynamic, so only the
   * keys fromDynamic reads reach the result.
   */
  def from[T: ToJs](t:T):BrowserFlowSearchResultGrid=fromDynamic(implicitly[ToJs[T]].toJs(t))
  
  /**
   * Builds the schema as JSON text by concatenation and parses it on every call, so malformed text
   * would throw from js.JSON.parse. The link on displayId carries a :flowId placeholder. The
   * required list names every field except source, endTime and tagList.
   */
  def schemaInfo():js.Object=js.JSON.parse("""
  {
 "title" : "BrowserFlowSearchResultGrid",
 "type": "object",
 "properties": {
   """+"\n"+"""
"flowId": {
    "type": "String" 
  """+"\n"+"""
   , "extra": {"""+hidden+"} "+ """
        }
     """+"\n"+""",
"displayId": {
    "type": "String" 
  """+"\n"+"""
   , "extra": {"title":"Name", "link": "/flow/:flowId"} """+"\n"+"""
        }
     """+"\n"+""",
"cid": {
    "type": "String" 
  """+"\n"+"""
   , "extra": { "title":"ID"} """+"\n"+"""
        }
     """+"\n"+""",
"source": {
    "type": "String" 
  """+"\n"+"""
   , "extra": {}
        }
     """+"\n"+""",
"priority": {
    "type": "Int" 
  """+"\n"+"""
   , "extra": {}
        }
     """+"\n"+""",
"netName": {
    "type": "String" 
  """+"\n"+"""
   , "extra": {"""+hidden+"} "+ """
        }
     """+"\n"+""",
"flowName": {
    "type": "String" 
  """+"\n"+"""
   , "extra": {}
        }
     """+"\n"+""",
"flowState": {
    "type": "String" 
  """+"\n"+"""
   , "extra": {"""+hidden+"} "+ """
        }
     """+"\n"+""",
"createdTime": {
    "type": "JsDate" 
  """+"\n"+"""
   , "extra": {}
        }
     """+"\n"+""",
"endTime": {
    "type": "JsDate" 
  """+"\n"+"""
   , "extra": {}
        }
     """+"\n"+""",
"completedCount": {
    "type": "Int" 
  """+"\n"+"""
   , "extra": { "title":"#Completed"} """+"\n"+"""
        }
     """+"\n"+""",
"totalCount": {
    "type": "Int" 
  """+"\n"+"""
   , "extra": { "title":"#Total"} """+"\n"+"""
        }
     """+"\n"+""",
"documentData": {
    "type": "String" 
  """+"\n"+"""
   , "extra": {"""+hidden+"} "+ """
        }
     """+"\n"+""",
"tagList": {
    "type": "Array_com.quamevex.browserapp.data.Tag" 
  """+"\n"+"""
   , "extra": {"""+hidden+"} "+ """
        }
     """+"""
 },
 "required": [ """+ 
 "  \"flowId\" ,"+
 " \"displayId\" ,"+
 " \"cid\" ,"+
 " \"priority\" ,"+
 " \"netName\" ,"+
 " \"flowName\" ,"+
 " \"flowState\" ,"+
 " \"createdTime\" ,"+
 " \"completedCount\" ,"+
 " \"totalCount\" ,"+
 " \"documentData\" "+
 """]
 }
      """).asInstanceOf[js.Object]

      // Spliced inside an extra object's braces, so flowId, netName, flowState, documentData and
      // tagList each get {"visible" : false}.
      private def hidden = "\"visible\" : false"
}
