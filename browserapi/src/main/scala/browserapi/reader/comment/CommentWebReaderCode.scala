package browserapi.reader.comment

import com.iteration3.smile.Id
import com.quamevex.browserdata.data.Comment
import com.quamevex.prismmongo.comment.CommentQuery
import com.quamevex.prismmongo.task.TaskQuery

object CommentWebReaderCode extends CommentWebReaderTrait {

  // Every comment of the flow, each with the name of the task it was made on, if any.
  private def flowComments(flowId: Id): List[Comment] =
    CommentQuery().flowId.is(flowId).find.map { row =>
      Comment(
        commentedBy = row.commentedBy,
        createdTime = row.createdTime,
        commentLevel = row.commentLevel,
        taskName = row.taskId.flatMap(TaskQuery.findById(_).map(_.taskName)),
        comment = row.comment
      )
    }

  override def getCommentList = GetCommentListView { request => flowComments(request.body.flowId) }

  override def getFlowCommentList = GetFlowCommentListView { request => flowComments(request.body.flowId) }

  // The comments of the task's flow.
  override def getTaskCommentList = GetTaskCommentListView { request =>
    flowComments(TaskQuery.findById(request.body.taskId).get.flowId)
  }
}
