/*
 * Defines a GET action that loads a monitor task's details by task id, with authentication
 * required. A request map is turned into JSON and validated into an Input holding a single taskId.
 * createPre wraps that input with the request and the domain and query logic refs. Pre then checks
 * the precondition that the task exists, and a failed check maps to status 412.
 */
package monitorapi.reader.monitortask
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsChecker
import play.api.http.Status._
import play.api.libs.json._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.MonitorTaskDetails

object GetMonitorTaskDetailsView extends Action[monitorapi.reader.monitortask.GetMonitorTaskDetailsViewTypes] {

  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorTask.getMonitorTaskDetails"

  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil


  /**
   * The map is first converted to JSON, so a missing or malformed taskId gives a JsError rather
   * than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))


  case class Input
  (
    taskId: Id
  ) extends ActionInput with SecuredGetable
  {
    /**
     * This concatenates to "monitor-api/monitortask/get-monitor-task-details".
     */
    val routerUrlFragment = "monitor-api" + "/" + "monitortask" + "/" + "get-monitor-task-details"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "GetMonitorTaskDetailsView.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {

      def writes(me: Input): JsObject = {

        Json.obj(
          "taskId" -> Json.toJson(me.taskId)
        )
      }
    }

    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * Only one field is read, so mapping straight to Input.apply builds the Input without a
     * combinator chain.
     */
    implicit val jsonReads: Reads[Input] = {
      (__ \ "taskId").read[Id] map
        Input.apply
    }
  }

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre = Pre(request, input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef]
  )

  case class Pre
  (
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {

    import queryLogicRef._

    /**
     * Being lazy, the existence query runs only when the check is evaluated, and at most once per
     * Pre.
     */
    lazy val taskIdMustExist: Boolean = taskQryCtx.taskIdExists(input.taskId)

    def messages: Map[String, String] = Map(
      "taskIdMustExist" →
        s"Task must exist."
    )

    /**
     * The key "taskIdMustExist" must match the keys in messages and conditionStatusCodeList so the
     * check, its text and its status code line up.
     */
    def constraints: Map[String, () => Boolean] = Map(
      "taskIdMustExist" → (() => taskIdMustExist)
    )

    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List(
    "taskIdMustExist" → PRECONDITION_FAILED
  ) ++ Nil

  def pre(f: play.api.mvc.Request[Pre] => MonitorTaskDetails): play.api.mvc.Request[Pre] => MonitorTaskDetails = f

  /**
   * Adapts a handler written for Request[Input] by mapping each Pre body down to its input.
   */
  def apply(f: play.api.mvc.Request[Input] => MonitorTaskDetails): play.api.mvc.Request[Pre] => MonitorTaskDetails = {
    rp => f(rp.map { pre => pre.input })
  }
}

trait GetMonitorTaskDetailsViewTypes extends ActionTypes {
  type Input = monitorapi.reader.monitortask.GetMonitorTaskDetailsView.Input
  type Pre = monitorapi.reader.monitortask.GetMonitorTaskDetailsView.Pre
}
