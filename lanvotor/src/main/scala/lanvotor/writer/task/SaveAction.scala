/*
 * Describes an authenticated action that saves a task's content, identified by its task id, with
 * JSON content text. Raw input arrives as a map, is turned into JSON and validated into Input.
 * createPre then pairs the request and Input with domain logic looked up from Smile to form Pre.
 * Pre carries no constraints. apply lets a handler written against Input run on a Request[Pre].
 */
package lanvotor.writer.task

import play.api.mvc.{Request, RequestHeader, Result}
import scala.concurrent.Future

// framework
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import play.api.libs.json._
import play.api.libs.functional.syntax._

// domain
import com.quamevex.valeydomain.commandset.task.SaveCommand
import com.iteration3.smile.utils.MapUtil
import com.iteration3.Smile

//=================================================================================================
// Action
//=================================================================================================
object SaveAction extends Action[SaveActionTypes] {
  type DomainLogicRef = lanvotor.writer.task.DomainLogicRef

  override val appId: String = "LanvoTor"
  override val fqName = "writer::LanvoTor::Task.save"
  override val authenticate: Boolean = true
  override val roleList: List[String] = List()
  override val allowed: Option[Boolean] = None
  override val orConnector: Option[Boolean] = None
  override val contextualList: List[String] = List()

  /**
   * A missing or mistyped field comes back as a JsError result instead of an exception, since
   * validation goes through Input.fromJson.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  /**
   * Saves task data
   * @param taskId Task id
   * @param dataJson Content data in JSON format
   */
  case class Input(taskId: Id, dataJson: String) extends ActionInput with SecuredPostable {
    
    override val routerUrlFragment: String = "bench-api/task/save" 

    /**
     * The request header is not read; the command input is built from the two input fields alone.
     */
    def toCommandInput(request: RequestHeader): SaveCommand.Input = {
    	new SaveCommand.Input(taskId, dataJson)
    } 
    		
    /**
     * The cast matches jsonWrites below, which always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Null fields print as "taskId=null" or "dataJson=null" instead of failing on a null toString
     * call.
     */
    override def toString(): String =
      "SaveAction.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
        (if (dataJson == null) "dataJson=null" else "dataJson=" + dataJson.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
          "taskId" -> Json.toJson(me.taskId),
          "dataJson" -> Json.toJson(me.dataJson)
      )
    }
    def fromJson(json: JsObject) = json.validate[Input]
    
    /**
     * Both fields must be present, and they feed Input.apply in the order taskId, dataJson.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id] and
      (JsPath \ "dataJson").read[String]
    )(Input.apply _)
  }

  /**
   * The domain logic is looked up anew each time a Pre is created.
   */
  override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef])
  
  case class Pre(request: RequestHeader, input: Input, 
      domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
    
    def messages: Map[String, String] = Map(
        
    )

    def constraints: Map[String, () => Boolean] = Map(
      
    )

    /**
     * Being lazy, the constraint check runs only when require is first read.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  override val conditionStatusCodeList: List[(String, Int)] = List() ++ List()
  
  def pre(f: Request[Pre] => Future[Result]) = f
  
  /**
   * Request.map keeps the request's headers and replaces only its body, from Pre to the Input
   * inside it.
   */
  def apply(f: Request[Input] => Future[Result]) = { rp: Request[Pre] =>
    f(rp.map(_.input))
  }
}
//=================================================================================================

trait SaveActionTypes extends ActionTypes {
  /**
   * These bind the abstract types of ActionTypes to the concrete Input and Pre classes above.
   */
  override type Input = SaveAction.Input
  override type Pre = SaveAction.Pre
}
