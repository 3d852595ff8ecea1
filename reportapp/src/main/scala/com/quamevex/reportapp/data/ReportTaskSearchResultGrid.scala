/*
 * Holds one task row of a search result as a JS-visible object: flow and task identity, their
 * states, timings and task input and output. toJson turns an instance into a plain dynamic
 * literal, writing readyTime as an ISO string and leaving out undefined optional fields. The
 * companion's fromDynamic builds an instance from such a literal, replacing missing or null values
 * with the constructor defaults, and from sends any ToJs-convertible value through it. schemaInfo
 * describes the same fields, with display hints for a grid, as a parsed JSON object.
 */
package com.quamevex.reportapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import js.JSConverters._

import scala.scalajs.js.annotation._

/** Stores info about search results */
@ScalaJSDefined
class ReportTaskSearchResultGrid(

    /** flow id  */
  var flowId:String 
  =null,
  var displayId:String 
  =null,
  var cid:String 
  =null,
  var flowName:String 
  =null,
  var priority:Int 
  =0,
  var flowState:String 
  =null,
  var taskName:String 
  =null,
  var taskState:String 
  =null,
  var readyTime:js.Date 
  =null,
  var allocatedTo:js.UndefOr[String] 
  =None.orUndefined,
  var allocatedTime:js.UndefOr[js.Date] 
  =None.orUndefined,
  var startedTime:js.UndefOr[js.Date] 
  =None.orUndefined,
  var endTime:js.UndefOr[js.Date] 
  =None.orUndefined,
  var executionTime:Int 
  =0,
  var timeToComplete:Int 
  =0,
  var taskInput:String 
  =null,
  var taskOutput:js.UndefOr[String] 
  =None.orUndefined 

) extends js.Object {

  /**
   * Only a cast, so the result is this same instance seen through js.Dynamic, not a copy, and
   * changes through either view show in both.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Builds a fresh literal on each call, so changes to the returned object do not reach this
   * instance.
   */
  def toJson:js.Dynamic = {
    var ret = js.Dynamic.literal()

    ret.updateDynamic("flowId" )(this.flowId )
    ret.updateDynamic("displayId" )(this.displayId )
    ret.updateDynamic("cid" )(this.cid )
    ret.updateDynamic("flowName" )(this.flowName )
    ret.updateDynamic("priority" )(this.priority )
    ret.updateDynamic("flowState" )(this.flowState )
    ret.updateDynamic("taskName" )(this.taskName )
    ret.updateDynamic("taskState" )(this.taskState )
    // A null readyTime, as on an instance from createNew or from JSON without readyTime, is
    // written as null. The ISO string is what fromDynamic reads back with new js.Date.
    ret.updateDynamic("readyTime" )(if(this.readyTime == null) null else this.readyTime.toISOString() )

    // An undefined optional field gets no key at all. For example, with allocatedTo unset the
    // output has no allocatedTo key, and fromDynamic reading it back finds it undefined and
    // restores None.orUndefined, so the round trip keeps it empty.
    if(this.allocatedTo.isDefined)
      ret.updateDynamic("allocatedTo" )(this.allocatedTo.get )
    if(this.allocatedTime.isDefined)
      ret.updateDynamic("allocatedTime" )(this.allocatedTime.get )
    if(this.startedTime.isDefined)
      ret.updateDynamic("startedTime" )(this.startedTime.get )
    if(this.endTime.isDefined)
      ret.updateDynamic("endTime" )(this.endTime.get )
    // The Int fields are always written, even when 0. fromDynamic also gives 0 for a missing or
    // null number, so after a round trip a real 0 and an absent value look the same.
    ret.updateDynamic("executionTime" )(this.executionTime )
    ret.updateDynamic("timeToComplete" )(this.timeToComplete )
    ret.updateDynamic("taskInput" )(this.taskInput )
    if(this.taskOutput.isDefined)
      ret.updateDynamic("taskOutput" )(this.taskOutput.get )

    ret
  }
}
  
/** Factory for [[ReportTaskSearchResultGrid]] instances. */
@ScalaJSDefined
object ReportTaskSearchResultGrid extends js.Object{

   /**
    * Every field gets its default, including a null readyTime, which toJson writes as null until
    * it is set.
    */
   def createNew():ReportTaskSearchResultGrid = new ReportTaskSearchResultGrid()

