/*
 * Loads a flow's comments from the backend and emits them as grid rows on CommentBus; a backend
 * error goes to the shared error handler.
 */
package com.quamevex.browserapp.actions

import com.quamevex.browserapp.bus.CommentBus
import com.quamevex.browserapp.data.CommentGrid
import com.quamevex.browserapp.service.commentreader.CommentReaderBackend
import com.quamevex.reportapp.service.commentreader.GetCommentList
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters._

object CommentActionsCode {

  def loadCommentList: String => Unit = { flowId =>
    CommentReaderBackend.getCommentList(GetCommentList.Input(flowId)).onSuccess {
      // Each Comment is turned back into JSON and read as a CommentGrid, and the list becomes a JS
      // array for the bus.
      case (_, Right(outputList)) => CommentBus.emitCommentListLoaded(outputList.map(c => CommentGrid.fromDynamic(c.toJson)).toJSArray)
      case (_, Left(error)) => BrowserFlowActionsCode.handleErrorMessage(error)
    }
  }
}
