/*
 * Loads the tag list for a task or a flow from TagReaderBackend and publishes it on TagBus as a
 * JavaScript array of Tag values. Each output is converted through its JSON form. An error
 * response turns into a Toastr message instead. Both loaders run the same path.
 */
package com.quamevex.monitorapp.actions

import com.iteration3.solbenor._
import com.iteration3.solbenor.util.Toastr
import com.quamevex.monitorapp.bus.TagBus
import com.quamevex.monitorapp.data.Tag
import com.quamevex.monitorapp.service.tagreader.{GetFlowTagList, GetTaskTagList, TagReaderBackend}

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters._

object TagActionsCode {

  /**
   * TagActions exports this function value. A call returns at once, and the bus event fires later,
   * when the backend reply arrives.
   */
  def loadTaskTagList: String => Unit = (taskId: String) => {
    TagReaderBackend
      .getTaskTagList(GetTaskTagList.Input(taskId))
      .onSuccess {
        // The tuple's first element is ignored. An empty output list still emits an empty array.
        case (_, Right(outputList)) =>
          TagBus.emitTaskTagListLoaded(outputList.map(output => Tag.fromDynamic(output.toJson)).toJSArray)
        case (_, Left(errorResponse)) => handleErrorMessage(errorResponse)
      }
  }

  /**
   * Same path as loadTaskTagList, keyed by flow id and emitting the flow-tag event.
   */
  def loadFlowTagList: String => Unit = (flowId: String) => {
    TagReaderBackend
      .getFlowTagList(GetFlowTagList.Input(flowId))
      .onSuccess {
        case (_, Right(outputList)) =>
          TagBus.emitFlowTagListLoaded(outputList.map(output => Tag.fromDynamic(output.toJson)).toJSArray)
        case (_, Left(errorResponse)) => handleErrorMessage(errorResponse)
      }
  }

  /**
   * Only client errors and exceptions show their messages, one per line; ServerError and
   * OtherResponse show a generic toast, and any other response shows no toast.
   */
  private def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      case ClientErrors(list) =>
        Toastr.error(list.map(_.message).mkString("\n"))
      case ClientExceptions(list) =>
        Toastr.error("Error : " + list.map(_.message).mkString("\n"))
      // Forbidden and Unauthorized show the same message.
      case _: Forbidden =>
        Toastr.error("You are not Authorized")
      case _: Unauthorized =>
        Toastr.error("You are not Authorized")
      case _: ServerError =>
        Toastr.error("Server error; Try again later")
      case _: ServerTimeout =>
        Toastr.error("Server is not responding; Try again later")
      case _: OtherResponse =>
        Toastr.error("Unexpected server response; Try again later")
      case _ =>
    }
  }
}
