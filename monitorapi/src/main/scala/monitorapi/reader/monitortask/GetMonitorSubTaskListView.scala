/*
 * Defines a secured read action that takes a map holding a task id and yields a list of
 * MonitorTaskDetails. The map is turned into JSON and validated into Input. createPre pairs that
 * Input with the request and two logic references from Smile.grab. Pre states one precondition,
 * that the task id exists, and its key is tied to HTTP 412. pre and apply wrap handler functions,
 * and apply gives its handler only the Input.
 */
package monitorapi.reader.monitortask

import com.iteration3.Smile
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.MonitorTaskDetails
import play.api.http.Status
import play.api.libs.json._
import play.api.mvc.{RequestHeader, Request}

object GetMonitorSubTaskListView extends Action[GetMonitorSubTaskListViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorTask.getMonitorSubTaskList"
  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()
  
  /**
   * A missing or unreadable "taskId" in the map yields a JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }
  
  case class Input (
    taskId: Id
  ) extends ActionInput with SecuredGetable {
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    
    val routerUrlFragment = "monitor-api/monitortask/get-monitor-sub-task-list"

    override def toString() =
      "GetMonitorSubTaskListView.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    /**
     * Only the "taskId" path is read, so other keys in the object are ignored.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id] map {Input(_)}
    )
  }
  
  override def createPre(request: RequestHeader, input: Input) = {
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }
  
  case class Pre (
    request: RequestHeader, 
    input: Input,
    domainLogicRef: DomainLogicRef, 
    queryLogicRef: QueryLogicRef 
  ) extends ActionPre[Input] {
    /**
     * Lazy, so the existence query runs at most once and only when the constraint thunk is first
     * called.
     */
    lazy val taskIdMustExist = queryLogicRef.taskQryCtx.taskIdExists (input.taskId)
    
    def messages = Map (
      "taskIdMustExist" -> s"Task must exist."
    )
    def constraints: Map[String, () => Boolean] = Map (
      "taskIdMustExist" -> { () => taskIdMustExist }
    )
    /**
     * require checks the pre conditions in constraints and returns a map of message keys
     * mapped to the messages of the conditions that are not met.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages) 
  }
  
  /**
   * Each key here must equal a constraint key in Pre, so that a failed "taskIdMustExist" check
   * maps to 412 Precondition Failed.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(
    "taskIdMustExist" -> Status.PRECONDITION_FAILED
  ) ++ List()
  
  def pre(f:Request[Pre] => List[MonitorTaskDetails]): Request[Pre] => List[MonitorTaskDetails] = f
  /**
   * Adapts a handler over Request[Input] by mapping each Request[Pre] to its input, so the handler
   * never sees the logic references.
   */
  def apply(f:Request[Input] => List[MonitorTaskDetails]): Request[Pre] => List[MonitorTaskDetails] = { rp => f(rp.map(_.input)) }
}

/**
 * Input, Pre defined types
 */
trait GetMonitorSubTaskListViewTypes extends ActionTypes {
  type Input = GetMonitorSubTaskListView.Input
  type Pre = GetMonitorSubTaskListView.Pre
}
