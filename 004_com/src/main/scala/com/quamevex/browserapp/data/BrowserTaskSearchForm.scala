package com.quamevex.browserapp.data

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.Dynamic
import scala.scalajs.js.Dynamic.literal

@ScalaJSDefined @RawJSType
object BrowserTaskSearchForm extends js.Object {
@ExposedJSMember def createNew(): BrowserTaskSearchForm = new BrowserTaskSearchForm() 
// Missing or null fields fall back to the constructor defaults
@ExposedJSMember def fromDynamic(json: Dynamic):BrowserTaskSearchForm = new BrowserTaskSearchForm(
      searchBy = if (!js.isUndefined(json.selectDynamic("searchBy")) && json.selectDynamic("searchBy") != null) json.selectDynamic("searchBy").asInstanceOf[String] else null 
      , searchStr = if (!js.isUndefined(json.selectDynamic("searchStr")) && json.selectDynamic("searchStr") != null) json.selectDynamic("searchStr").asInstanceOf[String] else null 
    )
@ExposedJSMember def from[T: ToJs](t: T): BrowserTaskSearchForm = fromDynamic(implicitly[ToJs[T]].toJs(t))
/**
 * Both fields are listed as required, but fromDynamic does not check this and yields null for
 * either one when absent.
 */
@ExposedJSMember def schemaInfo(): js.Object = js.JSON.parse("""  {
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

@RawJSType @ScalaJSDefined
class BrowserTaskSearchForm(
  @ExposedJSMember
  var searchBy: String = null,
  @ExposedJSMember
  var searchStr: String = null) extends js.Object {

/**
 * The same object cast to Dynamic; no copy is made.
 */
@ExposedJSMember def asDynamic: Dynamic = this.asInstanceOf[Dynamic]
@ExposedJSMember def toJson: Dynamic = {
    val ret = literal()
    // Null fields are written as explicit nulls, not left out, so a round trip through fromDynamic
    // keeps them null.
    ret.updateDynamic("searchBy")(searchBy)
    ret.updateDynamic("searchStr")(searchStr)
    ret
  }

}
