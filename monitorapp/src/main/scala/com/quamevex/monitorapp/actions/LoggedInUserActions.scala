/*
 * Exposes the logged-in user loader to JavaScript as a one-argument function that takes the store.
 */
package com.quamevex.monitorapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object LoggedInUserActions {
  val loadLoggedInUserDetails: js.Function = js.Any.fromFunction1(LoggedInUserActionsCode.loadLoggedInUserDetails)
}
