/*
 * Declares a read action that returns a task's error list for one task id. Raw request data
 * becomes JSON and is validated into an Input holding that id. createPre then builds a Pre with
 * the request, the input and two logic references fetched by grab. The Pre's one precondition asks
 * the query logic whether the task exists, and a failure maps to status 412. Handlers may be
 * written against Pre or, through apply, against Input alone.
 */
package monitorapi.reader.monitortask

import com.iteration3.Smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile._
import play.api.http.Status
import play.api.libs.json.Reads._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

object GetTaskErrorListView extends Action[GetTaskErrorListViewTypes] {
  val appId: String = "MonitorApi"
  /**
   * A missing or malformed "taskId" yields a JsError from validation rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(MapUtil.toJson(data))
  type DomainLogicRef = monitorapi.reader.monitortask.DomainLogicRef
  type QueryLogicRef = monitorapi.reader.monitortask.QueryLogicRef

  case class Input(
      taskId: com.iteration3.smile.Id
  ) extends ActionInput with SecuredGetable {
    def toJson: JsObject =
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    /**
     * The null check prints "taskId=null" instead of calling toString on a null id.
     */
    override def toString(): String =
      s"""GetTaskErrorListView.Input(${
        if (taskId == null) "taskId=null"
        else s"""taskId=${taskId.toString()}"""
      })"""
    val routerUrlFragment: String = "monitor-api/monitortask/get-task-error-list"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = {
      new Writes[Input] {
        def writes(me: Input) = Json.obj(
          "taskId"->Json.toJson(me.taskId)(IdWrites)
        )
      }
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "taskId").read[com.iteration3.smile.Id](IdReads).map(Input.apply _)
    }
  }

  val fqName: String =
    """reader::MonitorApi::MonitorTask.getTaskErrorList"""

  val authenticate: Boolean = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def createPre(request: RequestHeader, input: Input) =
    Pre(
      request,
      input,
      grab[DomainLogicRef],
      grab[QueryLogicRef]
    )

  case class Pre(
      request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef,
      queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {

    /**
     * Being lazy, the existence query runs only when the constraint is first evaluated, and at
     * most once per Pre.
     */
    lazy val `taskIdMustExist`: Boolean =
      queryLogicRef.taskQryCtx.taskIdExists(input.taskId)
    def messages: Map[String, String] = Map(
      "taskIdMustExist"->s"""Task must exist."""
    )
    /**
     * The same key links this check to its message above and to its status code in
     * conditionStatusCodeList.
     */
    def constraints: Map[String, () => Boolean] = Map(
      "taskIdMustExist"->(() => `taskIdMustExist`)
    )
    lazy val require: Map[String, String] =
      ConstraintsChecker.checkConstraints(constraints, messages)

  }

  /**
   * A failed taskIdMustExist check answers with 412 Precondition Failed.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(
    "taskIdMustExist"->Status.PRECONDITION_FAILED
  ) ++ Nil

  def pre(f: Request[Pre] => List[com.quamevex.monitordata.data.MonitorTaskError]) = f
  /**
   * Adapts an Input-based handler by mapping the request body from Pre to its input; pre passes a
   * Pre handler through unchanged.
   */
  def apply(f: Request[Input] => List[com.quamevex.monitordata.data.MonitorTaskError]) =
    (rp: Request[Pre]) => f(rp.map(_.input))
}

trait GetTaskErrorListViewTypes extends ActionTypes {
  type Input = GetTaskErrorListView.Input
  type Pre = GetTaskErrorListView.Pre
}
