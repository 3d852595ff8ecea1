/*
 * Defines the reader action that returns an ExecutiveTaskDetails for one taskId. It is the first
 * action here with a real precondition. createInput reads the taskId from the request map turned
 * into JSON, and createPre builds a Pre holding the request, input and Smile-fetched logic refs.
 * On that Pre, require checks through queryLogicRef that the task exists. The key
 * "taskIdMustExist" links the check to its message and to status 412 in conditionStatusCodeList.
 * apply lets the handler see only the Input.
 */
package lanvotor.reader.bench

import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{ Request, RequestHeader }
import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

trait GetExecutiveTaskDetailsViewTypes extends ActionTypes {
  type Input = GetExecutiveTaskDetailsView.Input
  type Pre = GetExecutiveTaskDetailsView.Pre
}

object GetExecutiveTaskDetailsView extends Action[GetExecutiveTaskDetailsViewTypes] {
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  type DomainLogicRef = lanvotor.reader.bench.DomainLogicRef
  type QueryLogicRef = lanvotor.reader.bench.QueryLogicRef

  case class Input(
    taskId: Id) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "bench-api/bench/get-executive-task-details"

    def toJson: JsObject = Input.jsonWrites.writes(this)
  }

  object Input extends JsonReader[Input] {

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input](jsonReads)

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId))
    }

    /**
     * Needs a "taskId" readable as Id. A missing or wrong-typed field gives a JsError instead of
     * an Input.
     */
    implicit val jsonReads: Reads[Input] = (JsPath \ "taskId").read[Id].map(Input(_))
  }

  override def createPre(request: RequestHeader, input: Input) = Pre(
    request,
    input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
    ) extends ActionPre[Input] {

    /**
     * Lazy, so the existence query runs at most once per Pre, and only when the constraint closure
     * below is called.
     */
    lazy val taskIdMustExist = queryLogicRef.taskQryCtx.taskIdExists(input.taskId)

    def messages = Map[String, String](
      "taskIdMustExist" -> "Task must exist.")

    /**
     * The closure delays the lookup until the checker calls it. This key must match the one in
     * messages and in conditionStatusCodeList.
     */
    def constraints = Map[String, () => Boolean](
      "taskIdMustExist" -> (() => taskIdMustExist))

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  def pre(f: Request[Pre] => com.quamevex.benchdata.data.ExecutiveTaskDetails): Request[Pre] => com.quamevex.benchdata.data.ExecutiveTaskDetails = f

  def apply(f: Request[Input] => com.quamevex.benchdata.data.ExecutiveTaskDetails): (Request[Pre]) => com.quamevex.benchdata.data.ExecutiveTaskDetails = { rp =>
    f(rp map (_.input))
  }

  val appId = "LanvoTor"

  val fqName = "reader::LanvoTor::Bench.getExecutiveTaskDetails"

  val authenticate = true

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList = List[String]()

  /**
   * Pairs a failed taskIdMustExist with 412 Precondition Failed.
   */
  val conditionStatusCodeList = List[(String, Int)]("taskIdMustExist" -> play.api.http.Status.PRECONDITION_FAILED) ++ List[(String, Int)]()
}
