/*
 * Exposes two events on the shared EventBus to JavaScript, each carrying a js.Array of Tag: one
 * for flow tags and one for task tags. Each event has emit, on and off methods keyed by one
 * literal name, so emitters and listeners must use that exact string.
 */
package com.quamevex.monitorapp.bus

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.util.EventBus
import com.quamevex.monitorapp.data._

object TagBus {

  @JSExport
  def emitFlowTagListLoaded(tagList: js.Array[Tag]): Unit = {
    EventBus.emit("Tag-flowTagListLoaded", tagList)
  }

  @JSExport
  def onFlowTagListLoaded(f: js.Function): Unit = {
    EventBus.on("Tag-flowTagListLoaded", f)
  }

  @JSExport
  def offFlowTagListLoaded(): Unit = {
    EventBus.off("Tag-flowTagListLoaded")
  }

  @JSExport
  def emitTaskTagListLoaded(tagList: js.Array[Tag]): Unit = {
    EventBus.emit("Tag-taskTagListLoaded", tagList)
  }

  @JSExport
  def onTaskTagListLoaded(f: js.Function): Unit = {
    EventBus.on("Tag-taskTagListLoaded", f)
  }

  @JSExport
  def offTaskTagListLoaded(): Unit = {
    EventBus.off("Tag-taskTagListLoaded")
  }

}
