/*
 * Loads a flow's tag list from the tag reader backend and, on success, publishes the tags as a
 * JavaScript array through TagBus. Error replies become toast messages.
 */
package com.quamevex.reportapp.actions

import com.iteration3.solbenor._
import com.iteration3.solbenor.util.Toastr
import com.quamevex.reportapp.bus.TagBus
import com.quamevex.reportapp.data.Tag
import com.quamevex.reportapp.service.tagreader.{GetFlowTagList, TagReaderBackend}

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters._

object TagActionsCode {
  /**
   * A function value, so TagActions can hold it as a js.Function; the tags arrive on TagBus.
   */
  def loadFlowTagList: String => Unit = (flowId: String) => {
    TagReaderBackend.getFlowTagList(GetFlowTagList.Input(flowId)).onSuccess {
      case (_, Right(outputList)) =>
        // Each output is converted through its JSON form into a Tag, and the whole list is emitted
        // as one event.
        TagBus.emitFlowTagListLoaded(outputList.map(output => Tag.fromDynamic(output.toJson)).toJSArray)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  private def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      case ClientErrors(list) => Toastr.error(list.map(_.message).mkString("\n"))
      case ClientExceptions(list) => Toastr.error("Error : " + list.map(_.message).mkString("\n"))
      // Forbidden and Unauthorized share one message, the same text the report search handler
      // uses.
      case _: Forbidden | _: Unauthorized => Toastr.error("You are not Authorized")
      case _: ServerTimeout => Toastr.error("Server is not responding; Try again later")
      case _: ServerError => Toastr.error("Server error; Try again later")
      case _: OtherResponse => Toastr.error("Unexpected server response; Try again later")
      // Any other error kind is ignored without a toast.
      case _ =>
    }
  }
}
