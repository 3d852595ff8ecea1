/*
 * Scala.js actions that add comments and load comment lists for a flow or a task, reporting each
 * outcome through Toastr toasts and CommentBus events. Each call returns at once, and its result
 * is handled later on the global execution context through onSuccess. Right results become a
 * success toast plus an added event, or a loaded list event. Left results go to handleErrorMessage
 * for an error toast. A future that fails rather than completing gives no toast or event here.
 */
package com.quamevex.monitorapp.actions

import com.iteration3.solbenor.util.Toastr
import com.iteration3.solbenor._
import com.quamevex.monitorapp.bus.CommentBus
import com.quamevex.monitorapp.data.CommentGrid
import com.quamevex.monitorapp.service.commentreader.{CommentReaderBackend, GetFlowCommentList, GetTaskCommentList}
import com.quamevex.reportapp.service.valeyflowwriter.{AddComment, ValeyFlowWriterBackend}
import com.quamevex.monitorapp.service.valeytaskwriter.{AddComment => AddTaskComment, ValeyTaskWriterBackend}

object CommentActionsCode {

    import scala.scalajs.js.JSConverters._
    import scala.concurrent.ExecutionContext.Implicits.global

    /**
     * Each action is a function value, so callers can pass it around before invoking it with
     * arguments. The first tuple element of the result is ignored.
     */
    def addFlowComment = (userName: String, flowId: String, comment: String) => {
        ValeyFlowWriterBackend.addComment(AddComment.Input(flowId, comment, userName)) onSuccess {
            case (_, Right(_)) =>
                Toastr.success("Comment Added")

                // The Right payload is discarded, and the event carries no data, only a signal to
                // subscribers.
                CommentBus.emitCommentAdded()
            case (_, Left(errorResponse)) =>
                handleErrorMessage(errorResponse)
        }
    }

    def addTaskComment = (userName: String, taskId: String, comment: String) => {
        ValeyTaskWriterBackend.addComment(AddTaskComment.Input(taskId, comment, userName)) onSuccess {
            case (_, Right(_)) =>
                Toastr.success("Comment Added")

                CommentBus.emitCommentAdded()
            case (_, Left(errorResponse)) =>
                handleErrorMessage(errorResponse)
        }
    }

    def loadFlowCommentList = (flowId: String) => {
        CommentReaderBackend.getFlowCommentList(GetFlowCommentList.Input(flowId)) onSuccess {
            case (_, Right(outputList)) => {
                // Each output is round-tripped through JSON into a CommentGrid. An empty result
                // still emits an empty JS array.
                val list = outputList.map(output =>
                    CommentGrid.fromDynamic(output.toJson)
                ).toJSArray

                CommentBus.emitCommentListLoaded(list)
            }
            case (_, Left(errorResponse)) =>
                handleErrorMessage(errorResponse)
        }
    }

    def loadTaskCommentList = (taskId: String) => {
        CommentReaderBackend.getTaskCommentList(GetTaskCommentList.Input(taskId)) onSuccess {
            case (_, Right(outputList)) => {
                val list = outputList.map(output =>
                    CommentGrid.fromDynamic(output.toJson)
                ).toJSArray

                CommentBus.emitCommentListLoaded(list)
            }
            case (_, Left(errorResponse)) =>
                handleErrorMessage(errorResponse)
        }
    }

    /**
     * Turns a Left response into at most one toast. Any unmatched type shows
     * nothing.
     */
    private def handleErrorMessage(error: ErrorResponse): Unit = error match {
        case e: ClientErrors =>
            // Several messages share one toast, joined by newlines; errors "a" and "b" show as
            // "a\nb".
            Toastr.error(e.list.map(_.message).mkString("\n"))

        case e: ClientExceptions =>
            Toastr.error(s"Error : ${e.list.map(_.message).mkString("\n")}")

        case e: Forbidden =>
            Toastr.error("You are not Authorized")

        // Unauthorized shows the same text as Forbidden.
        case e: Unauthorized =>
            Toastr.error("You are not Authorized")

        // server errors show a generic toast
        case e: ServerError =>
            Toastr.error("Server error; Try again later")

        case e: ServerTimeout =>
            Toastr.error("Server is not responding; Try again later")

        case e: OtherResponse =>
            Toastr.error("Unexpected server response; Try again later")

        // Any other response type is dropped without a toast.
        case _ =>
    }
}
