/*
 * Implements the user-details handler as a function value that overwrites State.userDetails with
 * the given payload, replacing any earlier value.
 */
package com.quamevex.browserapp.store

import com.quamevex.browserapp.data._
import com.quamevex.reportapp.data.UserDetails

import scala.scalajs.js.Any.{fromFunction1, fromFunction2, fromFunction3}

object LoggedInUserMutationsCode extends LoggedInUserHandlers {
  override val mutateUserDetails: (State, UserDetails) => Unit = (state, userDetails) => state.userDetails = userDetails
}
