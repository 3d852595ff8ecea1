/*
 * Builds the pull-task action. Incoming map data becomes JSON and is validated into an Input
 * holding a task id and a user name. createPre then wraps that Input with the request header and a
 * DomainLogicRef obtained through Smile.grab. apply lets a handler written against Input run on a
 * Pre request. Input can also be written back to JSON or turned into a PullTaskCommand.Input.
 */
package lanvotor.writer.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.valeydomain.commandset.task.PullTaskCommand
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsPath, Json, Reads, Writes}
import play.api.mvc.{Request, RequestHeader, Result}

import scala.concurrent.Future


trait PullTaskActionTypes extends ActionTypes {
	type Input = PullTaskAction.Input
	type Pre = PullTaskAction.Pre
}

object PullTaskAction extends Action[PullTaskActionTypes] {
	val appId = "LanvoTor"

	val fqName = "writer::LanvoTor::Task.pullTask"

	val authenticate = true

	val roleList = List.empty[String]

	val allowed : Option[Boolean] = None

	val orConnector : Option[Boolean] = None

	val contextualList = List.empty[String]

	val conditionStatusCodeList = List.empty[(String, Int)] ++ Nil

	// types
	type DomainLogicRef = lanvotor.writer.task.DomainLogicRef

	/**
	 * Returns the handler unchanged, so no extra pre-processing runs before it.
	 */
	def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

	/**
	 * Maps the request body from Pre to its input, so the handler gets the same headers with an
	 * Input body.
	 */
	def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = (rc) => f(rc.map{_.input})

	/**
	 * The map goes through MapUtil.toJson before validation. The result is a JsResult, so a
	 * missing or mistyped field yields an error value instead of an Input.
	 */
	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

	override def createPre(request: RequestHeader, input: Input) =
		Pre(request, input, Smile.grab[DomainLogicRef])

	case class Pre(
		request: RequestHeader, override val input: PullTaskAction.Input, domainLogicRef: DomainLogicRef
		) extends ActionPre[Input] {
		def messages = Map.empty[String, String]
		/**
		 * With no constraints and no messages, require has nothing to check.
		 */
		def constraints: Map[String, () => Boolean] = Map()

		import com.iteration3.smile.common.ConstraintsChecker

		// return messages
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
	}

	case class Input(taskId: Id, userName: String) extends ActionInput with SecuredPostable {
		val routerUrlFragment: String = "bench-api/task/pull-task"

		def toCommandInput(request: RequestHeader) = PullTaskCommand.Input(taskId, userName)

		def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]

		/**
		 * Null fields print as "=null", so Input(t, null) renders as
		 * "PullTaskAction.Input(taskId=…,userName=null)".
		 */
		override def toString = {
			"PullTaskAction.Input(" +
				(if (taskId == null) "taskId=null" else s"taskId=${taskId.toString}") + "," +
				(if (userName == null) "userName=null" else s"userName=${userName.toString}") +
				")"
		}
	}
	
	object Input extends JsonReader[Input] {
		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input) = Json.obj(
				"taskId" -> Json.toJson(me.taskId),
				"userName" -> Json.toJson(me.userName)
			)
		}

		def fromJson(json: play.api.libs.json.JsObject) =
			json.validate[Input](jsonReads)

		/**
		 * Both fields must be present. The two readers are combined with "and" and fed to
		 * Input.apply in declaration order.
		 */
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "taskId").read[Id] and
			(JsPath \ "userName").read[String]
		)(Input.apply _)
	}
}
