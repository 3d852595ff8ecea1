/*
 * Converts a search-result summary between plain JavaScript objects and a typed Scala.js object
 * holding a total count and a list of BrowserFlowSearchResultGrid rows. fromDynamic reads raw JSON
 * and hands each list element to BrowserFlowSearchResultGrid.fromDynamic, while the instance's
 * toJson sends each grid back through its own toJson.
 */
package com.quamevex.browserapp.data

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.{ Dynamic, Array }
import scala.scalajs.js.Dynamic.literal
import scala.scalajs.js.JSConverters._

@ScalaJSDefined
object BrowserFlowSearchResultSummary extends js.Object {
def createNew(): BrowserFlowSearchResultSummary = new BrowserFlowSearchResultSummary() 
// Missing or null fields fall back to the constructor defaults
def fromDynamic(json: Dynamic):BrowserFlowSearchResultSummary = new BrowserFlowSearchResultSummary(
      totalCount = if (!js.isUndefined(json.selectDynamic("totalCount")) && json.selectDynamic("totalCount") != null) json.selectDynamic("totalCount").asInstanceOf[Int] else 0 
      , resultList = if (!js.isUndefined(json.selectDynamic("resultList")) && json.selectDynamic("resultList") != null) json.selectDynamic("resultList").asInstanceOf[Array[Dynamic]].map(((x1: Dynamic) => BrowserFlowSearchResultGrid.fromDynamic(x1))) else Array[BrowserFlowSearchResultGrid]() 
    )
/**
 * Converts any value that has a ToJs instance to Dynamic first, so this entry point also ends in
 * fromDynamic and its defaults.
 */
def from[T: ToJs](t: T): BrowserFlowSearchResultSummary = fromDynamic(implicitly[ToJs[T]].toJs(t))
/**
 * Parses the schema text anew on each call, so each caller gets a separate object; only totalCount
 * is listed as required.
 */
def schemaInfo(): js.Object = js.JSON.parse("""  {
 "title" : "BrowserFlowSearchResultSummary",
 "type": "object",
 "properties": {
   
"totalCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"resultList": {
    "type": "Array_com.quamevex.browserapp.data.BrowserFlowSearchResultGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "totalCount" ]
 }
      """).asInstanceOf[js.Object]

  private def hidden() = """"visible" : false"""

}

@ScalaJSDefined
class BrowserFlowSearchResultSummary(
  var totalCount: Int = 0,
  var resultList: Array[BrowserFlowSearchResultGrid] = Array[BrowserFlowSearchResultGrid]()) extends js.Object {

def asDynamic: Dynamic = this.asInstanceOf[Dynamic]
def toJson: Dynamic = {
    val ret = literal()
    ret.updateDynamic("totalCount")(totalCount)
    // For example, a summary holding two grids yields a two-element JS array made of each grid's
    // own toJson result.
    ret.updateDynamic("resultList")(resultList.map(((x1: BrowserFlowSearchResultGrid) => x1.toJson)).toJSArray)
    ret
  }

}
