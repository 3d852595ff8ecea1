/*
 * Exposes four flow search and load functions to JavaScript as `js.Function` values, each taken
 * from `BrowserFlowActionsCode`; `@JSExportAll` exports every public member.
 */
package com.quamevex.browserapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object BrowserFlowActions {
  val searchByCid : js.Function = BrowserFlowActionsCode.searchByCid
  val searchByDisplayId : js.Function = BrowserFlowActionsCode.searchByDisplayId
  val searchBySource : js.Function = BrowserFlowActionsCode.searchBySource
  val loadBrowserFlowDetails: js.Function = BrowserFlowActionsCode.loadBrowserFlowDetails
}
