package monitorapi.reader.monitortask {

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile._
import com.quamevex.monitordata.data._
import play.api.libs.json._
import play.api.http.Status
import play.api.mvc.{Request, RequestHeader}

trait GetMonitorSubFlowTaskDetailsViewTypes extends ActionTypes {
  type Input = GetMonitorSubFlowTaskDetailsView.Input // alias
  type Pre = GetMonitorSubFlowTaskDetailsView.Pre // alias
}

object GetMonitorSubFlowTaskDetailsView extends Action[GetMonitorSubFlowTaskDetailsViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorTask.getMonitorSubFlowTaskDetails"

  val authenticate: Boolean = true
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()

  /** Builds the input from the request data */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // A missing or unreadable taskId gives a JsError here, not an exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  /** The input to this action */
  case class Input(
      taskId: Id
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "monitor-api/monitortask/get-monitor-sub-flow-task-details"

    def toJson: JsObject = {
      // jsonWrites always builds a JsObject, so the cast holds.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * Handles taskId being null, since Input can be built directly without going through
     * jsonReads.
     */
    override def toString(): String =
      "GetMonitorSubFlowTaskDetailsView.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
      "taskId" -> Json.toJson(me.taskId)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }

    implicit val jsonReads: Reads[Input] = {
      ((JsPath \ "taskId").read[Id]).map (Input.apply _)
    }
  }

  /** The precondition after applying the precondition function.
    * Precondition checks readiness of operation execution.
    * References:
    *  request, and this action's input, domainLogic
    *  and queryLogic
    */
  case class Pre(
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {
    import queryLogicRef._

    /** The precondition functions return necessary information that may be included in the main function body
    * taskIdMustExist:
    *   Will check for existence of taskId.
    */
    lazy val taskIdMustExist: Boolean = 
        // Lazy, so the existence query runs at most once per Pre, and only when a constraint or
        // caller reads it.
        taskQryCtx.taskIdExists(input.taskId)

    /** Messages used to show the reason for the pre-condition failure */
    def messages: Map[String, String] = {
      Map[String, String](
        "taskIdMustExist" -> s"""Task must exist."""
      )
    }

    /** Preconditions to check, when evaluated, results must be a boolean */
    def constraints: Map[String, () => Boolean] = {
      // Each check is a thunk, so nothing is queried until checkConstraints invokes it. Keep this
      // key the same in messages and conditionStatusCodeList.
      Map[String, () => Boolean](
        "taskIdMustExist" -> (() => taskIdMustExist)
      )
    }

     /** Check preconditions and return a message describing all violation
    *  or None if no violation
    */
    lazy val require: Map[String, String] = 
      // Lazy, so the constraints are checked once per Pre, on first access.
      ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /** Convert constraint violation to error code.  When a constraint violation
    * occurs, the client may need to be informed with an appropriate,
    * standard error code.  This map maps a constraint violation to an error
    * code.
    */
  val conditionStatusCodeList: List[(String, Int)] = List(
    "taskIdMustExist" -> Status.PRECONDITION_FAILED
  ) ++ List[(String, Int)]()

  /** Passes a main function that works on the precondition through unchanged. */
  def pre(f: Request[Pre] => MonitorSubFlowTaskDetails): Request[Pre] => MonitorSubFlowTaskDetails = f

  /**
   * Adapts a handler that needs only the input: the request keeps its headers, but its body is
   * narrowed from Pre to Pre.input.
   */
  def apply(f: Request[Input] => MonitorSubFlowTaskDetails): Request[Pre] => MonitorSubFlowTaskDetails = rp => f(rp.map(t => t.input))

  override def createPre(request: RequestHeader, input: Input): Pre = {
    // Both logic refs are fetched on every createPre call.
    new Pre(request, input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef]
    )
  }
}
}