     /** Creates an instance from the fields of the json: js.Dynamic */ 
     def fromDynamic(json:js.Dynamic): ReportTaskSearchResultGrid = {
     
     
        // Arguments are positional and must follow the constructor's parameter order, so adding or
        // moving a field means editing both lists in step. Each check treats undefined and null
        // alike. For example, {"priority": null} gives priority 0, and a missing readyTime gives a
        // null readyTime, which toJson then writes as null.
        new ReportTaskSearchResultGrid(
    
          if (!js.isUndefined(json.flowId) && json.flowId != null) json.flowId.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.displayId) && json.displayId != null) json.displayId.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.cid) && json.cid != null) json.cid.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.flowName) && json.flowName != null) json.flowName.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.priority) && json.priority != null) json.priority.asInstanceOf[Int] else 0.asInstanceOf[Int]
           ,
          if (!js.isUndefined(json.flowState) && json.flowState != null) json.flowState.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.taskName) && json.taskName != null) json.taskName.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.taskState) && json.taskState != null) json.taskState.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.readyTime) && json.readyTime != null) new js.Date(json.readyTime.asInstanceOf[String]) else null.asInstanceOf[js.Date]
           ,
          if (!js.isUndefined(json.allocatedTo) && json.allocatedTo != null) json.allocatedTo.asInstanceOf[js.UndefOr[String ]] else None.orUndefined
           ,
          if (!js.isUndefined(json.allocatedTime) && json.allocatedTime != null) Some(new js.Date(json.allocatedTime.asInstanceOf[String])).orUndefined else None.orUndefined
           ,
          if (!js.isUndefined(json.startedTime) && json.startedTime != null) Some(new js.Date(json.startedTime.asInstanceOf[String])).orUndefined else None.orUndefined
           ,
          if (!js.isUndefined(json.endTime) && json.endTime != null) Some(new js.Date(json.endTime.asInstanceOf[String])).orUndefined else None.orUndefined
           ,
          if (!js.isUndefined(json.executionTime) && json.executionTime != null) json.executionTime.asInstanceOf[Int] else 0.asInstanceOf[Int]
           ,
          if (!js.isUndefined(json.timeToComplete) && json.timeToComplete != null) json.timeToComplete.asInstanceOf[Int] else 0.asInstanceOf[Int]
           ,
          if (!js.isUndefined(json.taskInput) && json.taskInput != null) json.taskInput.asInstanceOf[String] else null
           ,
          if (!js.isUndefined(json.taskOutput) && json.taskOutput != null) json.taskOutput.asInstanceOf[js.UndefOr[String ]] else None.orUndefined
           

        )
     }

     /** Creates an instance from a value that ToJs can convert */
     def from[T: ToJs](t:T): ReportTaskSearchResultGrid = fromDynamic(implicitly[ToJs[T]].toJs( t))

     // Each call parses the string again and returns a new object. The type names give the Scala
     // field types, including JsDate for the dates. The required list names the twelve fields not
     // typed js.UndefOr, and leaves out the five optional ones that toJson may omit.
     def schemaInfo():js.Object = {  
       // This fragment is spliced inside the braces of an extra object, so flowId, taskInput and
       // taskOutput each end up with an extra of {"visible": false}.
       def hidden:String = s""""visible" : false"""

       // This is an interpolated string, so a literal dollar sign added to it must be written
       // doubled. Any slip in commas or braces makes js.JSON.parse throw when schemaInfo is
       // called. The displayId link template refers to the row's flowId through its placeholder.
       js.JSON.parse(s"""  {
 "title" : "ReportTaskSearchResultGrid",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"displayId": {
    "type": "String" 
   
   , "extra": { "title":"Name", "link": "/report#/flow/:flowId"} 
        }
     ,
"cid": {
    "type": "String" 
   
   , "extra": { "title":"ID"} 
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"flowState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"readyTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"allocatedTo": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"allocatedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"startedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"executionTime": {
    "type": "Int" 
   
   , "extra": {"formatter" : "ReportUtil.timeTakenToExecuteTask"} 
        }
     ,
"timeToComplete": {
    "type": "Int" 
   
   , "extra": {"formatter" : "ReportUtil.timeTakenToCompleteTask"} 
        }
     ,
"taskInput": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskOutput": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     
 },
 "required": [   "flowId" , "displayId" , "cid" , "flowName" , "priority" , "flowState" , "taskName" , "taskState" , "readyTime" , "executionTime" , "timeToComplete" , "taskInput" ]
 }
      """).asInstanceOf[js.Object];
     }
}
