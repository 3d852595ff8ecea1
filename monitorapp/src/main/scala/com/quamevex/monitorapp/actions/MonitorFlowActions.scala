/*
 * Exposes the flow-monitoring operations to JavaScript. Each member wraps the function of the same
 * name in MonitorFlowActionsCode as a js.Function, and @JSExportAll publishes it as a JS property.
 * The object keeps no state and adds no logic of its own, so what each call does and which
 * arguments it takes are set by MonitorFlowActionsCode.
 */
package com.quamevex.monitorapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation._

@JSExportAll
object MonitorFlowActions {

  /**
   * The N in fromFunctionN must match the wrapped function's parameter count, or this fails to
   * compile. For example, search takes two arguments and so uses fromFunction2.
   */
  val loadAllFqFlowNameList: js.Function = js.Any.fromFunction1(MonitorFlowActionsCode.loadAllFqFlowNameList)
  val search: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.search)
  val loadMonitorFlowDetails: js.Function = js.Any.fromFunction1(MonitorFlowActionsCode.loadMonitorFlowDetails)
  val loadInitDocumentSchema: js.Function = js.Any.fromFunction1(MonitorFlowActionsCode.loadInitDocumentSchema)
  val loadDocumentSchema: js.Function = js.Any.fromFunction1(MonitorFlowActionsCode.loadDocumentSchema)
  val loadFlowErrorList: js.Function = js.Any.fromFunction1(MonitorFlowActionsCode.loadFlowErrorList)
  /**
   * fromFunction0 gives a JS function that takes no arguments.
   */
  val loadStallSetList: js.Function = js.Any.fromFunction0(MonitorFlowActionsCode.loadStallSetList)
  val loadStallEntryList: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.loadStallEntryList)
  val loadEarliestActiveFlowList: js.Function = js.Any.fromFunction0(MonitorFlowActionsCode.loadEarliestActiveFlowList)
  /**
   * The declared type js.Function hides the arity, here six arguments passed through in order, so
   * uses of these members get no argument checking.
   */
  val createFlow: js.Function = js.Any.fromFunction6(MonitorFlowActionsCode.createFlow)
  val cancel: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.cancel)
  val changePriority: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.changePriority)
  val reset: js.Function = js.Any.fromFunction1(MonitorFlowActionsCode.reset)
  val forceComplete: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.forceComplete)
  val rescue: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.rescue)
  val stallFlow: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.stallFlow)
  val stallAllFlow: js.Function = js.Any.fromFunction1(MonitorFlowActionsCode.stallAllFlow)
  val releaseFlow: js.Function = js.Any.fromFunction2(MonitorFlowActionsCode.releaseFlow)
  val releaseOneFlow: js.Function = js.Any.fromFunction3(MonitorFlowActionsCode.releaseOneFlow)

}
