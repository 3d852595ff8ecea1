/*
 * Exposes the flow tag-list loader to JavaScript as loadFlowTagList.
 */
package com.quamevex.reportapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object TagActions {

  val loadFlowTagList: js.Function = TagActionsCode.loadFlowTagList

}
