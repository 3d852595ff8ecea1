/*
 * Declares the authenticated read action that searches browser tasks by cid and returns a list of
 * BrowserTaskSearchResult. Its path runs through createInput (data map to JSON to Input), then
 * createPre (request and input plus logic refs from Smile.grab), then the handler adapted by
 * apply. Pre carries no constraints and conditionStatusCodeList is empty, so Pre adds no checks of
 * its own beyond reading cid.
 */
package browserapi.reader.browsertask

import com.iteration3.Smile
import com.iteration3.smile._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionTypes, ActionInput, SecuredGetable, ActionPre}
import com.quamevex.browserdata.data.BrowserTaskSearchResult

object SearchByCidView extends Action [SearchByCidViewTypes ] {
  type DomainLogicRef = browserapi.reader.browsertask.DomainLogicRef
  type QueryLogicRef = browserapi.reader.browsertask.QueryLogicRef
  
  /* action attributes */
  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::BrowserTask.searchByCid"
  val authenticate: Boolean = true
  val roleList: List [String ] = Nil
  val allowed: Option [Boolean ] = None
  val orConnector: Option [Boolean ] = None
  val contextualList: List [String ] = Nil
  
  /* input */
  object Input extends JsonReader [Input ] {
    /**
     * Writes one key, cid, the same key jsonReads expects, so toJson output read back through
     * fromJson gives an equal Input.
     */
    implicit val jsonWrites: Writes [Input ] = new Writes [Input ] {
      def writes (me: Input ): JsObject = Json.obj (
        "cid" -> me.cid
      )
    }
    
    def fromJson (json: JsObject ): JsResult [Input ] = json.validate [Input ]
    
    /**
     * A missing or non-string cid yields a JsError rather than an exception.
     */
    implicit val jsonReads: Reads [Input ] = (
      (JsPath \ "cid").read [String ] map (cid => new Input (
        cid = cid
      ))
    )
  }
  case class Input (
      cid: String
    ) extends ActionInput with SecuredGetable {
    def toJson: JsObject = Json.toJson (this) (Input.jsonWrites).asInstanceOf [JsObject ]
    
    override def toString: String = s"""SearchByCidView.Input(${
      ""+ (if (cid == null) "cid=null" else "cid="+ cid.toString)
    })"""
    
    /* route */
    val routerUrlFragment = "browser-api/browsertask/search-by-cid"
  }
  
  override def createInput (data: Map [String, Any ]): JsResult [Input ] =
    Input.fromJson (com.iteration3.smile.utils.MapUtil.toJson (data))
  
  /* pre */
  override def createPre (request: RequestHeader, input: Input ): Pre =
    // The logic refs are fetched with Smile.grab on each createPre call and passed by name, so
    // they cannot be swapped by argument order.
    Pre (request, input, domainLogicRef = Smile.grab [DomainLogicRef ], queryLogicRef = Smile.grab [QueryLogicRef ])
  
  case class Pre (
    request: RequestHeader,
    input: Input,
    val domainLogicRef: DomainLogicRef,
    val queryLogicRef: QueryLogicRef
  ) extends ActionPre [Input ] {
    /**
     * Declared before messages and constraints, but those are defs and this is lazy, so the order
     * of declaration does not affect initialisation.
     */
    lazy val require: Map [String, String ] = ConstraintsChecker.checkConstraints (constraints, messages)
  
    def messages: Map [String, String ] = Map (
    )
  
    def constraints: Map [String, () => Boolean ] = Map (
    )
  }
  
  /**
   * Identity: returns the handler unchanged for handlers that need the full Pre.
   */
  def pre (f: Request [Pre ] => List[BrowserTaskSearchResult]): Request [Pre ] => List[BrowserTaskSearchResult] = f
  
  def apply (f: Request [Input ] => List[BrowserTaskSearchResult]): Request [Pre ] => List[BrowserTaskSearchResult] =
    rp => f (rp.map (_.input))
  
  val conditionStatusCodeList: List [(String, Int) ] = Nil ++ Nil
}

trait SearchByCidViewTypes extends ActionTypes {
  type Input = browserapi.reader.browsertask.SearchByCidView.Input
  type Pre = browserapi.reader.browsertask.SearchByCidView.Pre
}
