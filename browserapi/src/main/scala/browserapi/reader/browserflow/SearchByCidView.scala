/*
 * Declares the authenticated read action that searches browser flows by a cid string and answers
 * with a list of BrowserFlowSearchResult. Request data is turned into JSON and validated into an
 * Input, which requires a string cid. createPre then wraps the request and input with domain and
 * query logic refs from Smile.grab. No constraints or condition codes are declared, so the JSON
 * read is the only check this action itself makes before the handler.
 */
package browserapi.reader.browserflow

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil
import com.quamevex.browserdata.data.BrowserFlowSearchResult
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._

import play.api.mvc.{Request, RequestHeader}
import play.api.libs.json._
import play.api.libs.functional.syntax._

object SearchByCidView extends Action[SearchByCidViewTypes] {
    
    type DomainLogicRef = browserapi.reader.browserflow.DomainLogicRef
    type QueryLogicRef = browserapi.reader.browserflow.QueryLogicRef
    val appId = "BrowserApi"

    val fqName = "reader::BrowserApi::BrowserFlow.searchByCid"
    val authenticate = true
    val roleList: List[String] = List()
    val allowed: Option[Boolean] = None
    val orConnector: Option[Boolean] = None
    val contextualList: List[String] = List()
    val conditionStatusCodeList = List[(String,Int)]()
        
    // json -> input
    override def createInput(data: Map[String,Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

    // request, input -> pre
    override def createPre(request: RequestHeader, input: Input) = Pre(
        request,
        input,
        Smile.grab[DomainLogicRef],
        Smile.grab[QueryLogicRef]
    )
    
    def pre(f: (Request[Pre]) => List[BrowserFlowSearchResult]) = f

    /**
     * Narrows a Pre request to one whose body is just the Input, keeping the request header, so
     * handlers that need only cid can be written against Request[Input].
     */
    def apply(f : (Request[Input]) => List[BrowserFlowSearchResult]) = { (rp : Request[Pre]) => f(rp.map{_.input}) }

    /*
        This is used to describe the input of an action.
    */
    
    case class Input(cid: String) extends ActionInput with SecuredGetable {
        val routerUrlFragment = "browser-api/browserflow/search-by-cid"
        def toJson = Json.toJson(this).asInstanceOf[JsObject] 
        /**
         * A null cid prints as cid=null instead of throwing; otherwise the value is inlined, so
         * Input("C7") prints SearchByCidView.Input(cid=C7).
         */
        override def toString = "SearchByCidView.Input(" +
            { if (cid == null) "cid=null" else "cid=" + cid.toString } + ")"
    }
    
    object Input extends JsonReader[Input] {
    
        implicit val jsonWrites = new Writes[Input] {
            def writes(me: Input) = Json.obj(
                "cid" -> Json.toJson(me.cid)
            )
        }
        
        def fromJson(json: JsObject) = json.validate[Input]
        
        /**
         * A missing cid, or one that is not a JSON string (null included), yields a
         * JsError, so createInput fails.
         */
        implicit val jsonReads: Reads[Input] = (
            (JsPath \ "cid").read[String] map { 
                // Inside object Input, apply resolves to the case-class constructor Input.apply,
                // not to SearchByCidView.apply. For example, {"cid":"C7"} yields
                // JsSuccess(Input("C7")).
                cid => apply(cid)
            }
        )
    }
    
    /*
        This pre instance can be filled by a Pre.apply function
    */
    
    case class Pre(
            request: RequestHeader,
            input: Input,
            domainLogicRef: DomainLogicRef,
            queryLogicRef: QueryLogicRef
    ) extends ActionPre[Input] {
        def messages: Map[String,String] = Map()
        def constraints: Map[String,() => Boolean] = Map()
        /**
         * Built from empty maps, so there is nothing to check; being lazy, even that runs only
         * when require is first read.
         */
        lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    }

}

trait SearchByCidViewTypes extends ActionTypes {
    type Input = browserapi.reader.browserflow.SearchByCidView.Input
    type Pre = browserapi.reader.browserflow.SearchByCidView.Pre
}
