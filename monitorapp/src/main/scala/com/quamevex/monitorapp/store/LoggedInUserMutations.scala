/*
 * Declares handlers that write logged in user details and the task state list into State.
 */
package com.quamevex.monitorapp.store

import com.quamevex.monitorapp.data._

import scala.scalajs.js.Array

trait LoggedInUserHandlers {
  // logged in user related mutations
  def mutateUserDetails: (State, UserDetails) => Unit

  def mutateTaskStateList: (State, Array[String]) => Unit

}
