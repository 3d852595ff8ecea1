/*
 * Describes the authenticated "save and complete" task action: it parses the taskId and outputJson
 * input, builds a Pre stage, and turns the input into a SaveAndCompleteCommand input. Raw data
 * goes from a map to JSON to Input, then into Pre together with a DomainLogicRef looked up through
 * Smile. Handlers written against Request[Input] are adapted to run on Request[Pre].
 */
package lanvotor.writer.task

import com.iteration3.smile.{Id, JsonReader}
import com.iteration3.smile.{IdReads, IdWrites}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil.toJson
import com.iteration3.Smile
import com.quamevex.valeydomain.commandset.task.SaveAndCompleteCommand
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsObject, _}
import play.api.mvc.{Request, RequestHeader, Result}

object SaveAndCompleteAction extends Action[SaveAndCompleteActionTypes] {

  type DomainLogicRef = lanvotor.writer.task.DomainLogicRef

  val appId: String = "LanvoTor"

  val fqName: String = "writer::LanvoTor::Task.saveAndComplete"

  val authenticate: Boolean = true

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List()

  /**
   * The map is turned into JSON and checked by jsonReads, so a missing or mistyped field gives a
   * JsError rather than an Input.
   */
  override def createInput(data: Map[String, Any]):JsResult[Input] = Input.fromJson(toJson(data))

  case class Input(
    taskId: Id,
    outputJson: String
  ) extends ActionInput with SecuredPostable {

    val routerUrlFragment: String = "bench-api/task/save-and-complete"

    /**
     * Only the two input fields are copied into the command input.
     */
    def toCommandInput(request: RequestHeader) = SaveAndCompleteCommand.Input(
        taskId,
        outputJson
    )

    /**
     * The cast matches the refined type of jsonWrites, whose writes is declared to return a
     * JsObject.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Null fields print as "taskId=null" or "outputJson=null" instead of throwing.
     */
    override def toString(): String = "SaveAndCompleteAction.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (outputJson == null) "outputJson=null" else "outputJson=" + outputJson.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
          "taskId" -> Json.toJson(me.taskId),
          "outputJson" -> Json.toJson(me.outputJson)
      )
    }

    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * Both keys are required, and outputJson must be a JSON string, not a nested object.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id] and
      (JsPath \ "outputJson").read[String]
    )(Input.apply _)
  }

  /**
   * The DomainLogicRef is grabbed on each call, so each Pre holds whatever Smile returns at that
   * moment.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input]{

    def messages: Map[String, String] = Map(

    )

    def constraints: Map[String, () => Boolean] = Map(

    )

    /**
     * This is worked out once, on first access, from the constraints and messages maps, which are
     * both empty here.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

  def pre(f: Request[Pre]=>scala.concurrent.Future[Result]): Request[Pre] => scala.concurrent.Future[Result] = f

  /**
   * The Pre request is mapped down to its Input, so f never sees the request or the
   * DomainLogicRef.
   */
  def apply(f: Request[Input]=>scala.concurrent.Future[Result]): Request[Pre] => scala.concurrent.Future[Result] = { rp =>
    f(rp.map(_.input))
  }
}

trait SaveAndCompleteActionTypes extends ActionTypes {
    type Input = SaveAndCompleteAction.Input
    type Pre = SaveAndCompleteAction.Pre
}
