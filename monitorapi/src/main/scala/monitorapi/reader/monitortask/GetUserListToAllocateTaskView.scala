/*
 * Declares the authenticated reader action that lists the users a task can be allocated to,
 * guarded by one precondition: the task must exist. Input reads taskId with IdReads, and Pre then
 * checks the task through the task query logic. When the check fails, the constraint's name maps
 * to 412 and its message is returned. The handler returns AllocateToUser rows, which the monitor
 * test reads as a user name with current and maximum queue sizes.
 */
package monitorapi.reader.monitortask

import com.iteration3.Smile
import com.iteration3.smile.{Id, IdReads, JsonReader}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.AllocateToUser
import play.api.http.Status.PRECONDITION_FAILED
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

trait GetUserListToAllocateTaskViewTypes extends ActionTypes {
  type Input = GetUserListToAllocateTaskView.Input
  type Pre = GetUserListToAllocateTaskView.Pre
}

/**
 * The users a task can be allocated to, each with the size of its current queue.
 */
object GetUserListToAllocateTaskView extends Action[GetUserListToAllocateTaskViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorTask.getUserListToAllocateTask"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(taskId: Id) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "monitor-api/monitortask/get-user-list-to-allocate-task"
    /**
     * Writes the id in its string form.
     */
    def toJson: JsObject = Json.obj("taskId" -> taskId.toString)
  }

  object Input extends JsonReader[Input] {
    implicit val jsonReads: Reads[Input] = (JsPath \ "taskId").read[Id](IdReads).map(Input(_))
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    /**
     * Lazy, so the lookup runs at most once per Pre and only when the constraint is evaluated.
     */
    lazy val taskIdMustExist: Boolean = queryLogicRef.taskQryCtx.taskIdExists(input.taskId)
    def messages: Map[String, String] = Map("taskIdMustExist" -> "Task must exist.")
    /**
     * The key must match the keys in messages and conditionStatusCodeList; for an unknown id the
     * test gets 412 with [{"name":"taskIdMustExist","message":"Task must exist."}].
     */
    def constraints: Map[String, () => Boolean] = Map("taskIdMustExist" -> (() => taskIdMustExist))
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  /**
   * A failed taskIdMustExist answers 412 Precondition Failed.
   */
  val conditionStatusCodeList: List[(String, Int)] = List("taskIdMustExist" -> PRECONDITION_FAILED)

  def pre(f: Request[Pre] => List[AllocateToUser]): Request[Pre] => List[AllocateToUser] = f

  def apply(f: Request[Input] => List[AllocateToUser]): Request[Pre] => List[AllocateToUser] = rp => f(rp.map(_.input))
}
