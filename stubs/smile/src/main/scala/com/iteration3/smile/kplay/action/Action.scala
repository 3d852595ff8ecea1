// Stand-in for the maker's framework: the action machinery that turns a Play request into an action's Input and Pre,
// checks sign-in and constraints, and runs the handler.
package com.iteration3.smile.kplay.action

import scala.concurrent.Future
import scala.concurrent.ExecutionContext.Implicits.global
import scala.util.Try
import scala.util.control.NonFatal
import com.iteration3.Smile
import play.api.libs.json._
import play.api.mvc.{AnyContent, Request, RequestHeader, Result, Results}

trait ActionInput {
  def routerUrlFragment: String
  def toJson: JsObject
}

/** Input markers: Get* inputs come from the query string, Post* inputs from the JSON body; Secured* need a user. */
trait Getable
trait Postable
trait SecuredGetable extends Getable
trait SecuredPostable extends Postable

trait ActionPre[I] {
  def request: RequestHeader
  def input: I
  def messages: Map[String, String]
  def constraints: Map[String, () => Boolean]
  def require: Map[String, String]
}

trait ActionTypes {
  type Input <: ActionInput
  type Pre <: ActionPre[Input]
}

/** Who is signed in. */
trait AuthSpi {
  def getAuthenticatedUser(request: RequestHeader): Option[String]
}

object ActionImplicits

trait Action[T <: ActionTypes] {
  def appId: String
  def fqName: String
  def authenticate: Boolean
  def roleList: List[String]
  def allowed: Option[Boolean]
  def orConnector: Option[Boolean]
  def contextualList: List[String]
  def conditionStatusCodeList: List[(String, Int)]

  def createInput(data: Map[String, Any]): JsResult[T#Input]
  def createPre(request: RequestHeader, input: T#Input): T#Pre

  def requestToResult(f: Request[T#Pre] => Result): play.api.mvc.Action[AnyContent] =
    asyncRequestToResult(request => Future.fromTry(Try(f(request))))

  def asyncRequestToResult(f: Request[T#Pre] => Future[Result]): play.api.mvc.Action[AnyContent] =
    play.api.mvc.Action.async { request =>
      Future.fromTry(Try(handle(request, f))).flatMap(identity).recover {
        case NonFatal(e) => errors(Results.InternalServerError, Seq("exception" -> String.valueOf(e.getMessage)))
      }
    }

  private def handle(request: Request[AnyContent], f: Request[T#Pre] => Future[Result]): Future[Result] =
    createInput(ActionData(request)) match {
      case JsError(errs) =>
        Future.successful(errors(Results.BadRequest,
          errs.map { case (path, es) => path.toString.stripPrefix("/") -> es.flatMap(_.messages).mkString(", ") }))
      case JsSuccess(input, _) =>
        if (authenticate && Smile.grab[AuthSpi]().getAuthenticatedUser(request).isEmpty)
          Future.successful(Results.Unauthorized)
        else {
          val pre = createPre(request, input)
          val failed = pre.require
          if (failed.nonEmpty) {
            val status = failed.keys.flatMap(name => conditionStatusCodeList.find(_._1 == name).map(_._2)).headOption
            Future.successful(errors(new Results.Status(status.getOrElse(400)), failed.toSeq))
          } else f(request.map(_ => pre))
        }
    }

  private def errors(status: Results.Status, list: Seq[(String, String)]): Result =
    status(JsArray(list.map { case (name, message) => Json.obj("name" -> name, "message" -> message) }))
}

/** The data map of a request: a GET's query parameters (each JSON text, else a string), a POST's JSON body fields. */
object ActionData {
  def apply(request: Request[AnyContent]): Map[String, Any] =
    if (request.method == "POST") request.body.asJson.collect { case o: JsObject => o.value.toMap }.getOrElse(Map())
    else request.queryString.collect { case (k, v +: _) => k -> Try(Json.parse(v)).getOrElse(JsString(v)) }
}
