/*
 * Fetches the comment list for a flow id from the backend, then either broadcasts it on the
 * comment bus as a JavaScript array or shows an error toast. The loader sends the request and
 * returns at once. All handling happens in the success callback of the returned future, so a
 * future that fails outright runs neither branch.
 */
package com.quamevex.reportapp.actions

import com.iteration3.solbenor.{ErrorResponse, Forbidden, OtherResponse, ServerError, ServerTimeout, Unauthorized, ClientErrors, ClientExceptions}
import com.iteration3.solbenor.util.Toastr
import com.quamevex.reportapp.bus.CommentBus
import com.quamevex.reportapp.data.CommentGrid
import com.quamevex.reportapp.service.commentreader.CommentReaderBackend
import com.quamevex.reportapp.service.commentreader.GetCommentList.Input
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters._

object CommentActionsCode {

  /**
   * The loader is a function value so the JavaScript-facing wrapper can hold it. The first element
   * of the result tuple is ignored, and only the Either picks the branch.
   */
  def loadCommentList: String => Unit = { flowId: String =>
    CommentReaderBackend.getCommentList(Input(flowId)).onSuccess({
      case (_, Right(outputList)) => {
        // Each output goes through JSON and is rebuilt as a CommentGrid, so an empty result still
        // emits an empty array.
        val commentList = outputList.map(output =>
          CommentGrid.fromDynamic(output.toJson)
          ).toJSArray
        CommentBus.emitCommentListLoaded(commentList)
      }
      case (_, Left(error)) => handleErrorMessage(error)
    })
  }

  /**
   * Maps each error kind to a single toast. Client errors join their messages with newlines, so
   * errors "a" and "b" show as two lines; exceptions do the same after an "Error : " prefix.
   */
  private def handleErrorMessage(error: ErrorResponse) {
    error match {
      case ClientErrors(errorList) => Toastr.error(errorList.map(error => error.message).mkString("\n"))
      case ClientExceptions(errorList) => Toastr.error("Error : " + (errorList.map(error => error.message).mkString("\n")))
      case _: Forbidden => Toastr.error("You are not Authorized")
      case _: Unauthorized => Toastr.error("You are not Authorized")
      // Server errors and other responses show a generic toast.
      case _: ServerError => Toastr.error("Server error; Try again later")
      case _: ServerTimeout => Toastr.error("Server is not responding; Try again later")
      case _: OtherResponse => Toastr.error("Unexpected server response; Try again later")
      // Any other ErrorResponse kind is dropped without a toast.
      case _ => ()
    }
  }
}
