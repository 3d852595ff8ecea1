/*
 * Exposes the report-task actions to JavaScript as plain functions that wrap the Scala closures in
 * ReportTaskActionsCode.
 */
package com.quamevex.reportapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object ReportTaskActions {
  val search: js.Function = js.Any.fromFunction2(ReportTaskActionsCode.search)
  val loadTaskNameListForFlow: js.Function = js.Any.fromFunction1(ReportTaskActionsCode.loadTaskNameListForFlow)
}
