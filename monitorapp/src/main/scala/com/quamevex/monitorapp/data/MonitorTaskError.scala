/*
 * Holds one task error as a JS object with mutable fields and converts it to and from untyped
 * JSON. toJson copies the fields into a fresh literal, leaving out undefined optional fields and
 * turning dates into ISO strings. fromDynamic reverses this, treating any missing or null key as
 * the constructor default and parsing date strings with js.Date. from sends any value with a ToJs
 * instance through fromDynamic, and schemaInfo parses a fresh field schema on each call.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._

import com.iteration3.solbenor.ToJs

/**
 * Every parameter has a default, so createNew yields null ids and dates, undefined summary,
 * details, outputData and isHistory, and an empty constraintList.
 */
@ScalaJSDefined
class MonitorTaskError(
    var taskId: String = null,
    var flowId: String = null,
    var taskState: String = null,
    var summary: js.UndefOr[String] = Option.empty[String].orUndefined,
    var details: js.UndefOr[String] = Option.empty[String].orUndefined,
    var outputData: js.UndefOr[String] = Option.empty[String].orUndefined,
    var constraintList: js.Array[String] = js.Array[String](),
    var errorTime: js.Date = null,
    var errorDate: js.Date = null,
    var isHistory: js.UndefOr[Boolean] = Option.empty[Boolean].orUndefined
) extends js.Object {

     /**
      * A plain cast of this instance, so dynamic reads and writes through it change this same
      * object.
      */
     def asDynamic = this.asInstanceOf[js.Dynamic]

  def toJson:js.Dynamic = {
     val ret = js.Dynamic.literal()

     // The three ids are always written, as null when unset, so a createNew instance still
     // produces these keys.
     ret.updateDynamic("taskId")(if(taskId == null) null else taskId )
     ret.updateDynamic("flowId")(if(flowId == null) null else flowId )
     ret.updateDynamic("taskState")(if(taskState == null) null else taskState )
     // Optional strings are written only when defined, so an unset summary produces no key rather
     // than null, and fromDynamic then restores it as undefined.
     if(summary.isDefined) {
        ret.updateDynamic("summary")(if(summary.get == null) null else summary.get )
     }
     if(details.isDefined) {
        ret.updateDynamic("details")(if(details.get == null) null else details.get )
     }
     if(outputData.isDefined) {
        ret.updateDynamic("outputData")(if(outputData.get == null) null else outputData.get )
     }
     ret.updateDynamic("constraintList")(constraintList.toJSArray)
     // errorTime and errorDate are written as ISO strings, and a null date (as from createNew) is
     // written as null.
     ret.updateDynamic("errorTime")(if(errorTime == null) null else errorTime.toISOString())
     ret.updateDynamic("errorDate")(if(errorDate == null) null else errorDate.toISOString())
     // A defined false is still written; only an undefined flag leaves the key out.
     if(isHistory.isDefined) {
        ret.updateDynamic("isHistory")(isHistory.get)
     }

     ret
  }
}

@ScalaJSDefined
object MonitorTaskError extends js.Object {

    def createNew() = new MonitorTaskError()

    /**
     * Each key is used only when it is neither undefined nor null, otherwise the constructor
     * default is passed. Arguments are positional, so their order must follow the constructor
     * parameters. Values are cast without checking, so a number under taskId is kept as is. A date
     * string from toJson's toISOString parses back to the same instant.
     */
    def fromDynamic(json : js.Dynamic) = {
     new MonitorTaskError(
      if(!js.isUndefined(json.selectDynamic("taskId")) && json.selectDynamic("taskId") != null) json.selectDynamic("taskId").asInstanceOf[String] else null
      ,
     if(!js.isUndefined(json.selectDynamic("flowId")) && json.selectDynamic("flowId") != null) json.selectDynamic("flowId").asInstanceOf[String] else null
      ,
     if(!js.isUndefined(json.selectDynamic("taskState")) && json.selectDynamic("taskState") != null) json.selectDynamic("taskState").asInstanceOf[String] else null
      ,
     if(!js.isUndefined(json.selectDynamic("summary")) && json.selectDynamic("summary") != null) json.selectDynamic("summary").asInstanceOf[js.UndefOr[String]] else Option.empty[String].orUndefined
      ,
     if(!js.isUndefined(json.selectDynamic("details")) && json.selectDynamic("details") != null) json.selectDynamic("details").asInstanceOf[js.UndefOr[String]] else Option.empty[String].orUndefined
      ,
     if(!js.isUndefined(json.selectDynamic("outputData")) && json.selectDynamic("outputData") != null) json.selectDynamic("outputData").asInstanceOf[js.UndefOr[String]] else Option.empty[String].orUndefined
      ,
     if(!js.isUndefined(json.selectDynamic("constraintList")) && json.selectDynamic("constraintList") != null) json.selectDynamic("constraintList").asInstanceOf[js.Array[String]] else js.Array[String]()
      ,
     if(!js.isUndefined(json.selectDynamic("errorTime")) && json.selectDynamic("errorTime") != null) new js.Date(json.selectDynamic("errorTime").asInstanceOf[String]) else null
      ,
     if(!js.isUndefined(json.selectDynamic("errorDate")) && json.selectDynamic("errorDate") != null) new js.Date(json.selectDynamic("errorDate").asInstanceOf[String]) else null
      ,
     if(!js.isUndefined(json.selectDynamic("isHistory")) && json.selectDynamic("isHistory") != null) json.selectDynamic("isHistory").asInstanceOf[js.UndefOr[Boolean]] else Option.empty[Boolean].orUndefined
)
   }

   /**
    * Needs an implicit ToJs[T] in scope; t is turned into a JS value first and then read field by
    * field as in fromDynamic.
    */
   def from[T : ToJs](t:T) = fromDynamic(implicitly[ToJs[T]].toJs(t))

     // JSON schema of the fields; hidden ones get "visible" : false in their extra block
     def schemaInfo() = scala.scalajs.js.JSON.parse("""  {
 "title" : "MonitorTaskError",
 "type": "object",
 "properties": {
   
"taskId": {
    "type": "String" 
   
   , "extra": {""" +hidden +"""} 
        }
     ,
"flowId": {
    "type": "String" 
   
   , "extra": {""" +hidden +"""} 
        }
     ,
"taskState": {
    "type": "String" 
   
   , "extra": {""" +hidden +"""} 
        }
     ,
"summary": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"details": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"outputData": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"constraintList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"errorTime": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "MonitorUtil.updatedTime"} 
        }
     ,
"errorDate": {
    "type": "JsDate" 
   
   , "extra": {""" +hidden +"""} 
        }
     ,
"isHistory": {
    "type": "Boolean" 
   
   , "extra": {""" +hidden +"""} 
        }
     
 },
 "required": [   "taskId" , "flowId" , "taskState" , "errorTime" , "errorDate" ]
 }
      """).asInstanceOf[js.Object]

   /**
    * Spliced between the braces of an extra block, giving {"visible" : false} for taskId, flowId,
    * taskState, errorDate and isHistory, while errorTime carries a formatter instead.
    */
   private def hidden = """"visible" : false"""
}
