/*
 * Holds the browser app's global state as five nested data objects inside a JS-visible object, and
 * converts it to and from plain JS values. toJson writes each field under its own key, and
 * fromDynamic reads the same keys back, so a serialized state can be read back into a State. Any
 * value with a ToJs instance can also be turned into a state through from, which converts it to JS
 * and then calls fromDynamic. schemaInfo returns a JSON Schema-style description naming each
 * field's data class.
 */
package com.quamevex.browserapp.store

import com.quamevex.browserapp.data._
import com.quamevex.reportapp.data.UserDetails
import scala.scalajs.js
import scala.scalajs.js.Dynamic.{literal => l}
import scala.scalajs.js.annotation.{ScalaJSDefined}
import scala.scalajs.js.annotation.{RawJSType}
import scala.scalajs.js.{Dynamic, JSON}
import com.iteration3.solbenor.ToJs

/** Representation of the entire global state
  */
@ScalaJSDefined
class State (
    var userDetails: UserDetails = new UserDetails(),
    var browserFlowSearchForm: BrowserFlowSearchForm = new BrowserFlowSearchForm(),
    var browserFlowSearchResultSummary: BrowserFlowSearchResultSummary = new BrowserFlowSearchResultSummary(),
    var browserTaskSearchForm: BrowserTaskSearchForm = new BrowserTaskSearchForm(),
    var browserTaskSearchResultSummary: BrowserTaskSearchResultSummary = new BrowserTaskSearchResultSummary()
    ) extends js.Object {

    /** don't use this. It is used internally to by Scala to make this class work from Javascript */
    def asDynamic = this.asInstanceOf[js.Dynamic]

    /** Render this object in the json format */
    def toJson: Dynamic = {
    /**
     * Starts from an empty JS object literal, and every key added below matches the key that
     * fromDynamic reads, so toJson and fromDynamic round-trip.
     */
    val ret = l()

    // Each nested object serializes itself through its own toJson, so the result is a tree of
    // plain JS objects with no Scala instances inside it.
    ret.updateDynamic("userDetails")(userDetails.toJson)

    ret.updateDynamic("browserFlowSearchForm")(browserFlowSearchForm.toJson)

    ret.updateDynamic("browserFlowSearchResultSummary")(browserFlowSearchResultSummary.toJson)

    ret.updateDynamic("browserTaskSearchForm")(browserTaskSearchForm.toJson)

    ret.updateDynamic("browserTaskSearchResultSummary")(browserTaskSearchResultSummary.toJson)
    
    ret.asInstanceOf[Dynamic]
    }
}


/**
 * Companion holding the constructors and the schema for State, exposed as a JS object.
 */
@ScalaJSDefined
/** A place for static functions related to the state */
object State extends js.Object {

    /** Create a new state with default values */
    def createNew() = new State()

    /** Internal function used to read json from a JS format */
    def fromDynamic(json: js.Dynamic): State  =
        // Arguments are positional and must stay in the constructor's field order. A key that is
        // undefined or null falls back to a fresh default, so an empty object gives the same state
        // as createNew(), and {userDetails: null} still yields a new UserDetails().
        new State(
           if (js.isUndefined(json.userDetails) || (json.userDetails == null) )
               new UserDetails()
           else
               UserDetails.fromDynamic(json.userDetails.asInstanceOf[js.Dynamic]),

           if (js.isUndefined(json.browserFlowSearchForm) || (json.browserFlowSearchForm == null) )
               new BrowserFlowSearchForm()
           else
               BrowserFlowSearchForm.fromDynamic(json.browserFlowSearchForm.asInstanceOf[js.Dynamic]),

           if (js.isUndefined(json.browserFlowSearchResultSummary) || (json.browserFlowSearchResultSummary == null) )
               new BrowserFlowSearchResultSummary()
           else
               BrowserFlowSearchResultSummary.fromDynamic(json.browserFlowSearchResultSummary.asInstanceOf[js.Dynamic]),

           if (js.isUndefined(json.browserTaskSearchForm) || (json.browserTaskSearchForm == null) )
               new BrowserTaskSearchForm()
           else
               BrowserTaskSearchForm.fromDynamic(json.browserTaskSearchForm.asInstanceOf[js.Dynamic]),

           if (js.isUndefined(json.browserTaskSearchResultSummary) || (json.browserTaskSearchResultSummary == null) )
               new BrowserTaskSearchResultSummary()
           else
               BrowserTaskSearchResultSummary.fromDynamic(json.browserTaskSearchResultSummary.asInstanceOf[js.Dynamic])
            )
    /** Builds a state from any value that can be converted to JS */
    def from[T: ToJs](t: T) = fromDynamic(implicitly[ToJs[T]].toJs(t))

    /** Get a JSONSchema describing this Object */
    def schemaInfo(): js.Object = {
        def hidden = s""""visible" : false"""

        // The "type" values are Scala class names, not JSON Schema primitive types. The "required"
        // array lists the same five keys that toJson writes.
        JSON.parse("""  {
 "title" : "State",
 "type": "object",
 "properties": {
   
"userDetails": {
    "type": "com.quamevex.browserapp.data.UserDetails" 
   
   , "extra": {}
        }
     ,
"browserFlowSearchForm": {
    "type": "com.quamevex.browserapp.data.BrowserFlowSearchForm" 
   
   , "extra": {}
        }
     ,
"browserFlowSearchResultSummary": {
    "type": "com.quamevex.browserapp.data.BrowserFlowSearchResultSummary" 
   
   , "extra": {}
        }
     ,
"browserTaskSearchForm": {
    "type": "com.quamevex.browserapp.data.BrowserTaskSearchForm" 
   
   , "extra": {}
        }
     ,
"browserTaskSearchResultSummary": {
    "type": "com.quamevex.browserapp.data.BrowserTaskSearchResultSummary" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userDetails" , "browserFlowSearchForm" , "browserFlowSearchResultSummary" , "browserTaskSearchForm" , "browserTaskSearchResultSummary" ]
 }
      """).asInstanceOf[js.Object]
    }
}
