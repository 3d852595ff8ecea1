package com.quamevex.monitorapp.store

import scala.scalajs.js.annotation.JSExport

// builds the initial store state
object StateInit {

  /**
   * Exported so JavaScript can build the store state; each call returns a fresh instance.
   */
  @JSExport
  def init(): State = {
    new State()
  }

}
