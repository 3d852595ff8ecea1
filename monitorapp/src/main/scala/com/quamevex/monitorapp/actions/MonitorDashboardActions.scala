/*
 * Exposes flow, task and user dashboard summary loaders to JavaScript as zero-argument functions,
 * and the report URL getter as a one-argument function, all delegating to
 * MonitorDashboardActionsCode.
 */
package com.quamevex.monitorapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object MonitorDashboardActions {
  val loadMonitorFlowDashboardSummaryList: js.Function = js.Any.fromFunction0(MonitorDashboardActionsCode.loadMonitorFlowDashboardSummaryList)
  val loadMonitorTaskDashboardSummaryList: js.Function = js.Any.fromFunction0(MonitorDashboardActionsCode.loadMonitorTaskDashboardSummaryList)
  val loadMonitorUserDashboardSummaryList: js.Function = js.Any.fromFunction0(MonitorDashboardActionsCode.loadMonitorUserDashboardSummaryList)
  val getReportUrl: js.Function = js.Any.fromFunction1(MonitorDashboardActionsCode.getReportUrl)
}
