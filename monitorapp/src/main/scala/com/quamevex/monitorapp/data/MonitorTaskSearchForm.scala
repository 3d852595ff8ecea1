/*
 * Holds search criteria for monitor tasks as an object visible to JavaScript and converts it to
 * and from plain dynamic objects. toJson copies the fields into a new literal and leaves out cid,
 * fromDate and toDate when they are undefined. The companion rebuilds a form from a dynamic
 * object, and any member that is missing or null gets the constructor default. The from method
 * first turns a value into a dynamic object through its ToJs instance. schemaInfo returns a parsed
 * description of each field and its type.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._

/*
 * Search form for monitor tasks, exposed to JavaScript.
 */

@ScalaJSDefined
class MonitorTaskSearchForm(
        var teamCode: String = null
    ,    var taskNameList: js.Array[String] = js.Array[String]()
    ,    var taskStateList: js.Array[String] = js.Array[String]()
    ,    var cid: js.UndefOr[String] = None.orUndefined
    ,    var fromDate: js.UndefOr[js.Date] = None.orUndefined
    ,    var toDate: js.UndefOr[js.Date] = None.orUndefined
    ,    var showAll: Boolean = false
    ,    var suspended: Boolean = false
) extends js.Object {

  /**
   * Casts the form itself to js.Dynamic, so callers can read or set its members by name.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * teamCode, both lists and both flags are always written, so a null teamCode still appears as a
   * key with a null value.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.updateDynamic("teamCode")(
          teamCode
    )

    ret.updateDynamic("taskNameList")(
          taskNameList.toJSArray
    )

    ret.updateDynamic("taskStateList")(
          taskStateList.toJSArray
    )

    // Add Optional variable only if they are defined
    if (cid.isDefined)
        ret.updateDynamic("cid")(
          cid.get
        )

    // Add Optional variable only if they are defined
    if (fromDate.isDefined)
        ret.updateDynamic("fromDate")(
          fromDate.get
        )

    // Add Optional variable only if they are defined
    if (toDate.isDefined)
        ret.updateDynamic("toDate")(
          toDate.get
        )

    ret.updateDynamic("showAll")(
          showAll
    )

    ret.updateDynamic("suspended")(
          suspended
    )

    ret
  }
}

@ScalaJSDefined
object MonitorTaskSearchForm extends js.Object {
  /**
   * Gives a null teamCode, empty name and state lists, undefined cid and dates, and both flags
   * false.
   */
  def createNew(): MonitorTaskSearchForm = {
    new MonitorTaskSearchForm()
  }

  /**
   * Each member is taken only when it is neither undefined nor null, cast without conversion. The
   * dates are read as strings and parsed by js.Date. For example, {teamCode: "A", showAll: null}
   * yields teamCode "A", showAll false, empty lists, and undefined cid and dates.
   */
  def fromDynamic(json: js.Dynamic): MonitorTaskSearchForm =
    new MonitorTaskSearchForm (
        teamCode = 
        if (!js.isUndefined(json.teamCode) && json.teamCode != null)
          json.teamCode.asInstanceOf[String]
        else null
      ,    taskNameList = 
        if (!js.isUndefined(json.taskNameList) && json.taskNameList != null)
          json.taskNameList.asInstanceOf[js.Array[String]]
        else js.Array[String]()
      ,    taskStateList = 
        if (!js.isUndefined(json.taskStateList) && json.taskStateList != null)
          json.taskStateList.asInstanceOf[js.Array[String]]
        else js.Array[String]()
      ,    cid = 
        if (!js.isUndefined(json.cid) && json.cid != null)
          json.cid.asInstanceOf[js.UndefOr[String]]
        else None.orUndefined
      ,    fromDate = 
        if (!js.isUndefined(json.fromDate) && json.fromDate != null)
          Some(new js.Date(json.fromDate.asInstanceOf[String])).orUndefined
        else None.orUndefined
      ,    toDate = 
        if (!js.isUndefined(json.toDate) && json.toDate != null)
          Some(new js.Date(json.toDate.asInstanceOf[String])).orUndefined
        else None.orUndefined
      ,    showAll = 
        if (!js.isUndefined(json.showAll) && json.showAll != null)
          json.showAll.asInstanceOf[Boolean]
        else false
      ,    suspended = 
        if (!js.isUndefined(json.suspended) && json.suspended != null)
          json.suspended.asInstanceOf[Boolean]
        else false
  )

  // Currently if the value is already converted to MonitorTaskSearchForm we do unnecessary round trip
  def from[T: com.iteration3.solbenor.ToJs](t: T): MonitorTaskSearchForm =
    // Goes through fromDynamic, so the same null and default rules apply to the converted value.
    fromDynamic(implicitly[com.iteration3.solbenor.ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""

    // Parses the text again on each call, so each caller gets a fresh object. It marks teamCode,
    // showAll and suspended as required.
    js.JSON.parse(s"""  {
 "title" : "MonitorTaskSearchForm",
 "type": "object",
 "properties": {
   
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
"taskStateList": {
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
"suspended": {
    "type": "Boolean" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" , "showAll" , "suspended" ]
 }
      """).asInstanceOf[js.Object]
  }

}
