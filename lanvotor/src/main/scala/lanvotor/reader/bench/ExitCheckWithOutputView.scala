/*
 * Takes a task id and an output string as JSON, wraps them with the request and two logic
 * references into a Pre, and hands a handler the request mapped back to its Input. createInput
 * validates a raw map through Input's Reads, and createPre then fetches both references through
 * Smile.grab. The Pre declares no constraints or messages. apply turns a handler over
 * Request[Input] into one over Request[Pre].
 */
package lanvotor.reader.bench

// <<< EXTENDS
// >>> IMPORTS

import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{ Request, RequestHeader }
import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile._
import com.iteration3.smile.Implicits._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

// <<< IMPORTS

trait ExitCheckWithOutputViewTypes extends ActionTypes {
  // >>> TYPES
  type Input = ExitCheckWithOutputView.Input
  type Pre = ExitCheckWithOutputView.Pre
  // <<< TYPES
}

object ExitCheckWithOutputView extends Action[ExitCheckWithOutputViewTypes] {
  /**
   * The map is first turned into JSON and then validated, so a missing taskId or outputData, or a
   * wrong type, gives a JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  // >>> OBJECT
  type DomainLogicRef = lanvotor.reader.bench.DomainLogicRef
  type QueryLogicRef = lanvotor.reader.bench.QueryLogicRef

  // <<< OBJECT

  // >>> INPUT
  case class Input(
    taskId: Id,
    outputData: String) extends ActionInput with Postable {
    val routerUrlFragment = "bench-api/bench/exit-check-with-output"

    def toJson: JsObject = Input.jsonWrites.writes(this)

    /**
     * Null fields print as "null" instead of throwing; for example, Input(null, "x") prints
     * "ExitCheckWithOutputView.Input(taskId=null,outputData=x)".
     */
    override def toString(): String =
      "ExitCheckWithOutputView.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
        (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "outputData" -> Json.toJson(me.outputData))
    }

    /**
     * Both keys are required, and the order of the two reads must match the parameter order of
     * Input.apply.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id] and
      (JsPath \ "outputData").read[String]) (Input.apply _)

  }

  // <<< INPUT

  // >>> OUTPUT
  case class Output(
    key: String,
    value: String) extends Jsonable {

    def toJson: JsObject = Output.jsonWrites.writes(this)

  }

  object Output {

    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "key" -> Json.toJson(me.key),
        "value" -> Json.toJson(me.value))
    }

  }
  // <<< OUTPUT

  override def createPre(request: RequestHeader, input: Input) = Pre(
    request,
    input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef])

  // >>> PRE
  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
    ) extends ActionPre[Input] {

    def messages = Map[String, String]()

    def constraints = Map[String, () => Boolean]()

    /**
     * Because it is lazy, the check runs only on first access and at most once per Pre.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  // <<< PRE
  def pre(f: Request[Pre] => List[Output]): Request[Pre] => List[Output] = f

  // >>> RUN
  def apply(f: Request[Input] => List[Output]): (Request[Pre]) => List[Output] = { rp =>
    // Mapping the request keeps its headers but swaps the Pre body for its Input, so the handler
    // never sees the logic references.
    f(rp map (_.input))
  }

  // <<< RUN

  val appId = "LanvoTor"

  val fqName = "reader::LanvoTor::Bench.exitCheckWithOutput"

  // >>> FLAGS
  val authenticate = false

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList = List[String]()

  /**
   * Both lists are empty, so the result holds no condition status codes.
   */
  val conditionStatusCodeList = List[(String, Int)]() ++ List[(String, Int)]()

  // <<< FLAGS

}
