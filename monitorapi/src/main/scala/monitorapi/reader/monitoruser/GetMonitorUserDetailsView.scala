/*
 * Defines an authenticated read action that looks up a monitor user's details by a single
 * userName. createInput turns the incoming map into Input through the JSON Reads on its companion.
 * createPre bundles the request and input with two logic references obtained from Smile.grab. Pre
 * holds the userMustExist check, and conditionStatusCodeList ties that check to HTTP 412. apply
 * lets a handler written against Request[Input] run where a Request[Pre] is supplied.
 */
package monitorapi.reader.monitoruser

import play.api.mvc._
import play.api.http.Status
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.Smile
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile._
import com.iteration3.smile.utils._
import com.iteration3.smile.common._
import com.quamevex.monitordata.data.MonitorUserDetails
import MonitorUserDetails._

object GetMonitorUserDetailsView extends Action[GetMonitorUserDetailsViewTypes] {

  type DomainLogicRef = monitorapi.reader.monitoruser.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitoruser.QueryLogicRef

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorUser.getMonitorUserDetails"
  val authenticate: Boolean = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  /**
   * The map goes through JSON validation, so a missing or non-string userName gives a JsError
   * rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(userName: String) extends ActionInput with SecuredGetable {
  	val routerUrlFragment = "monitor-api/monitoruser/get-monitor-user-details"
  	def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  	override def toString(): String =
  		"GetMonitorUserDetailsView.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
  	implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
  		def writes(me: Input) = Json.obj(
  			"userName" -> me.userName
		)
	}
	
	def fromJson(json: JsObject) = json.validate[Input]
	
	/**
	 * With only one field, the single path read is mapped straight into the case class
	 * constructor.
	 */
	implicit val jsonReads: Reads[Input] = (
     		(JsPath \ "userName").read[String] map (apply _)
	)
 }
  
  import Input._

  override def createPre(request: RequestHeader, input: Input) = new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(request: RequestHeader
    ,input: Input
    ,domainLogicRef: DomainLogicRef
    ,queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {
    /**
     * Lazy, so the connector lookup runs only when the constraint closure is first called, and at
     * most once per Pre.
     */
    lazy val userMustExist = domainLogicRef.userConnector.userExists(input.userName)
    def messages: Map[String, String] = Map(
      "userMustExist" -> "User must exist."
    )

    def constraints: Map[String, () => Boolean] = Map(
      "userMustExist" -> (() => userMustExist) 
    )
    
    /**
     * Lazy, so checkConstraints runs only on first access of require.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  
  // The key must match the one used in constraints and messages, or the failed check has no status
  // paired with it.
  val conditionStatusCodeList = List[(String, Int)](
		"userMustExist" -> Status.PRECONDITION_FAILED
	) ++ Nil

  def pre(f: Request[Pre] => MonitorUserDetails) = f
  // Each request is mapped down to its input, so the handler never sees the logic references held
  // by Pre.
  def apply(f: Request[Input] => MonitorUserDetails) = (rp: Request[Pre]) => f(rp.map(p => p.input))
}

trait GetMonitorUserDetailsViewTypes extends ActionTypes {
  type Input = monitorapi.reader.monitoruser.GetMonitorUserDetailsView.Input
  type Pre = monitorapi.reader.monitoruser.GetMonitorUserDetailsView.Pre
}
