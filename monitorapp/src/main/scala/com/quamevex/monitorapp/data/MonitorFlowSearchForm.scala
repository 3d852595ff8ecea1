/*
 * Holds monitor flow search criteria as a JavaScript object and converts them to and from dynamic
 * JSON. toJson writes the fields out, while fromDynamic reads them back and defaults any missing
 * or null entry. from routes other types through a ToJs instance into fromDynamic, and schemaInfo
 * returns a matching schema.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import js.JSConverters._
import scala.scalajs.js.annotation._

/**
 * Every field is a var with a default, so createNew yields a form with no team codes, no cid or
 * dates, and both flags false.
 */
@ScalaJSDefined
class MonitorFlowSearchForm(
    var teamCodeList: js.Array[String] = js.Array[String](),
    var cid: js.UndefOr[String] = None.orUndefined,
    var fromDate: js.UndefOr[js.Date] = None.orUndefined,
    var toDate: js.UndefOr[js.Date] = None.orUndefined,
    var showAll: Boolean = false,
    var includeCompleted: Boolean = false) extends js.Object {

  def asDynamic : js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
      ret.updateDynamic("teamCodeList")(teamCodeList.toJSArray) 
// An undefined cid, fromDate or toDate is left out of the literal, so the key is absent rather
// than present with an undefined value.
if (cid.isDefined)  ret.updateDynamic("cid")(cid.get) 
if (fromDate.isDefined)  ret.updateDynamic("fromDate")(fromDate.get) 
if (toDate.isDefined)  ret.updateDynamic("toDate")(toDate.get) 
      ret.updateDynamic("showAll")(showAll) 
      ret.updateDynamic("includeCompleted")(includeCompleted) 
    ret
  }
}
 @ScalaJSDefined
object MonitorFlowSearchForm extends js.Object {
  
  def createNew() = {     
    new MonitorFlowSearchForm()   
  } 
      
  def fromDynamic(json:js.Dynamic) = {     
    // Each argument checks for both undefined and null before casting. Dates are read as strings
    // and passed to the js.Date constructor, so "2020-01-01" becomes a Date.
    new MonitorFlowSearchForm(           
      if (!js.isUndefined(json.teamCodeList) && json.teamCodeList != null) json.teamCodeList.asInstanceOf[js.Array[String]] else js.Array[String](),   
      if(!js.isUndefined(json.cid) && json.cid != null) json.cid.asInstanceOf[js.UndefOr[String]] else None.orUndefined,   
      if(!js.isUndefined(json.fromDate) && json.fromDate != null) Some(new js.Date(json.fromDate.asInstanceOf[String])).orUndefined else None.orUndefined,   
      if(!js.isUndefined(json.toDate) && json.toDate != null) Some(new js.Date(json.toDate.asInstanceOf[String])).orUndefined else None.orUndefined,   
      if (!js.isUndefined(json.showAll) && json.showAll != null) json.showAll.asInstanceOf[Boolean] else false,   
      if (!js.isUndefined(json.includeCompleted) && json.includeCompleted != null) json.includeCompleted.asInstanceOf[Boolean] else false
    )       
  }  
  
  /**
   * The implicit ToJs instance turns t into a dynamic value, which fromDynamic then reads.
   */
  def from[T: ToJs](t : T) = fromDynamic(implicitly[ToJs[T]].toJs(t))
  
  def schemaInfo () = {
    // Schema fragment for hidden properties; not used in this schema
    def hidden = s""""visible" : false"""

    // Only the two boolean flags are marked required, and toJson writes them every time.
    js.JSON.parse(s"""  {
 "title" : "MonitorFlowSearchForm",
 "type": "object",
 "properties": {
   
"teamCodeList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"cid": {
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
     ,
"showAll": {
    "type": "Boolean" 
   
   , "extra": {}
        }
     ,
"includeCompleted": {
    "type": "Boolean" 
   
   , "extra": {}
        }
     
 },
 "required": [   "showAll" , "includeCompleted" ]
 }
      """).asInstanceOf[js.Object]
  }

}
