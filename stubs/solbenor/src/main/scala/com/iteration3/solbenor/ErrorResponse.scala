// Stands in for the maker's error replies com.iteration3.solbenor.ErrorResponse and its cases.
package com.iteration3.solbenor

case class ErrorMessage(name: String, message: String)

sealed trait ErrorResponse
case class ClientErrors(list: List[ErrorMessage]) extends ErrorResponse
case class ClientExceptions(list: List[ErrorMessage]) extends ErrorResponse
case class Unauthorized(body: String) extends ErrorResponse
case class Forbidden(body: String) extends ErrorResponse
case class ServerError(body: String) extends ErrorResponse
case class ServerTimeout() extends ErrorResponse
case class OtherResponse(status: Int, body: String) extends ErrorResponse
