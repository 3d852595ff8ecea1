/*
 * Holds the report app's client-side state as a JavaScript-visible object with eight mutable
 * fields: user details, a flow-name list, and a search form plus result summary for each of flows,
 * tasks and users. toJson turns an instance into a plain dynamic literal by calling each nested
 * value's own toJson. The companion's fromDynamic reads those same keys back and uses a fresh
 * default for any key that is missing or null. from reaches fromDynamic through a ToJs conversion,
 * and schemaInfo parses a fixed JSON schema describing the eight properties. Every field has a
 * default, so new State() and createNew both give a complete empty state.
 */
package com.quamevex.reportapp.store

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined
import com.quamevex.reportapp.data.UserDetails
import com.quamevex.reportapp.data.FqFlowName
import com.quamevex.reportapp.data.ReportFlowSearchForm
import com.quamevex.reportapp.data.ReportFlowSearchResultSummary
import com.quamevex.reportapp.data.ReportTaskSearchForm
import com.quamevex.reportapp.data.ReportTaskSearchResultSummary
import com.quamevex.reportapp.data.ReportUserSearchForm
import com.quamevex.reportapp.data.ReportUserSearchResultSummary


/**
 * Fields are public vars, so callers change the state in place; because the class extends
 * js.Object they are also JavaScript properties of the instance.
 */
@ScalaJSDefined
class State(
  var userDetails: UserDetails  = new UserDetails(),
  var fqFlowNameList: js.Array[FqFlowName]  = js.Array[FqFlowName](),
  var reportFlowSearch: ReportFlowSearchForm  = new ReportFlowSearchForm(),
  var reportFlowSearchResultSummary: ReportFlowSearchResultSummary  = new ReportFlowSearchResultSummary(),
  var reportTaskSearch: ReportTaskSearchForm  = new ReportTaskSearchForm(),
  var reportTaskSearchResultSummary: ReportTaskSearchResultSummary  = new ReportTaskSearchResultSummary(),
  var reportUserSearch: ReportUserSearchForm  = new ReportUserSearchForm(),
  var reportUserSearchResultSummary: ReportUserSearchResultSummary  = new ReportUserSearchResultSummary()
  ) extends js.Object {
    
  /**
   * This is a cast rather than a copy: the result is this same object, so dynamic property writes
   * through it change this State.
   */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Builds a new literal key by key, using the keys fromDynamic reads; fqFlowNameList becomes a JS
   * array of each element's toJson, or an empty array when the list is empty.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    ret.updateDynamic("userDetails")(userDetails.toJson)
    
    ret.updateDynamic("fqFlowNameList")(fqFlowNameList.map(x => x.toJson).toJSArray)
    
    ret.updateDynamic("reportFlowSearch")(reportFlowSearch.toJson)
    
    ret.updateDynamic("reportFlowSearchResultSummary")(reportFlowSearchResultSummary.toJson)
    
    ret.updateDynamic("reportTaskSearch")(reportTaskSearch.toJson)
    
    ret.updateDynamic("reportTaskSearchResultSummary")(reportTaskSearchResultSummary.toJson)
    
    ret.updateDynamic("reportUserSearch")(reportUserSearch.toJson)
    
    ret.updateDynamic("reportUserSearchResultSummary")(reportUserSearchResultSummary.toJson)
    
    ret
  }

}

@ScalaJSDefined
object State extends js.Object {

  def createNew() = new State()

