/*
 * Defines the report-user export action: raw request data becomes an Input holding a user name and
 * a date range, then a Pre that bundles the request with domain and query logic grabbed from
 * Smile. The Pre's single precondition, that the named user exists, maps to HTTP 412 on failure
 * through conditionStatusCodeList. The handler adapters let a handler receive either the full Pre
 * or just its Input.
 */
package reportapi.reader.reportuser

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.utils.MapUtil
import play.api.http.Status._
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc._

trait ExportViewTypes extends ActionTypes {
  override type Input = ExportView.Input
  override type Pre = ExportView.Pre
}

object ExportView extends Action[ExportViewTypes] {

  type DomainLogicRef = reportapi.reader.reportuser.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reportuser.QueryLogicRef

  val appId = "ReportApi"
  val fqName = "reader::ReportApi::ReportUser.export"

  /**
   * The map is turned into JSON and validated with jsonReads, so missing dates get the same
   * defaults as the case class.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Input(userName: String, fromDate: CalendarDate = CalendarDate.todayAtIndia(), toDate: CalendarDate = CalendarDate.todayAtIndia()) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "report-api/reportuser/export"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    /**
     * Null fields print as "field=null" instead of throwing on toString.
     */
    override def toString: String = { "ExportView.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," + (if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString) + "," + (if (toDate == null) "toDate=null" else "toDate=" + toDate.toString) + ")" }
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    import domainLogicRef._

    /**
     * Lazy, so the user lookup runs only when the constraint is evaluated, and at most once per
     * Pre.
     */
    lazy val userMustExist = resourceDomain.userExists(input.userName)

    def messages: Map[String, String] = Map(
      "userMustExist" -> "User must exist."
    )

    /** To check whether all preconditions are met or not. */
    def constraints: Map[String, () => Boolean] = Map(
      "userMustExist" -> userMustExist _
    )

    /** Precondition fails for a given input when there is an entry in returned map. */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {

      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "fromDate" -> Json.toJson(me.fromDate),
        "toDate" -> Json.toJson(me.toDate)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * readNullable makes an absent or null date fall back to today in India, while a missing
     * userName yields a JsError.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
        (JsPath \ "fromDate").readNullable[CalendarDate].map(_.getOrElse(CalendarDate.todayAtIndia())) and
        (JsPath \ "toDate").readNullable[CalendarDate].map(_.getOrElse(CalendarDate.todayAtIndia()))
      )(Input.apply _)
  }

  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Keys must match constraint names in Pre, so a failed "userMustExist" is answered with 412.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(
    "userMustExist" -> PRECONDITION_FAILED
  )

  /**
   * The handler is returned unchanged and receives the whole Pre.
   */
  def pre(f: Request[Pre] => Result): Request[Pre] => Result = { f }

  def apply(f: Request[Input] => Result): Request[Pre] => Result = {
    rp =>
      // The request is mapped so the handler's body is only the Input, with the Pre's injected
      // logic refs dropped.
      f(rp.map(_.input))
  }

}
