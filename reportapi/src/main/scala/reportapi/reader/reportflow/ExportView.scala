/*
 * Defines a secured GET action that exports a report flow over a date range. Request data is
 * turned into JSON and read as an Input, and unless given, both dates default to today in India.
 * createPre bundles the request, the Input and two logic references fetched with Smile.grab into a
 * Pre, whose one constraint checks the flow name through the domain logic. conditionStatusCodeList
 * pairs that constraint's name with status 412, Precondition Failed.
 */
package reportapi.reader.reportflow

import com.iteration3._

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker

object ExportView extends kplay.action.Action[ExportViewTypes] {

  type DomainLogicRef = reportapi.reader.reportflow.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reportflow.QueryLogicRef

  val appId = "ReportApi"
  val fqName = "reader::ReportApi::ReportFlow.export"
  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Converting the map to JSON first lets request data go through the same jsonReads as a JSON
   * body.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
  override def createPre(request: play.api.mvc.RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  /**
   * The key must match the keys in Pre.messages and Pre.constraints, or no status can be found for
   * the constraint.
   */
  val conditionStatusCodeList = List(
    "flowNameMustBeValid" -> play.api.http.Status.PRECONDITION_FAILED) ++ List()

  def pre(f: play.api.mvc.Request[Pre] => play.api.mvc.Result) = {
    f
  }

  /**
   * rp.map(_.input) swaps the Pre body for its Input, so the handler never sees the request header
   * or the logic references.
   */
  def apply(f: play.api.mvc.Request[Input] => play.api.mvc.Result) = {
    (rp: play.api.mvc.Request[Pre]) => f(rp.map(_.input))
  }

  case class Input(fqFlowName: String, fromDate: CalendarDate = CalendarDate.todayAtIndia(), toDate: CalendarDate = CalendarDate.todayAtIndia()) extends kplay.action.ActionInput with kplay.action.SecuredGetable {
    val routerUrlFragment = "report-api/reportflow/export"
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    override def toString() = s"""ExportView.Input(${(if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString)},${(if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString)},${(if (toDate == null) "toDate=null" else "toDate=" + toDate.toString)})"""
  }
  object Input extends com.iteration3.smile.JsonReader[Input] {
    def fromJson(json: JsObject) = json.validate[Input]
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "fqFlowName" -> Json.toJson(me.fqFlowName)(Writes.StringWrites),
        "fromDate" -> Json.toJson(me.fromDate)(com.iteration3.smile.`package`.CalendarDateWrites),
        "toDate" -> Json.toJson(me.toDate)(com.iteration3.smile.`package`.CalendarDateWrites))

    }
    /**
     * fqFlowName is required, so a missing one gives a JsError, while a missing or null date is
     * read as None and becomes the date on which it is read.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "fromDate").readNullable[CalendarDate](com.iteration3.smile.`package`.CalendarDateReads).map(_.getOrElse(CalendarDate.todayAtIndia())) and
      (JsPath \ "toDate").readNullable[CalendarDate](com.iteration3.smile.`package`.CalendarDateReads).map(_.getOrElse(CalendarDate.todayAtIndia())))(Input.apply _)
  }

  case class Pre(request: play.api.mvc.RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends kplay.action.ActionPre[Input] {

    // Verify business rules here.
    lazy val flowNameMustBeValid = domainLogicRef.genericDomain.isValidFqFlowName(input.fqFlowName);

    def messages = Map(
      "flowNameMustBeValid" -> s"Flow name must be valid.")

    def constraints = Map(
      "flowNameMustBeValid" -> { () => flowNameMustBeValid })

    /**
     * Each constraint is wrapped in a thunk, and this value is lazy, so no check runs until
     * require is first read.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

}

trait ExportViewTypes extends kplay.action.ActionTypes {
  type Input = ExportView.Input
  type Pre = ExportView.Pre
}
