/*
 * Publishes the comment-list loader to JavaScript as a function value.
 */
package com.quamevex.reportapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExportAll

@JSExportAll
object CommentActions {

  val loadCommentList: js.Function = CommentActionsCode.loadCommentList

}
