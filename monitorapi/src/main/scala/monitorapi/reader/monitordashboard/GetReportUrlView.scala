/*
 * Defines a parameterless action that answers with a single url string. Incoming request data is
 * converted to JSON and read into an empty Input, whose reader ignores the content; createPre then
 * pairs the request and input with domain and query logic references obtained from Smile.grab.
 * Handlers are written either against Pre directly or, through apply, against Input alone.
 */
package monitorapi.reader.monitordashboard

import play.api.mvc.{RequestHeader, Request}
import play.api.libs.json._
import com.iteration3._
import com.iteration3.smile.{JsonReader, Jsonable}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

object GetReportUrlView extends Action[GetReportUrlViewTypes] {

  type DomainLogicRef = monitorapi.reader.monitordashboard.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitordashboard.QueryLogicRef

  /**
   * Data is converted to JSON only to pass through Input's reader, which discards it, so any map
   * yields JsSuccess(Input()).
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(  ) extends ActionInput with Getable {
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    val routerUrlFragment = "monitor-api/monitordashboard/get-report-url"
    override def toString(): String = "GetReportUrlView.Input()"
  }

  case class Output( url: String ) extends Jsonable {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  override def createPre(request: RequestHeader, input: Input) = Pre(request, input,
                          Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(request: RequestHeader, input: Input,
                 domainLogicRef: DomainLogicRef,
                 queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    def messages = Map[String, String]()

    def constraints = Map[String, () => Boolean]()

    /**
     * Lazy, so the constraint check runs only when require is first read; both maps it receives
     * are empty here.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }


  // -----------------------------------------------------------------------

  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorDashboard.getReportUrl"

  val authenticate = false
  val roleList: List[String] = Nil

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  /**
   * Concatenating two empty lists leaves no condition-to-status-code mappings.
   */
  val conditionStatusCodeList: List[(String, Int)] = Nil ++
    Nil

  def pre(f: Request[Pre] => Output): Request[Pre] => Output = f

  /**
   * Lets a handler ignore the logic references: it maps the request body from Pre down to its
   * input before calling f.
   */
  def apply(f: Request[Input] => Output): Request[Pre] => Output = (rp: Request[Pre]) => f(rp.map(_.input))

  // -----------------------------------------------------------------------

                         //  implicit Json Formats

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj()
    }
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input](jsonReads)
    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input())
    }
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      // Serialises to a one-field object, e.g. Output("x") becomes {"url":"x"}.
      def writes(me: Output): JsObject = Json.obj("url" -> Json.toJson(me.url))
    }
  }

}
