/*
 * Relays a flow's loaded tag list through the shared EventBus; the payload is the JS array itself,
 * and all three methods use one event name.
 */
package com.quamevex.reportapp.bus

import com.iteration3.solbenor.util.EventBus
import com.quamevex.reportapp.data.Tag

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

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

}
