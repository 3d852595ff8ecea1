/*
 * Exposes three report flow actions to JavaScript as function values, each taken unchanged from
 * ReportFlowActionsCode.
 */
package com.quamevex.reportapp.actions

import scala.scalajs.js.annotation.JSExportAll
import scala.scalajs.js

/**
 * JSExportAll exports every public val below, so each becomes callable from JavaScript.
 */
@JSExportAll
object ReportFlowActions {
  val search: js.Function = ReportFlowActionsCode.search
  val loadAllFqFlowNameList: js.Function = ReportFlowActionsCode.loadAllFqFlowNameList
  val loadReportFlowDetails: js.Function = ReportFlowActionsCode.loadReportFlowDetails
}
