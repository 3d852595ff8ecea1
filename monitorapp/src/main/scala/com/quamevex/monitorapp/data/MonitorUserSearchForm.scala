/*
 * Holds the search criteria for monitored users as a JavaScript-visible object and converts it to
 * and from plain JS objects. toJson writes a literal with only the defined optional fields, plus
 * taskNameList and showAll. fromDynamic reads such a literal back, treating missing or null keys
 * as absent and building Dates from strings. from sends any value with a ToJs instance through
 * fromDynamic, and schemaInfo describes the seven properties for consumers of the form.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ExposedJSMember
import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

// {"teamCode":"FFM","taskNameList":["login","modSel"],"cid":"1","fromDate":"2017-02-07T15:16:03.328Z","showAll":true}

@ScalaJSDefined
class MonitorUserSearchForm(

    var userName : js.UndefOr[java.lang.String] = None.orUndefined,
    var teamCode : js.UndefOr[java.lang.String] = None.orUndefined,
    var taskNameList : js.Array[java.lang.String] = js.Array(),
    var cid : js.UndefOr[java.lang.String] = None.orUndefined,
    var fromDate : js.UndefOr[js.Date] = None.orUndefined,
    var toDate : js.UndefOr[js.Date] = None.orUndefined,
    var showAll : Boolean = false

) extends js.Object {


  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
     // Undefined optional fields get no key at all rather than an undefined value, while
     // taskNameList and showAll are always written.
     if(userName.isDefined) ret.userName = userName.get
     if(teamCode.isDefined) ret.teamCode = teamCode.get
     ret.taskNameList = taskNameList.toJSArray
     if(cid.isDefined) ret.cid = cid.get
     if(fromDate.isDefined) ret.fromDate = fromDate.get
     if(toDate.isDefined) ret.toDate = toDate.get
     ret.showAll = showAll
    ret
  }

}

@ScalaJSDefined
object MonitorUserSearchForm extends js.Object {
  def createNew(): MonitorUserSearchForm = new MonitorUserSearchForm

  /**
   * Each argument falls back to its constructor default when the key is missing or null, so
   * {"showAll":null} gives showAll = false and an empty taskNameList. Date strings such as
   * "2017-02-07T15:16:03.328Z" become js.Date values, and the other casts are unchecked.
   */
  def fromDynamic(json: js.Dynamic) =
    new MonitorUserSearchForm(

       if((!js.isUndefined(json.userName)) && (json.userName ne null)) json.userName.asInstanceOf[js.UndefOr[java.lang.String]] else None.orUndefined,
       if((!js.isUndefined(json.teamCode)) && (json.teamCode ne null)) json.teamCode.asInstanceOf[js.UndefOr[java.lang.String]] else None.orUndefined,
       if((!js.isUndefined(json.taskNameList)) && (json.taskNameList ne null)) json.taskNameList.asInstanceOf[js.Array[java.lang.String]] else js.Array(),
       if((!js.isUndefined(json.cid)) && (json.cid ne null)) json.cid.asInstanceOf[js.UndefOr[java.lang.String]] else None.orUndefined,
       if((!js.isUndefined(json.fromDate)) && (json.fromDate ne null)) Some(new js.Date(json.fromDate.asInstanceOf[java.lang.String])).orUndefined else None.orUndefined,
       if((!js.isUndefined(json.toDate)) && (json.toDate ne null)) Some(new js.Date(json.toDate.asInstanceOf[java.lang.String])).orUndefined else None.orUndefined,
       if((!js.isUndefined(json.showAll)) && (json.showAll ne null)) json.showAll.asInstanceOf[Boolean] else false

    )

  /**
   * Converts t to JS through its ToJs instance, then applies the same missing-or-null defaulting
   * as fromDynamic.
   */
  def from[T : ToJs](t : T) : MonitorUserSearchForm = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    // Schema fragment for hiding a property; not used by this schema
    def hidden = s""""visible" : false"""
    // The schema text is parsed on each call, so every call returns a new object, and showAll is
    // its only required property.
    js.JSON.parse(s"""  {
 "title" : "MonitorUserSearchForm",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskNameList": {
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
     
 },
 "required": [   "showAll" ]
 }
      """).asInstanceOf[js.Object]
  }
}
