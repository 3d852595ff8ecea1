/*
 * Declares a secured GET action that takes a flow id and yields a list of Tag values. A raw map
 * becomes JSON through MapUtil and is decoded by Input's Reads. createPre then wraps the request,
 * the input and two logic refs fetched from Smile in a Pre. Pre checks that the flow exists, and
 * conditionStatusCodeList maps a failure of that check to PRECONDITION_FAILED.
 */
package monitorapi.reader.tag

//<shared-imports>
import com.quamevex.prism.data.Tag

//</shared-imports>
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

object GetFlowTagListView extends Action[GetFlowTagListViewTypes] {
  val appId = "MonitorApi"

  type DomainLogicRef = monitorapi.reader.tag.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.tag.QueryLogicRef

  val fqName = "reader::MonitorApi::Tag.getFlowTagList"

  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "flowId" -> Json.toJson(me.flowId)
      )
    }

    /**
     * Resolves to the implicit jsonReads below, so a missing or malformed "flowId" comes back as a
     * JsError rather than an exception.
     */
    def fromJson(json: JsObject): JsResult[Input] =
      json.validate[Input]

    implicit val jsonReads: Reads[Input] =
      (__ \ "flowId").read[Id] map { flowId => Input(flowId)}

  }

  /**
   * Map keys become JSON fields, so the map must carry a "flowId" entry for decoding to succeed.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input
  (
    flowId: Id
  ) extends ActionInput
  with SecuredGetable
  {
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    val routerUrlFragment = "monitor-api/tag/get-flow-tag-list"

    override def toString(): String =
      "GetFlowTagListView.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
  }

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre
  (
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  )
  extends ActionPre[Input]
  {
    import input._

    //<getFlowTagList-pre>
    lazy val flowIdMustExist = {
      // Being lazy, the existence query runs only when the constraint thunk is first invoked.
      queryLogicRef.flowQryCtx.flowIdExists(flowId)
    }
    //</getFlowTagList-pre>

    def messages = Map(
      "flowIdMustExist" -> s"Flow must exist."
    )

    /**
     * The key "flowIdMustExist" is shared with messages and conditionStatusCodeList, which is how
     * a failure is paired with its text and status.
     */
    def constraints = Map(
      "flowIdMustExist" -> {() => flowIdMustExist}
    )

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  import play.api.http.Status._

  val conditionStatusCodeList = List(
    "flowIdMustExist" -> PRECONDITION_FAILED
  ) ++ List(
  )

  /**
   * Identity: it only fixes the handler's type to Request[Pre].
   */
  def pre(f: Request[Pre] => List[Tag]): Request[Pre] => List[Tag] = f

  // Adapts a handler written against the plain input to one that receives the checked Pre
  def apply(f: Request[Input] => List[Tag]): Request[Pre] => List[Tag] =
    // Request.map keeps the headers and replaces the Pre body with its Input.
    rp => f(rp.map(_.input))
}

trait GetFlowTagListViewTypes extends ActionTypes {
  type Input = GetFlowTagListView.Input
  type Pre = GetFlowTagListView.Pre
}
