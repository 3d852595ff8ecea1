/*
 * Holds one no-argument function that only prints a fixed message.
 */
package com.quamevex.monitorapp.actions

object PrismActionsCode {

  def loadLoggedInUserDetails = () => {
    println("change the way you want including function signature")
  }
}
