/*
 * Defines the reader action that fetches details for one browser flow by its id. A raw parameter
 * map is turned into JSON and validated into Input. createPre then bundles the request and input
 * with two logic references looked up through Smile. Pre checks one lazy existence constraint,
 * which conditionStatusCodeList maps to a 412 status. apply adapts a handler written against Input
 * into one that takes the request carrying Pre.
 */
package browserapi.reader.browserflow

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, SecuredGetable}
import com.iteration3.smile.Id
import com.iteration3.smile.{IdReads, IdWrites}
import com.iteration3.smile.utils.MapUtil.toJson
import com.quamevex.browserdata.data.BrowserFlowDetails
import play.api.http.Status
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

object GetBrowserFlowDetailsView extends Action[GetBrowserFlowDetailsViewTypes] {
  /**
   * These aliases bind the abstract logic types to this package's definitions, so Pre's fields and
   * the Smile.grab calls resolve to them.
   */
  type DomainLogicRef = browserapi.reader.browserflow.DomainLogicRef
  type QueryLogicRef = browserapi.reader.browserflow.QueryLogicRef

  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::BrowserFlow.getBrowserFlowDetails"

  val authenticate: Boolean = true
  val roleList: List[String] = Nil

  // format: OFF
  val allowed: Option[Boolean] = None
  // format: ON

  // format: OFF
  val orConnector: Option[Boolean] = None
  // format: ON

  val contextualList: List[String] = Nil

  //---------------------------------------------------------------------------
  // Input
  //---------------------------------------------------------------------------

  case class Input(
    flowId: Id
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment: String = "browser-api/browserflow/get-browser-flow-details"

    /**
     * The cast holds because the implicit jsonWrites below always builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * This checks for null first, so flowId.toString is never called on a null id.
     */
    override def toString(): String =
      "GetBrowserFlowDetailsView.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    /**
     * The refined type makes writes return JsObject instead of plain JsValue.
     */
    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId)

      )
    }

    /**
     * This yields a JsError when "flowId" is missing or cannot be read as an Id.
     */
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    implicit val jsonReads: Reads[Input] =
      (JsPath \ "flowId").read[Id].map(Input(_))
  }

  /**
   * The map is converted with MapUtil.toJson first, and jsonReads only looks at the flowId key, so
   * any other keys are ignored.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))

  //---------------------------------------------------------------------------
  // Pre
  //---------------------------------------------------------------------------

  override def createPre(request: RequestHeader, input: Input): Pre =
    // Both logic references are fetched through Smile.grab each time a Pre is created.
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  /**
   * flowIdMustExist is a lazy val, so the flow lookup runs only when the constraint is first
   * forced, and then only once per Pre.
   */
  case class Pre(
    request: RequestHeader,
    input: Input,

    domainLogicRef: GetBrowserFlowDetailsView.DomainLogicRef,
    queryLogicRef: GetBrowserFlowDetailsView.QueryLogicRef
  ) extends ActionPre[Input] {

    import input._
    import queryLogicRef._

    // format: OFF
    lazy val flowIdMustExist                   = flowQryCtx.flowIdExists(flowId)
    // format: ON

    def messages: Map[String, String] = Map(
      // format: OFF
      "flowIdMustExist"                   -> s"Flow must exist."
      // format: ON
    )

    // @formatter:off
    def constraints: Map[String, () => Boolean] = Map(
      "flowIdMustExist"                   -> (() => flowIdMustExist )
    )
    // @formatter:on

    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  //---------------------------------------------------------------------------
  // Action
  //---------------------------------------------------------------------------

  val conditionStatusCodeList: List[(String, Int)] = List[(String, Int)](
    // format: OFF
    "flowIdMustExist"                   -> Status.PRECONDITION_FAILED
    // format: ON
  ) ++ List[(String, Int)]()

  /**
   * pre returns its handler unchanged; use it for handlers that need the full Pre rather than just
   * the Input.
   */
  def pre(f: Request[Pre] => BrowserFlowDetails): Request[Pre] => BrowserFlowDetails = f

  def apply(f: Request[Input] => BrowserFlowDetails): Request[Pre] => BrowserFlowDetails =
    (rp: Request[Pre]) => {
      // rp.map swaps the request body for its input and keeps the request's other data.
      f(rp.map(_.input))
    }
}

/**
 * Supplies the Input and Pre type members that Action expects.
 */
trait GetBrowserFlowDetailsViewTypes extends ActionTypes {
  type Input = GetBrowserFlowDetailsView.Input
  type Pre = GetBrowserFlowDetailsView.Pre
}
