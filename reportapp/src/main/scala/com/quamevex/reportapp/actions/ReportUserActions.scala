/*
 * Exports search to JavaScript through JSExportAll on this object.
 */
package com.quamevex.reportapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object ReportUserActions {
  val search: js.Function = ReportUserActionsCode.search
}
