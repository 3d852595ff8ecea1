/*
 * Wraps the shared EventBus for the comment-list-loaded event, which carries a JS array of
 * CommentGrid rows. Emit, on and off share one event name, and off detaches by name alone.
 */
package com.quamevex.browserapp.bus

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.util.EventBus
import com.quamevex.browserapp.data.CommentGrid

object CommentBus {

  @JSExport
  def emitCommentListLoaded(commentList: js.Array[CommentGrid]) {
    EventBus.emit("Comment-commentListLoaded", commentList)
  }

  @JSExport
  def onCommentListLoaded(f: js.Function) {
    EventBus.on("Comment-commentListLoaded", f)
  }

  @JSExport
  def offCommentListLoaded() {
    EventBus.off("Comment-commentListLoaded")
  }
}
