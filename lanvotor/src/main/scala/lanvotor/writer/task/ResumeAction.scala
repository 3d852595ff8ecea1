/*
 * Resumes a task over HTTP: incoming data is validated into an Input holding one taskId, which
 * becomes a ResumeCommand.Input and carries the "bench-api/task/resume" route fragment. Pre
 * bundles the request, the input and a DomainLogicRef from Smile.grab, and checks an empty set of
 * constraints. apply turns a handler over Input into one over Pre, and ResumeActionTypes binds the
 * Input and Pre aliases to this object.
 */
package lanvotor.writer.task

import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import play.api.libs.json.{JsPath, Writes}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{ActionInput, ActionPre, ActionTypes, SecuredPostable}
import play.api.libs.json.Reads
import play.api.libs.json.Json
import com.iteration3.Smile
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.utils.MapUtil

import com.quamevex.valeydomain.commandset.task.ResumeCommand

/**
 * Action that resumes a task
 */
object ResumeAction extends Action[ResumeActionTypes] {
    type DomainLogicRef = lanvotor.writer.task.DomainLogicRef

    val appId = "LanvoTor"
    val fqName = "writer::LanvoTor::Task.resume"

    val authenticate = true
    val roleList : List[String] = List()
    val allowed: Option[Boolean] = None
    val orConnector: Option[Boolean] = None
    val contextualList: List[String] = List()

    /**
     * The raw map is turned into JSON and validated with jsonReads, so a missing or unreadable
     * "taskId" gives a JsError rather than an Input.
     */
    override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

    case class Input(
        taskId: Id
    ) extends ActionInput with SecuredPostable {

        val routerUrlFragment = "bench-api/task/resume"

        /**
         * The request header is not used; only taskId is copied into the command input.
         */
        def toCommandInput(request: play.api.mvc.RequestHeader) = ResumeCommand.Input(
            taskId = taskId
        )

        /**
         * The cast holds because jsonWrites always builds its value with Json.obj.
         */
        def toJson: play.api.libs.json.JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]

        /**
         * A null taskId prints as "taskId=null" instead of calling toString on null.
         */
        override def toString(): String =
            "ResumeAction.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
    }

    object Input extends JsonReader[Input] {
        implicit val jsonWrites = new Writes[Input] {
            def writes(me: Input) = Json.obj(
                "taskId" -> Json.toJson(me.taskId)(IdWrites)
            )    
        }

        def fromJson(json: play.api.libs.json.JsObject) = json.validate[Input](jsonReads)

        /**
         * Only the "taskId" field is read, through IdReads; any other fields in the object are
         * ignored.
         */
        implicit val jsonReads: Reads[Input] = {
             ((JsPath \ "taskId").read(IdReads)).map(Input(_))
        }
    }

    case class Pre(request: play.api.mvc.RequestHeader, input: Input, 
        domainLogicRef: DomainLogicRef) extends ActionPre[Input]  {
        def messages: Map[String, String] = Map()
        def constraints: Map[String, () => Boolean] = Map()

        /**
         * Lazy, so the check runs on first access; with both maps empty, no constraint is
         * evaluated.
         */
        lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    }

    val conditionStatusCodeList: List[(String, Int)] = List()

    override def createPre(request: play.api.mvc.RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef])
    /**
     * The handler is returned unchanged.
     */
    def pre(f:(play.api.mvc.Request[Pre]) => scala.concurrent.Future[play.api.mvc.Result]) = f
    /**
     * For example, a Request[Pre] whose body is Pre(req, Input(id), ref) is mapped to a
     * Request[Input] whose body is Input(id) before f runs.
     */
    def apply(f: (play.api.mvc.Request[Input]) => scala.concurrent.Future[play.api.mvc.Result]) = {
      (rp:play.api.mvc.Request[Pre]) => f(rp.map(_.input))
    }
}

trait ResumeActionTypes extends ActionTypes {
  type Input = ResumeAction.Input
  type Pre = ResumeAction.Pre
}
