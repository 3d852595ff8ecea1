/*
 * Wraps the shared EventBus for the flow-tag-list-loaded event, which
 * TagActionsCode.loadFlowTagList emits with converted Tag arrays. On and off register and detach
 * listeners by that name.
 */
package com.quamevex.browserapp.bus

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

import com.iteration3.solbenor.util.EventBus

import com.quamevex.browserapp.data.Tag

object TagBus {
  @JSExport
  def emitFlowTagListLoaded(tagList: js.Array[Tag]) {
    EventBus.emit("Tag-flowTagListLoaded", tagList)
  }
  @JSExport
  def onFlowTagListLoaded(f: js.Function) {
    EventBus.on("Tag-flowTagListLoaded", f)
  }
  @JSExport
  def offFlowTagListLoaded() {
    EventBus.off("Tag-flowTagListLoaded")
  }
}
