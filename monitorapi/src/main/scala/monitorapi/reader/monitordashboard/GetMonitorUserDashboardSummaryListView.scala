/*
 * Declares an authenticated query action with no parameters whose handlers return a list of
 * MonitorUserDashboardSummary. createInput reads request data into an empty Input, and createPre
 * bundles it with the request and two logic references from Smile.grab. Handlers are typed either
 * on Request[Pre] through pre, or on Request[Input] through apply, which narrows the body back to
 * the input.
 */
package monitorapi.reader.monitordashboard

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data._
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.JsSuccess
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader

// This has to define everything a provider needs to implement the query: inputs, outputs and parameters
object GetMonitorUserDashboardSummaryListView extends Action[GetMonitorUserDashboardSummaryListViewTypes] {

	val appId = "MonitorApi"
	val fqName = "reader::MonitorApi::MonitorDashboard.getMonitorUserDashboardSummaryList"
	val authenticate = true
	val roleList: List[String] = Nil
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList: List[String] = Nil

	case class Input() extends ActionInput with SecuredGetable {

		val routerUrlFragment = "monitor-api/monitordashboard/get-monitor-user-dashboard-summary-list"

		def toJson: JsObject = {
			// The writer always yields an empty object, so the cast to JsObject holds.
			Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		}

		override def toString(): String = "GetMonitorUserDashboardSummaryListView.Input()"

	}

	object Input extends JsonReader[Input] {
		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj()
		}

		def fromJson(json: JsObject): JsResult[Input] = {
			json.validate[Input](jsonReads)
		}

		/**
		 * Ignores the JSON and always succeeds because Input has no fields, so any object, even
		 * one with extra keys, gives Input().
		 */
		implicit object jsonReads extends Reads[Input] {
			override def reads(json: JsValue): JsResult[Input] = {
				JsSuccess(Input())
			}
		}
	}

	type DomainLogicRef = monitorapi.reader.monitordashboard.DomainLogicRef;
	type QueryLogicRef = monitorapi.reader.monitordashboard.QueryLogicRef;
	override def createPre(request: RequestHeader, input: Input): Pre = {
		// Each Pre built here carries the references fetched by Smile.grab on that call.
		new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
	}

	case class Pre(
			request: RequestHeader,
			input: Input,
			domainLogicRef: DomainLogicRef,
			queryLogicRef: QueryLogicRef
		) extends ActionPre[Input] {

		def messages = Map[String, String]()

		def constraints = Map[String, () => Boolean]()

		/**
		 * Runs on first access. With constraints and messages both empty, there are no entries to
		 * check.
		 */
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

	}

	val conditionStatusCodeList = List[(String, Int)]() ++
		Nil

	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		Input.fromJson(MapUtil.toJson(data))
	}

	/**
	 * Identity: passes a Pre-level handler through unchanged.
	 */
	def pre(f: play.api.mvc.Request[Pre] => List[MonitorUserDashboardSummary]) = f

	/**
	 * Wraps an Input-level handler by mapping the request body from Pre to its input.
	 */
	def apply(f: play.api.mvc.Request[Input] => List[MonitorUserDashboardSummary]): play.api.mvc.Request[Pre] => List[MonitorUserDashboardSummary] = {
		(rp: Request[Pre]) => f(rp.map(_.input))
	}
}
