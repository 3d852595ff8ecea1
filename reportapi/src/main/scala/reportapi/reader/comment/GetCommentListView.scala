/*
 * Describes the get-comment-list action. Its input is a single flowId read from JSON, and its one
 * precondition is that the flow exists. createInput turns the request data map into an Input,
 * createPre bundles the Input with logic references from Smile.grab, and the Pre's require runs
 * the named constraints together with their messages.
 */
package reportapi.reader.comment

import com.quamevex.browserdata.data._
import com.iteration3.smile.kplay.action._
import com.iteration3.Smile
import play.api.libs.json._
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import play.api.http.Status
import play.api.mvc.{Request, RequestHeader}
import com.iteration3.smile.utils.MapUtil

object GetCommentListView extends Action[GetCommentListViewTypes] {
  type DomainLogicRef = reportapi.reader.comment.DomainLogicRef
  type QueryLogicRef = reportapi.reader.comment.QueryLogicRef

  val appId = "ReportApi"
  val fqName = "reader::ReportApi::Comment.getCommentList"
  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List()

  /**
   * The data map goes through JSON, so a missing or malformed flowId yields a JsError rather than
   * an Input.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    flowId:Id
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "report-api/comment/get-comment-list"

    def toJson:JsObject= {
      val json:JsValue = Json.toJson(this)(Input.jsonWrites)
      json.asInstanceOf[JsObject]
    }
    /**
     * Prints "flowId=null" for a null id instead of calling toString on null.
     */
    override def toString = s"GetCommentListView.Input(${if(flowId == null) "flowId=null" else s"flowId=${flowId.toString}"})"

  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "flowId" -> Json.toJson(me.flowId)
        )
      }
    }
    def fromJson(json:JsObject) = json.validate[Input]

    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "flowId").read[Id].map(flowId => Input(flowId))
    }
  }

  case class Pre(
     request:RequestHeader,
     input:Input,
     domainLogicRef:DomainLogicRef,
     queryLogicRef:QueryLogicRef
  ) extends ActionPre[Input] {

        /**
         * Evaluated at most once, and only when the constraint function is invoked.
         */
        lazy val flowIdMustExist:Boolean = queryLogicRef.flowQryCtx.flowIdExists(input.flowId)
    def messages = Map(
      "flowIdMustExist" -> s"Flow must exist."
    )

    def constraints = Map(
      "flowIdMustExist" -> (() => flowIdMustExist)
    )
    /**
     * The constraints, messages and conditionStatusCodeList all use the key "flowIdMustExist", so
     * they must stay in agreement with one another.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  override def createPre(request:RequestHeader, input:Input) = Pre(
     request, input,
                                                                              Smile.grab[DomainLogicRef],
                                                                              Smile.grab[QueryLogicRef]
  )

  /**
   * Maps the failed flow-existence check to 412 Precondition Failed.
   */
  val conditionStatusCodeList = List("flowIdMustExist" -> Status.PRECONDITION_FAILED) ++ List()

  def pre(f: Request[Pre] => List[Comment]) = f

  /**
   * Adapts a handler written against the plain Input by mapping the request body from Pre to its
   * input. For example, request.body.flowId in the handler reads Pre.input.flowId.
   */
  def apply(f: Request[Input] => List[Comment]) = (rp:Request[Pre]) =>
    f(rp.map(_.input))
}

trait GetCommentListViewTypes extends ActionTypes {
  type Input = GetCommentListView.Input
  type Pre = GetCommentListView.Pre
}
