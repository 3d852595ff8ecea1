/*
 * Defines the reader action that returns one BenchTaskSummary, not a list, for a GET that takes no
 * parameters. createInput sends the request map through MapUtil.toJson into the field-less Input.
 * createPre puts the request, the input, and the domain and query refs fetched with Smile.grab
 * into a Pre. apply adapts an input-only handler to the Pre-typed request the framework uses. The
 * trailing vals name the action "Bench.getBenchTaskSummary" under app "LanvoTor" and mark it as
 * needing a signed-in user with no role list.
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

trait GetBenchTaskSummaryViewTypes extends ActionTypes {
  type Input = GetBenchTaskSummaryView.Input
  type Pre = GetBenchTaskSummaryView.Pre
}

object GetBenchTaskSummaryView extends Action[GetBenchTaskSummaryViewTypes] {
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  type DomainLogicRef = lanvotor.reader.bench.DomainLogicRef
  type QueryLogicRef = lanvotor.reader.bench.QueryLogicRef

  case class Input() extends ActionInput with SecuredGetable {
    val routerUrlFragment = "bench-api/bench/get-bench-task-summary"

    def toJson: JsObject = Input.jsonWrites.writes(this)
  }

  object Input extends JsonReader[Input] {

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input](jsonReads)

    /**
     * Writes every Input as an empty object, {}, because there are no fields.
     */
    implicit val jsonWrites: OWrites[Input] = OWrites[Input](_ => Json.obj())

    /**
     * Input has no fields, so every read succeeds.
     */
    implicit object jsonReads extends Reads[Input] {
      /**
       * Ignores the JSON's content, so {} and an object with extra keys both give Input().
       */
      def reads(json: JsValue): JsResult[Input] = JsSuccess(Input())
    }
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

    def messages = Map[String, String]()

    def constraints = Map[String, () => Boolean]()

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  def pre(f: Request[Pre] => com.quamevex.benchdata.data.BenchTaskSummary): Request[Pre] => com.quamevex.benchdata.data.BenchTaskSummary = f

  def apply(f: Request[Input] => com.quamevex.benchdata.data.BenchTaskSummary): (Request[Pre]) => com.quamevex.benchdata.data.BenchTaskSummary = { rp =>
    f(rp map (_.input))
  }

  val appId = "LanvoTor"

  val fqName = "reader::LanvoTor::Bench.getBenchTaskSummary"

  val authenticate = true

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList = List[String]()

  /**
   * Both halves are empty, so no status code is mapped to any constraint key.
   */
  val conditionStatusCodeList = List[(String, Int)]() ++ List[(String, Int)]()
}
