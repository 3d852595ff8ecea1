/*
 * Wraps the shared EventBus for one event, browser flow details loaded. Emit, on and off all use
 * the same event name, and off takes no listener, so it detaches by name alone.
 */
package com.quamevex.browserapp.bus

import com.iteration3.solbenor.util.EventBus
import com.quamevex.browserapp.data.BrowserFlowDetails
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

object BrowserFlowBus {
  @JSExport
  def emitBrowserFlowDetailsLoaded(flowDetails: BrowserFlowDetails) {
    EventBus.emit("BrowserFlow-browserFlowDetailsLoaded", flowDetails)
  }

  @JSExport
  def onBrowserFlowDetailsLoaded(f: js.Function) {
    EventBus.on("BrowserFlow-browserFlowDetailsLoaded", f)
  }

  @JSExport
  def offBrowserFlowDetailsLoaded() {
    EventBus.off("BrowserFlow-browserFlowDetailsLoaded")
  }

}
