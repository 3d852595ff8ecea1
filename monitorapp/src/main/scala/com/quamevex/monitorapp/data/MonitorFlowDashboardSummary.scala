/*
 * Holds one flow's dashboard summary as a Scala.js object with mutable fields and converts it to
 * and from plain JavaScript objects. toJson copies each field into a fresh literal, and
 * fromDynamic reads the same keys back. Nested task rows go through MonitorDashboardTaskGrid's own
 * toJson and fromDynamic. from turns any value with a ToJs instance into a summary via
 * fromDynamic, and schemaInfo returns a parsed schema describing the fields.
 */
package com.quamevex.monitorapp.data
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSON
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.Dynamic.{ literal => l }

import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class MonitorFlowDashboardSummary(var teamCode: String = null, var fqFlowName: String = null, var flowName: String = null, var netName: js.UndefOr[String] = None.orUndefined, var createdTodayCount: Int = 0, var createdTodayBreakup: String = null, var activeCount: Int = 0, var activeBreakup: String = null, var errorCount: Int = 0, var completedTodayCount: Int = 0, var completedTodayBreakup: String = null, var taskList: js.Array[MonitorDashboardTaskGrid] = js.Array()) extends js.Object {
  /**
   * Returns this same instance typed as js.Dynamic for untyped field access; the cast makes no
   * copy.
   */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
  def toJson: js.Dynamic = {
    var ret = l()
    ret.teamCode = teamCode
    ret.fqFlowName = fqFlowName
    ret.flowName = flowName
    // netName is written only when defined, so an unset value leaves no netName key on the result.
    if (netName.isDefined) {
      ret.netName = netName.get
    }
    ret.createdTodayCount = createdTodayCount
    ret.createdTodayBreakup = createdTodayBreakup
    ret.activeCount = activeCount
    ret.activeBreakup = activeBreakup
    ret.errorCount = errorCount
    ret.completedTodayCount = completedTodayCount
    ret.completedTodayBreakup = completedTodayBreakup
    // Each task row is converted through its own toJson, so the result holds plain literals rather
    // than grid instances.
    ret.taskList = taskList.map((x) => x.toJson).toJSArray

    ret
  }
}

@ScalaJSDefined
object MonitorFlowDashboardSummary extends js.Object {
  /**
   * Gives an instance with every field at its constructor default.
   */
  def createNew(): MonitorFlowDashboardSummary = {
    new MonitorFlowDashboardSummary()
  }

  /**
   * Each argument falls back to the constructor default when its key is undefined or null; for
   * example {"teamCode":"A","errorCount":2} yields teamCode "A", errorCount 2, other counts 0,
   * other strings null and an empty taskList.
   */
  def fromDynamic(json: js.Dynamic): MonitorFlowDashboardSummary = {
    new MonitorFlowDashboardSummary(
      if (!js.isUndefined(json.teamCode) && !(json.teamCode == null)) { json.teamCode.asInstanceOf[String] } else { null },
      if (!js.isUndefined(json.fqFlowName) && !(json.fqFlowName == null)) { json.fqFlowName.asInstanceOf[String] } else { null },
      if (!js.isUndefined(json.flowName) && !(json.flowName == null)) { json.flowName.asInstanceOf[String] } else { null },
      if (!js.isUndefined(json.netName) && !(json.netName == null)) { json.netName.asInstanceOf[js.UndefOr[String]] } else { None.orUndefined },
      if (!js.isUndefined(json.createdTodayCount) && !(json.createdTodayCount == null)) { json.createdTodayCount.asInstanceOf[Int] } else { 0 },
      if (!js.isUndefined(json.createdTodayBreakup) && !(json.createdTodayBreakup == null)) { json.createdTodayBreakup.asInstanceOf[String] } else { null },
      if (!js.isUndefined(json.activeCount) && !(json.activeCount == null)) { json.activeCount.asInstanceOf[Int] } else { 0 },
      if (!js.isUndefined(json.activeBreakup) && !(json.activeBreakup == null)) { json.activeBreakup.asInstanceOf[String] } else { null },
      if (!js.isUndefined(json.errorCount) && !(json.errorCount == null)) { json.errorCount.asInstanceOf[Int] } else { 0 },
      if (!js.isUndefined(json.completedTodayCount) && !(json.completedTodayCount == null)) { json.completedTodayCount.asInstanceOf[Int] } else { 0 },
      if (!js.isUndefined(json.completedTodayBreakup) && !(json.completedTodayBreakup == null)) { json.completedTodayBreakup.asInstanceOf[String] } else { null },
      if (!js.isUndefined(json.taskList) && !(json.taskList == null)) { json.taskList.asInstanceOf[js.Array[js.Dynamic]].map((x) => MonitorDashboardTaskGrid.fromDynamic(x)) } else { js.Array() })

  }

  /**
   * Serialises t with its ToJs instance and then reads the result through fromDynamic, so missing
   * keys get the same defaults.
   */
  def from[T: ToJs](t: T): MonitorFlowDashboardSummary = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Parses the fixed schema text on every call; type names are Scala names, and required lists
   * every field except netName and taskList.
   */
  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""
    JSON.parse(s"""  {
 "title" : "MonitorFlowDashboardSummary",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"netName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"createdTodayCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"createdTodayBreakup": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"activeCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"activeBreakup": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"errorCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"completedTodayCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"completedTodayBreakup": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskList": {
    "type": "Array_com.quamevex.monitorapp.data.MonitorDashboardTaskGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" , "fqFlowName" , "flowName" , "createdTodayCount" , "createdTodayBreakup" , "activeCount" , "activeBreakup" , "errorCount" , "completedTodayCount" , "completedTodayBreakup" ]
 }
      """).asInstanceOf[js.Object]

  }
}
