/*
 * Serves two request handlers that list a flow's comments as Comment values, by flow id or by
 * first finding a task's flow, resolving each row's task id to a task name with one extra lookup
 * per row.
 */
package monitorapi.reader.comment

import com.quamevex.browserdata.data.Comment
import com.quamevex.prismmongo.comment.CommentQuery
import com.quamevex.prismmongo.task.TaskQuery

object CommentWebReaderCode extends CommentWebReaderTrait {

  override def getFlowCommentList =
    GetFlowCommentListView { request =>

      val input = request.body
      // A row without a task id, or whose task is not found, gets no task name.
      CommentQuery().flowId.is(input.flowId).find.map { row =>
        Comment(
          commentedBy = row.commentedBy,
          createdTime = row.createdTime,
          commentLevel = row.commentLevel,
          comment = row.comment,
          taskName = row.taskId.flatMap(TaskQuery.findById(_).map(_.taskName))
        )
      }
    }

  override def getTaskCommentList = {
    GetTaskCommentListView { request =>
      val input = request.body
      // Fails if no task has this id; the result covers every comment in the task's flow, not only
      // this task's.
      val flowId = TaskQuery.findById(input.taskId).get.flowId

      CommentQuery().flowId.is(flowId).find.map { row =>
        Comment(
          commentedBy = row.commentedBy,
          createdTime = row.createdTime,
          commentLevel = row.commentLevel,
          comment = row.comment,
          taskName = row.taskId.flatMap(TaskQuery.findById(_).map(_.taskName))
        )
      }
    }
  }
}
