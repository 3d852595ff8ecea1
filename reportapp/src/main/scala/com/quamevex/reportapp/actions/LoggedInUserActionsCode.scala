/*
 * Loads the current user's details from the backend and writes them into the given store through
 * its user-details mutation, or shows an error toast. It returns before the response arrives and
 * acts only when the future succeeds.
 */
package com.quamevex.reportapp.actions

import scala.concurrent.ExecutionContext.Implicits.global
import com.iteration3.solbenor._
import com.iteration3.solbenor.util.Toastr
import com.quamevex.reportapp.data.UserDetails
import com.quamevex.reportapp.service.loggedinuserreader.LoggedInUserReaderBackend
import com.quamevex.reportapp.store.Store

object LoggedInUserActionsCode {

  /**
   * The caller passes in the store rather than this object holding one, so each call mutates
   * whichever store it receives.
   */
  def loadLoggedInUserDetails: Store => Unit = { store: Store =>
    LoggedInUserReaderBackend.loadUserDetails().onSuccess({
      case (_, Right(output)) => {
        // The output is round-tripped through JSON so UserDetails can build itself from a dynamic
        // value.
        val userDetails = UserDetails.fromDynamic(output.toJson)
        store.MUTATE_USER_DETAILS(userDetails)
      }
      case (_, Left(error)) => handleErrorMessage(error)
    })
  }

  /**
   * Uses the same error-to-toast mapping as the comment actions, with Forbidden and Unauthorized
   * sharing one message.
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
      // Unmatched error kinds are ignored silently.
      case _ => ()
    }

  }

}
