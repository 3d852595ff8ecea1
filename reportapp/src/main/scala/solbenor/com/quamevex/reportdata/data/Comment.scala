package solbenor.com.quamevex.reportdata.data

import com.iteration3.solbenor._

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.Dynamic.{ literal ⇒ l }
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._
import solbenor.com.quamevex.prism.enums._

/**
 * Comment object represents a comment on data. It can be defined at different granules
 */
case class Comment(
    /**
     * The user who posted this comment
     */
    @(JSExport @field) commentedBy: String,

    /**
     * Comment created time
     */
    @(JSExport @field) createdTime: js.Date,

    /**
     * The level at which the comment is
     */
    @(JSExport @field) commentLevel: CommentLevel,

    /**
     * The task name for which the comment was posted, if the comment level is task.
     */
    taskName: Option[String] = None,

    /**
     * The actual comment
     */
    @(JSExport @field) comment: String) {
  /*
   * Exposes the optional task name to JS as an undefined-or value under the name "taskName".
   */
  @JSExport("taskName")
  def taskNameJS: js.UndefOr[String] = taskName.orUndefined

  def toJson: js.Dynamic = {
    val ret = l()
    ret.commentedBy = commentedBy
    // Stored as an ISO-8601 string, which fromJson parses back with new js.Date.
    ret.createdTime = createdTime.toISOString()
    // Written as the level's id so fromJson can map it back through CommentLevel.withId.
    if (commentLevel != null) ret.commentLevel = commentLevel.id
    // The key is left out when there is no task name, so fromJson reads it as undefined and
    // restores None.
    if (taskName.isDefined) ret.taskName = taskName.get
    ret.comment = comment
    ret
  }

  override def toString(): String =
    "Comment(" +
      (if (commentedBy == null) "commentedBy=null" else "commentedBy=" + commentedBy.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
      (if (commentLevel == null) "commentLevel=null" else "commentLevel=" + commentLevel.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + ")"
}

object Comment {
  def fromJson(json: js.Dynamic): Comment = {
    // A missing or null commentLevel becomes null rather than failing, and toString prints such
    // null fields instead of throwing.
    new Comment(
      commentedBy = json.commentedBy.asInstanceOf[String],
      createdTime = new js.Date(json.createdTime.asInstanceOf[String]),
      commentLevel = if (json.commentLevel != null && !js.isUndefined(json.commentLevel)) CommentLevel.withId(json.commentLevel.asInstanceOf[String]) else null,
      taskName = if (json.taskName != null && !js.isUndefined(json.taskName)) json.taskName.asInstanceOf[js.UndefOr[String]].toOption else None,
      comment = json.comment.asInstanceOf[String])
  }
  /**
   * Delegates to toJson so implicit conversions and direct calls share one format.
   */
  implicit val toJs: ToJs[Comment] = new ToJs[Comment] {
    def toJs(t: Comment): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[Comment] = new FromJs[Comment] {
    def fromJs(js: scalajs.js.Dynamic): Comment = fromJson(js)
  }
}
