/*
 * Serves a secured read action that takes a task id and checks that the task exists before a
 * handler runs. Input map data is turned into JSON and validated into Input. createPre then
 * bundles the request, that input and two logic references grabbed from Smile into Pre, which
 * checks its named constraints through ConstraintsChecker. conditionStatusCodeList maps a failing
 * constraint name to HTTP 412, and apply adapts a handler over Request[Input] to Request[Pre].
 */
package reportapi.reader.reporttask
import com.iteration3.Smile
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, SecuredGetable}
import play.api.libs.json.{JsObject, JsPath, JsResult, Json, Reads, Writes}
import play.api.mvc.{Request, RequestHeader}

import com.quamevex.reportdata.data._
import play.api.http.Status


object GetReportSubFlowTaskDetailsView extends Action[GetReportSubFlowTaskDetailsViewTypes] { selfCompanion =>

  type DomainLogicRef = reportapi.reader.reporttask.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reporttask.QueryLogicRef

  /**
   * A missing taskId, or one that is not a readable Id, gives a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  val appId: String = "ReportApi"
  val fqName: String = "reader::ReportApi::ReportTask.getReportSubFlowTaskDetails"

  val authenticate: Boolean = true

  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  case class Input(taskId: Id) extends ActionInput with SecuredGetable {
    val routerUrlFragment: String = "report-api/reporttask/get-report-sub-flow-task-details"

    import Input.jsonWrites
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * A null taskId prints as taskId=null instead of failing on toString.
     */
    override def toString: String =
    s"GetReportSubFlowTaskDetailsView.Input(${
      if(taskId == null) "taskId=null" else s"taskId=${taskId.toString}"
    })"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input](jsonReads)

    /**
     * Only the taskId field is read; any other fields in the JSON are ignored.
     */
    implicit val jsonReads: Reads[Input] =
      (JsPath \ "taskId").read[Id].map(taskId => Input(taskId))
  }

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(
    request = request,
    input = input,
    domainLogicRef = Smile.grab[DomainLogicRef],
    queryLogicRef = Smile.grab[QueryLogicRef]
  )

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef)
    extends ActionPre[Input] {

    import queryLogicRef._

    /**
     * Lazy, so the existence query runs at most once per Pre and only when first evaluated.
     */
    lazy val taskIdMustExist: Boolean = taskQryCtx.taskIdExists(input.taskId)
    def messages: Map[String, String] = Map(
      "taskIdMustExist" -> s"""Task must exist."""
    );
    /**
     * The key taskIdMustExist is shared with messages and conditionStatusCodeList, which pair a
     * failed check with its text and its status.
     */
    def constraints: Map[String,() => Boolean] = Map(
      "taskIdMustExist" -> taskIdMustExist _
    );

    lazy val require: Map[String,String] = ConstraintsChecker.checkConstraints(constraints, messages)

  } // Pre

  val conditionStatusCodeList: List[(String, Int)] = List(
    "taskIdMustExist" -> Status.PRECONDITION_FAILED
  ) ++ Nil

  def pre(f: Request[Pre] => ReportSubFlowTaskDetails) = f

  /**
   * Mapping the request body to its input lets the handler ignore the logic references held in
   * Pre.
   */
  def apply(f: Request[Input] => ReportSubFlowTaskDetails) = { rp: Request[selfCompanion.Pre] =>
    f(rp.map(_.input))
  }

}
