/*
 * Holds a two-field search form as a mutable, JS-visible class, with a companion that builds it
 * from dynamic JSON or from any value with a ToJs instance. The companion's schema marks both
 * fields as required, and toJson writes back exactly the fields that fromDynamic reads.
 */
package com.quamevex.browserapp.data

import scala.scalajs.js
import js.annotation._
import scala.scalajs.js.Dynamic.{ literal => lit }
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
object BrowserFlowSearchForm extends js.Object {
   def createNew(): BrowserFlowSearchForm = new BrowserFlowSearchForm()

   /**
    * A missing or null property leaves its field null, so {} yields a form with both searchBy and
    * searchStr null.
    */
   def fromDynamic(json: js.Dynamic): BrowserFlowSearchForm = new BrowserFlowSearchForm(
      
               searchBy = if (!js.isUndefined(json.searchBy) && (json.searchBy != null)) json.searchBy.asInstanceOf[String] else null
      
      ,
      
               searchStr = if (!js.isUndefined(json.searchStr) && (json.searchStr != null)) json.searchStr.asInstanceOf[String] else null
      
      
   )

   def from[T: ToJs](t: T): BrowserFlowSearchForm =
      fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
   def hidden = s""""visible" : false"""
   js.JSON.parse(s"""  {
 "title" : "BrowserFlowSearchForm",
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
  }
}

@ScalaJSDefined
class BrowserFlowSearchForm (
            var searchBy: String = null
            ,
            var searchStr: String = null
            
         ) extends js.Object {

   def asDynamic:js.Dynamic = this.asInstanceOf[js.Dynamic]

    /** Convert this to json.
      */
    def toJson: js.Dynamic = {
        // Both keys are always written, even when their values are null.
        val ret = lit()
        
               ret.searchBy = searchBy
        
        
               ret.searchStr = searchStr
        
        
        ret
    }

}
