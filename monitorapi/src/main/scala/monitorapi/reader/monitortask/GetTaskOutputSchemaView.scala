/*
 * Defines the action that reads a task's output schema, keyed by one string field, fqTaskName.
 * Request data arrives as a map, becomes JSON and is validated by Input's Reads. createPre then
 * bundles the request, the parsed input and two logic references from Smile.grab into a Pre, which
 * handlers use directly or, through apply, as Input only.
 */
package monitorapi.reader.monitortask

// Smile imports
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.utils.MapUtil

import play.api.mvc._
import play.api.libs.json._

object GetTaskOutputSchemaView extends Action[GetTaskOutputSchemaViewTypes] {
  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef
  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::MonitorTask.getTaskOutputSchema"
  val authenticate = true
  val roleList = List[String](
  )
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String](
  )
  /**
   * A missing or non-string fqTaskName gives a JsError instead of an Input, for example
   * Map("fqTaskName" -> 5).
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))
  case class Input(
    fqTaskName: String
  ) extends ActionInput with SecuredGetable
  {
    val routerUrlFragment = "monitor-api/monitortask/get-task-output-schema"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    /**
     * Prints fqTaskName=null literally, since calling toString on a null field would throw.
     */
    override def toString(): String =
      "GetTaskOutputSchemaView.Input(" +
        (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) +
        ")"
  }
  object Input extends JsonReader[Input]
  {
    implicit val jsonWrites = new Writes[Input]{
      def writes(me: Input) = Json.obj(
        "fqTaskName" -> Json.toJson(me.fqTaskName)
     )}
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    implicit val jsonReads: Reads[Input] = {
        (JsPath \ "fqTaskName").read[String].map(Input(_))
    }
  }
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {
    def messages = Map[String,String](
    )
    def constraints = Map[String, () => Boolean](
    )
    /**
     * Lazy, so the check runs only when require is first read; both maps are empty here.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  val conditionStatusCodeList = List[(String, Int)](
  ).++(
    List[(String, Int)](
    )
  )
  def pre(f: Request[Pre] => Option[String]) = f
  /**
   * Maps each Request[Pre] to its Input, so the handler sees only the parsed input; pre passes its
   * handler through unchanged.
   */
  def apply(f: Request[Input] => Option[String]) = (rp: Request[Pre]) => f(rp.map(rq => rq.input))
}
