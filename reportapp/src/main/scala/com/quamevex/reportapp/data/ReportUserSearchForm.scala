/*
 * Holds user search criteria (a user name and a from/to date pair) as a plain JS object. toJson
 * writes the dates as UTC ISO strings and keeps nulls as null. fromDynamic rebuilds js.Date values
 * from those strings and maps missing or null fields to null, so a form round-trips through JSON.
 * from runs any value with a ToJs instance through fromDynamic, and schemaInfo gives a fixed
 * description of the three fields.
 */
package com.quamevex.reportapp.data
import scala.annotation.meta.{getter, setter}
import scala.scalajs.js
import scala.scalajs.js.annotation._
import com.iteration3.solbenor._

@ScalaJSDefined
class ReportUserSearchForm(
    var userName: String = null,
    var fromDate: js.Date = null,
    var toDate: js.Date = null
) extends js.Object {
    def asDynamic: js.Dynamic =
        this.asInstanceOf[js.Dynamic]

    def toJson: js.Dynamic = {
        val ret = js.Dynamic.literal()
        // The name is passed through as it is, so a null name stays null in the output.
        ret.updateDynamic("userName")(userName)
        // A null date is written as null; a set date must be valid, as toISOString throws RangeError
        // on an Invalid Date. Its UTC ISO text is what fromDynamic reads back.
        ret.updateDynamic("fromDate")(if (fromDate == null) null else fromDate.toISOString())
        // Same null-or-ISO rule as fromDate.
        ret.updateDynamic("toDate")(if (toDate == null) null else toDate.toISOString())
        ret
    }
}

@ScalaJSDefined
object ReportUserSearchForm extends js.Object {
    def createNew(): ReportUserSearchForm = {
        new ReportUserSearchForm()
    }
    def fromDynamic(
        json: js.Dynamic
    ): ReportUserSearchForm =
        // A dump of a blank form reads back to a form with all three fields null. Date strings go
        // to the js.Date constructor, which reads the ISO text from toJson as the same instant.
        new ReportUserSearchForm(
                if (js.isUndefined(json.userName) || json.userName == null)
                null
            else
                    (json.userName.asInstanceOf[String])
                ,
                if (js.isUndefined(json.fromDate) || json.fromDate == null)
                null
            else
                    new js.Date(json.fromDate.asInstanceOf[String])
                ,
                if (js.isUndefined(json.toDate) || json.toDate == null)
                null
            else
                    new js.Date(json.toDate.asInstanceOf[String])
                
        )
    
    def from[T: ToJs](t: T): ReportUserSearchForm =
        fromDynamic(implicitly[ToJs[T]].toJs(t))
    
    /**
     * All three fields are listed as required, although createNew leaves each of them null.
     */
    def schemaInfo(): js.Object = {
        js.JSON.parse(
            s"""  {
 "title" : "ReportUserSearchForm",
 "type": "object",
 "properties": {
   
"userName": {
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
 "required": [   "userName" , "fromDate" , "toDate" ]
 }
      """).asInstanceOf[js.Object]
    }
    private def hidden = s""""visible" : false"""
}
