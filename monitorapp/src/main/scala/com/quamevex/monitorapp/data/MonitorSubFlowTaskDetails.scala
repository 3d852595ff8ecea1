/*
 * Holds one sub-flow task's details as a Scala.js object with ten nullable fields: nine strings
 * and a js.Date. toJson turns an instance into a plain JS literal and writes the date as an ISO
 * string. The companion's fromDynamic reads such a literal back, maps missing or null fields to
 * null, and parses the date string with js.Date, so the output of toJson fed back in yields the
 * same field values. from sends any value with a ToJs instance through fromDynamic, and schemaInfo
 * returns a parsed schema that lists all ten fields as required.
 */
package com.quamevex.monitorapp.data
        import com.iteration3.solbenor._
        import scala.scalajs.js
        import scala.scalajs.js.annotation.ScalaJSDefined
        import scala.scalajs.js.JSON

@ScalaJSDefined
class MonitorSubFlowTaskDetails(
var taskId: String = null,
var subFlowId: String = null,
var subFlowName: String = null,
var subFlowNetName: String = null,
var subFlowFqName: String = null,
var subFlowState: String = null,
var subTeam: String = null,
var subFlowDisplayId: String = null,
var subFlowCid: String = null,
var subFlowLastUpdatedTime: js.Date = null
 ) extends js.Object {

          /**
           * Only a cast, so reads and writes through the result act on this same instance.
           */
          def asDynamic = this.asInstanceOf[js.Dynamic]

          /**
           * Emits all ten keys every time, with null rather than an absent key for unset fields,
           * and in the order fromDynamic reads them.
           */
          def toJson : js.Dynamic = {
            // A new literal on each call, so editing the result never changes this instance.
            val ret = js.Dynamic.literal()
            
        ret.updateDynamic("taskId")(this.taskId)
      
        ret.updateDynamic("subFlowId")(this.subFlowId)
      
        ret.updateDynamic("subFlowName")(this.subFlowName)
      
        ret.updateDynamic("subFlowNetName")(this.subFlowNetName)
      
        ret.updateDynamic("subFlowFqName")(this.subFlowFqName)
      
        ret.updateDynamic("subFlowState")(this.subFlowState)
      
        ret.updateDynamic("subTeam")(this.subTeam)
      
        ret.updateDynamic("subFlowDisplayId")(this.subFlowDisplayId)
      
        ret.updateDynamic("subFlowCid")(this.subFlowCid)
      
        // A null subFlowLastUpdatedTime, which is its default, is written as null, like the
        // other fields.
        ret.updateDynamic("subFlowLastUpdatedTime")(if( this.subFlowLastUpdatedTime == null ) null else this.subFlowLastUpdatedTime.toISOString())
      
            // Example: with only taskId set to "t1", the result has taskId "t1" and nine null
            // keys.
            ret
          }
}
      
@ScalaJSDefined
object MonitorSubFlowTaskDetails extends js.Object {
        
  /**
   * Every field starts as null, so toJson on this object writes null until the date is set.
   */
  def createNew() : MonitorSubFlowTaskDetails ={
    new MonitorSubFlowTaskDetails()
  }

          // Undefined and null are treated alike, so {taskId: "t1"} gives taskId "t1" and null for
          // the other nine fields. A date value that js.Date cannot parse gives an invalid Date,
          // and toJson would then throw when calling toISOString on it.
          def fromDynamic(json: js.Dynamic) = {
            //Create the class using the JSON fields
            new MonitorSubFlowTaskDetails (
            taskId  =  if( !js.isUndefined(json.taskId) && json.taskId != null ) json.taskId.asInstanceOf[java.lang.String] else null,
             subFlowId  =  if( !js.isUndefined(json.subFlowId) && json.subFlowId != null ) json.subFlowId.asInstanceOf[java.lang.String] else null,
             subFlowName  =  if( !js.isUndefined(json.subFlowName) && json.subFlowName != null ) json.subFlowName.asInstanceOf[java.lang.String] else null,
             subFlowNetName  =  if( !js.isUndefined(json.subFlowNetName) && json.subFlowNetName != null ) json.subFlowNetName.asInstanceOf[java.lang.String] else null,
             subFlowFqName  =  if( !js.isUndefined(json.subFlowFqName) && json.subFlowFqName != null ) json.subFlowFqName.asInstanceOf[java.lang.String] else null,
             subFlowState  =  if( !js.isUndefined(json.subFlowState) && json.subFlowState != null ) json.subFlowState.asInstanceOf[java.lang.String] else null,
             subTeam  =  if( !js.isUndefined(json.subTeam) && json.subTeam != null ) json.subTeam.asInstanceOf[java.lang.String] else null,
             subFlowDisplayId  =  if( !js.isUndefined(json.subFlowDisplayId) && json.subFlowDisplayId != null ) json.subFlowDisplayId.asInstanceOf[java.lang.String] else null,
             subFlowCid  =  if( !js.isUndefined(json.subFlowCid) && json.subFlowCid != null ) json.subFlowCid.asInstanceOf[java.lang.String] else null,
             subFlowLastUpdatedTime  =  if( !js.isUndefined(json.subFlowLastUpdatedTime) && json.subFlowLastUpdatedTime != null ) new js.Date(json.subFlowLastUpdatedTime.asInstanceOf[java.lang.String]) else null
            )
          }

  /**
   * Converts t to a dynamic value with its ToJs instance, then applies fromDynamic's rules for
   * missing and null fields.
   */
  def from[T: ToJs](t : T) : MonitorSubFlowTaskDetails = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

def schemaInfo() = {
  def hidden = {
    s""""visible" : false"""
  }

  // Parsed again on each call, so each caller receives its own object and may change it freely.
  JSON.parse(
  s"""  {
 "title" : "MonitorSubFlowTaskDetails",
 "type": "object",
 "properties": {
   
"taskId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowNetName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowFqName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowState": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subTeam": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowDisplayId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowCid": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subFlowLastUpdatedTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     
 },
 "required": [   "taskId" , "subFlowId" , "subFlowName" , "subFlowNetName" , "subFlowFqName" , "subFlowState" , "subTeam" , "subFlowDisplayId" , "subFlowCid" , "subFlowLastUpdatedTime" ]
 }
      """).asInstanceOf[js.Object];
}
}
