/*
 * Declares the single mutation handler contract that writes a user's details into the shared
 * State.
 */
package com.quamevex.browserapp.store

import com.quamevex.browserapp.data._
import com.quamevex.reportapp.data.UserDetails

import scala.scalajs.js.Any.{fromFunction1, fromFunction2, fromFunction3}

trait LoggedInUserHandlers {
  def mutateUserDetails: (State, UserDetails) => Unit
}
