/*
 * Holds a task search form's searchBy and searchStr strings and converts it between raw JavaScript
 * objects and this typed Scala.js object. fromDynamic reads incoming JSON, from routes any
 * ToJs-convertible value through fromDynamic, and toJson builds the outgoing object.
 */
package com.quamevex.browserapp.data

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.Dynamic
import scala.scalajs.js.Dynamic.literal

@ScalaJSDefined
object BrowserTaskSearchForm extends js.Object {
def createNew(): BrowserTaskSearchForm = new BrowserTaskSearchForm() 
// Missing or null fields fall back to the constructor defaults
def fromDynamic(json: Dynamic):BrowserTaskSearchForm = new BrowserTaskSearchForm(
      searchBy = if (!js.isUndefined(json.selectDynamic("searchBy")) && json.selectDynamic("searchBy") != null) json.selectDynamic("searchBy").asInstanceOf[String] else null 
      , searchStr = if (!js.isUndefined(json.selectDynamic("searchStr")) && json.selectDynamic("searchStr") != null) json.selectDynamic("searchStr").asInstanceOf[String] else null 
    )
def from[T: ToJs](t: T): BrowserTaskSearchForm = fromDynamic(implicitly[ToJs[T]].toJs(t))
/**
 * Both fields are listed as required here, yet fromDynamic and the constructor still accept absent
 * values and leave them null.
 */
def schemaInfo(): js.Object = js.JSON.parse("""  {
 "title" : "BrowserTaskSearchForm",
 "type": "object",
 "properties": {
   
"searchBy": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"searchStr": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "searchBy" , "searchStr" ]
 }
      """).asInstanceOf[js.Object]

  private def hidden() = """"visible" : false"""

}

@ScalaJSDefined
class BrowserTaskSearchForm(
  var searchBy: String = null,
  var searchStr: String = null) extends js.Object {

def asDynamic: Dynamic = this.asInstanceOf[Dynamic]
def toJson: Dynamic = {
    val ret = literal()
    // Null fields are written as null keys rather than left out, so passing the result back
    // through fromDynamic gives null again.
    ret.updateDynamic("searchBy")(searchBy)
    ret.updateDynamic("searchStr")(searchStr)
    ret
  }

}
