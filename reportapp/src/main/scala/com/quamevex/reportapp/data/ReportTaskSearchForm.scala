/*
 * Models a report-task search form as a JavaScript object and converts it to and from plain
 * dynamic JSON. toJson writes the four fields into a literal, with dates as ISO strings. The
 * companion's fromDynamic reads such a literal back, turning absent or null keys into empty
 * fields. from goes through a ToJs instance first, and schemaInfo describes the same four
 * properties for form tooling.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js.JSConverters._
import scala.scalajs._
import scala.scalajs.js.annotation._
import com.iteration3.solbenor.ToJs

/**
 * All parameters have defaults, so a form built with no arguments holds null for fqFlowName and
 * both dates and undefined for taskName.
 */
@ScalaJSDefined
class ReportTaskSearchForm(
var fqFlowName:String=null
,
var taskName:scala.scalajs.js.UndefOr[String]=None.orUndefined
,
var fromDate:scala.scalajs.js.Date=null
,
var toDate:scala.scalajs.js.Date=null

) extends scalajs.js.Object { 
      
  /**
   * A cast, not a copy, so dynamic writes change this form.
   */
  def asDynamic: scala.scalajs.js.Dynamic = this.asInstanceOf[scalajs.js.Dynamic]
  
  /**
   * A null fromDate or toDate, as on a form from createNew, is written as null. Set dates go out
   * as ISO strings that fromDynamic parses back.
   */
  def toJson: scala.scalajs.js.Dynamic = {
    // A fresh literal per call, so later edits to the form don't reach JSON already returned.
    val ret = js.Dynamic.literal();
    { ret.updateDynamic("fqFlowName")(this.fqFlowName) }
    // taskName is optional and only written when present
    if(this.taskName.isDefined) ret.updateDynamic("taskName")(this.taskName.get)
    else {}
    { ret.updateDynamic("fromDate")(if(this.fromDate==null) null else this.fromDate.toISOString()) }
    { ret.updateDynamic("toDate")(if(this.toDate==null) null else this.toDate.toISOString()) }

      ret
  }
}
    
@ScalaJSDefined
object ReportTaskSearchForm extends js.Object {
  import scala.scalajs.js

  def createNew ():ReportTaskSearchForm = {
    new ReportTaskSearchForm()
  }

  /**
   * fromDate and toDate strings go to the js.Date constructor, so an ISO string from toJson
   * round-trips.
   */
  def fromDynamic(json: scala.scalajs.js.Dynamic) = 
    new ReportTaskSearchForm(
  fqFlowName = if(js.isUndefined(json.selectDynamic("fqFlowName")) || json.selectDynamic("fqFlowName")==null) null else json.selectDynamic("fqFlowName").asInstanceOf[String]
  ,
taskName = if(js.isUndefined(json.selectDynamic("taskName")) || json.selectDynamic("taskName")==null) None.orUndefined else json.selectDynamic("taskName").asInstanceOf[scala.scalajs.js.UndefOr[String]]
  ,
fromDate = if(js.isUndefined(json.selectDynamic("fromDate")) || json.selectDynamic("fromDate")==null) null else new js.Date(json.selectDynamic("fromDate").asInstanceOf[String])
  ,
toDate = if(js.isUndefined(json.selectDynamic("toDate")) || json.selectDynamic("toDate")==null) null else new js.Date(json.selectDynamic("toDate").asInstanceOf[String])

    
  )
  
  /**
   * The value is first converted by the ToJs instance in scope for T, then parsed exactly as
   * fromDynamic would.
   */
  def from [T: ToJs] (t:T) = 
    fromDynamic(implicitly[ToJs[T]].toJs(t))
    
  /**
   * The JSON text is parsed again on every call, giving a new object each time; taskName is left
   * out of the required list, as its UndefOr type allows.
   */
  def schemaInfo(): scala.scalajs.js.Object = {
    scala.scalajs.js.JSON.parse("""  {
 "title" : "ReportTaskSearchForm",
 "type": "object",
 "properties": {
   
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fromDate": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"toDate": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     
 },
 "required": [   "fqFlowName" , "fromDate" , "toDate" ]
 }
      """).asInstanceOf[scala.scalajs.js.Object]
  }
  
  private def hidden = """"visible" : false"""

}
