/*
 * Declares a secured GET action that looks up a task's subtasks by taskId and returns them as a
 * list of ReportTaskDetails. Raw request data becomes an Input through its JSON reads, and a Pre
 * then pairs the request and Input with the domain and query logic obtained via Smile.grab. Pre
 * checks one precondition, that the task exists, and conditionStatusCodeList maps a failure of it
 * to 412. Handlers are plugged in through pre or apply.
 */
package reportapi.reader.reporttask

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.utils.MapUtil
import com.quamevex.reportdata.data._
import play.api.http.Status
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

import com.iteration3.smile._
import reportapi.implicits._

object GetReportSubTaskListView extends com.iteration3.smile.kplay.action.Action[GetReportSubTaskListViewTypes] {

  type DomainLogicRef = reportapi.reader.reporttask.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reporttask.QueryLogicRef

  val appId = "ReportApi"
  val fqName = "reader::ReportApi::ReportTask.getReportSubTaskList"
  val authenticate = true
  val roleList = List[String]()
  val allowed = None : Option[Boolean]
  val orConnector = None : Option[Boolean]
  val contextualList = List[String]()

  /**
   * The map is turned into JSON and validated by jsonReads, so a missing or mistyped taskId comes
   * back as a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]) =
    Input.fromJson(MapUtil.toJson(data))

  case class Input(
    taskId: Id
  ) extends com.iteration3.smile.kplay.action.ActionInput
    with com.iteration3.smile.kplay.action.SecuredGetable {
    val routerUrlFragment = "report-api/reporttask/get-report-sub-task-list" 

    def toJson: JsObject = {
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * A null taskId is printed as "taskId=null", so no null dereference happens here.
     */
    override def toString(): String =
      "GetReportSubTaskListView.Input(" +
       (if (taskId == null) "taskId=null" else ("taskId=" + taskId.toString())) +
      ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: GetReportSubTaskListView.Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }

    def fromJson(json: JsObject): JsResult[GetReportSubTaskListView.Input] = json.validate[GetReportSubTaskListView.Input]
    implicit val jsonReads: Reads[GetReportSubTaskListView.Input] = {
      (
        (JsPath \ "taskId").read[Id] 
      ).map(GetReportSubTaskListView.Input.apply _)
    }
  }

  override def createPre(request: RequestHeader, input: GetReportSubTaskListView.Input) =
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  case class Pre(request: RequestHeader, input: GetReportSubTaskListView.Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef
  ) extends com.iteration3.smile.kplay.action.ActionPre[GetReportSubTaskListView.Input] {

    /**
     * Lazy, so the existence query runs only when the constraint thunk is first called, and at
     * most once for each Pre.
     */
    lazy val taskIdMustExist = queryLogicRef.taskQryCtx.taskIdExists(taskId = input.taskId)

    def messages = Map(
      "taskIdMustExist" -> s"Task must exist."
    )

    def constraints = Map(
      "taskIdMustExist" -> (() => taskIdMustExist)
    )
    import com.iteration3.smile.common.ConstraintsChecker
    /**
     * Reading require runs the constraint checks; the keys in constraints, messages and
     * conditionStatusCodeList must all match.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints = constraints, messages = messages)
  }
    val conditionStatusCodeList = List("taskIdMustExist" -> Status.PRECONDITION_FAILED) ++ List()

  /**
   * Returns f unchanged, so the handler gets the whole Pre, including the logic references.
   */
  def pre(f: Request[Pre] => List[ReportTaskDetails]): Request[Pre] => List[ReportTaskDetails] = f
  /**
   * Adapts a handler that needs only the Input: rp.map swaps the Pre body for its input before f
   * runs.
   */
  def apply(f: Request[GetReportSubTaskListView.Input] => List[ReportTaskDetails]): Request[Pre] => List[ReportTaskDetails] = { rp =>
    f(rp.map(_.input))
  }
}

// Binds the action's Input and Pre types.
trait GetReportSubTaskListViewTypes extends com.iteration3.smile.kplay.action.ActionTypes {
  type Input = reportapi.reader.reporttask.GetReportSubTaskListView.Input
  type Pre = reportapi.reader.reporttask.GetReportSubTaskListView.Pre
}
