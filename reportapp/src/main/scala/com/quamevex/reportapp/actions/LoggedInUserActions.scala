/*
 * Publishes the logged-in user loader to JavaScript as a function taking a store.
 */
package com.quamevex.reportapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object LoggedInUserActions {

  val loadLoggedInUserDetails: js.Function = LoggedInUserActionsCode.loadLoggedInUserDetails

}
