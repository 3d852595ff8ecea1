/*
 * Defines a secured read action that fetches a flow's details by flow id. Raw request data is
 * turned into JSON and validated into Input. Input, the request header and two logic refs taken
 * from Smile are then bundled into Pre. Pre's single constraint asks the query context whether the
 * flow id exists, and conditionStatusCodeList pairs that constraint's name with
 * PRECONDITION_FAILED.
 */
package monitorapi.reader.monitorflow

import com.iteration3.Smile
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, SecuredGetable}
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.MonitorFlowDetails
import play.api.http.Status.PRECONDITION_FAILED
import play.api.libs.json.{JsObject, JsPath, JsResult, Json, Reads, Writes}
import play.api.mvc.{Request, RequestHeader}


/**
  * Get the details of a flow
  */
object GetMonitorFlowDetailsView extends Action[GetMonitorFlowDetailsViewTypes] {

  type DomainLogicRef = monitorapi.reader.monitorflow.DomainLogicRef
  type QueryLogicRef  = monitorapi.reader.monitorflow.QueryLogicRef

  val appId   = "MonitorApi"
  val fqName  = "reader::MonitorApi::MonitorFlow.getMonitorFlowDetails"

  val authenticate    = true
  val roleList        : List[String]        = Nil

  // Authorization spec
  val allowed         : Option[Boolean]     = None
  val orConnector     : Option[Boolean]     = None
  val contextualList  : List[String]        = Nil

  /**
   * The string matches the key used in Pre's constraints and messages maps.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(("flowIdMustExist",PRECONDITION_FAILED)) ++ Nil

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // The map is converted to JSON first so one Reads serves both kinds of input; a missing or
    // malformed "flowId" yields a JsError, not an exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  /**
    * Creates the pre-conditions context, also called the pre-context. It has all the
    * information needed to check any of the required pre-conditions.
    *
    * @param request the HTTP request header context
    * @param input the action input data
    */
  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  def pre  (f: Request[Pre  ] => MonitorFlowDetails)
  : Request[Pre  ] => MonitorFlowDetails = { f }

  /**
   * Lets a handler written against Input run on a Pre-typed request by mapping each request body
   * to its input field.
   */
  def apply(f: Request[Input] => MonitorFlowDetails)
  : Request[Pre  ] => MonitorFlowDetails = { rp => f (rp . map (_.input)) }

  case class Input(
    flowId: Id
  ) extends ActionInput with SecuredGetable {

    val routerUrlFragment = "monitor-api/monitorflow/get-monitor-flow-details"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Handles a null flowId, which the case class constructor does not reject.
     */
    override def toString(): String =
      "GetMonitorFlowDetailsView.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson[Id]( me.flowId )(IdWrites)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json . validate[Input] (jsonReads)
    }

    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowId").read[Id](IdReads) map ( Input(_) )
    )

  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {

    import queryLogicRef._

    /**
     * Lazy, so the existence query runs only when the constraint is evaluated, and at most once
     * per Pre.
     */
    lazy val flowIdMustExist : Boolean = flowQryCtx . flowIdExists (input.flowId)

    def messages = Map(
      "flowIdMustExist" -> s"Flow must exist."
    )
    
    /**
     * Values are thunks so the checker decides when, or whether, each query runs.
     */
    def constraints = Map(
      "flowIdMustExist" -> (() => flowIdMustExist)
    )

    /**
     * Lazy, so constraints are checked on first access to require rather than when Pre is built.
     */
    lazy val require = ConstraintsChecker checkConstraints (constraints, messages)
  }

}
