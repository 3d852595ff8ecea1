/*
 * Handles a request to suspend a task. Loose request data becomes an Input holding a task id and
 * an optional reason. The Input is wrapped with the request header and a domain-logic reference in
 * a Pre, and is then turned into the input of a SuspendCommand. Input's JSON reader and writer use
 * the same two keys, "taskId" and "reason".
 */
package lanvotor.writer.task

import com.iteration3.Smile
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.{Id, IdReads, IdWrites}
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.quamevex.valeydomain.commandset.task.SuspendCommand
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader, Result}

import scala.concurrent.Future

object SuspendAction extends Action[SuspendActionTypes] {
  type DomainLogicRef = lanvotor.writer.task.DomainLogicRef

  /**
   * The map is converted to JSON and then validated with Input.jsonReads, so a missing or
   * unreadable taskId gives a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  /**
   * The domain-logic reference is fetched each time a Pre is built, not once for the object.
   */
  override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef]())

  val conditionStatusCodeList: List[(String, Int)] = Nil

  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  /**
   * Adapts a handler that only needs the Input by mapping the request body from Pre down to its
   * input.
   */
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = (rp: Request[Pre]) => f(rp.map(_.input))

  val appId: String = "LanvoTor"
  val fqName: String = "writer::LanvoTor::Task.suspend"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  case class Input(
    taskId: Id,
    reason: Option[String] = None)
    extends ActionInput with SecuredPostable {
    def toCommandInput(request: RequestHeader) = SuspendCommand.Input(taskId, reason)

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    val routerUrlFragment: String = "bench-api/task/suspend"

    /**
     * Checks each field for null first, so printing never calls toString on a null field.
     */
    override def toString: String = "SuspendAction.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," + (if (reason == null) "reason=null" else "reason=" + reason.toString) + ")"
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
     * Lazy, so the constraints are checked only when require is first read; both maps are empty
     * here.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      override def writes(me: Input): JsObject = Json.obj(
        "taskId" -> me.taskId,
        "reason" -> me.reason)
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * reason uses readNullable, so a body that holds only taskId reads with reason None.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id] and
        (JsPath \ "reason").readNullable[String])(Input.apply _)
  }

}

trait SuspendActionTypes extends ActionTypes {
  type Pre = lanvotor.writer.task.SuspendAction.Pre
  type Input = lanvotor.writer.task.SuspendAction.Input
}
