// Stands in for the maker's page helpers com.iteration3.solbenor.util.{EventBus, Toastr}.
package com.iteration3.solbenor.util

import scala.scalajs.js

object EventBus {
  private val handlers = js.Dictionary[js.Array[js.Function]]()
  def emit(event: String, args: Any*): Unit =
    handlers.get(event).foreach(_.foreach(_.asInstanceOf[js.Dynamic](args.map(_.asInstanceOf[js.Any]): _*)))
  def on(event: String, f: js.Function): Unit = handlers.getOrElseUpdate(event, js.Array[js.Function]()).push(f)
  def off(event: String): Unit = handlers.delete(event)
}

object Toastr {
  def success(message: String): Unit = js.Dynamic.global.toastr.success(message)
  def error(message: String): Unit = js.Dynamic.global.toastr.error(message)
}
