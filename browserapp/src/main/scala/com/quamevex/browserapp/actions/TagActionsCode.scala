/*
 * Requests a flow's tag list from the tag reader backend, then either publishes it on TagBus or
 * shows an error toast. The backend result is a pair whose second element is an Either. On Right,
 * each output is turned into a Tag through its JSON form, and the Tags are emitted as one JS
 * array. On Left, the error goes to handleErrorMessage.
 */
package com.quamevex.browserapp.actions

import com.iteration3.solbenor.util.Toastr
import com.iteration3.solbenor.{ClientErrors, ClientExceptions, ErrorResponse, Forbidden, OtherResponse, ServerError, ServerTimeout, Unauthorized}
import com.quamevex.browserapp.data.Tag
import com.quamevex.browserapp.bus.TagBus
import com.quamevex.browserapp.service.tagreader.TagReaderBackend
import com.quamevex.reportapp.service.tagreader.GetFlowTagList
import scala.scalajs.js.JSConverters._

import scala.concurrent.ExecutionContext.Implicits.global

object TagActionsCode {

  def loadFlowTagList: String => Unit = {

    flowId =>

      TagReaderBackend.getFlowTagList(GetFlowTagList.Input(flowId)).onSuccess {
        // The first element of the result pair is ignored, and an empty output list still emits an
        // empty array.
        case (_, Right(outputList)) =>
          val list = (for {
            output <- outputList
          } yield Tag.fromDynamic( output.toJson() )).toJSArray

          TagBus.emitFlowTagListLoaded(list)

        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  private def handleErrorMessage(error: ErrorResponse) {
    error match {
      case ClientErrors(i)     => Toastr.error(i.map(e=>e.message).mkString("\n"))
      case ClientExceptions(i) => Toastr.error("Error : "+i.map(e=>e.message).mkString("\n"))
      case Forbidden(i)        => Toastr.error("You are not Authorized")
      case Unauthorized(i)     => Toastr.error("You are not Authorized")
      case ServerError(i)      => Toastr.error("Server error; Try again later")
      case ServerTimeout()    => Toastr.error("Server is not responding; Try again later")
      case OtherResponse(i, _) => Toastr.error("Unexpected server response; Try again later")
      // Any other error kind shows no toast.
      case _ =>
    }
  }

}
