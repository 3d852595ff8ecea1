/*
 * Defines a read action that takes no input fields and returns a list of
 * MonitorFlowDashboardSummary. Request data is turned into JSON and then into an empty Input, and
 * the JSON content never causes a failure. createPre wraps the request and that Input, together
 * with a DomainLogicRef and a QueryLogicRef fetched through Smile.grab, into a Pre. Pre has no
 * constraints, so its require check has nothing to enforce. apply adapts a handler written against
 * Request[Input] so that it runs on Request[Pre].
 */
package monitorapi.reader.monitordashboard

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.SecuredGetable
import play.api.libs.json._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.MonitorFlowDashboardSummary

object GetMonitorFlowDashboardSummaryListView extends Action[GetMonitorFlowDashboardSummaryListViewTypes] {

  val appId: String = """MonitorApi"""
  val fqName: String = """reader::MonitorApi::MonitorDashboard.getMonitorFlowDashboardSummaryList"""

  // authorization attributes

  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = Option.empty[Boolean]

  // relational authorization attributes

  val orConnector: Option[Boolean] = Option.empty[Boolean]
  val contextualList: List[String] = List()
  /**
   * The map is converted to JSON and then validated, but jsonReads ignores the JSON, so any map,
   * including an empty one, gives JsSuccess(Input()).
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  // Input

  case class Input(
  ) extends ActionInput with SecuredGetable {

    val routerUrlFragment: String = "monitor-api/monitordashboard/get-monitor-flow-dashboard-summary-list"

    /**
     * jsonWrites builds a JsObject, so the cast matches, and the result is always the empty object
     * {}.
     */
    def toJson: JsObject = { Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject] }
    override def toString = "GetMonitorFlowDashboardSummaryListView.Input(" + ")"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
        )
      }
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }

    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = {
        // The JSON is never inspected, so this parse cannot fail.
        JsSuccess(Input(
        ))
       }
     }
  }

  // Pre

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  /**
   * Pre carries the two logic references so that handlers receive them with the request rather
   * than looking them up themselves.
   */
  case class Pre (
    request: play.api.mvc.RequestHeader,
     input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef

  ) extends ActionPre[Input] {

    // messages

    def messages: Map[String, String] = Map()

    // constraints

    def constraints: scala.collection.immutable.Map[String, () => Boolean] = Map()

    // require  

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  // error status code  

  val conditionStatusCodeList: List[(String, Int)] = List[(String, Int)]() ++ List()

  // pre  

  def pre(
    f: play.api.mvc.Request[Pre] => List[MonitorFlowDashboardSummary]
  ) = f

  /**
   * The handler sees the same request with its body replaced by pre.input, so a Request[Pre]
   * holding Input() reaches f as a Request[Input].
   */
  def apply(
    f: play.api.mvc.Request[Input] => List[MonitorFlowDashboardSummary]
  ): play.api.mvc.Request[Pre] => List[MonitorFlowDashboardSummary] = { rp => f(rp.map(_.input)) }

  /**
   * These aliases set which types createPre asks Smile.grab to supply.
   */
  type DomainLogicRef = monitorapi.reader.monitordashboard.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitordashboard.QueryLogicRef

}

/**
 * Binds the generic Input and Pre types of ActionTypes to this action's case classes.
 */
trait GetMonitorFlowDashboardSummaryListViewTypes extends ActionTypes {

  type Input = GetMonitorFlowDashboardSummaryListView.Input
  type Pre = GetMonitorFlowDashboardSummaryListView.Pre

}
