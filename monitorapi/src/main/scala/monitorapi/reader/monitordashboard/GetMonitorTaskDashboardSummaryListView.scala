/*
 * Describes a read action that returns a list of MonitorTaskDashboardSummary and takes an input
 * with no fields. createInput turns request data into an Input through JSON, and createPre pairs
 * that Input with the request and the two logic refs. The Pre has no constraints or messages.
 * apply lets a handler written against Request[Input] run on Request[Pre].
 */
package monitorapi.reader.monitordashboard

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.MonitorTaskDashboardSummary
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.JsSuccess
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader

/**
 * The view to get a list of MonitorTaskDashboardSummary
 */
object GetMonitorTaskDashboardSummaryListView extends Action[GetMonitorTaskDashboardSummaryListViewTypes] {
  // constants
  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorDashboard.getMonitorTaskDashboardSummaryList"
  type DomainLogicRef = monitorapi.reader.monitordashboard.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitordashboard.QueryLogicRef
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil
  /**
   * The map goes through MapUtil.toJson and then jsonReads, which ignores its argument, so any map
   * that converts gives JsSuccess(Input()).
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))
  case class Input(
    ) extends ActionInput with SecuredGetable {
    // extra information for web api
    val routerUrlFragment = "monitor-api/monitordashboard/get-monitor-task-dashboard-summary-list"
    // conversion
    def toJson: JsObject = {
      // The cast matches jsonWrites, which always builds a JsObject, here an empty one.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }
    override def toString(): String = "GetMonitorTaskDashboardSummaryListView.Input()"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(
        me: Input
      ): JsObject = {
        Json.obj(
        )
      }
    }
    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }
    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = {
        // The JSON is never inspected, so even a non-object value yields the empty Input.
        JsSuccess(Input(
        ))
      }
    }
  }
  /**
   * Both logic refs are fetched through Smile.grab each time a Pre is built, not cached in this
   * object.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(
      request,
      input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef]
    )
  }
  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
    ) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()
    def constraints: Map[String, () => Boolean] = Map()
    /**
     * Being lazy, the check runs only when require is first read.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  val conditionStatusCodeList: List[(String, Int)] = List()
  /**
   * Returns f unchanged, for handlers that need the whole Pre.
   */
  def pre(f: Request[Pre] => List[MonitorTaskDashboardSummary]): Request[Pre] => List[MonitorTaskDashboardSummary] = f
  def apply(f: Request[Input] => List[MonitorTaskDashboardSummary]): Request[Pre] => List[MonitorTaskDashboardSummary] = {
    // The request is mapped from Pre to its input before f runs, so f never sees the request
    // header or logic refs.
    rp: Request[Pre] => f(rp.map(_.input))
  }
}
