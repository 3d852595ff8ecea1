/*
 * Exposes two named events on the shared EventBus to JavaScript: one carries loaded
 * MonitorUserDetails, the other the name of a user whose tasks were all deallocated. Each event
 * has emit, on and off methods that share one literal name string.
 */
package com.quamevex.monitorapp.bus

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.util.EventBus
import com.quamevex.monitorapp.data._

object MonitorUserBus {

  @JSExport
  def emitMonitorUserDetailsLoaded(userDetails: MonitorUserDetails): Unit = {
    EventBus.emit("MonitorUser-monitorUserDetailsLoaded", userDetails)
  }

  @JSExport
  def onMonitorUserDetailsLoaded(f: js.Function): Unit = {
    EventBus.on("MonitorUser-monitorUserDetailsLoaded", f)
  }

  /**
   * Passes only the event name to EventBus.off, with no handler.
   */
  @JSExport
  def offMonitorUserDetailsLoaded(): Unit = {
    EventBus.off("MonitorUser-monitorUserDetailsLoaded")
  }

  @JSExport
  def emitAllTaskDeallocatedForUser(userName: String): Unit = {
    EventBus.emit("MonitorUser-allTaskDeallocatedForUser", userName)
  }

  @JSExport
  def onAllTaskDeallocatedForUser(f: js.Function): Unit = {
    EventBus.on("MonitorUser-allTaskDeallocatedForUser", f)
  }

  @JSExport
  def offAllTaskDeallocatedForUser(): Unit = {
    EventBus.off("MonitorUser-allTaskDeallocatedForUser")
  }

}
