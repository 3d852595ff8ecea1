/*
 * Defines the start action for a task: raw request data is turned into JSON and validated into an
 * Input holding one taskId. The Input is then wrapped in a Pre together with the request and a
 * DomainLogicRef from grab. apply adapts a handler written for the plain Input so that it runs on
 * a request carrying the Pre.
 */
package lanvotor.writer.task

import com.iteration3.Smile.grab
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, SecuredPostable}
import com.iteration3.smile.utils.MapUtil
import com.quamevex.valeydomain.commandset.task.StartCommand
import play.api.libs.json._
import play.api.mvc._

import scala.concurrent.Future

object StartAction extends Action[StartActionTypes]{
	
	type DomainLogicRef = lanvotor.writer.task.DomainLogicRef
	
	// module of this action
	val appId = "LanvoTor"
	
	// fq name of this action in the format of <groupName>::<providerAppId>::<dataTypeName>.<fieldName>
	val fqName = "writer::LanvoTor::Task.start"

	val authenticate = true
	val roleList: List[String] = List()
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList: List[String] = List()

	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		// A missing or unreadable taskId comes back as a JsError from the Reads below rather than
		// as a thrown exception.
		Input.fromJson(MapUtil.toJson(data))
	}
	
	case class Input(
		taskId: Id
	) extends ActionInput with SecuredPostable {
		
		val routerUrlFragment = "bench-api/task/start"
		
		/**
		 * Copies only taskId into the command input; the request header is not used.
		 */
		def toCommandInput(request: RequestHeader) = {
			StartCommand.Input(
				taskId
			)
		}
		
		def toJson: JsObject = {
			Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		}
		
		override def toString: String = {
			// Guards against a null taskId so that calling toString never throws.
			s"""StartAction.Input(${if (taskId == null) "taskId=null" else "taskId=" + taskId.toString})"""
		}
	}
	
	object Input extends JsonReader[Input] {
		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"taskId" -> Json.toJson(me.taskId)
			)
		}
		
		def fromJson(json: JsObject): JsResult[Input] = json.validate(jsonReads)
		
		implicit val jsonReads: Reads[Input] = {
			(JsPath \ "taskId").read[Id].map(Input(_))
		}
	}
	
	override def createPre(
		request: RequestHeader, 
		input: Input
	) = {
		// A DomainLogicRef is fetched through grab each time a Pre is built.
		Pre(request, input, grab[DomainLogicRef])
	}
	
	case class Pre(
		request: RequestHeader, 
		input: Input,
		domainLogicRef: DomainLogicRef
	) extends ActionPre[Input] {

		def messages: Map[String, String] = Map()

		// constraints to check
		def constraints: Map[String, () => Boolean] = Map()
		
		/**
		 * Lazy, so the constraint check runs only when require is first read.
		 */
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
	}
	
	val conditionStatusCodeList: List[(String, Int)] = List()
	
	/**
	 * Returns the handler unchanged.
	 */
	def pre(f: Request[Pre] => Future[Result]) = f
	
	def apply(f: Request[Input] => Future[Result]) = {
		// Strips the Pre down to its Input before calling f.
		implicit rp: Request[Pre] => 
		f(rp.map(pre => pre.input))
	}

}

trait StartActionTypes extends ActionTypes {
	type Input = lanvotor.writer.task.StartAction.Input
	type Pre = lanvotor.writer.task.StartAction.Pre
}
