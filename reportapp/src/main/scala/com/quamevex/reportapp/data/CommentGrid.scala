/*
 * Defines a JS-visible comment row holding author, creation time, level, an optional task name and
 * text, with conversion to and from plain JS objects and a grid schema. fromDynamic turns the
 * createdTime string into a js.Date and toJson turns it back into an ISO string, so a round trip
 * rewrites the time in ISO form. The schema marks every column except createdTime as not visible.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import js.{Dynamic => JDy}

import com.iteration3.solbenor._
import com.iteration3.solbenor.ToJs._

@ScalaJSDefined
 class CommentGrid (
    var commentedBy: String = null
  , var createdTime: js.Date = null
  , var commentLevel: String = null
  , var taskName: js.UndefOr[String] = js.undefined
  , var comment: String = null
       ) extends js.Object {

    def asDynamic = this.asInstanceOf[JDy]

    def toJson: JDy = {
      val ret = JDy.literal()
      ret.updateDynamic("commentedBy")(js.Any.fromString(commentedBy))
      // A null createdTime is written as null. Throws if it is an invalid Date, such as
      // fromDynamic builds from an unparsable string.
      ret.updateDynamic("createdTime")(if(createdTime == null) null else js.Any.fromString(createdTime.toISOString()))
      ret.updateDynamic("commentLevel")(js.Any.fromString(commentLevel))
      // taskName is written only when defined, so an undefined task name leaves the key out rather
      // than writing null.
      if(taskName.isDefined)  ret.updateDynamic("taskName")(js.Any.fromString(taskName.get))
      ret.updateDynamic("comment")(js.Any.fromString(comment))
      return ret
    }

 }

@ScalaJSDefined
object CommentGrid extends js.Object {

    def createNew(): CommentGrid = new CommentGrid()

    /**
     * Missing or null fields become null, except taskName, which becomes undefined. So
     * {"taskName": null} read here and written back by toJson loses the key entirely.
     */
    def fromDynamic(json: JDy): CommentGrid = new CommentGrid(
      if(js.isUndefined(json.selectDynamic("commentedBy")) || json.selectDynamic("commentedBy") == null) null
        else json.selectDynamic("commentedBy").asInstanceOf[java.lang.String]    ,
      if(js.isUndefined(json.selectDynamic("createdTime")) || json.selectDynamic("createdTime") == null) null
                else new js.Date(json.selectDynamic("createdTime").asInstanceOf[java.lang.String])    ,
      if(js.isUndefined(json.selectDynamic("commentLevel")) || json.selectDynamic("commentLevel") == null) null
        else json.selectDynamic("commentLevel").asInstanceOf[java.lang.String]    ,
      if(js.isUndefined(json.selectDynamic("taskName")) || json.selectDynamic("taskName") == null) js.undefined
                else json.selectDynamic("taskName").asInstanceOf[js.UndefOr[java.lang.String]]    ,
      if(js.isUndefined(json.selectDynamic("comment")) || json.selectDynamic("comment") == null) null
        else json.selectDynamic("comment").asInstanceOf[java.lang.String]    )

    def from[T: ToJs](t: T): CommentGrid = {
      fromDynamic(implicitly[ToJs[T]].toJs(t))
    }
    
    def schemaInfo(): js.Object = {
      // The hidden helper is spliced into three extra blocks, so each reads {"visible" : false},
      // the same text taskName spells out literally. taskName is left out of required, matching
      // its optional type.
      js.JSON.parse("""  {
 "title" : "CommentGrid",
 "type": "object",
 "properties": {
   
"commentedBy": {
    "type": "String" 
   
   , "extra": {""" + hidden + """} 
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "CommentUtil.userWithDateForComment"} 
        }
     ,
"commentLevel": {
    "type": "String" 
   
   , "extra": {""" + hidden + """} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"comment": {
    "type": "String" 
   
   , "extra": {""" + hidden + """} 
        }
     
 },
 "required": [   "commentedBy" , "createdTime" , "commentLevel" , "comment" ]
 }
      """).asInstanceOf[js.Object]
    }

    private def hidden: String = {
      """"visible" : false"""
    }
 }
