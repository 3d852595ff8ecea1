/*
 * Requests user details from the report API's load-user-details endpoint with a GET whose Input
 * has no fields, so its ToJs instance always produces an empty JS object.
 */
package com.quamevex.reportapp.service.loggedinuserreader

import com.iteration3.solbenor.{BackendService, ErrorResponse, FromJs, ToJs}
import org.scalajs.dom.XMLHttpRequest

import scala.concurrent.Future
import scala.scalajs.js
import solbenor.com.quamevex.prism.data._

import scala.util.Either

object LoggedInUserReaderBackend {
  /**
   * The future pairs the XMLHttpRequest with either the decoded UserDetails or an ErrorResponse.
   */
  def loadUserDetails(): Future[(XMLHttpRequest, Either[ErrorResponse, UserDetails])]
    = BackendService.get[UserDetails](s"/report-api/loggedinuser/load-user-details", LoadUserDetails.Input(), false)
}

object LoadUserDetails {
  case class Input(
  ) {
    def toJson: js.Dynamic = {
      js.Dynamic.literal()
    }
  }

  object Input {
    implicit val toJs = new ToJs[Input] {
      override def toJs(t: LoadUserDetails.Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs = new FromJs[Input] {
      override def fromJs(dynamic: js.Dynamic): LoadUserDetails.Input = {
        fromJson(dynamic)
      }
    }

    /**
     * With no fields to read, this ignores json and returns an empty Input.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}