  /**
   * Each key is tested for both undefined and null before conversion, so an input of {} or
   * {"userDetails": null} gives defaults for those fields instead of passing them to the nested
   * fromDynamic; keys other than these eight are ignored, and fqFlowNameList elements are cast
   * without checking.
   */
  def fromDynamic(json: js.Dynamic) = new State(
    userDetails = if (!js.isUndefined(json.userDetails) && (json.userDetails != null)) UserDetails.fromDynamic(json.userDetails) else new UserDetails(),
    fqFlowNameList = if (!js.isUndefined(json.fqFlowNameList) && (json.fqFlowNameList != null)) json.fqFlowNameList.asInstanceOf[js.Array[js.Dynamic]].map(x => FqFlowName.fromDynamic(x)) else js.Array[FqFlowName](),
    reportFlowSearch = if (!js.isUndefined(json.reportFlowSearch) && (json.reportFlowSearch != null)) ReportFlowSearchForm.fromDynamic(json.reportFlowSearch) else new ReportFlowSearchForm(),
    reportFlowSearchResultSummary = if (!js.isUndefined(json.reportFlowSearchResultSummary) && (json.reportFlowSearchResultSummary != null)) ReportFlowSearchResultSummary.fromDynamic(json.reportFlowSearchResultSummary) else new ReportFlowSearchResultSummary(),
    reportTaskSearch = if (!js.isUndefined(json.reportTaskSearch) && (json.reportTaskSearch != null)) ReportTaskSearchForm.fromDynamic(json.reportTaskSearch) else new ReportTaskSearchForm(),
    reportTaskSearchResultSummary = if (!js.isUndefined(json.reportTaskSearchResultSummary) && (json.reportTaskSearchResultSummary != null)) ReportTaskSearchResultSummary.fromDynamic(json.reportTaskSearchResultSummary) else new ReportTaskSearchResultSummary(),
    reportUserSearch = if (!js.isUndefined(json.reportUserSearch) && (json.reportUserSearch != null)) ReportUserSearchForm.fromDynamic(json.reportUserSearch) else new ReportUserSearchForm(),
    reportUserSearchResultSummary = if (!js.isUndefined(json.reportUserSearchResultSummary) && (json.reportUserSearchResultSummary != null)) ReportUserSearchResultSummary.fromDynamic(json.reportUserSearchResultSummary) else new ReportUserSearchResultSummary()
  )

  /**
   * The implicit ToJs instance for T first turns t into js.Dynamic, so any T that has such an
   * instance can seed a State with the same defaults as fromDynamic.
   */
  def from[T: ToJs](t: T) = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * Parses the fixed schema string on every call and returns a new object; nested types are given
   * by fully qualified class name, the array with an Array_ prefix, and required lists every
   * property except fqFlowNameList.
   */
  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""
    js.JSON.parse(s"""  {
 "title" : "State",
 "type": "object",
 "properties": {
   
"userDetails": {
    "type": "com.quamevex.reportapp.data.UserDetails" 
   
   , "extra": {}
        }
     ,
"fqFlowNameList": {
    "type": "Array_com.quamevex.reportapp.data.FqFlowName" 
   
   , "extra": {}
        }
     ,
"reportFlowSearch": {
    "type": "com.quamevex.reportapp.data.ReportFlowSearchForm" 
   
   , "extra": {}
        }
     ,
"reportFlowSearchResultSummary": {
    "type": "com.quamevex.reportapp.data.ReportFlowSearchResultSummary" 
   
   , "extra": {}
        }
     ,
"reportTaskSearch": {
    "type": "com.quamevex.reportapp.data.ReportTaskSearchForm" 
   
   , "extra": {}
        }
     ,
"reportTaskSearchResultSummary": {
    "type": "com.quamevex.reportapp.data.ReportTaskSearchResultSummary" 
   
   , "extra": {}
        }
     ,
"reportUserSearch": {
    "type": "com.quamevex.reportapp.data.ReportUserSearchForm" 
   
   , "extra": {}
        }
     ,
"reportUserSearchResultSummary": {
    "type": "com.quamevex.reportapp.data.ReportUserSearchResultSummary" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userDetails" , "reportFlowSearch" , "reportFlowSearchResultSummary" , "reportTaskSearch" , "reportTaskSearchResultSummary" , "reportUserSearch" , "reportUserSearchResultSummary" ]
 }
      """).asInstanceOf[js.Object]
  }
}
