/*
 * Holds one comment (author, time, level, text and an optional task name) as a Scala value whose
 * fields are exported to JavaScript. toJson and fromJson convert between it and a plain JavaScript
 * object, and the companion's implicit ToJs and FromJs instances only delegate to those two
 * methods.
 */
package solbenor.com.quamevex.monitordata.data

import solbenor.com.quamevex.prism.enums._
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.{FromJs, ToJs}

/**
 * Wrapper class for javascript type of comments object
 */
case class Comment(
                    @(JSExport @field) commentedBy: String,
                    @(JSExport @field) createdTime: js.Date,
                    @(JSExport @field) commentLevel: CommentLevel,
                    @(JSExport @field) comment: String,
                    taskName: Option[String] = None
                    )
{
  // exposed to javascript as "taskName", undefined when absent
  @JSExport("taskName")
  def taskNameJS: js.UndefOr[String] = taskName.orUndefined

  /**
   * Builds a fresh object literal field by field: the date becomes its ISO string and the level
   * becomes its id, so fromJson can rebuild both.
   */
  def toJson:js.Dynamic = {
    //construct ret as js.Dynamic
    val ret= js.Dynamic.literal()

    ret.updateDynamic("commentedBy")(
      commentedBy)

    ret.updateDynamic("createdTime")(
      createdTime.toISOString()
    )

    ret.updateDynamic("commentLevel")(
      commentLevel.id
    )

    ret.updateDynamic("comment")(
      comment
    )

    // The taskName key is written only when present, so a comment with None round-trips to an
    // object with no taskName key at all.
    if (taskName.isDefined) {
      ret.updateDynamic("taskName")(
        taskName.get
      )
    }
    ret
  }

  /**
   * Checks each field for null, since fromJson can produce a null commentLevel.
   */
  override def toString(): String =
    "Comment(" +
      (if (commentedBy == null) "commentedBy=null" else "commentedBy=" + commentedBy.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
      (if (commentLevel == null) "commentLevel=null" else "commentLevel=" + commentLevel.toString) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + ")"
}

object Comment {
  implicit val toJs = new ToJs[Comment] {
    override def toJs(comment: Comment): js.Dynamic = comment.toJson
  }

  implicit val fromJs = new FromJs[Comment] {
    override def fromJs(json: js.Dynamic): Comment = Comment.fromJson(json)
  }

  /**
   * Missing or undefined commentLevel becomes null and missing taskName becomes None; createdTime
   * is parsed from the string that toJson writes.
   */
  def fromJson(json: js.Dynamic): Comment = {
    Comment(
      commentedBy = json.commentedBy.asInstanceOf[String],
      createdTime = new js.Date(json.createdTime.asInstanceOf[String]),
      commentLevel = if(json.commentLevel != null && !js.isUndefined(json.commentLevel)) CommentLevel.withId(json.commentLevel.asInstanceOf[String]) else null,
      comment = json.comment.asInstanceOf[String],
      taskName = if(json.taskName != null && !js.isUndefined(json.taskName)) json.taskName.asInstanceOf[js.UndefOr[String]].toOption else None
    )
  }
}
