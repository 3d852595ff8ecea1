/*
 * Defines the authenticated read action that lists comments for a task, given its taskId. The
 * Input is read from the request data with IdReads, and createPre adds logic refs from Smile.grab.
 * Pre requires taskIdMustExist, which is checked through the task query logic and paired with 412
 * in conditionStatusCodeList. Only then does the handler adapted by apply return the Comment list.
 */
package browserapi.reader.comment

import com.quamevex.browserdata.data._
import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile._
import play.api.libs.json._
import com.iteration3.smile.utils.MapUtil

object GetTaskCommentListView extends Action[GetTaskCommentListViewTypes] {

  type DomainLogicRef = browserapi.reader.comment.DomainLogicRef
  type QueryLogicRef = browserapi.reader.comment.QueryLogicRef

  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::Comment.getTaskCommentList"
  val authenticate: Boolean = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    taskId: Id) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "browser-api/comment/get-task-comment-list"

    /**
     * Json.toJson finds the companion's implicit jsonWrites, which writes a single taskId key.
     */
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Uses reference equality (eq null), so a null taskId prints taskId=null without calling
     * toString on it.
     */
    override def toString(): String =
      "GetTaskCommentListView.Input(" + (if (taskId eq null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId))
    }

    def fromJson(json: JsObject) = json.validate[Input]

    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read(IdReads)) map (Input.apply _)
  }

  /**
   * pre-condition check
   */
  override def createPre(request: play.api.mvc.RequestHeader, input: Input) = Pre(request, input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef])
  case class Pre(
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    import ConstraintsChecker._

    /**
     * Lazy: one existence query per Pre, on first read, shared by every call of the constraint
     * closure.
     */
    lazy val taskIdMustExist = queryLogicRef.taskQryCtx.taskIdExists(input.taskId)

    def messages: Map[String, String] = Map(
      "taskIdMustExist" -> "Task must exist.")
    def constraints: Map[String, () => Boolean] = Map(
      "taskIdMustExist" -> (() => taskIdMustExist))
    lazy val require: Map[String, String] = checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List(
    "taskIdMustExist" -> play.api.http.Status.PRECONDITION_FAILED) ++
    Nil

  /**
   * Identity: returns the handler unchanged for handlers that need the full Pre.
   */
  def pre(f: play.api.mvc.Request[Pre] => List[Comment]): play.api.mvc.Request[Pre] => List[Comment] = f

  def apply(f: play.api.mvc.Request[Input] => List[Comment]): play.api.mvc.Request[Pre] => List[Comment] = {
    rp => f(rp.map(pre => pre.input))
  }
}
