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
 * One page of search results: totalCount and the rows in resultList, defaulting to 0 and a new
 * empty array.
 */
@ScalaJSDefined
class ReportFlowSearchResultSummary(
    var totalCount: Int = 0,
    var resultList: js.Array[ReportFlowSearchResultGrid] = js.Array()
) extends js.Object {
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Serialises totalCount and turns each row into its own toJson object, so nested rows appear as
   * plain JS objects in a new array.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("totalCount")(js.Any.fromInt(totalCount))
    ret.updateDynamic("resultList")(resultList.map(x => x.toJson).toJSArray)
    ret
  }

}
@ScalaJSDefined
object ReportFlowSearchResultSummary extends js.Object {
  def createNew(): ReportFlowSearchResultSummary = {
    new ReportFlowSearchResultSummary()
  }

  /**
   * A missing or null totalCount becomes 0, and a missing or null resultList becomes an empty
   * array. Otherwise each element is read by ReportFlowSearchResultGrid.fromDynamic, with that
   * method's per-field defaults.
   */
  def fromDynamic(json: js.Dynamic): ReportFlowSearchResultSummary = {
    new ReportFlowSearchResultSummary(
      if (!js.isUndefined(json.selectDynamic("totalCount")) && json.selectDynamic("totalCount") != null) json.selectDynamic("totalCount").asInstanceOf[Int] else 0,
      if (!js.isUndefined(json.selectDynamic("resultList")) && json.selectDynamic("resultList") != null) json.selectDynamic("resultList").asInstanceOf[js.Array[js.Dynamic]].map { x => ReportFlowSearchResultGrid.fromDynamic(x) } else js.Array()
    )
  }

  /**
   * Follows the same route as the row type's from: an implicit ToJs conversion, then fromDynamic.
   */
  def from[T: ToJs](t: T): ReportFlowSearchResultSummary = {
    ReportFlowSearchResultSummary.fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Only totalCount is listed as required. The resultList type string is Array_ followed by the
   * full row class name.
   */
  def schemaInfo(): js.Object = {
    import js.JSStringOps._
    js.JSON
      .parse(s"""  {
 "title" : "ReportFlowSearchResultSummary",
 "type": "object",
 "properties": {
   
"totalCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"resultList": {
    "type": "Array_com.quamevex.reportapp.data.ReportFlowSearchResultGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "totalCount" ]
 }
      """).asInstanceOf[js.Object]
  }

  private def hidden = s""""visible" : false"""

}
