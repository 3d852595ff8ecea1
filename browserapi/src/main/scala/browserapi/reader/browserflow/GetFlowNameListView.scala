/*
 * Describes the authenticated read action that returns the fully qualified names of flows, with no
 * roles required. It sets the action's identity and route, an Input with no fields, an Output
 * holding the name list, and a Pre built from the request, the input and the domain and query
 * logic refs from Smile.grab. Control runs from createInput (request data to Input) through
 * createPre to the handler adapted by apply. No constraints are declared, so require is built from
 * empty maps.
 */
package browserapi.reader.browserflow

import com.iteration3.Smile
import com.iteration3.smile.Jsonable
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{SecuredGetable, Action, ActionInput, ActionPre}
import play.api.libs.json._
import play.api.mvc.Request
import play.api.mvc.RequestHeader

/**
 * API to retrieve names of flows created.
 */
object GetFlowNameListView extends Action[GetFlowNameListViewTypes] {
  type DomainLogicRef = browserapi.reader.browserflow.DomainLogicRef
  type QueryLogicRef = browserapi.reader.browserflow.QueryLogicRef
  import com.iteration3.smile.JsonReader

  val appId = "BrowserApi"
  val fqName = "reader::BrowserApi::BrowserFlow.getFlowNameList"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil
  /**
   * Turns the request data map into JSON first. Input has no fields and its reader ignores the
   * JSON, so the read itself always succeeds.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
  case class Input(
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "browser-api/browserflow/get-flow-name-list"
def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    override def toString = "GetFlowNameListView.Input("  + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
      )
    }
    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }
    implicit object jsonReads extends Reads[Input] {
      /**
       * Always succeeds and ignores every key, so extra request parameters are accepted without
       * error.
       */
      override def reads(json: JsValue): JsResult[Input] = JsSuccess(
        Input(
        )
      )
    }
  }
  // fqFlowNameList defaults to Nil, so Output() is written as {"fqFlowNameList":[]} rather than
  // leaving the key out.
  case class Output(
    fqFlowNameList: List[String] = Nil
  )  extends Jsonable {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "fqFlowNameList" -> Json.toJson(me.fqFlowNameList)
      )
    }
  }
  override def createPre(request: RequestHeader, input: Input) = Pre(
    request,
    input,
    Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef]
  )

  val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil
  // Identity: returns the handler unchanged, for handlers that need the whole Pre, logic refs
  // included, rather than just the input.
  def pre(f: Function[Request[Pre], Output]): Function[Request[Pre], Output] = f
  def apply(f: Function[Request[Input], Output]): Function[Request[Pre], Output] = { (rp: Request[Pre]) =>
    f(rp.map( pre => pre.input ))
  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
      queryLogicRef: QueryLogicRef
 ) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()
    def constraints: Map[String, () => Boolean] = Map()
    // Do the validation
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }
}
