/*
 * Exposes the flow tag list loader to JavaScript under TagActions.
 */
package com.quamevex.browserapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object TagActions {
  val loadFlowTagList: js.Function = TagActionsCode.loadFlowTagList
}
