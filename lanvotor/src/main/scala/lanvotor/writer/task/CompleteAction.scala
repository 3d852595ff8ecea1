/*
 * Turns a request carrying one taskId into the input of the domain's task CompleteCommand.
 * createInput converts a raw map to JSON and reads it into Input. createPre wraps the request,
 * that Input and a DomainLogicRef fetched through Smile.grab into Pre. Pre checks an empty
 * constraint map. apply adapts a handler written against Request[Input] so it runs on
 * Request[Pre]. CompleteActionTypes binds the trait's abstract Input and Pre types to these
 * classes.
 */
package lanvotor.writer.task

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.{Id, IdReads, IdWrites, JsonReader}
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsObject, JsPath, JsResult, Json, Reads, Writes}
import play.api.mvc.{Request, RequestHeader, Result}
import scala.concurrent.Future

// -----------------------------------------------------------------
// > the action
object CompleteAction extends Action[CompleteActionTypes] {

	// ================================================
	// > types
	type DomainLogicRef = lanvotor.writer.task.DomainLogicRef

	// ================================================
	// > action meta
	val appId: String = "LanvoTor"
	val fqName: String = "writer::LanvoTor::Task.complete"
	val authenticate = true
	val roleList: List[String] = List()
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList: List[String] = List()

	// ================================================
	// > action creates

	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		// A missing or unreadable taskId comes back as a JsError inside the JsResult rather than
		// as a thrown exception.
		Input.fromJson(MapUtil.toJson(data))
	}

	case class Input(
		taskId: Id
	) extends ActionInput with SecuredPostable with scala.Product with scala.Serializable {
		val routerUrlFragment: String = "bench-api/task/complete"

		/**
		 * The request header is not used here; only taskId is copied into the command input.
		 */
		def toCommandInput(request: RequestHeader) = {
			com.quamevex.valeydomain.commandset.task.CompleteCommand.Input(
				taskId = taskId
			)
		}

		/**
		 * The cast holds because jsonWrites always builds its result with Json.obj.
		 */
		def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

		/**
		 * taskId is checked for null first so that printing a half-built Input does not throw.
		 */
		override def toString(): String =
			"CompleteAction.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
	}
	object Input extends JsonReader[Input] {
		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input): JsObject =
				Json.obj(
					"taskId" -> Json.toJson(me.taskId)
				)
		}

		def fromJson(json: JsObject): JsResult[Input] = {
			json.validate[Input]
		}

		/**
		 * With a single field there is nothing to combine, so the one path reader is mapped
		 * straight onto Input.apply.
		 */
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "taskId").read[Id] map Input.apply _
		)
	}

	override def createPre(
		request: RequestHeader,
		input: Input
	): Pre = {
		Pre(
			request,
			input,
			Smile.grab[DomainLogicRef]
		)
	}

	// ================================================
	// > action pre
	case class Pre(
		request: RequestHeader,
		input: Input,
		domainLogicRef: DomainLogicRef
	) extends ActionPre[Input] {

		def messages = Map[String, String]()

		/**
		 * No constraints are defined, so require has nothing to check and messages supplies no
		 * text.
		 */
		def constraints = Map[String, () => Boolean]()

		import ConstraintsChecker._
		/**
		 * Being lazy, the check runs on first access and not when Pre is built.
		 */
		lazy val `require` = checkConstraints(constraints, messages)
	}

	val conditionStatusCodeList: List[(String, Int)] = List()

	// ================================================
	// > action wrappers
	def pre(f: Request[Pre] => Future[Result]) = {
		f
	}

	/**
	 * rp.map swaps the Pre body for its Input and keeps the rest of the request, so the handler
	 * sees the validated input.
	 */
	def apply(f: Request[Input] => Future[Result]) = {
		(rp: Request[Pre]) => {
			f(rp.map(_.input))
		}
	}

}
// -----------------------------------------------------------------

// -----------------------------------------------------------------
// > CompleteAction type definitions
trait CompleteActionTypes extends ActionTypes {
	type Input = CompleteAction.Input
	type Pre = CompleteAction.Pre
}
// -----------------------------------------------------------------
