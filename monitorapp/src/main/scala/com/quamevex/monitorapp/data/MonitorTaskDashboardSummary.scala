/*
 * Holds a team code, two flow name strings and an array of task rows, and converts them to and
 * from plain objects. toJson and fromDynamic pass each element of taskList through
 * MonitorDashboardTaskGrid's own toJson or fromDynamic. schemaInfo lists the four fields and marks
 * all except taskList as required.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js.annotation._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class MonitorTaskDashboardSummary (
  var teamCode: String = null,
  var fqFlowName: String = null,
  var flowName: String = null,
  var taskList: js.Array[MonitorDashboardTaskGrid] = js.Array()) extends js.Object {

  /**
   * Same object viewed dynamically, not a copy.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("flowName")(flowName)
    // Each task row serialises itself, and map builds a new array, so the output does not share
    // the taskList array.
    ret.updateDynamic("taskList")(taskList.map(_.toJson).toJSArray)

    ret
  }

}

@ScalaJSDefined
object MonitorTaskDashboardSummary extends js.Object {

  def createNew(): MonitorTaskDashboardSummary = {
    new MonitorTaskDashboardSummary()
  }

  def fromDynamic(json: js.Dynamic): MonitorTaskDashboardSummary = {
    new MonitorTaskDashboardSummary(if (!js.isUndefined(json.selectDynamic("teamCode")) && json.selectDynamic("teamCode")!=null) json.selectDynamic("teamCode").asInstanceOf[String] else null,
 if (!js.isUndefined(json.selectDynamic("fqFlowName")) && json.selectDynamic("fqFlowName")!=null) json.selectDynamic("fqFlowName").asInstanceOf[String] else null,
 if (!js.isUndefined(json.selectDynamic("flowName")) && json.selectDynamic("flowName")!=null) json.selectDynamic("flowName").asInstanceOf[String] else null,
 if (!js.isUndefined(json.selectDynamic("taskList")) && json.selectDynamic("taskList")!=null) json.selectDynamic("taskList").asInstanceOf[js.Array[js.Dynamic]].map(MonitorDashboardTaskGrid.fromDynamic(_)) else js.Array())
  }

  /**
   * Goes through the ToJs instance first, so a value with no taskList still gets an empty array.
   */
  def from[T: ToJs](t: T): MonitorTaskDashboardSummary = fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    // taskList is left out of required, which matches the empty-array default in fromDynamic.
    js.JSON.parse(s"""  {
 "title" : "MonitorTaskDashboardSummary",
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
"taskList": {
    "type": "Array_com.quamevex.monitorapp.data.MonitorDashboardTaskGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" , "fqFlowName" , "flowName" ]
 }
      """).asInstanceOf[js.Object]
  }

  // schema "extra" entry that hides a field
  private def `hidden` =
      s""""visible" : false"""

}
