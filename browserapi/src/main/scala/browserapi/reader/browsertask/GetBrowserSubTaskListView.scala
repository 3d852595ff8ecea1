package browserapi.reader.browsertask

import com.iteration3.Smile
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import play.api.http.Status
import play.api.libs.json.{JsObject, JsPath, JsResult, Json, Reads, Writes}
import play.api.mvc.{Request, RequestHeader}

import com.iteration3.smile.utils.MapUtil.toJson
import com.quamevex.browserdata.data.BrowserTaskDetails

object GetBrowserSubTaskListView extends Action[GetBrowserSubTaskListViewTypes] {

  type DomainLogicRef = browserapi.reader.browsertask.DomainLogicRef
  type QueryLogicRef = browserapi.reader.browsertask.QueryLogicRef

  val appId = """BrowserApi"""

  val fqName = """reader::BrowserApi::BrowserTask.getBrowserSubTaskList"""

  val authenticate = true

  val roleList: List[String] = Nil

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = Nil

  /**
   * A missing or mistyped taskId becomes a JsError here rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))

  /**
   * This class represents the inputs for the action.
   */
  case class Input(
    taskId: Id
    ) extends ActionInput with com.iteration3.smile.kplay.action.SecuredGetable {

    val routerUrlFragment =
      "browser-api/browsertask/get-browser-sub-task-list"

    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds a JsObject with Json.obj.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * Writes "null" instead of throwing when taskId is null.
     */
    override def toString = "GetBrowserSubTaskListView.Input(" +
                              "taskId=" + (if (taskId == null) "null" else taskId.toString) +
                            ")"
  }

  /**
   * This companion object contains helper methods for the class Input
   */
  object Input extends JsonReader[Input] {

    /**
     * This val contains the implicit def to convert an Input in JSON format.
     */
    implicit val jsonWrites = new Writes[Input] {

      /**
       * This def converts the given Input in JSON format.
       *
       * @param me The Input to be converted.
       */
      def writes(me: Input) = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }

    /**
     * This def converts the given JSON input into an instance of Input. The
     * conversion can fail if the JSON input was not valid and in this case a
     * JsError will be returned.
     *
     * @param json The JsObject object reference that contains JSON data.
     */
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * This val contains the implicit def to convert a JSON input into an
     * Input. The conversion can fail if the JSON input was not valid
     * and in this case a JsError will be returned.
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "taskId").read[Id] map (Input( _))
    }
  }

  /**
   * A new Pre is built for every call, so lazy results are never shared between requests.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  /**
   * This class contains the preconditions of the action. They are evaluated
   * in lazy val-s, so at most once during the flow of the action, and only
   * when the constraints defined below are checked.
   */
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    import queryLogicRef._

    /**
     * Runs the task-existence query only on first access, and at most once per Pre.
     */
    lazy val taskIdMustExist = taskQryCtx.taskIdExists(input.taskId)

    def messages = Map(
      "taskIdMustExist" -> s"""Task must exist."""
    )

    /**
     * Each key must match a key in messages and in conditionStatusCodeList. The trailing
     * underscore turns the lazy val into a function, so the existence query runs only when the
     * checker calls it.
     */
    def constraints = Map(
      "taskIdMustExist" -> taskIdMustExist _
    )

    /**
     * Lazy, so the constraints are checked at most once per Pre, and only when something reads
     * require.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * A failed taskIdMustExist check maps to HTTP 412.
   */
  val conditionStatusCodeList = List(
    "taskIdMustExist" -> Status.PRECONDITION_FAILED
    ) ++ (
      Nil
    )

  /**
   * This def is to be used in the controller function to enclose the
   * implementation of the action.
   */
  def pre(f: Request[Pre] => List[BrowserTaskDetails]): Request[Pre] => List[BrowserTaskDetails] = f

  /**
   * This def is to be used in the controller function to enclose the
   * implementation of the action.
   */
  def apply(f: Request[Input] => List[BrowserTaskDetails]): Request[Pre] => List[BrowserTaskDetails] = rp => f(rp map {_.input})
}
