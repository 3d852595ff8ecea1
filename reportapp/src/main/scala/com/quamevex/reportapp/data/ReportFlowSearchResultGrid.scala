//----------------------------------------------------------------------------------//
// This code is generated
//----------------------------------------------------------------------------------//
// scalatest:on
// scalafmt: { maxColumn = 300 }
package com.quamevex.reportapp.data
import com.iteration3.solbenor.ToJs
import scala.scalajs.js

import js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined, scala.scalajs.js.annotation.RawJSType, scala.scalajs.js.annotation.ExposedJSMember

/**
 * Mutable record for one row of a flow search result. Every constructor argument has a default:
 * null strings, zero ints and an undefined endTime. createNew uses these defaults unchanged, and
 * fromDynamic falls back to them field by field.
 */
@ScalaJSDefined
class ReportFlowSearchResultGrid(
    var flowId: String = null,
    var displayId: String = null,
    var cid: String = null,
    var flowName: String = null,
    var priority: Int = 0,
    var flowState: String = null,
    var createdTime: js.Date = null,
    var endTime: js.UndefOr[js.Date] = None.orUndefined,
    var timeToComplete: Int = 0,
    var documentData: String = null
) extends js.Object {
  /**
   * Returns this same instance typed as js.Dynamic; in Scala.js the cast makes no copy, so fields
   * set through the result change this object.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Builds a new plain JS object key by key from the current field values. Strings and ints go in
   * as they are, so a null string field becomes a null value under its key; the two dates take
   * different shapes.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("flowId")(js.Any.fromString(flowId))
    ret.updateDynamic("displayId")(js.Any.fromString(displayId))
    ret.updateDynamic("cid")(js.Any.fromString(cid))
    ret.updateDynamic("flowName")(js.Any.fromString(flowName))
    ret.updateDynamic("priority")(js.Any.fromInt(priority))
    ret.updateDynamic("flowState")(js.Any.fromString(flowState))
    // A null createdTime is written as null; createNew() and fromDynamic on input without it
    // leave it null.
    ret.updateDynamic("createdTime")(if (createdTime == null) null else js.Any.fromString(createdTime.toISOString))
    // endTime is written only when defined, so an undefined endTime leaves the key out entirely;
    // when present, the js.Date itself is stored rather than an ISO string like createdTime.
    if (endTime.isDefined) ret.updateDynamic("endTime")(endTime.get)
    ret.updateDynamic("timeToComplete")(js.Any.fromInt(timeToComplete))
    ret.updateDynamic("documentData")(js.Any.fromString(documentData))
    ret
  }

}
@ScalaJSDefined
object ReportFlowSearchResultGrid extends js.Object {
  def createNew(): ReportFlowSearchResultGrid = {
    new ReportFlowSearchResultGrid()
  }

  /**
   * Reads each known key from the dynamic value, and an undefined or null key gives the
   * constructor default. For example {"priority": null, "flowId": "f1"} yields flowId "f1",
   * priority 0 and every other string null. createdTime and endTime are passed to the js.Date
   * constructor as strings, and a missing endTime stays undefined. Unknown keys are ignored.
   */
  def fromDynamic(json: js.Dynamic): ReportFlowSearchResultGrid = {
    new ReportFlowSearchResultGrid(
      if (!js.isUndefined(json.selectDynamic("flowId")) && json.selectDynamic("flowId") != null) json.selectDynamic("flowId").asInstanceOf[String] else null,
      if (!js.isUndefined(json.selectDynamic("displayId")) && json.selectDynamic("displayId") != null) json.selectDynamic("displayId").asInstanceOf[String] else null,
      if (!js.isUndefined(json.selectDynamic("cid")) && json.selectDynamic("cid") != null) json.selectDynamic("cid").asInstanceOf[String] else null,
      if (!js.isUndefined(json.selectDynamic("flowName")) && json.selectDynamic("flowName") != null) json.selectDynamic("flowName").asInstanceOf[String] else null,
      if (!js.isUndefined(json.selectDynamic("priority")) && json.selectDynamic("priority") != null) json.selectDynamic("priority").asInstanceOf[Int] else 0,
      if (!js.isUndefined(json.selectDynamic("flowState")) && json.selectDynamic("flowState") != null) json.selectDynamic("flowState").asInstanceOf[String] else null,
      if (!js.isUndefined(json.selectDynamic("createdTime")) && json.selectDynamic("createdTime") != null) new js.Date(json.selectDynamic("createdTime").asInstanceOf[String]) else null,
      if (!js.isUndefined(json.selectDynamic("endTime")) && json.selectDynamic("endTime") != null) Some(new js.Date(json.selectDynamic("endTime").asInstanceOf[String])).orUndefined else None.orUndefined,
      if (!js.isUndefined(json.selectDynamic("timeToComplete")) && json.selectDynamic("timeToComplete") != null) json.selectDynamic("timeToComplete").asInstanceOf[Int] else 0,
      if (!js.isUndefined(json.selectDynamic("documentData")) && json.selectDynamic("documentData") != null) json.selectDynamic("documentData").asInstanceOf[String] else null
    )
  }

  /**
   * Converts t to a JS value through its implicit ToJs instance, then reads that value with
   * fromDynamic, so the same defaults apply to absent keys.
   */
  def from[T: ToJs](t: T): ReportFlowSearchResultGrid = {
    ReportFlowSearchResultGrid.fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Assembles a JSON schema as text and parses it into a fresh object on each call. Each property
   * carries an extra object of display hints, and ${hidden} splices the visible false entry into
   * flowId, flowState and documentData. endTime is the only property left out of required.
   */
  def schemaInfo(): js.Object = {
    import js.JSStringOps._
    js.JSON
      .parse(s"""  {
 "title" : "ReportFlowSearchResultGrid",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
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
   
   , "extra": {${hidden}} 
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "Util.fromNow"} 
        }
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"timeToComplete": {
    "type": "Int" 
   
   , "extra": {"formatter" : "ReportUtil.timeTakenToComplete"} 
        }
     ,
"documentData": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     
 },
 "required": [   "flowId" , "displayId" , "cid" , "flowName" , "priority" , "flowState" , "createdTime" , "timeToComplete" , "documentData" ]
 }
      """).asInstanceOf[js.Object]
  }

  /**
   * Yields the text "visible" : false, which the schema string places inside the braces of an
   * extra object.
   */
  private def hidden = s""""visible" : false"""

}
