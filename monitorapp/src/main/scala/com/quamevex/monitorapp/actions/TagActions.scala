/*
 * Exposes the task and flow tag-list loaders from TagActionsCode to JavaScript as exported fields.
 */
package com.quamevex.monitorapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation._

@JSExportAll
object TagActions {
  val loadFlowTagList: js.Function = TagActionsCode.loadFlowTagList
  val loadTaskTagList: js.Function = TagActionsCode.loadTaskTagList
}
