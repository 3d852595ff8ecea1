/*
 * Relays loaded report flow details through the shared EventBus under one event name that emit, on
 * and off must spell identically.
 */
package com.quamevex.reportapp.bus

import com.iteration3.solbenor.util.EventBus
import com.quamevex.reportapp.data.ReportFlowDetails

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

object ReportFlowBus {

  @JSExport
  def emitReportFlowDetailsLoaded(flowDetails: ReportFlowDetails): Unit = {
    // The js.Any cast is unchecked and converts nothing, so the same object becomes the payload.
    EventBus.emit("ReportFlow-reportFlowDetailsLoaded", flowDetails.asInstanceOf[js.Any])
  }

  @JSExport
  def onReportFlowDetailsLoaded(f: js.Function): Unit = {
    EventBus.on("ReportFlow-reportFlowDetailsLoaded", f)
  }
  @JSExport
  def offReportFlowDetailsLoaded(): Unit = {
    EventBus.off("ReportFlow-reportFlowDetailsLoaded")
  }

}
