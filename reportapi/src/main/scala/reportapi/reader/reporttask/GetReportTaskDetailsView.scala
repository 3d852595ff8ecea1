/*
 * Defines a read action that returns report task details for one task id. Incoming request data is
 * turned into JSON and parsed into Input. createPre then bundles the request, the input and the
 * logic refs from Smile into Pre, whose require checks that the task exists through the query
 * context. apply adapts a handler that takes Request[Input] so it runs on Request[Pre]. A failed
 * existence check maps to HTTP 412 through conditionStatusCodeList.
 */
package reportapi.reader.reporttask

import com.iteration3.Smile
import com.iteration3.smile.Id
import com.iteration3.smile.IdReads
import com.iteration3.smile.IdWrites
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.http.Status
import play.api.libs.json._
import play.api.mvc.RequestHeader

object GetReportTaskDetailsView extends Action[GetReportTaskDetailsViewTypes] {

  val appId = "ReportApi"

  val fqName =
    "reader::ReportApi::ReportTask.getReportTaskDetails"

  val authenticate: Boolean = true

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List()

  def pre(
      f: play.api.mvc.Request[Pre] => com.quamevex.reportdata.data.ReportTaskDetails)
    : play.api.mvc.Request[Pre] => com.quamevex.reportdata.data.ReportTaskDetails = f

  /**
   * The request body is swapped from Pre to its input before f runs, so handlers never see the
   * logic refs.
   */
  def apply(
      f: play.api.mvc.Request[Input] => com.quamevex.reportdata.data.ReportTaskDetails)
    : play.api.mvc.Request[Pre] => com.quamevex.reportdata.data.ReportTaskDetails =
    (rp: play.api.mvc.Request[Pre]) => f(rp.map(_.input))

  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(MapUtil.toJson(data))

  override def createPre(request: RequestHeader, input: Input): Pre =
    // The logic refs are fetched with Smile.grab on every call, so each Pre carries whatever is
    // registered at request time.
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Input(
      taskId: Id
  ) extends ActionInput
      with SecuredGetable {

    val routerUrlFragment: String =
      "report-api/reporttask/get-report-task-details"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The null check keeps toString from throwing and prints taskId=null instead.
     */
    override def toString(): String =
      "GetReportTaskDetailsView.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) +
        ")"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {

      def writes(me: Input): JsObject =
        Json.obj(
          "taskId" -> Json.toJson(me.taskId)
        )
    }

    /**
     * Uses jsonReads below, so a missing or malformed taskId yields a JsError rather than an
     * exception.
     */
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    implicit val jsonReads: Reads[Input] =
      (__ \ "taskId").read[Id].map { taskId =>
        Input(taskId)
      }
  }

  case class Pre(request: RequestHeader,
                 input: Input,
                 domainLogicRef: DomainLogicRef,
                 queryLogicRef: QueryLogicRef)
      extends ActionPre[Input] {

    import queryLogicRef._

    def messages = Map(
      "taskIdMustExist" -> s"Task must exist."
    )

    /**
     * Lazy, so the existence query runs at most once per Pre and only when the constraint is
     * evaluated.
     */
    lazy val taskIdMustExist: Boolean =
      taskQryCtx.taskIdExists(input.taskId)

    def constraints: Map[String, () => Boolean] = Map(
      "taskIdMustExist" -> (() => taskIdMustExist)
    )

    /**
     * Lazy, so constraints are checked on first access of require, not when Pre is built.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  val conditionStatusCodeList: List[(String, Int)] =
    // This key must match the constraint name in Pre for a missing task to answer 412.
    List("taskIdMustExist" -> Status.PRECONDITION_FAILED) ++ Nil

  type DomainLogicRef = reportapi.reader.reporttask.DomainLogicRef

  type QueryLogicRef = reportapi.reader.reporttask.QueryLogicRef
}

trait GetReportTaskDetailsViewTypes extends ActionTypes {
  type Input = reportapi.reader.reporttask.GetReportTaskDetailsView.Input
  type Pre = reportapi.reader.reporttask.GetReportTaskDetailsView.Pre
}
