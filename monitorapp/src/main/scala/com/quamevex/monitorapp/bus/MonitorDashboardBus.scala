/*
 * Gives dashboard code emit, on and off helpers for three summary-list events (flow, task and
 * user) over the shared EventBus. Each trio shares one event-name string, so an on call hears only
 * emits made through its matching emit method.
 */
package com.quamevex.monitorapp.bus

import scalajs.js
import scalajs.js.Array
import js.annotation._

import com.iteration3.solbenor.util.EventBus

import com.quamevex.monitorapp.data._

object MonitorDashboardBus {
    /**
     * Passes the whole array as the event payload, which reaches the untyped js.Function
     * registered with onMonitorFlowDashboardSummaryListLoaded.
     */
    @JSExport def emitMonitorFlowDashboardSummaryListLoaded(flowSummaryList:Array[MonitorFlowDashboardSummary]) = EventBus.emit("MonitorDashboard-monitorFlowDashboardSummaryListLoaded", flowSummaryList)
    @JSExport def onMonitorFlowDashboardSummaryListLoaded(f:js.Function) = EventBus.on("MonitorDashboard-monitorFlowDashboardSummaryListLoaded", f)
    /**
     * Takes only the event name and no handler, so it cannot single out one listener among
     * several.
     */
    @JSExport def offMonitorFlowDashboardSummaryListLoaded() = EventBus.off("MonitorDashboard-monitorFlowDashboardSummaryListLoaded")

    @JSExport def emitMonitorTaskDashboardSummaryListLoaded(taskSummaryList:Array[MonitorTaskDashboardSummary]) = EventBus.emit("MonitorDashboard-monitorTaskDashboardSummaryListLoaded", taskSummaryList)
    @JSExport def onMonitorTaskDashboardSummaryListLoaded(f:js.Function) = EventBus.on("MonitorDashboard-monitorTaskDashboardSummaryListLoaded", f)
    @JSExport def offMonitorTaskDashboardSummaryListLoaded() = EventBus.off("MonitorDashboard-monitorTaskDashboardSummaryListLoaded")

    @JSExport def emitMonitorUserDashboardSummaryListLoaded(userSummaryList:Array[MonitorUserDashboardSummary]) = EventBus.emit("MonitorDashboard-monitorUserDashboardSummaryListLoaded", userSummaryList)
    @JSExport def onMonitorUserDashboardSummaryListLoaded(f:js.Function) = EventBus.on("MonitorDashboard-monitorUserDashboardSummaryListLoaded", f)
    @JSExport def offMonitorUserDashboardSummaryListLoaded() = EventBus.off("MonitorDashboard-monitorUserDashboardSummaryListLoaded")
}
