// Stand-in for the Valey workflow engine's HTTP API (/valey-api): the flow and task calls of the front ends.
package com.quamevex.valeyengine

import scala.util.{Failure, Success, Try}
import com.iteration3.smile.{Id, IdReads}
import play.api.data.validation.ValidationError
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc._
import play.api.mvc.Results._
import play.api.routing.SimpleRouter
import play.api.routing.sird._

/** POST bodies are the input's JSON; GET inputs are one query parameter per field holding the field's JSON text. Writers need a signed-in user. */
object ValeyApi extends SimpleRouter {

  private val done: JsValue = Json.obj()

  /** A JSON object sent as JSON text. */
  private val jsObjectText: Reads[JsObject] = Reads.StringReads.collect(ValidationError("error.expected.jsobject"))(
    Function.unlift((s: String) => Try(Json.parse(s).as[JsObject]).toOption))

  private def answer[I](input: JsResult[I])(handle: I => JsValue): Result = input match {
    case JsError(errors) =>
      BadRequest(Json.toJson(errors.map { case (path, es) => Json.obj("name" -> path.toString, "message" -> es.flatMap(_.messages).mkString(", ")) }))
    case JsSuccess(i, _) => Try(handle(i)) match {
      case Success(output) => Ok(output)
      case Failure(Refused(name, message)) => PreconditionFailed(Json.arr(Json.obj("name" -> name, "message" -> message)))
      case Failure(t) => InternalServerError(Json.arr(Json.obj("name" -> "exception", "message" -> String.valueOf(t.getMessage))))
    }
  }

  private def post[I](reads: Reads[I])(handle: (I, String) => JsValue) = Action { request =>
    request.cookies.get("user").map(_.value) match {
      case None => Unauthorized
      case Some(user) => answer(request.body.asJson.getOrElse(JsNull).validate(reads))(handle(_, user))
    }
  }

  private def get[I](reads: Reads[I])(handle: I => JsValue) = Action { request =>
    val json = JsObject(request.queryString.toSeq.map { case (k, v) => k -> Try(Json.parse(v.head)).getOrElse(JsString(v.head)) })
    answer(json.validate(reads))(handle)
  }

  private def field[T: Reads](name: String) = (__ \ name).read[T]
  private def option[T: Reads](name: String) = (__ \ name).readNullable[T]
  private val flowId = field[Id]("flowId")
  private val taskId = field[Id]("taskId")
  private val fqFlowName = field[String]("fqFlowName")
  private val fqNet = (fqFlowName and field[String]("netName")).tupled

