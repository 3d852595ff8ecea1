/*
 * Defines a secured GET action that searches monitor users by user name, team code, task names and
 * date range. Incoming data is parsed into Input. createPre then builds a Pre holding the request,
 * the input and two logic references grabbed by type. Pre's lazy checks run through
 * ConstraintsChecker, and every failing key maps to HTTP 412. apply adapts a handler written
 * against Input so that it accepts Request[Pre], while pre returns a Pre-based handler unchanged.
 */
package monitorapi.reader.monitoruser
 
import play.api.libs.json.{ JsObject, JsPath, Json, Reads, Writes }
import play.api.libs.functional.syntax._
import com.iteration3.Smile._
import com.iteration3._
import com.iteration3.smile._
import com.quamevex.monitordata.data._
 
object SearchView extends smile.kplay.action.Action[SearchViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitoruser.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitoruser.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorUser.search"
  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The map is turned into JSON and validated, so bad field types come back as a JsResult error
   * rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(smile.utils.MapUtil.toJson(data))

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre = Pre(
    request,
    input,
    grab[monitorapi.reader.monitoruser.DomainLogicRef],
    grab[monitorapi.reader.monitoruser.QueryLogicRef])

  case class Input(
      userName: Option[String] = None,
      teamCode: Option[String] = None,
      taskNameList: List[String] = List(),
      fromDate: Option[smile.CalendarDate] = None,
      toDate: Option[smile.CalendarDate] = None) extends smile.kplay.action.ActionInput with smile.kplay.action.SecuredGetable {
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    val routerUrlFragment = "monitor-api/monitoruser/search"

    override def toString() = s"SearchView.Input(userName=${userName},teamCode=${teamCode},taskNameList=${taskNameList},fromDate=${fromDate},toDate=${toDate})"
  }

  object Input extends smile.JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "teamCode" -> Json.toJson(me.teamCode),
        "taskNameList" -> Json.toJson(me.taskNameList),
        "fromDate" -> Json.toJson(me.fromDate),
        "toDate" -> Json.toJson(me.toDate))
    }

    def fromJson(json: play.api.libs.json.JsObject) = json.validate[Input]
    /**
     * A missing taskNameList becomes an empty list, while other absent fields stay None; for
     * example {"teamCode":"T1"} reads as Input(None, Some("T1"), List(), None, None).
     */
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "userName").readNullable[String] and
        (JsPath \ "teamCode").readNullable[String] and
        (JsPath \ "taskNameList").readNullable[List[String]].map { _.getOrElse(List()) } and
        (JsPath \ "fromDate").readNullable[smile.CalendarDate] and
        (JsPath \ "toDate").readNullable[smile.CalendarDate])(Input.apply _)
  }

  case class Pre(
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef) extends smile.kplay.action.ActionPre[Input] {
    lazy val taskNameCriteriaExist = input.taskNameList.nonEmpty
    /**
     * Calls get, so this must only be forced when userName is present; both uses below test
     * present first and && stops before reaching it.
     */
    lazy val userNameNotEmpty = input.userName.get.nonEmpty
    /**
     * An empty user name does not count: userName Some("") with no teamCode gives false.
     */
    lazy val eitherUserOrTeam = (input.userName.present && userNameNotEmpty) || input.teamCode.present
    lazy val userMustExist = {
        if (input.userName.present && userNameNotEmpty) {
          domainLogicRef.userConnector.userExists(input.userName.get)
        } else {
          true
        }
    }

    lazy val teamCodeMustExist = {
        if (input.teamCode.present) {
          domainLogicRef.flowConnector.teamCodeExists(input.teamCode.get)
        } else {
          true
        }
    }
    /**
     * A team is required only for task-based search; for example taskNameList List("a") with no
     * teamCode yields false.
     */
    lazy val teamCodeCriteria = {
        if (taskNameCriteriaExist)
          input.teamCode.present
        else
          true        
    }

    /**
     * With a team present the connector is asked even for an empty task list; tasks without a team
     * are rejected by teamCodeCriteria instead.
     */
    lazy val taskNameListMustBelongToTeam = {
      if (input.teamCode.present)
        domainLogicRef.flowConnector.doesTaskListBelongToTeam(input.teamCode.get, input.taskNameList)
      else
        true
    }
    
    /**
     * Keys here must match those in constraints and conditionStatusCodeList so each failure gets
     * its message and status.
     */
    def messages = Map(
      "eitherUserOrTeam" -> "Either user name or team is mandatory",
      "userMustExist" -> "User must exist.", 
      "teamCodeMustExist" -> "Team must exist.",
      "teamCodeCriteria" -> "Team is mandatory for task based search.",
      "taskNameListMustBelongToTeam" -> "Task name(s) must be valid.")
      
    /**
     * Each check is wrapped in a thunk, so the lazy vals, and any connector lookups, run only when
     * the checker calls them.
     */
    def constraints = Map[String, () => Boolean](
      "eitherUserOrTeam" -> (() => eitherUserOrTeam),
      "userMustExist" -> (() => userMustExist),
      "teamCodeMustExist" -> (() => teamCodeMustExist),
      "teamCodeCriteria" -> (() => teamCodeCriteria),
      "taskNameListMustBelongToTeam" ->  (() => taskNameListMustBelongToTeam))

    /**
     * Being lazy, the checks run on first access, not when Pre is built.
     */
    lazy val require = smile.common.ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * Each of the five constraints maps to 412 PRECONDITION_FAILED.
   */
  val conditionStatusCodeList = List(
    ("eitherUserOrTeam" -> play.api.http.Status.PRECONDITION_FAILED),
    ("userMustExist" -> play.api.http.Status.PRECONDITION_FAILED),
    ("teamCodeMustExist" -> play.api.http.Status.PRECONDITION_FAILED),
    ("teamCodeCriteria" -> play.api.http.Status.PRECONDITION_FAILED),
    ("taskNameListMustBelongToTeam" -> play.api.http.Status.PRECONDITION_FAILED)) ++
    List()

  def pre(f: play.api.mvc.Request[Pre] => List[MonitorUserSearchResult]): play.api.mvc.Request[Pre] => List[MonitorUserSearchResult] = f

  /**
   * rp.map keeps the request headers and swaps the Pre body for its Input before calling f.
   */
  def apply(f: play.api.mvc.Request[Input] => List[MonitorUserSearchResult]): play.api.mvc.Request[Pre] => List[MonitorUserSearchResult] = { rp =>
    val request = rp.map(_.input)
    f(request)
  }
}

/**
 * Binds the action's Input and Pre type members to SearchView's classes for
 * Action[SearchViewTypes].
 */
trait SearchViewTypes extends smile.kplay.action.ActionTypes {
  type Input = monitorapi.reader.monitoruser.SearchView.Input
  type Pre = monitorapi.reader.monitoruser.SearchView.Pre
}
