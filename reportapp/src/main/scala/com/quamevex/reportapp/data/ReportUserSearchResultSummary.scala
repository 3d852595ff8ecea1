/*
 * Holds a total count and a list of grid rows for a user search result as a JS object that can be
 * written to and read back from dynamic JSON. toJson and fromDynamic mirror each other and hand
 * each row to ReportUserSearchResultGrid's own toJson and fromDynamic. from first turns any value
 * with a ToJs instance into dynamic JSON, then reads it through fromDynamic.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class ReportUserSearchResultSummary(
                                     var totalCount: Int = 0,
                                     var resultList: js.Array[ReportUserSearchResultGrid] = js.Array()
                                   ) extends js.Object {

  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Builds a fresh literal instead of returning this, so that each row is serialised through its
   * own toJson.
   */
  def toJson: js.Dynamic = 
  {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("totalCount")(totalCount)
    ret.updateDynamic("resultList")
    {
      resultList.map(x => x.toJson).toJSArray
    }
    ret
  }

}

@ScalaJSDefined
object ReportUserSearchResultSummary extends js.Object {

  def createNew() = {
    new ReportUserSearchResultSummary( )
  }

  def fromDynamic(json: js.Dynamic) = {
    // Each field that is undefined or null falls back to the constructor default. For example,
    // {totalCount: null} gives 0, and a missing resultList gives an empty array.
    new ReportUserSearchResultSummary(
      if(!js.isUndefined(json.selectDynamic("totalCount")) && json.selectDynamic("totalCount") != null)  json.selectDynamic("totalCount").asInstanceOf[Int] else 0,
      if(!js.isUndefined(json.selectDynamic("resultList")) && json.selectDynamic("resultList") != null)
      {
        val arr = json.selectDynamic("resultList").asInstanceOf[js.Array[js.Dynamic]]
        arr.map(ReportUserSearchResultGrid.fromDynamic(_))
      } else js.Array()
    )
  }

  def from[T: ToJs](t: T): ReportUserSearchResultSummary = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Parses the schema text again on each call, so every caller gets a separate object; fromDynamic
   * does not consult its required list.
   */
  def schemaInfo(): js.Object = {
    js.JSON.parse(
      s"""  {
 "title" : "ReportUserSearchResultSummary",
 "type": "object",
 "properties": {
   
"totalCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"resultList": {
    "type": "Array_com.quamevex.reportapp.data.ReportUserSearchResultGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "totalCount" ]
 }
      """).asInstanceOf[js.Object]
  }

  private def hidden: String = s""""visible" : false"""

}
