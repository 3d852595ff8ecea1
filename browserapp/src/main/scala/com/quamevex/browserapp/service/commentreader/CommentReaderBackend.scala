/*
 * Requests the comment list from the browser API's comment route, typed as a list of Comment.
 */
package com.quamevex.browserapp.service.commentreader

import com.iteration3.solbenor.BackendService
import solbenor.com.quamevex.reportdata.data.Comment

object CommentReaderBackend {
  def getCommentList(input: com.quamevex.reportapp.service.commentreader.GetCommentList.Input) =
    BackendService.getMany[Comment](s"/browser-api/comment/get-comment-list", input, false)
}
