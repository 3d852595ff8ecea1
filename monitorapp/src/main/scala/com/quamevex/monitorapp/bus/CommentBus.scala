/*
 * Wraps the shared EventBus in emit, on and off helpers for two comment events, each trio keyed by
 * one fixed event-name string.
 */
package com.quamevex.monitorapp.bus

import scalajs.js
import scalajs.js.Array
import js.annotation._

import com.iteration3.solbenor.util.EventBus
import com.quamevex.monitorapp.data._

object CommentBus {

    @JSExport def emitCommentListLoaded(commentList:Array[CommentGrid]) = EventBus.emit("Comment-commentListLoaded", commentList)
    @JSExport def onCommentListLoaded(f:js.Function) = EventBus.on("Comment-commentListLoaded", f)
    @JSExport def offCommentListLoaded() = EventBus.off("Comment-commentListLoaded")

    /**
     * Carries no payload, so listeners registered through onCommentAdded learn only that a comment
     * was added.
     */
    @JSExport def emitCommentAdded() = EventBus.emit("Comment-commentAdded")
    @JSExport def onCommentAdded(f:js.Function) = EventBus.on("Comment-commentAdded", f)
    @JSExport def offCommentAdded() = EventBus.off("Comment-commentAdded")
}
