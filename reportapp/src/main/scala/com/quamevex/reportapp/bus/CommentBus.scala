/*
 * Publishes and subscribes to the loaded comment list through the shared EventBus; emit, on and
 * off all use one event name, which must stay identical across the three.
 */
package com.quamevex.reportapp.bus

import com.iteration3.solbenor.util.EventBus
import com.quamevex.reportapp.data.CommentGrid

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

object CommentBus {

  @JSExport
  def emitCommentListLoaded(commentList: js.Array[CommentGrid]): Unit = {
    EventBus.emit("Comment-commentListLoaded", commentList)
  }

  @JSExport
  def onCommentListLoaded(f: js.Function): Unit = {
    EventBus.on("Comment-commentListLoaded", f)
  }
  @JSExport
  def offCommentListLoaded(): Unit = {
    EventBus.off("Comment-commentListLoaded")
  }

}
