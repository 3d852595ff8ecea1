/*
 * Relays a flow's loaded task-name list through the shared EventBus; emit, on and off share one
 * event name, so renaming it in one method alone breaks the pairing.
 */
package com.quamevex.reportapp.bus

import com.iteration3.solbenor.util.EventBus

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

object ReportTaskBus {

  @JSExport
  def emitTaskNameListForFlowLoaded(taskNameList: js.Array[String]): Unit = {
    EventBus.emit("ReportTask-taskNameListForFlowLoaded", taskNameList)
  }

  @JSExport
  def onTaskNameListForFlowLoaded(f: js.Function): Unit = {
    EventBus.on("ReportTask-taskNameListForFlowLoaded", f)
  }
  @JSExport
  def offTaskNameListForFlowLoaded(): Unit = {
    EventBus.off("ReportTask-taskNameListForFlowLoaded")
  }

}
