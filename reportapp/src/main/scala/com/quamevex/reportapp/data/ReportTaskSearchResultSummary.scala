/*
 * Holds a search result made of a total count and a list of grid rows, as a plain JS object.
 * toJson builds a literal and hands each row to ReportTaskSearchResultGrid.toJson. fromDynamic
 * goes the other way, turning each row back through ReportTaskSearchResultGrid.fromDynamic. from
 * runs any value with a ToJs instance through fromDynamic, and schemaInfo describes both fields.
 */
package com.quamevex.reportapp.data
import scala.annotation.meta.{getter, setter}
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor._

@ScalaJSDefined
class ReportTaskSearchResultSummary(
    var totalCount: Int = 0,
    var resultList: js.Array[ReportTaskSearchResultGrid] = js.Array()
) extends js.Object {
    def asDynamic: js.Dynamic =
        this.asInstanceOf[js.Dynamic]

    def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        ret.updateDynamic("totalCount")(totalCount)
        // Each row serialises itself, so the output is a tree of plain literals.
        ret.updateDynamic("resultList")(resultList.map(x => x.toJson).toJSArray)
        ret
    }
}

@ScalaJSDefined
object ReportTaskSearchResultSummary extends js.Object {
    def createNew(): ReportTaskSearchResultSummary = {
        new ReportTaskSearchResultSummary()
    }
    def fromDynamic(
        json: js.Dynamic
    ): ReportTaskSearchResultSummary =
        // A missing or null field gets the default that createNew also uses, so {} yields count 0
        // and an empty list.
        new ReportTaskSearchResultSummary(
                if (js.isUndefined(json.totalCount) || json.totalCount == null)
                0
            else
                    (json.totalCount.asInstanceOf[Int])
                ,
                if (js.isUndefined(json.resultList) || json.resultList == null)
                js.Array()
            else
                    (json.resultList.asInstanceOf[js.Array[js.Dynamic]].map(x => ReportTaskSearchResultGrid.fromDynamic(x)))
                
        )
    
    def from[T: ToJs](t: T): ReportTaskSearchResultSummary =
        fromDynamic(implicitly[ToJs[T]].toJs(t))
    
    /**
     * The text is parsed again on each call, so every caller gets its own object; only totalCount
     * is listed as required.
     */
    def schemaInfo(): js.Object = {
        js.JSON.parse(
            s"""  {
 "title" : "ReportTaskSearchResultSummary",
 "type": "object",
 "properties": {
   
"totalCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"resultList": {
    "type": "Array_com.quamevex.reportapp.data.ReportTaskSearchResultGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "totalCount" ]
 }
      """).asInstanceOf[js.Object]
    }
    private def hidden = s""""visible" : false"""
}
