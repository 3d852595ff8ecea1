/*
 * Holds one row of a task-monitoring grid as a Scala.js object: identifying strings plus counts
 * for ready, allocated, started, error, suspended and completed tasks, most paired with a breakup
 * string. Rows arrive through the companion's fromDynamic, either straight from parsed JSON or via
 * from, which first converts any value with a ToJs instance. toJson writes every field back under
 * its own name, so its output feeds fromDynamic again. schemaInfo describes the same fields to a
 * grid, choosing which columns show.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation._
import com.iteration3.solbenor.ToJs

/**
 * Extending js.Object makes each var a JavaScript property; unset strings start as null and counts
 * at 0.
 */
@ScalaJSDefined
class MonitorDashboardTaskGrid(
  
  var teamCode:String =  null , 
  
  var fqFlowName:String =  null , 
  
  var taskName:String =  null , 
  
  var taskNameBreakup:String =  null , 
  
  var readyCount:Int =  0 , 
  
  var readyBreakup:String =  null , 
  
  var allocatedCount:Int =  0 , 
  
  var allocatedBreakup:String =  null , 
  
  var startedCount:Int =  0 , 
  
  var startedBreakup:String =  null , 
  
  var errorCount:Int =  0 , 
  
  var errorBreakup:String =  null , 
  
  var suspendedCount:Int =  0 , 
  
  var completedCount:Int =  0 , 
  
  var completedBreakup:String =  null 
) extends js.Object {
  /**
   * Returns this same instance typed as js.Dynamic, so writes through it change the row.
   */
  def asDynamic:js.Dynamic = this.asInstanceOf[js.Dynamic]
  /**
   * Null strings are written as null, not left out, so readyCount 3 with readyBreakup null gives
   * {readyCount: 3, readyBreakup: null, ...}, which fromDynamic reads back to the same values.
   */
  def toJson:js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamCode")((teamCode))
    ret.updateDynamic("fqFlowName")((fqFlowName))
    ret.updateDynamic("taskName")((taskName))
    ret.updateDynamic("taskNameBreakup")((taskNameBreakup))
    ret.updateDynamic("readyCount")((readyCount))
    ret.updateDynamic("readyBreakup")((readyBreakup))
    ret.updateDynamic("allocatedCount")((allocatedCount))
    ret.updateDynamic("allocatedBreakup")((allocatedBreakup))
    ret.updateDynamic("startedCount")((startedCount))
    ret.updateDynamic("startedBreakup")((startedBreakup))
    ret.updateDynamic("errorCount")((errorCount))
    ret.updateDynamic("errorBreakup")((errorBreakup))
    ret.updateDynamic("suspendedCount")((suspendedCount))
    ret.updateDynamic("completedCount")((completedCount))
    ret.updateDynamic("completedBreakup")((completedBreakup))
    ret
  }
}
 
@ScalaJSDefined
object MonitorDashboardTaskGrid extends js.Object {
 
  /**
   * Every string is null and every count 0.
   */
  def createNew():MonitorDashboardTaskGrid = {
    new MonitorDashboardTaskGrid()
  }
 
  /**
   * A key that is missing or null falls back to the constructor default, so {taskName: "t"} yields
   * a row with taskName "t", other strings null and every count 0.
   */
  def fromDynamic(json:js.Dynamic):MonitorDashboardTaskGrid = {
    new MonitorDashboardTaskGrid( 
      (if(!js.isUndefined(json.teamCode) && json.teamCode!=null) json.teamCode.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.fqFlowName) && json.fqFlowName!=null) json.fqFlowName.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.taskName) && json.taskName!=null) json.taskName.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.taskNameBreakup) && json.taskNameBreakup!=null) json.taskNameBreakup.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.readyCount) && json.readyCount!=null) json.readyCount.asInstanceOf[Int] else 0) ,
      (if(!js.isUndefined(json.readyBreakup) && json.readyBreakup!=null) json.readyBreakup.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.allocatedCount) && json.allocatedCount!=null) json.allocatedCount.asInstanceOf[Int] else 0) ,
      (if(!js.isUndefined(json.allocatedBreakup) && json.allocatedBreakup!=null) json.allocatedBreakup.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.startedCount) && json.startedCount!=null) json.startedCount.asInstanceOf[Int] else 0) ,
      (if(!js.isUndefined(json.startedBreakup) && json.startedBreakup!=null) json.startedBreakup.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.errorCount) && json.errorCount!=null) json.errorCount.asInstanceOf[Int] else 0) ,
      (if(!js.isUndefined(json.errorBreakup) && json.errorBreakup!=null) json.errorBreakup.asInstanceOf[String] else null) ,
      (if(!js.isUndefined(json.suspendedCount) && json.suspendedCount!=null) json.suspendedCount.asInstanceOf[Int] else 0) ,
      (if(!js.isUndefined(json.completedCount) && json.completedCount!=null) json.completedCount.asInstanceOf[Int] else 0) ,
      (if(!js.isUndefined(json.completedBreakup) && json.completedBreakup!=null) json.completedBreakup.asInstanceOf[String] else null)
    )
  }
  
  
  /**
   * The object produced by the ToJs instance must use the same key names that fromDynamic looks
   * up, or those fields take their defaults.
   */
  def from[T:ToJs](t:T):MonitorDashboardTaskGrid = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }
    
  /**
   * All 15 fields are listed as required; the 10 whose extra holds the hidden attribute,
   * errorCount and suspendedCount among them, are hidden columns, while taskName and the ready,
   * allocated, started and completed counts name an actionId and a formatter, the counts also a
   * title.
   */
  def schemaInfo():js.Object = {
    // extra attributes that hide a column
    def hidden = s""""visible" : false"""
    // hidden is spliced in as text before parsing, so any edit must keep the whole string valid
    // JSON or js.JSON.parse throws when this runs; parsing on each call gives every caller a fresh
    // object.
    js.JSON.parse(s"""  {
 "title" : "MonitorDashboardTaskGrid",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": { "actionId" : "searchErrorTasks", "formatter" : "MonitorUtil.taskNameWithErrorCount"} 
        }
     ,
"taskNameBreakup": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"readyCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Ready","actionId" : "searchReadyTasks", "formatter" : "MonitorUtil.taskReadyCount"} 
        }
     ,
"readyBreakup": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"allocatedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Allocated","actionId" : "searchAllocatedTasks", "formatter" : "MonitorUtil.taskAllocatedCount"} 
        }
     ,
"allocatedBreakup": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"startedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Started","actionId" : "searchStartedTasks", "formatter" : "MonitorUtil.taskStartedCount"} 
        }
     ,
"startedBreakup": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"errorCount": {
    "type": "Int" 
   
   , "extra": {${hidden}} 
        }
     ,
"errorBreakup": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"suspendedCount": {
    "type": "Int" 
   
   , "extra": {${hidden}} 
        }
     ,
"completedCount": {
    "type": "Int" 
   
   , "extra": { "title":"#Completed","actionId" : "searchCompletedTasks", "formatter" : "MonitorUtil.taskCompletedCount"} 
        }
     ,
"completedBreakup": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     
 },
 "required": [   "teamCode" , "fqFlowName" , "taskName" , "taskNameBreakup" , "readyCount" , "readyBreakup" , "allocatedCount" , "allocatedBreakup" , "startedCount" , "startedBreakup" , "errorCount" , "errorBreakup" , "suspendedCount" , "completedCount" , "completedBreakup" ]
 }
      """).asInstanceOf[js.Object]
  }
 
}
