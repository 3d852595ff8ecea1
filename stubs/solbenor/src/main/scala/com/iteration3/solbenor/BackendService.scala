// Stands in for the maker's HTTP client com.iteration3.solbenor.BackendService (GET: one JSON query parameter per field; POST: JSON body).
package com.iteration3.solbenor

import org.scalajs.dom.XMLHttpRequest
import scala.concurrent.{Future, Promise}
import scala.scalajs.js
import scala.scalajs.js.JSON
import scala.scalajs.js.URIUtils.encodeURIComponent

object BackendService {
  type Reply[T] = Future[(XMLHttpRequest, Either[ErrorResponse, T])]

  implicit val stringFromJs: FromJs[String] = new FromJs[String] { def fromJs(json: js.Dynamic) = json.asInstanceOf[String] }

  def get[O: FromJs](url: String, input: JsInput, retryOnTimeout: Boolean = false): Reply[O] =
    send("GET", url, input)(xhr => implicitly[FromJs[O]].fromJs(JSON.parse(xhr.responseText)))

  def getMany[O: FromJs](url: String, input: JsInput, retryOnTimeout: Boolean = false): Reply[List[O]] =
    send("GET", url, input)(xhr => JSON.parse(xhr.responseText).asInstanceOf[js.Array[js.Dynamic]].toList.map(implicitly[FromJs[O]].fromJs))

  def getString(url: String, input: JsInput, retryOnTimeout: Boolean = false): Reply[String] = send("GET", url, input)(_.responseText)

  def post[O: FromJs](url: String, input: JsInput, retryOnTimeout: Boolean = false): Reply[O] =
    send("POST", url, input)(xhr => implicitly[FromJs[O]].fromJs(JSON.parse(xhr.responseText)))

  def postString(url: String, input: JsInput, retryOnTimeout: Boolean = false): Reply[String] = send("POST", url, input)(_.responseText)

  private def send[T](method: String, url: String, input: JsInput)(read: XMLHttpRequest => T): Reply[T] = {
    val reply = Promise[(XMLHttpRequest, Either[ErrorResponse, T])]()
    val xhr = new XMLHttpRequest
    val fields = input.json.asInstanceOf[js.Dictionary[js.Any]].filter { case (_, v) => v != null && !js.isUndefined(v) }
    if (method == "GET") {
      val query = fields.map { case (k, v) => encodeURIComponent(k) + "=" + encodeURIComponent(JSON.stringify(v)) }
      xhr.open(method, if (query.isEmpty) url else url + "?" + query.mkString("&"))
    } else {
      xhr.open(method, url)
      xhr.setRequestHeader("Content-Type", "application/json")
    }
    xhr.onreadystatechange = { _: org.scalajs.dom.Event =>
      if (xhr.readyState == 4) reply.success((xhr, xhr.status match {
        case s if s >= 200 && s < 300 => Right(read(xhr))
        case 400 | 412 => Left(ClientErrors(JSON.parse(xhr.responseText).asInstanceOf[js.Array[js.Dynamic]].toList
          .map(e => ErrorMessage(e.name.asInstanceOf[String], e.message.asInstanceOf[String]))))
        case 401 => Left(Unauthorized(xhr.responseText))
        case 403 => Left(Forbidden(xhr.responseText))
        case 500 => Left(ServerError(xhr.responseText))
        case 0 | 504 => Left(ServerTimeout())
        case s => Left(OtherResponse(s, xhr.responseText))
      }))
    }
    xhr.send(if (method == "GET") null else JSON.stringify(input.json))
    reply.future
  }
}
