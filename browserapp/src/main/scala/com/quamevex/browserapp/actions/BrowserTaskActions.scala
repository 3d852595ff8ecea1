/*
 * Exposes the two task search functions from `BrowserTaskActionsCode` to JavaScript as
 * `js.Function` values through `@JSExportAll`.
 */
package com.quamevex.browserapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object BrowserTaskActions {
  val searchByCid : js.Function = BrowserTaskActionsCode.searchByCid
  val searchByDisplayId : js.Function = BrowserTaskActionsCode.searchByDisplayId
}
