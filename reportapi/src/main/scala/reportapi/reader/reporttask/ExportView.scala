/*
 * Exposes a secured GET action that exports report tasks for a flow, with optional task name and
 * date range. createInput turns raw request data into Input through JSON, and createPre wraps it
 * in a Pre along with the logic references from Smile.grab. Pre's require then checks that the
 * flow is valid and that any given task belongs to it. Each failed check maps to 412 through
 * conditionStatusCodeList.
 */
package reportapi.reader.reporttask

import com.iteration3.Smile
import com.iteration3.smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre}
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.{CalendarDate, CalendarDateReads, CalendarDateWrites, JsonReader, RichOption}
import play.api.http.Status
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json._
import play.api.mvc.Result
import play.api.mvc.{RequestHeader, Request}

object ExportView extends Action[ExportViewTypes] {
	type DomainLogicRef = reportapi.reader.reporttask.DomainLogicRef
	type QueryLogicRef = reportapi.reader.reporttask.QueryLogicRef

	val appId = "ReportApi"
	val fqName = "reader::ReportApi::ReportTask.export"
	val authenticate = true
	val roleList: List[String] = List()
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList: List[String] = List()

	override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

	/**
	 * Both dates default to today in India, the same default jsonReads applies when the JSON omits
	 * them, so inputs built in code and parsed inputs agree.
	 */
	case class Input(fqFlowName: String,taskName: Option[String] = None,fromDate: CalendarDate = CalendarDate.todayAtIndia,toDate: CalendarDate = CalendarDate.todayAtIndia) extends ActionInput with smile.kplay.action.SecuredGetable {
		val routerUrlFragment = "report-api/reporttask/export"

		def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		/**
		 * Each field is null-checked so that printing a partly built Input does not throw.
		 */
		override def toString = {
			"ExportView.Input(" + (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," + (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," + (if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString) + "," + (if (toDate == null) "toDate=null" else "toDate=" + toDate.toString) + ")"
		}
	}

	object Input extends JsonReader[Input] {
		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input): JsObject = {
				Json.obj(
					"fqFlowName" -> Json.toJson(me.fqFlowName),
					"taskName" -> Json.toJson(me.taskName),
					"fromDate" -> Json.toJson(me.fromDate),
					"toDate" -> Json.toJson(me.toDate)
				)
			}
		}

		/**
		 * Validation uses the implicit jsonReads below, so fqFlowName is the only field whose
		 * absence fails parsing.
		 */
		def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
		// missing dates default to today
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "fqFlowName").read[String] and
			(JsPath \ "taskName").readNullable[String] and
			(JsPath \ "fromDate").readNullable[CalendarDate].map(_.getOrElse(CalendarDate.todayAtIndia)) and
			(JsPath \ "toDate").readNullable[CalendarDate].map(_.getOrElse(CalendarDate.todayAtIndia))
		)(Input.apply _)
	}

	override def createPre(request: RequestHeader, input: Input) = new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

	case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

		import domainLogicRef._

		lazy val flowNameMustBeValid = {
			genericDomain.isValidFqFlowName(input.fqFlowName)
		}

		/**
		 * An absent taskName passes, so only a named task is checked against fqFlowName.
		 */
		lazy val taskNameMustBelongToFlow = {
			if (input.taskName.present) genericDomain.doesTaskBelongToFlow(input.fqFlowName, input.taskName.get)
			else true
		}

		def messages = Map(
			"flowNameMustBeValid" -> s"Flow name must be valid.",
			"taskNameMustBelongToFlow" -> s"Task name must belong to flow."
		)

		/**
		 * The keys must match those in messages and conditionStatusCodeList. The thunks let the
		 * checker decide when the lazy checks run.
		 */
		def constraints = Map(
			"flowNameMustBeValid" -> (() => flowNameMustBeValid),
			"taskNameMustBelongToFlow" -> (() => taskNameMustBelongToFlow)
		)

		/**
		 * Being lazy, no domain lookup happens until require is first read.
		 */
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
	}

	val conditionStatusCodeList = List(
		"flowNameMustBeValid" -> Status.PRECONDITION_FAILED,
		"taskNameMustBelongToFlow" -> Status.PRECONDITION_FAILED
	) ++ List()

	/**
	 * Returns the handler unchanged, so it receives the whole Pre.
	 */
	def pre(f: Request[Pre] => Result) = f

	/**
	 * Maps the request body from Pre to its Input, so the handler never sees the logic references.
	 */
	def apply(f: Request[Input] => Result): Request[Pre] => Result = {
		rp => f(rp.map(p => p.input))
	}
}

/**
 * Binds the Input and Pre type members that Action is parameterised on.
 */
trait ExportViewTypes extends smile.kplay.action.ActionTypes {
	type Input = reportapi.reader.reporttask.ExportView.Input
	type Pre = reportapi.reader.reporttask.ExportView.Pre
}
