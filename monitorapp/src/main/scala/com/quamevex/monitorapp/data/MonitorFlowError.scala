/*
 * Defines a Scala.js record for a monitor flow error, with a companion object that builds records
 * from loosely typed JSON and describes their fields as a JSON schema. fromDynamic reads each
 * field from a js.Dynamic, treating undefined and null alike as absent and falling back to the
 * constructor defaults. from first turns any value with a ToJs instance into js.Dynamic and then
 * goes through fromDynamic. toJson on an instance writes the fields back into a plain literal, and
 * schemaInfo reads no instance state.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor.ToJs
import scala.scalajs.js
import scala.scalajs.js.annotation.{RawJSType, ScalaJSDefined}
import js.JSConverters._

@ScalaJSDefined
object MonitorFlowError extends js.Object {

  // create a new object
  def createNew(): MonitorFlowError = {
    // Every field takes its constructor default: null for strings and dates, undefined for the
    // optional fields and an empty constraint list.
    new MonitorFlowError()
  }

  // create a new object from another json object
  def fromDynamic(json: js.Dynamic): MonitorFlowError = {
    new MonitorFlowError(
                flowId = 
                if (!js.isUndefined(json.flowId) && json.flowId != null) {
                  json.flowId.asInstanceOf[String]
                }
                else null, 

                flowState = 
                if (!js.isUndefined(json.flowState) && json.flowState != null) {
                  json.flowState.asInstanceOf[String]
                }
                else null, 

                summary = 
                if (!js.isUndefined(json.summary) && json.summary != null) {
                  json.summary.asInstanceOf[js.UndefOr[String]]
                }
                else None.orUndefined, 

                details = 
                if (!js.isUndefined(json.details) && json.details != null) {
                  json.details.asInstanceOf[js.UndefOr[String]]
                }
                else None.orUndefined, 

                documentData = 
                if (!js.isUndefined(json.documentData) && json.documentData != null) {
                  json.documentData.asInstanceOf[js.UndefOr[String]]
                }
                else None.orUndefined, 

                constraintList = 
                if (!js.isUndefined(json.constraintList) && json.constraintList != null) {
                  // The cast keeps the very array found in the input, so changes to it show
                  // through both objects, and the elements are not checked to be strings.
                  json.constraintList.asInstanceOf[js.Array[String]]
                }
                else js.Array[String](), 

                errorTime = 
                if (!js.isUndefined(json.errorTime) && json.errorTime != null) {
                  // The string goes to the Date constructor, so a malformed value yields an
                  // invalid Date object rather than null.
                  new js.Date(json.errorTime.asInstanceOf[String])
                }
                else null, 

                errorDate = 
                if (!js.isUndefined(json.errorDate) && json.errorDate != null) {
                  new js.Date(json.errorDate.asInstanceOf[String])
                }
                else null, 

                isHistory = 
                if (!js.isUndefined(json.isHistory) && json.isHistory != null) {
                  json.isHistory.asInstanceOf[js.UndefOr[Boolean]]
                }
                else None.orUndefined 

  )}

  // create a new object from another object
  def from[T: ToJs](t: T): MonitorFlowError = {
    // t needs to be converted to js.Dynamic first
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  // jsonschema of the object
  def schemaInfo(): js.Object = {
    // marks a field as not visible
    def hidden(): String = {
          // The result is placed inside braces in the schema text, giving "extra": {"visible" :
          // false} for each hidden field.
          s""""visible" : false"""
    }

    // Each call parses the text again and returns a fresh object; the interpolated $hidden calls
    // the nested method above.
    js.JSON.parse(s"""  {
 "title" : "MonitorFlowError",
 "type": "object",
 "properties": {
   
"flowId": {
    "type": "String" 
   
   , "extra": {$hidden} 
        }
     ,
"flowState": {
    "type": "String" 
   
   , "extra": {$hidden} 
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
"documentData": {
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
   
   , "extra": {$hidden} 
        }
     ,
"isHistory": {
    "type": "Boolean" 
   
   , "extra": {$hidden} 
        }
     
 },
 "required": [   "flowId" , "flowState" , "errorTime" , "errorDate" ]
 }
      """).asInstanceOf[js.Object]
  }
}

/**
 * All fields are mutable vars, and the defaults match what fromDynamic uses for absent input.
 */
@ScalaJSDefined
class MonitorFlowError(
      var flowId: String = null, 

      var flowState: String = null, 

      var summary: js.UndefOr[String] = None.orUndefined, 

      var details: js.UndefOr[String] = None.orUndefined, 

      var documentData: js.UndefOr[String] = None.orUndefined, 

      var constraintList: js.Array[String] = js.Array[String](), 

      var errorTime: js.Date = null, 

      var errorDate: js.Date = null, 

      var isHistory: js.UndefOr[Boolean] = None.orUndefined 
) extends js.Object {

  // return this object as a js.Dynamic so its fields can be accessed with [] and updated
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  // generate a json that can be converted on scala side 
  def toJson: js.Dynamic = {
    // create a literal
    var ret = js.Dynamic.literal()

    // flowId and flowState are always written, null included, while summary, details, documentData
    // and isHistory are left out of the literal entirely when undefined.
    ret.updateDynamic("flowId")(flowId)

    ret.updateDynamic("flowState")(flowState)

    if (summary.isDefined) {
      ret.updateDynamic("summary")(summary.get)

    }

    if (details.isDefined) {
      ret.updateDynamic("details")(details.get)

    }

    if (documentData.isDefined) {
      ret.updateDynamic("documentData")(documentData.get)

    }

      // constraintList is always written, so an empty list comes out as an empty array rather than
      // a missing key.
      ret.updateDynamic("constraintList")(constraintList.toJSArray)
 
    // A null errorTime or errorDate is written as null. Otherwise the ISO string is what
    // fromDynamic parses back into a js.Date.
    ret.updateDynamic("errorTime")(if (errorTime == null) null else errorTime.toISOString())

    // Dates are written only as ISO strings; a non-null errorDate never appears in the literal as
    // a Date object.
    ret.updateDynamic("errorDate")(if (errorDate == null) null else errorDate.toISOString())

    if (isHistory.isDefined) {
      ret.updateDynamic("isHistory")(isHistory.get)

    }

    // The literal holds only plain values, so it can go through JSON.stringify or back through
    // fromDynamic.
    ret
  }

}
