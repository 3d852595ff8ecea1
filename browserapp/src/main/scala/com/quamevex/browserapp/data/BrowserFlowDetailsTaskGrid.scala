/*
 * Turns dynamic JSON into a mutable, JS-visible task row and back again, and describes that row's
 * fields as a schema. fromDynamic reads each property and turns date strings into js.Date; from
 * first uses a ToJs instance to turn any value into dynamic JSON and then calls fromDynamic.
 * toJson goes the other way: it always writes the four required fields and writes the four
 * js.UndefOr fields only when they are defined.
 */
package com.quamevex.browserapp.data

import scala.scalajs.js
import js.annotation._
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.Dynamic.{ literal => lit }
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
object BrowserFlowDetailsTaskGrid extends js.Object {
   def createNew(): BrowserFlowDetailsTaskGrid = new BrowserFlowDetailsTaskGrid()

   /**
    * A property is used only when it is neither undefined nor null; otherwise the field gets its
    * default, so {priority: null} yields priority 0 and a missing allocatedTo stays js.undefined.
    * Date properties are read as strings and passed to the js.Date constructor.
    */
   def fromDynamic(json: js.Dynamic): BrowserFlowDetailsTaskGrid = new BrowserFlowDetailsTaskGrid(
      
               taskName = if (!js.isUndefined(json.taskName) && (json.taskName != null)) json.taskName.asInstanceOf[String] else null
      
      ,
      
               taskState = if (!js.isUndefined(json.taskState) && (json.taskState != null)) json.taskState.asInstanceOf[String] else null
      
      ,
      
               priority = if (!js.isUndefined(json.priority) && (json.priority != null)) json.priority.asInstanceOf[Int] else 0
      
      ,
      
               allocatedTo = if (!js.isUndefined(json.allocatedTo) && (json.allocatedTo != null)) json.allocatedTo.asInstanceOf[js.UndefOr[String]] else js.undefined
      
      ,
      
               readyTime = if (!js.isUndefined(json.readyTime) && (json.readyTime != null)) new js.Date(json.readyTime.asInstanceOf[String]) else null
      
      ,
      
               allocatedTime = if (!js.isUndefined(json.allocatedTime) && (json.allocatedTime != null)) Some(new js.Date(json.allocatedTime.asInstanceOf[String])).orUndefined else js.undefined
      
      ,
      
               startedTime = if (!js.isUndefined(json.startedTime) && (json.startedTime != null)) Some(new js.Date(json.startedTime.asInstanceOf[String])).orUndefined else js.undefined
      
      ,
      
               endTime = if (!js.isUndefined(json.endTime) && (json.endTime != null)) Some(new js.Date(json.endTime.asInstanceOf[String])).orUndefined else js.undefined
      
      
   )

   /**
    * Works for any T with a ToJs instance in scope: that instance builds the dynamic JSON, and
    * fromDynamic then applies the same null and undefined rules.
    */
   def from[T: ToJs](t: T): BrowserFlowDetailsTaskGrid =
      fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * Parses a fixed JSON text on each call, so each call returns a new object; the required list
   * names exactly the four fields that are not js.UndefOr in the class.
   */
  def schemaInfo(): js.Object = {
   def hidden = s""""visible" : false"""
   js.JSON.parse(s"""  {
 "title" : "BrowserFlowDetailsTaskGrid",
 "type": "object",
 "properties": {
   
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
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"allocatedTo": {
    "type": "String" 
   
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
     ,
"endTime": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     
 },
 "required": [   "taskName" , "taskState" , "priority" , "readyTime" ]
 }
      """).asInstanceOf[js.Object]
  }
}

/**
 * Defaults are null, 0 or js.undefined, so createNew gives an empty record; the js.UndefOr fields
 * are the ones toJson may leave out.
 */
@ScalaJSDefined
class BrowserFlowDetailsTaskGrid (
            var taskName: String = null
            ,
            var taskState: String = null
            ,
            var priority: Int = 0
            ,
            var allocatedTo: js.UndefOr[String] = js.undefined
            ,
            var readyTime: js.Date = null
            ,
            var allocatedTime: js.UndefOr[js.Date] = js.undefined
            ,
            var startedTime: js.UndefOr[js.Date] = js.undefined
            ,
            var endTime: js.UndefOr[js.Date] = js.undefined
            
         ) extends js.Object {

   /**
    * This is a cast rather than a copy, so property writes through the result change this object.
    */
   def asDynamic:js.Dynamic = this.asInstanceOf[js.Dynamic]

    /** Convert this to json; optional fields that are undefined are left out.
      */
    def toJson: js.Dynamic = {
        val ret = lit()
        
               ret.taskName = taskName
        
        
               ret.taskState = taskState
        
        
               ret.priority = priority
        
        
               // An undefined optional field produces no key at all, rather than a key holding
               // undefined.
               if (allocatedTo.isDefined) ret.allocatedTo = allocatedTo.get
        
        
               // A null readyTime is written as null; otherwise toISOString gives its ISO
               // string.
               ret.readyTime = if (readyTime == null) null else readyTime.toISOString()
        
        
               // Unlike readyTime, the optional dates are assigned as js.Date objects and are not
               // turned into ISO strings.
               if (allocatedTime.isDefined) ret.allocatedTime = allocatedTime.get
        
        
               if (startedTime.isDefined) ret.startedTime = startedTime.get
        
        
               if (endTime.isDefined) ret.endTime = endTime.get
        
        
        ret
    }

}
