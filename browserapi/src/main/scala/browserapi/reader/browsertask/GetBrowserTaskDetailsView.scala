/*
 * Serves a read request for one browser task's details, looked up by task id. A map of request
 * data is turned into an Input through JSON, then createPre bundles it with the request and two
 * logic references fetched by Smile.grab. Pre declares a single precondition, that the task id
 * exists, which conditionStatusCodeList pairs with PRECONDITION_FAILED. apply turns a handler
 * written against Request[Input] into one taking Request[Pre].
 */
package browserapi.reader.browsertask

import play.api.mvc.{Request, RequestHeader}
import play.api.libs.json._
import play.api.http.Status._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.Smile
import com.quamevex.browserdata.data.BrowserTaskDetails
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import com.iteration3.smile.utils._

object GetBrowserTaskDetailsView extends Action[GetBrowserTaskDetailsViewTypes] {

  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::BrowserTask.getBrowserTaskDetails"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil
  /**
   * The key must match the constraint and message keys in Pre so the status code lines up with the
   * same check.
   */
  val conditionStatusCodeList = List(
    "taskIdMustExist" -> PRECONDITION_FAILED) ++ Nil

  /**
   * Going through JSON runs jsonReads, so a missing or malformed taskId comes back as a JsError
   * rather than an Input.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    taskId: Id) extends ActionInput with SecuredGetable {

    val routerUrlFragment = "browser-api/browsertask/get-browser-task-details"

    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    override def toString() =
      "GetBrowserTaskDetailsView.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "taskId" -> Json.toJson(me.taskId))
    }

    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * Only taskId is read; any other keys in the data are ignored.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id]).map(Input(_))
  }

  override def createPre(request: RequestHeader, input: Input) =
    Pre(
      request,
      input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    /**
     * Lazy, so the existence query runs only when the constraint thunk is invoked, and at most
     * once.
     */
    lazy val taskIdMustExist: Boolean = queryLogicRef.taskQryCtx.taskIdExists(input.taskId)

    def messages = Map(
      "taskIdMustExist" -> s"Task must exist.")

    def constraints = Map(
      "taskIdMustExist" -> (() => taskIdMustExist))

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  def pre(f: Request[Pre] => BrowserTaskDetails) = f

  type QueryLogicRef = browserapi.reader.browsertask.QueryLogicRef
  type DomainLogicRef = browserapi.reader.browsertask.DomainLogicRef

  def apply(f: Request[Input] => BrowserTaskDetails) = {
    // Maps the request body from Pre down to its input, so the handler never sees the logic
    // references.
    rp: Request[Pre] => f(rp map (_.input))
  }
}

trait GetBrowserTaskDetailsViewTypes extends ActionTypes {

  type Input = GetBrowserTaskDetailsView.Input

  type Pre = GetBrowserTaskDetailsView.Pre

}
