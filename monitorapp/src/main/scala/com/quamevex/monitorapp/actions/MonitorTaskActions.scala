/*
 * Exposes the task-monitoring operations to JavaScript. Each member wraps the function of the same
 * name in MonitorTaskActionsCode as a js.Function, and @JSExportAll publishes it as a JS property.
 * The object holds no state and only forwards calls.
 */
package com.quamevex.monitorapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation._

/**
 * The exported property names are the val names, so a rename here changes the JavaScript-facing
 * API.
 */
@JSExportAll
object MonitorTaskActions {

  val search: js.Function = js.Any.fromFunction2(MonitorTaskActionsCode.search)
  val loadMonitorTaskDetails: js.Function = js.Any.fromFunction1(MonitorTaskActionsCode.loadMonitorTaskDetails)
  val loadMonitorSubFlowTaskDetails: js.Function = js.Any.fromFunction1(MonitorTaskActionsCode.loadMonitorSubFlowTaskDetails)
  val loadMonitorSubTaskList: js.Function = js.Any.fromFunction1(MonitorTaskActionsCode.loadMonitorSubTaskList)
  val loadUserListToAllocateTask: js.Function = js.Any.fromFunction1(MonitorTaskActionsCode.loadUserListToAllocateTask)
  val loadTaskErrorList: js.Function = js.Any.fromFunction1(MonitorTaskActionsCode.loadTaskErrorList)
  val loadTaskOutputSchema: js.Function = js.Any.fromFunction1(MonitorTaskActionsCode.loadTaskOutputSchema)
  val deallocateTaskList: js.Function = js.Any.fromFunction2(MonitorTaskActionsCode.deallocateTaskList)
  /**
   * fromFunction3 matches the three-parameter allocateTask. Changing that function's parameter
   * count means changing the N here too.
   */
  val allocateTask: js.Function = js.Any.fromFunction3(MonitorTaskActionsCode.allocateTask)
  val deallocateTask: js.Function = js.Any.fromFunction2(MonitorTaskActionsCode.deallocateTask)
  val proceedTask: js.Function = js.Any.fromFunction2(MonitorTaskActionsCode.proceedTask)
  val rescueTask: js.Function = js.Any.fromFunction3(MonitorTaskActionsCode.rescueTask)
  /**
   * retryTask takes a single argument, so it is wrapped with fromFunction1.
   */
  val retryTask: js.Function = js.Any.fromFunction1(MonitorTaskActionsCode.retryTask)
  val forceCompleteTask: js.Function = js.Any.fromFunction2(MonitorTaskActionsCode.forceCompleteTask)

}
