/*
 * Models a comment (author, creation time, level, optional task name and text) and converts it to
 * and from JSON with Play JSON. toJson goes through the hand-written jsonWrites, and fromJson
 * validates against jsonReads, which reads the same keys the writer emits.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile._
import com.quamevex.prism.enums.CommentLevel

import play.api.libs.json._
import play.api.libs.functional.syntax._

case class Comment(
    commentedBy: String,
    createdTime: DateTime,
    commentLevel: CommentLevel,
    taskName: Option[String] = None,
    comment: String
) extends PropertyCollection with Jsonable {

  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(Comment.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each field is checked for null before printing, since the constructor does not reject nulls.
   */
  override def toString(): String =
    "Comment(" +
      (if (commentedBy == null) "commentedBy=null" else "commentedBy=" + commentedBy.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
      (if (commentLevel == null) "commentLevel=null" else "commentLevel=" + commentLevel.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + ")"
}

object Comment extends JsonReader[Comment] {

  implicit val jsonWrites = new Writes[Comment] {
    def writes(me: Comment) = {
      Json.obj(
        "commentedBy" -> me.commentedBy,
        "createdTime" -> me.createdTime,
        "commentLevel" -> me.commentLevel,
        "taskName" -> me.taskName,
        "comment" -> me.comment
      )
    }
  }

  def fromJson(json: JsObject): JsResult[Comment] = json.validate[Comment]

  /**
   * readNullable turns a missing or null taskName into None; every other field is required, so its
   * absence yields a JsError.
   */
  implicit val jsonReads: Reads[Comment] = (
    (JsPath \ "commentedBy").read[String] and
    (JsPath \ "createdTime").read[DateTime] and
    (JsPath \ "commentLevel").read[CommentLevel] and
    (JsPath \ "taskName").readNullable[String] and
    (JsPath \ "comment").read[String]
  )(Comment.apply _)

}
