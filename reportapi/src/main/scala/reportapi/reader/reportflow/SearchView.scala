/*
 * Declares the ReportFlow search action. Request data is turned into JSON and parsed into Input,
 * then createPre wraps the request, the input and two logic references grabbed from Smile into
 * Pre. Pre holds one precondition, flowNameMustBeValid, and that name keys its message, its
 * constraint thunk and its entry in conditionStatusCodeList, which maps a failure to 412
 * Precondition Failed. apply turns a handler written against Input into one that takes
 * Request[Pre], and the handler's Output is written as JSON with totalCount and resultList.
 * SearchViewTypes binds the Input and Pre type members to these classes.
 */
package reportapi.reader.reportflow

import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.libs.json.Reads._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.reportdata.data.ReportFlowSearchResult

object SearchView extends Action[SearchViewTypes] {
  type DomainLogicRef = reportapi.reader.reportflow.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reportflow.QueryLogicRef

  val appId = "ReportApi"
  val fqName = "reader::ReportApi::ReportFlow.search"

  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  /**
   * The untyped map goes through JSON so that jsonReads does the checking; the result is a
   * JsResult, so a missing or mistyped field comes back as an error value rather than a thrown
   * exception.
   */
  override def createInput(data: Map[String, Any]) =
    Input.fromJson(MapUtil.toJson(data))

  case class Input(fqFlowName: String,
                   fromDate: CalendarDate,
                   toDate: CalendarDate) extends ActionInput with SecuredGetable {

    val routerUrlFragment = s"report-api/reportflow/search"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Each field is checked for null first, so printing a partly built Input shows
     * "fqFlowName=null" instead of failing.
     */
    override def toString(): String =
      "SearchView.Input(" +
        (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
        (if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString()) + "," +
        (if (toDate == null) "toDate=null" else "toDate=" + toDate.toString()) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "fqFlowName" -> Json.toJson(me.fqFlowName),
          "fromDate" -> Json.toJson(me.fromDate),
          "toDate" -> Json.toJson(me.toDate)
        )
      }
    }

    def fromJson(json: JsObject) =
      json.validate[Input]

    /**
     * All three keys are required, and the combinator order must match the parameter order of
     * Input.apply or fields would be swapped.
     */
    implicit val jsonReads: Reads[Input] = (
      (__ \ "fqFlowName").read[String] and
        (__ \ "fromDate").read[CalendarDate] and
        (__ \ "toDate").read[CalendarDate]
      )(Input.apply _)
  }

  case class Output(totalCount: Int,
                    resultList: List[ReportFlowSearchResult] = Nil) extends Jsonable {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = {
        Json.obj(
          "totalCount" -> Json.toJson(me.totalCount),
          "resultList" -> Json.toJson(me.resultList)
        )
      }
    }
  }

  override def createPre(
    request: play.api.mvc.RequestHeader,
    input: Input) = {
    // A new Pre is built for each request, so the lazy check below is evaluated per request.
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  /**
    * rule: flowNameMustBeValid
    *   Flow name must be valid.
    *
    */
  case class Pre(
                       request: play.api.mvc.RequestHeader,
                       input: Input,
                       domainLogicRef: DomainLogicRef,
                       queryLogicRef: QueryLogicRef
                     ) extends ActionPre[Input] {

    /**
     * Lazy, so the flow-name lookup runs at most once per Pre and only when its constraint is
     * forced.
     */
    lazy val flowNameMustBeValid: Boolean = {
      domainLogicRef.genericDomain.isValidFqFlowName(input.fqFlowName)
    }

    def messages = Map(
      "flowNameMustBeValid" -> "Flow name must be valid."
    )

    /**
     * Wrapped in a thunk so the check is deferred until the checker calls it; this key must match
     * the ones in messages and conditionStatusCodeList.
     */
    def constraints = Map(
      "flowNameMustBeValid" -> (() => flowNameMustBeValid)
    )

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  import play.api.http.Status._

  /**
    *  Condition name to status code mapping.
    *  Used to return a certain http status code when a pre-condition fails.
    */
  val conditionStatusCodeList: List[(String, Int)] = List(
    ("flowNameMustBeValid", PRECONDITION_FAILED)
  ) ++ Nil

  /**
   * Returns the handler unchanged, for handlers that need the whole Pre.
   */
  def pre(f: play.api.mvc.Request[Pre] => Output): play.api.mvc.Request[Pre] => Output = f

  /**
   * Maps the request body from Pre to its input, so the handler sees only the parsed Input.
   */
  def apply(f: play.api.mvc.Request[Input] => Output): play.api.mvc.Request[Pre] => Output = { (rp: play.api.mvc.Request[Pre]) =>
    f(rp.map(_.input))
  }
}

trait SearchViewTypes extends ActionTypes {
  type Input = SearchView.Input
  type Pre = SearchView.Pre
}
