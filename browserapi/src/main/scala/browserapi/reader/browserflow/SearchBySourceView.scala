/*
 * Defines the action behind a search-by-source view. A request body map is turned into JSON and
 * validated into an Input holding one source string. Pre then bundles that input with the request
 * header and the two logic references. The handler passed to apply receives only the Input. It
 * returns an Output that serialises as a total count plus a list of search results.
 */
package browserapi.reader.browserflow

import com.iteration3.smile._
import _root_.com.iteration3.Smile
import _root_.com.iteration3.smile.kplay.action._
import _root_.com.iteration3.smile.kplay.action.Action
import _root_.com.iteration3.smile.common._
import _root_.com.iteration3.smile.utils.MapUtil._
import _root_.play.api.libs.json.{Json, Reads, Writes , JsPath }
import _root_.play.api.libs.json.JsObject
import _root_.play.api.mvc.{Request, RequestHeader}
import com.quamevex.browserdata.data.BrowserFlowSearchResult
import com.quamevex.browserdata.data.BrowserFlowSearchResult._

object SearchBySourceView extends Action[SearchBySourceViewTypes] {
  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::BrowserFlow.searchBySource"

  type DomainLogicRef = browserapi.reader.browserflow.DomainLogicRef
  type QueryLogicRef = browserapi.reader.browserflow.QueryLogicRef

  //auth
  val authenticate: Boolean = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Goes through Input.fromJson, so a missing or non-string "source" comes back as a JsResult
   * error rather than a thrown exception.
   */
  override def createInput(data: Map[String, Any]) = {
    Input.fromJson(data.toJson)
  }

  override def createPre(request:RequestHeader, input:Input) = {
    // The two logic references are looked up from Smile each time a Pre is built.
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  case class Input(
      /*! Source Property. */
      source: String /*! Source Property. */
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment: String = "browser-api/browserflow/search-by-source"
    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds its value with Json.obj.
      Json.toJson(this).asInstanceOf[JsObject]
    }

    // Prefixes the enclosing object's name, e.g. SearchBySourceView.Input(source=...)
    override def toString(): String =
      "SearchBySourceView.Input(" + (if (source == null) "source=null" else "source=" + source.toString) + ")"

  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
    def writes(me: Input): JsObject = Json.obj(
      "source" -> Json.toJson(me.source)
    )}
    def fromJson(json: JsObject) = {
      json.validate[Input]
    }
    /**
     * Only the "source" key is read, so any other keys in the object are ignored.
     */
    implicit val jsonReads: Reads[Input] = (JsPath \ "source").read[String].map(Input(_))
  }

  case class Output(
      totalCount: Int,
      resultList: List[BrowserFlowSearchResult] = List()
  ) extends Jsonable {

    def toJson: JsObject = {
      // Safe to cast for the same reason as Input.toJson, since Output.jsonWrites returns a
      // Json.obj.
      Json.toJson(this).asInstanceOf[JsObject]
    }
  }
  object Output {
    implicit val jsonWrites = new Writes[Output] {
    def writes(me: Output): JsObject = Json.obj(
      "totalCount" -> Json.toJson(me.totalCount),
      "resultList" -> Json.toJson(me.resultList)
    )}
  }

  def pre(f: Request[Pre] => Output): Request[Pre] => Output = f

  /**
   *   - Input -> this.Input
   *   - Output -> this.Output
   */
  def apply(f: Request[Input] => Output): Request[Pre] => Output = { (rp: Request[Pre]) =>
    {
      // Maps the request body from Pre to its input field, so the handler never sees the logic
      // references.
      f(rp map {_.input})
    }
  }

  case class Pre(request:RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
      def messages = Map[String, String]()
      def constraints = Map[String, ()=>Boolean]()
      /**
       * Lazy, so the check runs only when require is first read, and both maps are empty here.
       */
      lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    
  }

  val conditionStatusCodeList = List[(String, Int)]() ++ List[(String, Int)]()
}

trait SearchBySourceViewTypes extends ActionTypes {
    type Input = SearchBySourceView.Input
    type Pre = SearchBySourceView.Pre
}
