/*
 * Provides a JS-exported entry point that returns a default, empty State.
 */
package com.quamevex.reportapp.store

import scala.scalajs.js.annotation.JSExport

object StateInit {

  @JSExport
  def init() = new State()
}
