/*
 * Defines a secured GET action that returns a report user's details for a given user name.
 * Incoming parameters become JSON and are parsed into Input, which holds only userName. createPre
 * pairs that input with the request and the domain and query logic refs taken from Smile.grab. Pre
 * carries one precondition, userMustExist, and conditionStatusCodeList maps that key to 412
 * Precondition Failed. apply adapts a handler written against the input alone so that it runs on a
 * request carrying Pre.
 */
package reportapi.reader.reportuser

import com.quamevex.reportdata.data._
import play.api.libs.json.Reads._
import play.api.http.Status
import play.api.libs.json._
import play.api.mvc._
import com.iteration3._
import com.iteration3.smile.common.ConstraintsChecker

object GetReportUserDetailsView extends smile.kplay.action.Action[GetReportUserDetailsViewTypes] {
  val appId = "ReportApi"
  val fqName = "reader::ReportApi::ReportUser.getReportUserDetails"

  val authenticate: Boolean = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None

  /**
   * The map is turned into JSON and validated, so a missing or non-string userName gives a JsError
   * rather than an exception.
   */
  override def createInput(data: collection.immutable.Map[String, Any]): JsResult[Input] = {
    Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
  }

  override def createPre(request: RequestHeader, input: GetReportUserDetailsViewTypes#Input): GetReportUserDetailsViewTypes#Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  val contextualList: List[String] = List()
  type DomainLogicRef = reportapi.reader.reportuser.DomainLogicRef
  type QueryLogicRef = reportapi.reader.reportuser.QueryLogicRef

  /**
   * This key must match the keys in Pre.messages and Pre.constraints for the failure to be tied to
   * 412.
   */
  val conditionStatusCodeList: List[(java.lang.String, scala.Int)] = List[(String, Int)]("userMustExist" -> Status.PRECONDITION_FAILED) ++ List()

  case class Input(
    userName: String) extends smile.kplay.action.ActionInput with smile.kplay.action.SecuredGetable {
    val routerUrlFragment = "report-api/reportuser/get-report-user-details"    
    
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    
    override def toString : String = {
      "GetReportUserDetailsView.Input(" + 
      (if (userName == null)
        "userName=null"
      else
        "userName=" + userName.toString) + 
      ")"
    }
  }
  
  object Input extends com.iteration3.smile.JsonReader[Input] {
    /**
     * Writes exactly the one field that jsonReads reads, so an Input written by toJson reads back
     * through fromJson.
     */
    implicit val jsonWrites: play.api.libs.json.Writes[GetReportUserDetailsView.Input] { def writes(me: GetReportUserDetailsView.Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName))
    }

    def fromJson(json: JsObject): JsResult[GetReportUserDetailsView.Input] = {
      json.validate[Input]
    }

    implicit val jsonReads: play.api.libs.json.Reads[GetReportUserDetailsView.Input] =
      (JsPath \ "userName").read[String].map(Input.apply _)
  }

  case class Pre(request: RequestHeader, input: GetReportUserDetailsView.Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends smile.kplay.action.ActionPre[Input] {
    import domainLogicRef._
    
    /**
     * Lazy, so the domain lookup runs only when the constraint thunk is first called, and at most
     * once per Pre.
     */
    lazy val userMustExist = resourceDomain.userExists(input.userName)
    
    def messages: Map[String, String] = {
      Map[String, String](
        "userMustExist" -> s"User must exist.")
    }

    def constraints : Map[String, () => Boolean] = {
      Map[String, () => Boolean]("userMustExist" -> (() => userMustExist))
    }

    /**
     * Lazy, so the check runs on first access, pairing each constraint with the message of the
     * same key.
     */
    lazy val require: Map[String, String] = {
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  /**
   * Returns the handler unchanged, for handlers that need the whole Pre rather than only the
   * input.
   */
  def pre(f: play.api.mvc.Request[GetReportUserDetailsViewTypes#Pre] => ReportUserDetails): play.api.mvc.Request[GetReportUserDetailsViewTypes#Pre] => ReportUserDetails = f

  /**
   * Request.map replaces only the body, so headers stay available to the handler.
   */
  def apply(f: play.api.mvc.Request[GetReportUserDetailsViewTypes#Input] => ReportUserDetails): play.api.mvc.Request[GetReportUserDetailsViewTypes#Pre] => ReportUserDetails = { rp =>
    // hand the handler a request that carries only the input
    f(rp.map(_.input))
  }
}

/**
 * Binds the Input and Pre types to the object's case classes, which the action uses as its type
 * parameter.
 */
trait GetReportUserDetailsViewTypes extends smile.kplay.action.ActionTypes {
  type Input = reportapi.reader.reportuser.GetReportUserDetailsView.Input
  type Pre = reportapi.reader.reportuser.GetReportUserDetailsView.Pre
}
