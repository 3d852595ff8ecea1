/*
 * Tells whether a user is listed in the directory and whether that user is marked active. An
 * unknown user is neither.
 */
package com.quamevex.resourceconnector.domainlogic

/** The users of the directory. */
class UserConnectorDomainLogic {
  def userExists(userName: String): Boolean = Directory.user(userName).isDefined

  def isUserActive(userName: String): Boolean = Directory.user(userName).exists(_.active)
}
