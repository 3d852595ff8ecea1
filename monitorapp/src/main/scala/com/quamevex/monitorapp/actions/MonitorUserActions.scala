/*
 * Exposes four functions from MonitorUserActionsCode to JavaScript as fields of one object, since
 * @JSExportAll exports every public member.
 */
package com.quamevex.monitorapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation._

@JSExportAll
object MonitorUserActions {
  val search: js.Function = MonitorUserActionsCode.search
  val deallocateAllForUser: js.Function = MonitorUserActionsCode.deallocateAllForUser
  val loadMonitorUserDetails: js.Function = MonitorUserActionsCode.loadMonitorUserDetails
  val reassignTaskList: js.Function = MonitorUserActionsCode.reassignTaskList
}
