/*
 * Defines a read-only action whose Output carries a list of task names for a given fqFlowName.
 * createInput turns a map into JSON and validates it into Input. createPre then bundles the
 * request, that input and the two logic references grabbed from Smile into a Pre. Handlers are
 * written either against Request[Pre] via pre, or against Request[Input] via apply, which adapts
 * them to the Pre form.
 */
package reportapi.reader.reporttask

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.Jsonable
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader

object GetTaskNameListView extends Action[GetTaskNameListViewTypes] {
  type DomainLogicRef = reportapi.reader.reporttask.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reporttask.QueryLogicRef

  val appId: String = "ReportApi"
  val fqName: String = "reader::ReportApi::ReportTask.getTaskNameList"

  /**
   * Returns a JsResult rather than throwing: a missing fqFlowName or a non-string value gives a
   * JsError.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  override def createPre(request: RequestHeader, input: Input) =
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  case class Input(
    fqFlowName: String) extends ActionInput with Getable {
    val routerUrlFragment = "report-api/reporttask/get-task-name-list"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Guards null so printing an Input with a null fqFlowName does not throw.
     */
    override def toString(): String = {
      "GetTaskNameListView.Input(" + 
        { if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString } +
      ")"
    }
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fqFlowName" -> Json.toJson(me.fqFlowName))}
    def fromJson(json: JsObject) = json.validate[Input]
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "fqFlowName").read[String].map(Input.apply)
    }
  }

  case class Output(
    taskNameList: List[String] = List()) extends Jsonable {

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "taskNameList" -> Json.toJson(me.taskNameList))}
  }

  case class Pre(val request: RequestHeader, val input: Input,
    val domainLogicRef: DomainLogicRef,
    val queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    def messages: collection.immutable.Map[String, String] = Map()
    def constraints: collection.immutable.Map[String, () => Boolean] = Map()
    /**
     * Lazy, so constraints run only on first access; with both maps empty nothing is checked.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

  /**
   * Passes the handler through unchanged, for handlers that need the logic references in Pre.
   */
  def pre(f: Request[Pre] => Output) = f
  /**
   * Maps each request body from Pre down to its input, keeping the header; the logic references
   * are not visible to f.
   */
  def apply(f: Request[Input] => Output) = (rp: Request[Pre]) => f(rp.map(pre => pre.input))
}
trait GetTaskNameListViewTypes extends ActionTypes {
  type Input = reportapi.reader.reporttask.GetTaskNameListView.Input
  type Pre = reportapi.reader.reporttask.GetTaskNameListView.Pre
}
