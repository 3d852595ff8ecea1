/*
 * Defines an authenticated read action that searches a team's monitor tasks and returns a list of
 * MonitorTaskSearchResult. Incoming data is turned into JSON and parsed into Input. createPre then
 * wraps that Input with the request and the two logic references taken from Smile.grab. Pre holds
 * two lazily evaluated checks that ConstraintsChecker runs by key. Each failed key maps to a
 * status code in conditionStatusCodeList. apply lets a handler written against Request[Input] run
 * on Request[Pre].
 */
package monitorapi.reader.monitortask

import play.api.http.Status
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredGetable
import com.iteration3.smile.primitive.CalendarDate
import play.api.mvc.RequestHeader
import play.api.mvc.Request
import play.api.libs.functional.syntax.toFunctionalBuilderOps
import com.iteration3.smile.utils.MapUtil
import com.quamevex.monitordata.data.MonitorTaskSearchResult

object SearchView extends Action[SearchViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef
  
  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorTask.search"
  val authenticate = true
  val roleList: List[String] = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()
  
  /**
   * The map goes through MapUtil.toJson and then the Reads below, so a missing teamCode comes back
   * as a failed validation result rather than a thrown exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
  
  /**
   * These defaults match the fallbacks in jsonReads, so building Input directly and parsing JSON
   * without those keys give equal values.
   */
  case class Input(teamCode: String, taskNameList: List[String] = List(), taskStateList: List[String] = List(), cid: Option[String] = None, fromDate: Option[CalendarDate] = None, toDate: Option[CalendarDate] = None, showAll: Boolean = false, suspended: Boolean = false) extends ActionInput with
      SecuredGetable {
    val routerUrlFragment = "monitor-api/monitortask/search"
    
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    
    /**
     * Each reference field is checked for null because JSON-built values can't be null, but direct
     * construction can still pass one in.
     */
    override def toString(): String = "SearchView.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (taskNameList == null) "taskNameList=null" else "taskNameList=" + taskNameList.toString) + "," +
      (if (taskStateList == null) "taskStateList=null" else "taskStateList=" + taskStateList.toString) + "," +
      (if (cid == null) "cid=null" else "cid=" + cid.toString) + "," +
      (if (fromDate == null) "fromDate=null" else "fromDate=" + fromDate.toString) + "," +
      (if (toDate == null) "toDate=null" else "toDate=" + toDate.toString) + "," +
      ("showAll=" + showAll.toString) + "," +
      ("suspended=" + suspended.toString) + ")"
  }
  
  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj("teamCode" -> Json.toJson(me.teamCode), "taskNameList" -> Json.toJson(me.taskNameList), "taskStateList" -> Json.toJson(me.taskStateList), "cid" -> Json.toJson(me.cid), "fromDate" -> Json.toJson(me.fromDate), "toDate" -> Json.toJson(me.toDate), "showAll" -> Json.toJson(me.showAll), "suspended" -> Json.toJson(me.suspended))
    }
    
    def fromJson(json: JsObject) = json.validate[Input]
    
    /**
     * Only teamCode is required. For example, {"teamCode":"A"} yields Input("A", List(), List(),
     * None, None, None, false, false). A JSON null on an optional key is treated the same as a
     * missing key.
     */
    implicit val jsonReads: Reads[Input] = (
      ((JsPath \ "teamCode").read[String]) and
      ((JsPath \ "taskNameList").readNullable[List[String]].map(o => o.getOrElse(List()))) and
      ((JsPath \ "taskStateList").readNullable[List[String]].map(o => o.getOrElse(List()))) and
      ((JsPath \ "cid").readNullable[String]) and
      ((JsPath \ "fromDate").readNullable[CalendarDate]) and
      ((JsPath \ "toDate").readNullable[CalendarDate]) and
      ((JsPath \ "showAll").readNullable[Boolean].map(o => o.getOrElse(false))) and
      ((JsPath \ "suspended").readNullable[Boolean].map(o => o.getOrElse(false)))
    )(Input.apply _)
  }
  
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    import input._
    import domainLogicRef._
    
    lazy val teamCodeMustExist = flowConnector.teamCodeExists(teamCode)
    /**
     * The check is true whenever teamCode.present is false, and in that case the membership lookup
     * never runs.
     */
    lazy val taskNameListMustBelongToTeam = !teamCode.present || flowConnector.doesTaskListBelongToTeam(teamCode, taskNameList)
    
    /**
     * The keys here must match the keys in constraints and in conditionStatusCodeList.
     * ConstraintsChecker pairs each check with its message and status by key.
     */
    def messages = Map(
      "teamCodeMustExist" -> s"Team must exist.",
      "taskNameListMustBelongToTeam" -> s"Task name(s) must be valid.")
    
    /**
     * Each check is wrapped in a thunk, so a lazy val is only evaluated when the checker calls it.
     */
    def constraints = Map(
      "teamCodeMustExist" -> (() => teamCodeMustExist),
      "taskNameListMustBelongToTeam" -> (() => taskNameListMustBelongToTeam))
    
    /**
     * Being lazy, the check runs at most once per Pre and only when require is first accessed.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  /**
   * Both failures answer with 412 Precondition Failed.
   */
  val conditionStatusCodeList: List[(String, Int)] = List("teamCodeMustExist" -> Status.PRECONDITION_FAILED, "taskNameListMustBelongToTeam" -> Status.PRECONDITION_FAILED) ++ List()
  
  def pre(f: Request[Pre] => List[MonitorTaskSearchResult]): Request[Pre] => List[MonitorTaskSearchResult] = f
  
  /**
   * The request is mapped from Pre to its Input, so the handler sees only the parsed parameters
   * and not the logic references.
   */
  def apply(f: Request[Input] => List[MonitorTaskSearchResult]): Request[Pre] => List[MonitorTaskSearchResult] = rp => f(rp.map(p => p.input))
}

/**
 * Binds the Action's abstract Input and Pre types to the concrete classes defined in SearchView.
 */
trait SearchViewTypes extends ActionTypes {
  type Input = monitorapi.reader.monitortask.SearchView.Input
  type Pre = monitorapi.reader.monitortask.SearchView.Pre
}
