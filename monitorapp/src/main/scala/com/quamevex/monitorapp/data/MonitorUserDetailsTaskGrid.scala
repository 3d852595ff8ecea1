/*
 * Holds one task row of a user-details grid as a JavaScript object and converts it to and from
 * plain dynamic literals. toJson copies the fields into a fresh literal. The companion's
 * fromDynamic reads such a literal back, using defaults for absent or null keys. from first turns
 * any value that has a ToJs instance into a dynamic and then takes the same path. schemaInfo
 * describes the same seven fields as a parsed JSON schema with display hints.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js.annotation._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.quamevex.monitorapp.app.MonitorAppExecutionContext.queryExecutionContext
import com.iteration3.solbenor.ToJs

/**
 * Fields are mutable and default to null, 0 or undefined, so an instance from createNew has
 * nothing set. Only allocatedTime and startedTime use js.UndefOr instead of null.
 */
@ScalaJSDefined
class MonitorUserDetailsTaskGrid(
         var taskId: String = null,
         var taskName: String = null,
         var taskState: String = null,
         var priority: Int = 0, 
         var readyTime: js.Date = null,
         var allocatedTime: js.UndefOr[js.Date] = None.orUndefined,
         var startedTime: js.UndefOr[js.Date] = None.orUndefined         
) extends js.Object {

       /**
        * Casts this same instance to js.Dynamic, so properties set through the result change this
        * object.
        */
       def asDynamic: js.Dynamic = {
              this.asInstanceOf[js.Dynamic]
       }

      

       def toJson: js.Dynamic = {

              // Builds a new literal rather than returning this, so only the listed keys appear
              // and readyTime can be converted to a string first.
              val ret = js.Dynamic.literal()

ret.updateDynamic("taskId")(js.Any.fromString(taskId)) 

ret.updateDynamic("taskName")(js.Any.fromString(taskName)) 

ret.updateDynamic("taskState")(js.Any.fromString(taskState)) 

ret.updateDynamic("priority")(js.Any.fromInt(priority)) 

// readyTime is written as an ISO string when set, and as null when it still has its null
// default. fromDynamic turns that string back into a js.Date.
ret.updateDynamic("readyTime")(if(readyTime != null) js.Any.fromString(readyTime.toISOString()) else null) 
// Undefined optional dates are left out of the literal rather than written as null. When present,
// the js.Date is stored as is, not as an ISO string.
if(allocatedTime.isDefined) 
ret.updateDynamic("allocatedTime")(  allocatedTime.get 
)
if(startedTime.isDefined) 
ret.updateDynamic("startedTime")(  startedTime.get 
)
             ret
        }
        

     } 

@ScalaJSDefined
object MonitorUserDetailsTaskGrid extends js.Object {
       def createNew(): MonitorUserDetailsTaskGrid = {
              new MonitorUserDetailsTaskGrid
       }
       /**
        * A key counts as absent when it is undefined or null, and then gets the constructor's
        * default. For example, {taskId: "a", priority: null} yields taskId "a", priority 0,
        * readyTime null and both optional dates undefined. Date keys are read as strings and
        * parsed with new js.Date.
        */
       def fromDynamic(json: js.Dynamic): MonitorUserDetailsTaskGrid = {
              new MonitorUserDetailsTaskGrid (

                  
                  taskId = (
                if((!js.isUndefined(json.selectDynamic("taskId"))) && (json.selectDynamic("taskId") != null)) 
                    json.selectDynamic("taskId").asInstanceOf[String]
                else null                           
                  ),
                  
                  
                  taskName = (
                if((!js.isUndefined(json.selectDynamic("taskName"))) && (json.selectDynamic("taskName") != null)) 
                    json.selectDynamic("taskName").asInstanceOf[String]
                else null                           
                  ),
                  
                  
                  taskState = (
                if((!js.isUndefined(json.selectDynamic("taskState"))) && (json.selectDynamic("taskState") != null)) 
                    json.selectDynamic("taskState").asInstanceOf[String]
                else null                           
                  ),
                  
                  
                  priority = (
                if((!js.isUndefined(json.selectDynamic("priority"))) && (json.selectDynamic("priority") != null)) 
                    json.selectDynamic("priority").asInstanceOf[Int]
                else 0                           
                  ),
                  
                  
                  readyTime = (
                if((!js.isUndefined(json.selectDynamic("readyTime"))) && (json.selectDynamic("readyTime") != null)) 
                 new js.Date( json.selectDynamic("readyTime").asInstanceOf[String])
                else null                           
                  ),
                  
                  
                  allocatedTime = (
                if((!js.isUndefined(json.selectDynamic("allocatedTime"))) && (json.selectDynamic("allocatedTime") != null)) 
                 Some( new js.Date( json.selectDynamic("allocatedTime").asInstanceOf[String])).orUndefined
                else None.orUndefined
                  ),
                  
                  
                  startedTime = (
                if((!js.isUndefined(json.selectDynamic("startedTime"))) && (json.selectDynamic("startedTime") != null)) 
                 Some( new js.Date( json.selectDynamic("startedTime").asInstanceOf[String])).orUndefined
                else None.orUndefined
                )
                  
                  
              )
       }
       
       
       
       
       /**
        * Needs an implicit ToJs for T. The converted value must use the same key names that
        * fromDynamic reads.
        */
       def from[T: ToJs](t:T): MonitorUserDetailsTaskGrid = {
              fromDynamic(implicitly[ToJs[T]].toJs(t))
       }

       def schemaInfo(): js.Object = {

              
              // Expands to the fragment "visible" : false, which is spliced into taskId's extra
              // object.
              def hidden = s""""visible" : false"""
        // The template is parsed on each call, so each call returns a new object. The required
        // list leaves out allocatedTime and startedTime. taskName's link refers to taskId by name.
        js.JSON.parse(s"""  {
 "title" : "MonitorUserDetailsTaskGrid",
 "type": "object",
 "properties": {
   
"taskId": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": { "link": "task/:taskId"} 
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"readyTime": {
    "type": "JsDate" 
   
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
     
 },
 "required": [   "taskId" , "taskName" , "taskState" , "priority" , "readyTime" ]
 }
      """
     ).asInstanceOf[js.Object]

       }

     }
