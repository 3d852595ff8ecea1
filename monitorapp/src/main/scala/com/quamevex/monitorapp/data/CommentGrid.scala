/*
 * Holds one comment entry as a JS-visible object with mutable fields and converts it to and from
 * plain JS objects. toJson writes every field except an undefined taskName, and fromDynamic reads
 * the same keys back, treating a missing key and a null key alike. schemaInfo describes the fields
 * for schema consumers: it hides all of them except createdTime, which names a formatter instead.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{ScalaJSDefined, _}

/**
 * Every constructor argument defaults to null, or to undefined for taskName, so createNew yields
 * an empty instance for the caller or fromDynamic to fill.
 */
@ScalaJSDefined
class CommentGrid(
                    var commentedBy: String = null,
                    //Created date and time
                    var createdTime: js.Date = null,
                    var commentLevel: String = null,
                    var taskName: js.UndefOr[String] = None.orUndefined,
                    var comment: String = null
                  ) extends js.Object {

  /**
    * Helper method to obtain native JS object.
    */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
    * JSON encoder
    */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("commentedBy")(commentedBy)
    // A null createdTime is written as null; otherwise it is written as an ISO string. fromDynamic turns
    // this ISO string back into a date through new js.Date.
    ret.updateDynamic("createdTime")(if (createdTime == null) null else createdTime.toISOString())
    ret.updateDynamic("commentLevel")(commentLevel)
    // taskName is the only optional key. When it is undefined, no taskName property is set at all,
    // so the output never carries a taskName key holding undefined.
    if (taskName.isDefined) {
      ret.updateDynamic("taskName")(taskName.get)
    }
    ret.updateDynamic("comment")(comment)
    ret
  }
}

/**
  * CommentGrid - companion javascript static class
  */
@ScalaJSDefined
object CommentGrid extends js.Object {
  /**
    * Creates new CommentGrid
    */
  def createNew(): CommentGrid = new CommentGrid()

  /**
    * Decodes CommentGrid from JS.
    */
  def fromDynamic(json: js.Dynamic): CommentGrid = new CommentGrid(
    commentedBy = if (js.isUndefined(json.commentedBy) || json.commentedBy == null) null else json.commentedBy.asInstanceOf[String],
    createdTime = if (js.isUndefined(json.createdTime) || json.createdTime == null) null else new js.Date(json.createdTime.asInstanceOf[String]),
    commentLevel = if (js.isUndefined(json.commentLevel) || json.commentLevel == null) null else json.commentLevel.asInstanceOf[String],
    taskName =  if (js.isUndefined(json.taskName) || json.taskName == null) None.orUndefined else json.taskName.asInstanceOf[js.UndefOr[String]],
    comment = if (js.isUndefined(json.comment) || json.comment == null) null else json.comment.asInstanceOf[String]
  )

  /**
   * Converts t to a JS value through its implicit ToJs instance and decodes that value with
   * fromDynamic, so keys the value lacks come back as null, or as undefined for taskName.
   */
  def from[T: ToJs](t: T): CommentGrid = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * taskName is left out of required, matching its optional type.
   */
  def schemaInfo(): js.Object = js.JSON.parse(
    s"""  {
 "title" : "CommentGrid",
 "type": "object",
 "properties": {
   
"commentedBy": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "CommentUtil.userWithDateForComment"} 
        }
     ,
"commentLevel": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"comment": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     
 },
 "required": [   "commentedBy" , "createdTime" , "commentLevel" , "comment" ]
 }
      """).asInstanceOf[js.Object]

  private def hidden = s""""visible" : false"""
}
