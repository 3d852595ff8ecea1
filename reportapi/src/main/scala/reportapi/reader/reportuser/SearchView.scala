/*
 * Defines an authenticated search action whose JSON input holds a user name and a date range.
 * Input is parsed, then wrapped with the request header and grabbed logic references into Pre.
 * Pre's lazy require checks the named constraints, and the only one is that the user exists.
 * Handlers produce an Output holding a total count and a list of results.
 */
package reportapi.reader.reportuser

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.quamevex.reportdata.data._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.primitive._
import com.iteration3.smile.utils.MapUtil
import play.api.http.Status
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

object SearchView extends Action[SearchViewTypes] {
  type DomainLogicRef = reportapi.reader.reportuser.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reportuser.QueryLogicRef

  val appId = "ReportApi"
  val fqName = "reader::ReportApi::ReportUser.search"
  val authenticate = true
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()

  /**
   * The untyped map is turned into JSON so that the same Reads validates it, and a missing or
   * mistyped field gives a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
      userName: String,
      fromDate: CalendarDate,
      toDate: CalendarDate) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "report-api/reportuser/search"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null field is printed as "name=null" so that toString never calls a method on null.
     */
    override def toString(): String = "SearchView.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString()) + "," +
      (if (toDate == null) "toDate=null" else "toDate=" + toDate.toString()) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "fromDate" -> Json.toJson(me.fromDate),
        "toDate" -> Json.toJson(me.toDate))
    }

    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * All three fields are required, and they are combined in declaration order into Input.apply,
     * so this order must match the case class.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
        (JsPath \ "fromDate").read[CalendarDate] and
        (JsPath \ "toDate").read[CalendarDate])(Input.apply _)
  }

  case class Output(
      totalCount: Int,
      resultList: List[ReportUserSearchResult] = Nil) extends Jsonable {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "totalCount" -> Json.toJson(me.totalCount),
        "resultList" -> Json.toJson(me.resultList))
    }
  }

  override def createPre(request:RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(
      request:RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef,
      queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    /**
     * Being lazy, the user lookup runs only when the constraint is evaluated, and at most once per
     * Pre.
     */
    lazy val userMustExist = domainLogicRef.resourceDomain.userExists(input.userName)

    def messages = Map(
      "userMustExist" -> s"User must exist.")

    /**
     * Each key here must match a key in messages and in conditionStatusCodeList, so that a failing
     * check gets its text and status.
     */
    def constraints = Map(
      "userMustExist" -> (() => userMustExist))

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  // HTTP status returned when a named constraint fails
  val conditionStatusCodeList = List(
    "userMustExist" -> Status.PRECONDITION_FAILED) ++ Nil

  /**
   * Returns the handler unchanged, for handlers that need the logic references.
   */
  def pre(f: Request[Pre] => Output) = f

  /**
   * Turns an Input-level handler into a Pre-level one by mapping the request body to its input,
   * dropping the logic references.
   */
  def apply(f: Request[Input] => Output) = { rp: Request[Pre] => f(rp.map(_.input)) }
}

trait SearchViewTypes extends ActionTypes {
  type Input = SearchView.Input
  type Pre = SearchView.Pre
}
