/*
 * Declares the authenticated endpoint that returns the signed-in user's details and takes no
 * parameters. Input has no fields, so any parameter map parses and the input serializes to an
 * empty object. Pre carries only the request and the grabbed logic refs and has no constraints, so
 * no check can refuse a request. Handlers produce UserDetails, and apply lets one written against
 * Request[Input] serve the Request[Pre] the action is given.
 */
package reportapi.reader.loggedinuser

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import play.api.libs.json._
import play.api.mvc.{RequestHeader, Request}
import com.iteration3.smile.utils.MapUtil

object LoadUserDetailsView extends Action[LoadUserDetailsViewTypes] {

  type DomainLogicRef = reportapi.reader.loggedinuser.DomainLogicRef
  type QueryLogicRef = reportapi.reader.loggedinuser.QueryLogicRef

  val appId = "ReportApi"
  val fqName = "reader::ReportApi::LoggedInUser.loadUserDetails"

  val authenticate = true
  val roleList = List[String]()
  val allowed : Option[Boolean] = None
  val orConnector : Option[Boolean] = None
  val contextualList = List[String]()
	/**
	 * The reads below never look at the JSON, so any parameters sent are accepted and dropped.
	 */
	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(

  ) extends ActionInput with SecuredGetable {

        val routerUrlFragment = s"report-api/loggedinuser/load-user-details"

    def toJson: JsObject = {
      Json.toJson(this)(LoadUserDetailsView.Input.jsonWrites).asInstanceOf[JsObject]
    }

    override def toString(): String = "LoadUserDetailsView.Input()"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input]{
      def writes(me: Input) = Json.obj(
      )
    }
    def fromJson(json: JsObject) = {
      json.validate[Input](jsonReads)
    }

    implicit object jsonReads extends Reads[Input]{
      /**
       * Returns a fresh empty Input whatever json holds, so extra or unknown query parameters
       * cause no error.
       */
      override def reads(json:JsValue): JsResult[Input] = JsSuccess(Input(
      ))
    }
  }

  override def createPre(request:RequestHeader, input : Input) = 
    new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(
        val request:RequestHeader,
        val input : Input, val domainLogicRef : DomainLogicRef, val queryLogicRef : QueryLogicRef
      ) extends ActionPre[Input] {

    def messages = Map[String, String](
    )
    /**
     * With no entries nothing is checked, and conditionStatusCodeList below has nothing to map.
     */
    def constraints = Map[String, () => Boolean](
    )

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  val conditionStatusCodeList: List[(String, Int)] = List(
  ) ++ List()

  // Identity, for handlers that want the Pre with its logic refs.
  def pre(f: (Request[Pre] => com.quamevex.monitordata.data.UserDetails)) = {
    f
  }

  // Adapts a handler of the plain input to one of the pre-processed request
  def apply(f: (Request[Input] => com.quamevex.monitordata.data.UserDetails)) = {
    (rp:Request[Pre]) => {
      // The handler gets the same request with its body replaced by the empty Input.
      f(rp.map{x => x.input})
    }
  }

}
