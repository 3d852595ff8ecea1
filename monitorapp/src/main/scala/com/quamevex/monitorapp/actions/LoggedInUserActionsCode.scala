/*
 * Fetches the logged-in user's details from the backend. On success it writes them, plus the task
 * state id list, into the store. On an error response it shows a toast message chosen by the error
 * type.
 */
package com.quamevex.monitorapp.actions

import com.iteration3.solbenor.util.Toastr
import com.iteration3.solbenor.{ClientErrors, ClientExceptions, ErrorResponse, Forbidden, OtherResponse, ServerError, ServerTimeout, Unauthorized}
import com.quamevex.monitorapp.data.UserDetails
import solbenor.com.quamevex.valey.enums.TaskState
import com.quamevex.monitorapp.service.loggedinuserreader.LoggedInUserReaderBackend
import com.quamevex.monitorapp.store.Store

import scala.concurrent.ExecutionContext.Implicits.global

object LoggedInUserActionsCode {

  def loadLoggedInUserDetails: Store => Unit = { store =>

    LoggedInUserReaderBackend.loadUserDetails()
      .onSuccess {
        // The first element of the backend's result pair is ignored; a Right output is turned into
        // JSON and parsed into UserDetails.
        case (_, Right(output)) =>
          val userDetails = UserDetails.fromDynamic(output.toJson)
          store.MUTATE_USER_DETAILS(userDetails)
          store.MUTATE_TASK_STATE_LIST(TaskState.idList())

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }

}

  private def handleErrorMessage(error: ErrorResponse): Unit = error match {
    case ClientErrors(list) =>
      Toastr.error(
        list.map(item => item.message).mkString("\n"))

    case ClientExceptions(list) =>
      Toastr.error("Error : " +
        list.map(item => item.message).mkString("\n"))

    // Forbidden and Unauthorized show the same message, and neither uses its msg payload.
    case Forbidden(msg) =>
      Toastr.error("You are not Authorized")
    case Unauthorized(msg) =>
      Toastr.error("You are not Authorized")
    case ServerError(msg) =>
      Toastr.error("Server error; Try again later")
    case ServerTimeout() =>
      Toastr.error("Server is not responding; Try again later")
    case OtherResponse(code, msg) =>
      Toastr.error("Unexpected server response; Try again later")
    // Error responses not matched above are dropped silently, with no toast.
    case _ =>
  }

}
