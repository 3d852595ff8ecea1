/*
 * Declares the authenticated reader action that returns the output schema decorator of a task
 * named by fqTaskName. Input comes from the request's data map through JSON validation. Pre
 * bundles the request, the input and the injector's logic references and declares no constraints,
 * so an unknown task is not refused before the handler runs. The handler returns an
 * Option[String], and the monitor test sees a found decorator as a JSON string value.
 */
package monitorapi.reader.monitortask

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

trait GetTaskOutputDecoratorViewTypes extends ActionTypes {
  type Input = GetTaskOutputDecoratorView.Input
  type Pre = GetTaskOutputDecoratorView.Pre
}

/**
 * The output schema decorator of a task, null when the task is unknown.
 */
object GetTaskOutputDecoratorView extends Action[GetTaskOutputDecoratorViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorTask.getTaskOutputDecorator"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  /**
   * The test builds the name from the flow name, "::" and the task name, for example the flow's
   * fqFlowName followed by "::Review".
   */
  case class Input(fqTaskName: String) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "monitor-api/monitortask/get-task-output-decorator"
    def toJson: JsObject = Json.obj("fqTaskName" -> fqTaskName)
  }

  object Input extends JsonReader[Input] {
    /**
     * A missing fqTaskName fails validation.
     */
    implicit val jsonReads: Reads[Input] = (JsPath \ "fqTaskName").read[String].map(Input(_))
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()
    def constraints: Map[String, () => Boolean] = Map()
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * Uses the monitortask package's logic references, not those of the monitorflow actions.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  val conditionStatusCodeList: List[(String, Int)] = Nil

  def pre(f: Request[Pre] => Option[String]): Request[Pre] => Option[String] = f

  def apply(f: Request[Input] => Option[String]): Request[Pre] => Option[String] = rp => f(rp.map(_.input))
}
