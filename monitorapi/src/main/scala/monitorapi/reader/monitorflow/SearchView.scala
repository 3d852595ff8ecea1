/*
 * Defines the monitor-flow search action: it reads request data into a typed Input, checks two
 * team-code preconditions and passes the request to a handler that returns search results.
 * createInput turns the data map into JSON and reads it with Input's Reads, which fills defaults
 * for absent fields. createPre fetches the domain and query logic refs and builds Pre, whose
 * constraints and messages share keys with conditionStatusCodeList, which maps each key to a 412
 * status. apply adapts a handler that needs only Input into one that accepts Request[Pre].
 */
package monitorapi.reader.monitorflow

import com.iteration3.Smile
import com.iteration3.smile._
import play.api.http.Status.PRECONDITION_FAILED
import play.api.mvc.{Request, RequestHeader}
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data._
import com.iteration3.smile.`package`._

import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.libs.json.Reads._
import monitorapi.reader.monitorflow.{DomainLogicRef => DL, QueryLogicRef => QL}


/**
 * This action defines parameters and conditions for calling the handle function:
 * = This action is intended for
 *   [[MonitorApi Service.MonitorFlow Concept.search]] Behavior.
 *
 * = This action is accessible by HTTP [[GET]] at
 *   monitor-api/monitorflow/search.
 */

object SearchView extends Action[SearchViewTypes] {

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorFlow.search"

  // <editor-fold desc="// Security ...">

  val authenticate: Boolean = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  // </editor-fold>

  // <editor-fold desc="// Input ...">

  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  /**
   * The input case class.
   */
  case class Input(
    teamCodeList: List[String] = Nil,
    netName: Option[String] = None,
    fromDate: Option[CalendarDate] = None,
    toDate: Option[CalendarDate] = None,
    cid: Option[String] = None,
    showAll: Boolean = false,
    includeCompleted: Boolean = false
  ) extends ActionInput with SecuredGetable {

    /**
     * Matches the GET path given in the action's doc comment.
     */
    val routerUrlFragment = "monitor-api/monitorflow/search"

    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The null checks cover fields set to null by direct construction, which their List and Option
     * types do not rule out; the two Boolean fields cannot be null.
     */
    override def toString(): String = "SearchView.Input(" +
      (if (teamCodeList == null) "teamCodeList=null" else "teamCodeList=" + teamCodeList.toString) + "," +
      (if (netName == null) "netName=null" else "netName=" + netName.toString) + "," +
      (if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString) + "," +
      (if (toDate == null) "toDate=null" else "toDate=" + toDate.toString) + "," +
      (if (cid == null) "cid=null" else "cid=" + cid.toString) + "," +
      "showAll=" + showAll.toString + "," +
      "includeCompleted=" + includeCompleted.toString + ")"
  }

  /**
   * Companion object for the Input case class.
   */
  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "teamCodeList" -> Json.toJson(me.teamCodeList),
        "netName" -> Json.toJson(me.netName),
        "fromDate" -> Json.toJson(me.fromDate),
        "toDate" -> Json.toJson(me.toDate),
        "cid" -> Json.toJson(me.cid),
        "showAll" -> Json.toJson(me.showAll),
        "includeCompleted" -> Json.toJson(me.includeCompleted)
      )
    }

    /**
     * Wrong field types produce a JsError rather than an exception.
     */
    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * readNullable treats a missing key and an explicit null alike, so {"cid":"x"} yields
     * Input(Nil, None, None, None, Some("x"), false, false), which then fails
     * teamCodeListNonEmpty.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCodeList").readNullable[List[String]].map(_ getOrElse Nil) and
      (JsPath \ "netName").readNullable[String] and
      (JsPath \ "fromDate").readNullable[CalendarDate] and
      (JsPath \ "toDate").readNullable[CalendarDate] and
      (JsPath \ "cid").readNullable[String] and
      (JsPath \ "showAll").readNullable[Boolean].map(_ getOrElse false) and
      (JsPath \ "includeCompleted").readNullable[Boolean].map(_ getOrElse false)
    )(Input.apply _)
  }

  // </editor-fold>

  // <editor-fold desc="// PreCondition ...">

  // Application Types
  type DomainLogicRef = DL
  type QueryLogicRef = QL

  // Action Pre Type
  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef)
    extends ActionPre[Input] {

    /**
     * Lazy so it is computed only when its constraint is evaluated.
     */
    lazy val teamCodeListNonEmpty = input.teamCodeList.nonEmpty
    /**
     * Lazy so the connector lookup runs only if its constraint thunk is called.
     */
    lazy val teamCodeListMustExist = domainLogicRef.flowConnector.teamCodeListExists(input.teamCodeList)

    def messages = Map(
      "teamCodeListNonEmpty" -> s"At least One Team code to be provided.",
      "teamCodeListMustExist" -> s"Team(s) must exist."
    )

    /**
     * Keys must match those in messages and in conditionStatusCodeList so that each failure gets
     * both a text and a status code.
     */
    def constraints = Map(
      "teamCodeListNonEmpty" -> (() => teamCodeListNonEmpty),
      "teamCodeListMustExist" -> (() => teamCodeListMustExist)
    )

    /**
     * Lazy, so the checker runs once, on first access to require.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(
      constraints, messages
    )
  }

  // Action Pre Constructor
  override def createPre (request: RequestHeader, input: Input): Pre = Pre(request, input,
    Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef]
  )

  // </editor-fold>

  // <editor-fold desc="// PostCondition ...">

  val conditionStatusCodeList = List(
    "teamCodeListNonEmpty" -> PRECONDITION_FAILED,
    "teamCodeListMustExist" -> PRECONDITION_FAILED
  ) ++ /* extra condition status */ Nil

  // </editor-fold>

  // <editor-fold desc="// Main Construtor ...">

  def pre(f: Request[Pre] => List[MonitorFlowSearchResult]) = f

  /**
   * Use this function signature only when the precondition is empty.
   */
  def apply(f: Request[Input] => List[MonitorFlowSearchResult]): Request[Pre] => List[MonitorFlowSearchResult] =
    // Mapping the request keeps the header but replaces the Pre body with its Input, so the
    // handler never sees the logic refs.
    rp => f(rp map (_.input))

  // </editor-fold>

}

/**
 * Binds the Input and Pre type members expected by Action to the classes nested in SearchView.
 */
trait SearchViewTypes extends ActionTypes {
  type Input = SearchView.Input
  type Pre = SearchView.Pre
}
