/*
 * Defines, inside a braced package block, the authenticated read action that lists the comments of
 * one flow. Request data is read into an Input holding a flowId, and createPre adds the domain and
 * query logic refs. Pre then checks flowIdMustExist against the flow query logic before the
 * handler, adapted by apply, produces the Comment list. The constraint key links the check, its
 * message and its 412 status.
 */
package browserapi.reader.comment {
import com.iteration3._
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._
import play.api.http.Status.PRECONDITION_FAILED
import play.api.libs.json._
import play.api.mvc.{ Request, RequestHeader }
import com.quamevex.browserdata.data.Comment

trait GetFlowCommentListViewTypes extends ActionTypes {
  type Input = GetFlowCommentListView.Input
  type Pre = GetFlowCommentListView.Pre
}

object GetFlowCommentListView extends Action[GetFlowCommentListViewTypes] {

  case class Input(flowId: smile.Id) extends ActionInput with SecuredGetable {
    val routerUrlFragment: String = "browser-api/comment/get-flow-comment-list"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * A null flowId prints as flowId=null instead of throwing.
     */
    override def toString(): String =
      "GetFlowCommentListView.Input(" +
      s"${if (flowId == null) "flowId=null" else "flowId=" + flowId.toString}" +
      ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId)(smile.IdWrites))
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "flowId").read[smile.Id](smile.IdReads) map { (flowId) =>
          new Input(flowId)
        }
      )
  }

  case class Pre(request: RequestHeader, input: Input,
    domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    import queryLogicRef.flowQryCtx._

    /**
     * flowIdExists comes from the imported flowQryCtx members. Being lazy, the lookup runs once
     * per Pre, when first read.
     */
    lazy val flowIdMustExist: Boolean = flowIdExists(input.flowId)

    def messages: Map[String, String] = Map(
      "flowIdMustExist" -> s"Flow must exist.")

    def constraints: Map[String, () => Boolean] = Map(
      "flowIdMustExist" -> (() => flowIdMustExist))

    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(MapUtil.toJson(data))

  /**
   * Uses the same key as messages and constraints, pairing this check with 412 Precondition
   * Failed.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(
    "flowIdMustExist" -> PRECONDITION_FAILED) ++ List()

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  /**
   * Identity: returns the handler unchanged for handlers that need the full Pre.
   */
  def pre(f: Request[Pre] => List[Comment]): Request[Pre] => List[Comment] = f

  // Hands the wrapped function a request carrying only the input.
  def apply(f: Request[Input] => List[Comment]): Request[Pre] => List[Comment] = (rp) => f(rp.map(_.input))

  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::Comment.getFlowCommentList"
  val authenticate = true
  val roleList = List[String]()
  type DomainLogicRef = browserapi.reader.comment.DomainLogicRef
  type QueryLogicRef = browserapi.reader.comment.QueryLogicRef
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()
}
}
