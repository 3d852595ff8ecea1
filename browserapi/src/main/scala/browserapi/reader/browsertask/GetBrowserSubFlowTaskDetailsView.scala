/*
 * Defines a secured read action that takes a task id, declares that the task must exist, and lets
 * a handler turn the request into browser sub-flow task details. createInput builds Input from a
 * map via JSON, and createPre pairs it with the request header and two logic refs fetched by grab.
 * Pre's lazy require runs the existence check, and conditionStatusCodeList maps a failed
 * "taskIdMustExist" to HTTP 412. Handlers attach through pre, which sees Pre, or through apply,
 * which sees only Input.
 */
package browserapi.reader.browsertask

import com.iteration3.Smile.grab
import com.iteration3.smile.{Id, JsonReader}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.browserdata.data.BrowserSubFlowTaskDetails
import play.api.libs.json.{Writes, Reads, JsResult, JsObject, JsPath, Json}
import com.iteration3.smile.`package`.{IdWrites, IdReads}
import play.api.http.Status
import play.api.mvc.{Request, RequestHeader}

object GetBrowserSubFlowTaskDetailsView extends Action[GetBrowserSubFlowTaskDetailsViewTypes] {

  type DomainLogicRef = browserapi.reader.browsertask.DomainLogicRef
  type QueryLogicRef = browserapi.reader.browsertask.QueryLogicRef

  // Action Level 1
  // --------------

  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::BrowserTask.getBrowserSubFlowTaskDetails"

  // Action Level 2
  // --------------

  val authenticate = true
  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The map goes through JSON and Input.jsonReads, so a missing or non-Id taskId gives a JsError
   * rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input (
    taskId: Id
  )
  extends ActionInput with SecuredGetable
  {
    val routerUrlFragment = "browser-api/browsertask/get-browser-sub-flow-task-details"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Checks for a null taskId first so that building the string never throws.
     */
    override def toString(): String = "GetBrowserSubFlowTaskDetailsView.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" → Json.toJson(me.taskId)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate(jsonReads)

    /**
     * Only the taskId field is read, and any other keys in the object are ignored.
     */
    implicit val jsonReads: Reads[Input] =
      (JsPath \ "taskId").read[Id].map(Input.apply _)
  }

  override def createPre(request: RequestHeader, input: Input): Pre = 
    Pre(request, input, grab[DomainLogicRef], grab[QueryLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  )
  extends ActionPre[Input] {
    import input._
    import queryLogicRef._

    // Pre-conditions
    // --------------

    lazy val taskIdMustExist = taskQryCtx.taskIdExists(taskId)

    def messages = Map(
      "taskIdMustExist" → s"Task must exist."
    )

    /**
     * The check is stored as a function and uses the same key as messages and
     * conditionStatusCodeList, so the existence query runs only when the function is called.
     */
    def constraints = Map[String, () ⇒ Boolean](
      "taskIdMustExist" → (taskIdMustExist _)
    )

    /**
     * Because this is lazy, the constraints are checked only when require is first accessed, and
     * then at most once per Pre.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  val conditionStatusCodeList: List[(String, Int)] = List(
    "taskIdMustExist" → Status.PRECONDITION_FAILED
  ) ++ List[(String, Int)]()

  // Action Level 3 public
  // ---------------------

  def pre(f: Request[Pre] ⇒ BrowserSubFlowTaskDetails) = f
  /**
   * Maps the Pre request back to its input, so a handler written against Input gets the same
   * function type that pre returns.
   */
  def apply(f: Request[Input] ⇒ BrowserSubFlowTaskDetails) = (rp: Request[Pre]) ⇒ f(rp.map(_.input))
}

trait GetBrowserSubFlowTaskDetailsViewTypes extends ActionTypes {
  type Input = GetBrowserSubFlowTaskDetailsView.Input
  type Pre = GetBrowserSubFlowTaskDetailsView.Pre
}
