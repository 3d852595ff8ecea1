/*
 * Defines a secured POST action that takes a task id, comment text and user name and turns them
 * into an AddCommentCommand input, along with the access settings for that action. Input is read
 * from a JSON object, or from a map through MapUtil.toJson, using the companion's Reads. createPre
 * then wraps the request, the input and a DomainLogicRef grabbed from Smile into Pre. Pre declares
 * no constraints and no messages. apply lets a handler work with the plain Input by mapping the
 * Pre request down to it.
 */
package lanvotor
package writer.task

import com.iteration3._
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.valeydomain.commandset.task.AddCommentCommand
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader, Result}
import scala.concurrent.Future

object AddCommentAction extends Action[AddCommentActionTypes] {
  //////////////////////////////////////////////////////////////////////////////
  // CORE

  type DomainLogicRef = lanvotor.writer.task.DomainLogicRef
  ////////////
  // INPUT

  case class Input(
    taskId: Id,
    comment: String,
    userName: String
  )
  extends ActionInput with SecuredPostable {

    val routerUrlFragment = "bench-api/task/add-comment"

    def toCommandInput(request: RequestHeader): AddCommentCommand.Input = new AddCommentCommand.Input(
      taskId,
      comment,
      userName
    )

    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Each null field prints as name=null, so toString is never called on a null field.
     */
    override def toString(): String = "AddCommentAction.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "comment" -> me.comment,
        "userName" -> me.userName
      )
    }

    /**
     * Uses the implicit jsonReads below, so the result is a JsError if any of the three keys is
     * missing or has the wrong type.
     */
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * The reads are combined in the same order as the Input constructor parameters, because
     * Input.apply receives them positionally.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id] and
      (JsPath \ "comment").read[String] and
      (JsPath \ "userName").read[String]
    )(Input.apply _)
  }

  //////////////////////////////////////////////////////////////////////////////
  // PRE

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  )
  extends ActionPre[Input] {

    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
     * The value is lazy, so the check runs on first access rather than while Pre is being
     * constructed.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  ////////////
  // META

  val conditionStatusCodeList: List[(String, Int)] = List[(String, Int)]() ++ List[(String, Int)]()

  //////////////////////////////////////////////////////////////////////////////
  // PUBLIC

  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  /**
   * A DomainLogicRef is grabbed again for every Pre that is created.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = new Pre(
    request,
    input,
    Smile.grab[DomainLogicRef]
  )

  /**
   * Returns the handler unchanged, so the handler sees the full Pre body.
   */
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = { f }

  /**
   * The request is mapped so that its body becomes the Input taken from Pre, while the headers
   * stay the same.
   */
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = { rp: Request[Pre] => f(rp.map(_.input)) }

  //////////////////////////////////////////////////////////////////////////////
  // GLOBAL SECURITY

  val appId = "LanvoTor"

  val fqName = "writer::LanvoTor::Task.addComment"

  val authenticate: Boolean = true

  val roleList: List[String] = List[String](
  )

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List[String](
  )

  //////////////////////////////////////////////////////////////////////////////

}

/**
 * Binds the abstract Input and Pre types to this action's classes, so the action can use them as
 * its type parameter.
 */
trait AddCommentActionTypes extends ActionTypes {
  type Input = AddCommentAction.Input
  type Pre = AddCommentAction.Pre
}
