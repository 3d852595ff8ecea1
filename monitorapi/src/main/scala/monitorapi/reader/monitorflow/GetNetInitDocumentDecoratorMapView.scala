/*
 * Declares the authenticated reader action that returns, for a flow named by fqFlowName, one
 * Output row per net carrying that net's init document schema. The data map is turned into JSON
 * and validated into Input. Pre bundles the request, the input and the injector's two logic
 * references, with no constraints. The handler returns a list rather than a map, with one entry
 * per net.
 */
package monitorapi.reader.monitorflow

import com.iteration3.Smile
import com.iteration3.smile.{JsonReader, Jsonable}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

trait GetNetInitDocumentDecoratorMapViewTypes extends ActionTypes {
  type Input = GetNetInitDocumentDecoratorMapView.Input
  type Pre = GetNetInitDocumentDecoratorMapView.Pre
}

/**
 * The init document schema decorator of each net of a flow.
 */
object GetNetInitDocumentDecoratorMapView extends Action[GetNetInitDocumentDecoratorMapViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitorflow.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitorflow.QueryLogicRef

  val appId = "MonitorApi"
  /**
   * After the last "::", this name gives the route
   * /monitorflow/get-net-init-document-decorator-map, the same path as routerUrlFragment without
   * its module prefix.
   */
  val fqName = "reader::MonitorApi::MonitorFlow.getNetInitDocumentDecoratorMap"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(fqFlowName: String) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "monitor-api/monitorflow/get-net-init-document-decorator-map"
    def toJson: JsObject = Json.obj("fqFlowName" -> fqFlowName)
  }

  object Input extends JsonReader[Input] {
    /**
     * Only fqFlowName is read; any other fields in the data are ignored.
     */
    implicit val jsonReads: Reads[Input] = (JsPath \ "fqFlowName").read[String].map(Input(_))
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
  }

  /**
   * The Writes emits exactly these two string fields; the monitor test reads the netName values
   * back in the order main, express, full.
   */
  case class Output(netName: String, initDocumentSchema: String) extends Jsonable {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = Writes(me => Json.obj("netName" -> me.netName, "initDocumentSchema" -> me.initDocumentSchema))
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()
    def constraints: Map[String, () => Boolean] = Map()
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  val conditionStatusCodeList: List[(String, Int)] = Nil

  /**
   * pre hands the handler the whole Pre, including both logic references.
   */
  def pre(f: Request[Pre] => List[Output]): Request[Pre] => List[Output] = f

  def apply(f: Request[Input] => List[Output]): Request[Pre] => List[Output] = rp => f(rp.map(_.input))
}
