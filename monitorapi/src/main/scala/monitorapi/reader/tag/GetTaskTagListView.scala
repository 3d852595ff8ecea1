/*
 * Defines the request action that lists the tags of one task. A JSON body holding a single taskId
 * is validated into Input. Input is then wrapped, together with domain and query logic references,
 * into Pre. Pre's lazy require checks that the task exists, and conditionStatusCodeList maps a
 * failed check to HTTP 412. apply lets a handler written against Request[Input] run on
 * Request[Pre].
 */
package monitorapi.reader.tag
import com.iteration3._
import com.iteration3.smile.Id
import com.iteration3.smile.utils.MapUtil
import com.quamevex.prism.data.Tag
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.JsPath
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import com.iteration3.smile.common.ConstraintsChecker
import play.api.http.Status
import play.api.libs.json.JsResult
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action._

object GetTaskTagListView extends Action[GetTaskTagListViewTypes] {
  val appId = "MonitorApi"
  val fqName = "reader::MonitorApi::Tag.getTaskTagList"
  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The map is turned into JSON and then validated, so a missing or wrongly typed taskId gives a
   * JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(
    taskId: Id)
    extends ActionInput with SecuredGetable {
    val routerUrlFragment = "monitor-api/tag/get-task-tag-list"
    def toJson: JsObject = {
      import Input.jsonWrites
      Json.toJson(this).asInstanceOf[JsObject]
    }
        
    override def toString(): String = {
      // The null check lets toString print "taskId=null" instead of throwing when taskId is null.
      var taskIdStr: String = null
      if(taskId == null) {
        taskIdStr = "taskId=null"
      }
      else {
        taskIdStr = "taskId=" + taskId.toString() 
      }
      "GetTaskTagListView.Input(" + taskIdStr + ")"
    }
    
  }
  
  object Input extends com.iteration3.smile.JsonReader[Input] {
    import com.iteration3.smile.`package`.IdWrites
    import com.iteration3.smile.`package`.IdReads

    /**
     * Writes a single taskId field under the same key that jsonReads expects.
     */
    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> me.taskId
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }
    
    /**
     * Reads only taskId; if it is absent, validation fails at the taskId path.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[Id] map { Input(_) }
    )
  }
  
  
  type DomainLogicRef = monitorapi.reader.tag.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.tag.QueryLogicRef
  
  override def createPre(request: RequestHeader, input: Input): Pre = {
    new Pre(request, input,
        Smile.grab[DomainLogicRef],
        Smile.grab[QueryLogicRef]
    )
  }

  case class Pre(
    val request: RequestHeader,
    val input: Input,

    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef    )
    extends ActionPre[Input]  {

    //query required
    lazy val taskIdMustExist = 
      queryLogicRef.taskQryCtx.taskIdExists(input.taskId)
    
    def messages = Map(
      "taskIdMustExist" -> s"Task must exist."
    )

    /**
     * The key "taskIdMustExist" must match in messages, constraints and conditionStatusCodeList so
     * that a failed check finds both its message and its status.
     */
    def constraints = Map(
      "taskIdMustExist" -> { () => taskIdMustExist }
    )

    import ConstraintsChecker._
    /**
     * The constraints are checked only when require is first read.
     */
    lazy val require = checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList = List(
    "taskIdMustExist" -> Status.PRECONDITION_FAILED
  ) ++ Nil

  def pre(f: Request[Pre] => List[Tag]) = { f }

  /**
   * rp.map(_.input) narrows the body from Pre to Input and keeps the request itself.
   */
  def apply(f: Request[Input] => List[Tag]): Request[Pre]=>List[Tag] = {  
    rp: Request[Pre] => {
      f(rp.map(_.input))
    }
  }
  
}
/**
 * Binds ActionTypes' Input and Pre to this action's concrete classes.
 */
trait GetTaskTagListViewTypes extends ActionTypes {
  type Input = monitorapi.reader.tag.GetTaskTagListView.Input
  type Pre = monitorapi.reader.tag.GetTaskTagListView.Pre
}
