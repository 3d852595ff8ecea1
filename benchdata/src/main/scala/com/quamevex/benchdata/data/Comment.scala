/*
 * Converts comment records to and from JSON objects with five keys; toJson and fromJson both go
 * through the companion's explicit writer and reader.
 */
package com.quamevex.benchdata.data

import com.iteration3.smile._
import com.iteration3.smile.primitive.DateTime
import com.quamevex.prism.enums.CommentLevel
import play.api.libs.functional.syntax._
import play.api.libs.json.{Json, Reads, Writes, _}

object Comment extends JsonReader[Comment] {

  /**
   * Writes each field under its own name, so jsonReads reads back the same keys.
   */
  implicit val jsonWrites: Writes[Comment] = new Writes[Comment] {
    def writes(me: Comment): JsObject = {
      Json.obj(
        "commentedBy" -> me.commentedBy,
        "createdTime" -> me.createdTime,
        "commentLevel" -> me.commentLevel,
        "comment" -> me.comment,
        "taskName" -> me.taskName
      )
    }
  }

  /**
   * Passes jsonReads explicitly; though it is defined below, it is initialised with the object
   * before any call.
   */
  def fromJson(json: JsObject): JsResult[Comment] = json.validate[Comment](jsonReads)

  /**
   * A missing or null taskName yields None, while the other four keys are required and each
   * failing path adds its own error.
   */
  implicit val jsonReads: Reads[Comment] = (
    (JsPath \ "commentedBy").read[String] and
      (JsPath \ "createdTime").read[DateTime] and
      (JsPath \ "commentLevel").read[CommentLevel] and
      (JsPath \ "comment").read[String] and
      (JsPath \ "taskName").readNullable[String]
    ) (new Comment(_, _, _, _, _))
}

case class Comment(
    commentedBy: String,
    createdTime: DateTime,
    commentLevel: CommentLevel,
    comment: String,
    taskName: Option[String] = None)
    extends PropertyCollection with Jsonable {

  def toJson: JsObject = {
    // The cast holds because jsonWrites always builds a JsObject.
    Json.toJson(this)(Comment.jsonWrites).asInstanceOf[JsObject]
  }

  // Lists every field by name, e.g. Comment(commentedBy=...,createdTime=...,...)
  override def toString(): String = {
    "Comment(" +
      "commentedBy=" + commentedBy + "," +
      "createdTime=" + createdTime + "," +
      "commentLevel=" + commentLevel + "," +
      "comment=" + comment + "," +
      "taskName=" + taskName + ")"
  }
}
