/*
 * Exposes four comment functions from CommentActionsCode to JavaScript as js.Function values on
 * one object.
 */
package com.quamevex.monitorapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

/**
 * JSExportAll makes each public val below visible to JavaScript under its Scala name.
 */
@JSExportAll
object CommentActions {

  val addFlowComment: js.Function = CommentActionsCode.addFlowComment

  val addTaskComment: js.Function = CommentActionsCode.addTaskComment

  val loadFlowCommentList: js.Function = CommentActionsCode.loadFlowCommentList

  val loadTaskCommentList: js.Function = CommentActionsCode.loadTaskCommentList
}
