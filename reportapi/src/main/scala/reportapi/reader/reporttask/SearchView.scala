/*
 * Implements the report-task search action: a GET over a flow's tasks between two calendar dates.
 * Raw request data becomes an Input through the JSON reads. createPre pairs that Input with the
 * request and with two logic references grabbed from Smile. Pre then defines named constraints
 * that are checked lazily through require. The constraint keys in messages, constraints and
 * conditionStatusCodeList are the same two strings and must stay in step.
 */
package reportapi.reader.reporttask

import com.iteration3.Smile
import com.iteration3.smile._
import play.api.libs.json.{JsObject, JsPath, JsResult, Json, Reads, Writes}
import play.api.libs.functional.syntax._
import play.api.mvc.RequestHeader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes}
import com.iteration3.smile.utils.MapUtil

object SearchView extends Action[SearchViewTypes] {
  type DomainLogicRef = reportapi.reader.reporttask.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reporttask.QueryLogicRef


  val appId = "ReportApi"

  val fqName = "reader::ReportApi::ReportTask.search"

  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None;
  val contextualList: List[String] = List()

  /**
   * Converts the raw map to JSON with MapUtil and validates it with jsonReads, so a missing
   * fqFlowName, fromDate or toDate yields a JsError instead of an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(fqFlowName: String, taskName: Option[String] = None, fromDate: CalendarDate, toDate: CalendarDate) extends ActionInput with com.iteration3.smile.kplay.action.SecuredGetable {
    val routerUrlFragment = "report-api/reporttask/search"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String = "SearchView.Input(" +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString()) + "," +
      (if (toDate == null) "toDate=null" else "toDate=" + toDate.toString()) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fqFlowName" -> Json.toJson(me.fqFlowName),
        "taskName" -> Json.toJson(me.taskName),
        "fromDate" -> Json.toJson(me.fromDate),
        "toDate" -> Json.toJson(me.toDate)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * readNullable turns an absent or null taskName into None, and both dates are parsed with
     * CalendarDateReads passed explicitly.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "taskName").readNullable[String] and
      (JsPath \ "fromDate").read[CalendarDate](CalendarDateReads) and
      (JsPath \ "toDate").read[CalendarDate](CalendarDateReads)
    )(Input.apply _)
  }


  /**
   * toJson finds the companion's implicit jsonWrites, so the JSON shape is defined there, and
   * resultList defaults to empty.
   */
  case class Output(totalCount: Int, resultList: List[com.quamevex.reportdata.data.ReportTaskSearchResult] = List()) extends Jsonable {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "totalCount" -> Json.toJson(me.totalCount),
        "resultList" -> Json.toJson(me.resultList)
      )
    }
  }

  def pre(f: play.api.mvc.Request[Pre] => Output): (play.api.mvc.Request[Pre]) => Output = f

  /**
   * Adapts a handler written against Input by mapping each request carrying a Pre down to its
   * input, so the handler does not see the logic references.
   */
  def apply(f: play.api.mvc.Request[Input] => Output): (play.api.mvc.Request[Pre]) => Output = (rp) => f(rp.map(_.input))

  override def createPre(request: RequestHeader, input: Input): Pre =
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    /**
     * Calls get on taskName, so it throws if taskName is None; it is only safe to evaluate after
     * the presence check in taskNameMustBelongToFlow, where && short-circuits.
     */
    lazy val taskNameCriteriaExist = input.taskName.get.nonEmpty

    lazy val flowNameMustBeValid = domainLogicRef.genericDomain.isValidFqFlowName(input.fqFlowName)

    // Only check if criteria exist
    lazy val taskNameMustBelongToFlow = if (input.taskName.present && taskNameCriteriaExist == true) domainLogicRef.genericDomain.doesTaskBelongToFlow(input.fqFlowName, input.taskName.get) else true


    def messages = Map(
      "flowNameMustBeValid" -> "Flow name must be valid.",
      "taskNameMustBelongToFlow" -> "Task name must belong to flow."

    )

    /**
     * Each constraint is wrapped in a thunk, so its lazy val is computed only when the checker
     * invokes it by key.
     */
    def constraints = Map(
      "flowNameMustBeValid" -> { () => flowNameMustBeValid },
      "taskNameMustBelongToFlow" -> { () => taskNameMustBelongToFlow }

    )

    /**
     * Being lazy, the check runs at most once per Pre, on first access to require.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  /**
   * Maps each constraint name to HTTP 412, so for example an invalid fqFlowName is answered with
   * Precondition Failed.
   */
  val conditionStatusCodeList = List(
    "flowNameMustBeValid" -> play.api.http.Status.PRECONDITION_FAILED,
    "taskNameMustBelongToFlow" -> play.api.http.Status.PRECONDITION_FAILED
  ) ++ Nil

}

/**
 * Supplies the Input and Pre type members that Action[SearchViewTypes] resolves through
 * ActionTypes.
 */
trait SearchViewTypes extends ActionTypes {
  type Input = SearchView.Input
  type Pre = SearchView.Pre
}
