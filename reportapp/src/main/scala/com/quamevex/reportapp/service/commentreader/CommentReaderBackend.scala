/*
 * Wraps three comment queries as calls to BackendService.getMany for Comment, each pairing a fixed
 * report-api path with a typed Input from a matching object, and each passing retryOnTimeout =
 * false.
 */
package com.quamevex.reportapp.service.commentreader

import solbenor.com.quamevex.reportdata.data.Comment
import com.iteration3.solbenor.BackendService

object CommentReaderBackend {

    /**
     * The s prefix has no placeholders, so the path is a constant string; the flow and task
     * variants differ only in path and Input type.
     */
    def getCommentList(input: GetCommentList.Input) = BackendService.getMany[Comment](
        s"/report-api/comment/get-comment-list",
        input = input,
        retryOnTimeout = false)

    def getFlowCommentList(input: GetFlowCommentList.Input) = BackendService.getMany[Comment](
        s"/report-api/comment/get-flow-comment-list",
        input = input,
        retryOnTimeout = false)

    def getTaskCommentList(input: GetTaskCommentList.Input) = BackendService.getMany[Comment](
        s"/report-api/comment/get-task-comment-list",
        input = input,
        retryOnTimeout = false)

}
