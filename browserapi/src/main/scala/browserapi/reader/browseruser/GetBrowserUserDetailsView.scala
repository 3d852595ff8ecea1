/*
 * Defines a secured read action that looks up a browser user's details by user name. Raw request
 * data is turned into JSON and validated into an Input that needs a string "userName". createPre
 * pairs the request and input with domain and query logic references, and Pre checks a single
 * "userMustExist" constraint against the domain logic. If that constraint fails,
 * conditionStatusCodeList maps it to 412 Precondition Failed. apply turns a handler written
 * against Request[Input] into one that accepts Request[Pre] by mapping the request body down to
 * its input.
 */
package browserapi.reader.browseruser

import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.JsPath
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredGetable
import com.iteration3.smile.utils.MapUtil

import com.quamevex.browserdata.data.BrowserUserDetails

object GetBrowserUserDetailsView extends Action[GetBrowserUserDetailsViewTypes] {
    // types
    import play.api.mvc.{Request, RequestHeader}
    import play.api.http.Status

    type DomainLogicRef = browserapi.reader.browseruser.DomainLogicRef
    type QueryLogicRef = browserapi.reader.browseruser.QueryLogicRef

    // action
    val appId = "BrowserApi"

    val fqName = "reader::BrowserApi::BrowserUser.getBrowserUserDetails"

    val authenticate = true
    val roleList: List[String] = Nil
    val allowed: Option[Boolean] = None
    val orConnector: Option[Boolean] = None
    val contextualList: List[String] = Nil

    // action create input
    override def createInput(data: Map[String, Any]) : JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

    // action input
    object Input extends JsonReader[Input] {
        implicit val jsonWrites = new play.api.libs.json.Writes[Input] {
            def writes(me: Input) = Json.obj(
                "userName" -> 
                Json.toJson(me.userName)
            )
        }
        
        /**
         * Validation goes through the implicit jsonReads, so a missing or non-string "userName"
         * gives a JsError instead of an Input.
         */
        def fromJson(json: JsObject): JsResult[Input] = {
            json.validate[Input]
        }
    
        /**
         * Only the "userName" key is read, and any other keys in the object are ignored.
         */
        implicit val jsonReads: Reads[Input] =
            (JsPath \ "userName").read[String].map(Input.apply)
    
    }
    
    case class Input(userName: String) extends ActionInput with SecuredGetable {
        val routerUrlFragment = "browser-api/browseruser/get-browser-user-details" 

        /**
         * The cast holds because jsonWrites always builds its result with Json.obj.
         */
        def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

        /**
         * A null userName is printed as "userName=null" so that toString never calls a method on
         * null.
         */
        override def toString(): String =
            "GetBrowserUserDetailsView.Input(" +
            (if (userName == null) "userName=null" else "userName=" + userName.toString) +
            ")"
    }

    // action pre
    override def createPre(request: RequestHeader, input: Input): Pre =
        Pre(request,
            input,
            Smile.grab[DomainLogicRef],
            Smile.grab[QueryLogicRef])

    case class Pre(request: RequestHeader, input: Input,
                domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef)
                extends ActionPre[Input] {
        /**
         * Because it is lazy, the existence lookup runs only when the constraint is evaluated, and
         * at most once per Pre.
         */
        lazy val userMustExist =
        domainLogicRef.resourceDomain.userExists(
            input.userName
            )

        import com.iteration3.smile.common.ConstraintsChecker

        def messages = Map(
        "userMustExist" -> s"User must exist."
        )

        /**
         * The key must match the one in messages and conditionStatusCodeList, or the failure loses
         * its message or its 412 mapping.
         */
        def constraints = Map(
        "userMustExist" -> (() => userMustExist)
        )

        /**
         * Backticks let this member reuse the name require, and lazy delays the check until it is
         * first read.
         */
        lazy val `require` = ConstraintsChecker.checkConstraints(constraints, messages)
    }

    // action condition status code
    val conditionStatusCodeList: List[(String, Int)] = List(
        "userMustExist" -> Status.PRECONDITION_FAILED)

    // precondition test hook
    def pre(f: Request[Pre] => BrowserUserDetails) : Request[Pre] => BrowserUserDetails = f

    // apply
    def apply(f: Request[Input] => BrowserUserDetails) : Request[Pre] => BrowserUserDetails = (rp => f(rp map (_.input)))

}

/**
 * Binds the Input and Pre types that the Action type parameter refers to.
 */
trait GetBrowserUserDetailsViewTypes extends ActionTypes {
    type Input = browserapi.reader.browseruser.GetBrowserUserDetailsView.Input
    type Pre = browserapi.reader.browseruser.GetBrowserUserDetailsView.Pre
}
