/*
 * Exposes the comment list loader to JavaScript under CommentActions.
 */
package com.quamevex.browserapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object CommentActions {
  val loadCommentList: js.Function = CommentActionsCode.loadCommentList
}
