/*
 * Declares the authenticated reader action that lists the earliest active flows per team. It takes
 * no input: the Reads ignores the request data and always succeeds, so any query parameters are
 * accepted. Pre bundles the request with the injector's logic references and declares no
 * constraints, so no precondition can fail before the handler runs. pre and apply adapt a handler
 * that returns a list of MonitorTeamEarliestFlowMap.
 */
package monitorapi.reader.monitorflow

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.MonitorTeamEarliestFlowMap
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

trait GetEarliestActiveFlowListViewTypes extends ActionTypes {
  type Input = GetEarliestActiveFlowListView.Input
  type Pre = GetEarliestActiveFlowListView.Pre
}

/**
 * The five oldest active flows of each team the signed-in user administers.
 */
object GetEarliestActiveFlowListView extends Action[GetEarliestActiveFlowListViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitorflow.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitorflow.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorFlow.getEarliestActiveFlowList"
  /**
   * A signed-out call is refused; the monitor test expects 401 for this route.
   */
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input() extends ActionInput with SecuredGetable {
    val routerUrlFragment = "monitor-api/monitorflow/get-earliest-active-flow-list"
    def toJson: JsObject = Json.obj()
  }

  object Input extends JsonReader[Input] {
    /**
     * Never yields a JsError, whatever JSON it is given.
     */
    implicit val jsonReads: Reads[Input] = Reads(_ => JsSuccess(Input()))
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()
    def constraints: Map[String, () => Boolean] = Map()
    /**
     * With no constraints, this is always an empty map.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  val conditionStatusCodeList: List[(String, Int)] = Nil

  def pre(f: Request[Pre] => List[MonitorTeamEarliestFlowMap]): Request[Pre] => List[MonitorTeamEarliestFlowMap] = f

  /**
   * The handler sees only the empty Input; Request.map keeps the request's headers available to
   * it.
   */
  def apply(f: Request[Input] => List[MonitorTeamEarliestFlowMap]): Request[Pre] => List[MonitorTeamEarliestFlowMap] = rp => f(rp.map(_.input))
}
