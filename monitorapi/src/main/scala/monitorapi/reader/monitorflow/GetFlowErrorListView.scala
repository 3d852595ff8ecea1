/*
 * Defines the authenticated reader action that yields a list of MonitorFlowError for one flowId. A
 * raw data map becomes an Input through JSON validation, and createPre then wraps that Input with
 * the request and the domain and query logic refs. Pre declares one constraint, that the flow id
 * exists, and conditionStatusCodeList ties its key to status 412. Handlers are given either
 * through pre, which sees the whole Pre, or through apply, which sees only the Input.
 */
package monitorapi.reader.monitorflow

import com.iteration3.Smile
import com.quamevex.monitordata.data._

import com.iteration3.smile.Id
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._



import play.api.libs.json.{Json, JsObject}
import play.api.http.Status






object GetFlowErrorListView extends Action[GetFlowErrorListViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitorflow.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitorflow.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorFlow.getFlowErrorList"

  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  /**
   * Goes through JSON rather than reading the map directly, so the same jsonReads applies. The
   * result is a JsResult, so a missing or malformed flowId becomes a validation error, not an
   * exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    flowId: Id
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "monitor-api/monitorflow/get-flow-error-list"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String =
      "GetFlowErrorListView.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import com.iteration3.smile._

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "flowId" -> Json.toJson(me.flowId)(IdWrites)
      )
    }

    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * Only the "flowId" key is read, and any other keys are ignored.
     */
    implicit val jsonReads: Reads[Input] =
      (JsPath \ "flowId").read[Id](IdReads).map(Input.apply _)
  }

  case class Pre (
    request: play.api.mvc.RequestHeader,
    input: Input, 
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {
    import com.iteration3.smile.common.ConstraintsChecker

    /**
     * Lazy, so the existence query runs only when the constraint thunk is first called, and then
     * at most once per Pre.
     */
    lazy val flowIdMustExist = queryLogicRef.flowQryCtx.flowIdExists(input.flowId)

    def messages = Map[String, String](
      "flowIdMustExist" -> ("Flow must exist.")
    )

    /**
     * The key must match the ones in messages and conditionStatusCodeList. All three use
     * "flowIdMustExist".
     */
    def constraints = Map[String, () => Boolean](
      "flowIdMustExist" -> (() => flowIdMustExist)
    )

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  /**
   * A failed "flowIdMustExist" check maps to HTTP 412 Precondition Failed.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(
    ("flowIdMustExist", Status.PRECONDITION_FAILED)
  ) ++ Nil

  // Hands the handler the full Pre unchanged
  def pre(f: play.api.mvc.Request[Pre] => List[MonitorFlowError]) = f

  // Adapts a handler that only needs the Input
  def apply(f: play.api.mvc.Request[Input] => List[MonitorFlowError]): play.api.mvc.Request[Pre] => List[MonitorFlowError] = {
    // rp.map swaps the Pre body for its input, so the request headers reach the handler unchanged.
    rp => f(rp.map(p => p.input))
  }

  /**
   * Each new Pre gets its logic refs from Smile.grab.
   */
  override def createPre(request: play.api.mvc.RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
}