  def routes: PartialFunction[RequestHeader, Handler] = {
    // flows
    case POST(p"/flow/create") => post((fqFlowName and field[String]("netName") and field[Int]("priority") and
      (__ \ "initDocument").read(jsObjectText) and option[String]("teamCode") and option[String]("source")).tupled) {
      case ((fq, net, priority, document, teamCode, source), user) =>
        Json.obj("flowId" -> ValeyEngine.create(fq, net, priority, document, teamCode, source, Some(user)).value)
    }
    case POST(p"/flow/cancel") => post((flowId and option[String]("reason")).tupled) { case ((id, reason), _) => ValeyEngine.cancel(id, reason); done }
    case POST(p"/flow/change-priority") => post((flowId and field[Int]("priority")).tupled) { case ((id, p), _) => ValeyEngine.changePriority(id, p); done }
    case POST(p"/flow/force-complete") => post((flowId and option[String]("comment")).tupled) {
      case ((id, comment), user) => ValeyEngine.forceComplete(id, comment, user); done
    }
    case POST(p"/flow/reset") => post(flowId) { (id, _) => Json.obj("newFlowId" -> ValeyEngine.reset(id).value) }
    case POST(p"/flow/rescue") => post((flowId and (__ \ "documentJson").read(jsObjectText)).tupled) { case ((id, d), _) => ValeyEngine.rescue(id, d); done }
    case POST(p"/flow/add-comment") => post((flowId and field[String]("comment") and field[String]("userName")).tupled) {
      case ((id, comment, userName), _) => ValeyEngine.addFlowComment(id, comment, userName); done
    }
    case POST(p"/flow/add-tag") => post((flowId and field[String]("key") and field[String]("value")).tupled) {
      case ((id, key, value), _) => ValeyEngine.addTag(id, key, value); done
    }
    case POST(p"/flow/remove-tag") => post((flowId and field[String]("key")).tupled) { case ((id, key), _) => ValeyEngine.removeTag(id, key); done }
    case POST(p"/flow/remove-tag-value") => post((flowId and field[String]("key") and field[String]("value")).tupled) {
      case ((id, key, value), _) => ValeyEngine.removeTagValue(id, key, value); done
    }
    case POST(p"/flow/stall") => post(fqNet) { case ((fq, net), _) => ValeyEngine.stall(fq, net); done }
    case POST(p"/flow/stall-all") => post(fqFlowName) { (fq, _) => ValeyEngine.stallAll(fq); done }
    case POST(p"/flow/release") => post(fqNet) { case ((fq, net), _) => ValeyEngine.release(fq, net); done }
    case POST(p"/flow/release-one") => post(flowId) { (id, _) => ValeyEngine.releaseOne(id); done }
    case GET(p"/flow/get-document-schema") => get(fqFlowName) { fq =>
      Json.obj("documentSchema" -> ValeyEngine.definition(fq).documentSchemaDecorator)
    }
    case GET(p"/flow/get-net-init-document-schema-map") => get(fqFlowName) { fq =>
      Json.toJson(ValeyEngine.definition(fq).nets.map(n => Json.obj("netName" -> n.name, "initDocumentSchema" -> n.initDocumentSchemaDecorator)))
    }
    case GET(p"/flow/get-flow-stall-set-list") => get(Reads.pure(())) { _ =>
      Json.toJson(ValeyEngine.stallSetList.map { case (fq, net, count) => Json.obj("fqFlowName" -> fq, "netName" -> net, "count" -> count) })
    }
    case GET(p"/flow/get-flow-stall-list") => get((fqFlowName and option[String]("netName")).tupled) { case (fq, net) =>
      Json.toJson(ValeyEngine.stalledFlows(fq, net).map(f => Json.obj("flowId" -> f.flowId.value, "teamCode" -> f.teamCode, "fqFlowName" -> f.fqFlowName,
        "netName" -> f.netName, "priority" -> f.priority, "initData" -> f.document.toString, "cid" -> f.displayId, "displayId" -> f.displayId,
        "source" -> f.source, "createdBy" -> f.createdBy)))
    }
    // tasks
    case POST(p"/task/add-comment") => post((taskId and field[String]("comment") and field[String]("userName")).tupled) {
      case ((id, comment, userName), _) => ValeyEngine.addTaskComment(id, comment, userName); done
    }
    case POST(p"/task/assign") => post((taskId and field[String]("allocatedTo")).tupled) { case ((id, to), _) => ValeyEngine.allocate(id, to); done }
    case POST(p"/task/deallocate") => post((taskId and option[String]("deallocatedBy")).tupled) { case ((id, by), _) => ValeyEngine.deallocate(id, by); done }
    case POST(p"/task/deallocate-all") => post((field[String]("userName") and option[String]("deallocatedBy")).tupled) {
      case ((userName, by), _) => ValeyEngine.deallocateAll(userName, by); done
    }
    case POST(p"/task/reassign") => post((taskId and field[String]("allocateTo")).tupled) { case ((id, to), _) => ValeyEngine.reassign(id, to); done }
    case POST(p"/task/proceed") => post(taskId) { (id, _) => ValeyEngine.completeTask(id); done }
    case POST(p"/task/rescue") => post((taskId and (__ \ "outputJson").read(jsObjectText)).tupled) {
      case ((id, output), _) => ValeyEngine.rescueTask(id, output.toString); done
    }
    case POST(p"/task/retry") => post(taskId) { (id, _) => ValeyEngine.retry(id); done }
    case POST(p"/task/force-complete") => post((taskId and option[String]("comment")).tupled) {
      case ((id, comment), user) => ValeyEngine.forceCompleteTask(id, comment, user); done
    }
  }
}
