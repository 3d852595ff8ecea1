/*
 * Fetches the logged-in user's details with a GET to the monitor API, yielding the request paired
 * with either an error response or the decoded UserDetails.
 */
package com.quamevex.monitorapp.service.loggedinuserreader

import com.iteration3.solbenor.{BackendService, ErrorResponse}
import com.quamevex.reportapp.service.loggedinuserreader.LoadUserDetails
import org.scalajs.dom.XMLHttpRequest
import scala.concurrent.Future
import solbenor.com.quamevex.monitordata.data.UserDetails

object LoggedInUserReaderBackend {
  def loadUserDetails(): Future[(XMLHttpRequest, Either[ErrorResponse, UserDetails])]
    = BackendService.get[UserDetails]("/monitor-api/loggedinuser/load-user-details", LoadUserDetails.Input(), false)
}
