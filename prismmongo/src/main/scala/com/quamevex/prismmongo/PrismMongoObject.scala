/*
 * Purges old ended flows from the prism read model, removing each dependent collection's rows by
 * the collected flow ids before removing the flow rows themselves.
 */
package com.quamevex.prismmongo

import com.iteration3.smile.CalendarDate
import com.quamevex.prismmongo.comment.{CommentQuery, CommentWriter}
import com.quamevex.prismmongo.flow.{FlowQuery, FlowWriter}
import com.quamevex.prismmongo.flowerror.{FlowErrorQuery, FlowErrorWriter}
import com.quamevex.prismmongo.tag.{TagQuery, TagWriter}
import com.quamevex.prismmongo.task.{TaskQuery, TaskWriter}
import com.quamevex.prismmongo.taskerror.{TaskErrorQuery, TaskErrorWriter}

object PrismMongoObject {

  /** Removes the flows that ended more than keepForDays days before today (India date), with their tasks, errors, comments and tags. */
  def removeCompletedFlows(keepForDays: Int): Unit = {
    // Only flows with an endTime qualify; with keepForDays 2 the cutoff is three days back, so a
    // flow that ended three days ago goes and one that ended two days ago stays.
    val q = FlowQuery().endTime.exists().endDate.lessOrEqual(CalendarDate.todayAtIndia().minusDays(keepForDays + 1))
    val flowIds = q.find().map(_._id)
    if (flowIds.nonEmpty) {
      TaskWriter().remove(TaskQuery().flowId.in(flowIds))
      TaskErrorWriter().remove(TaskErrorQuery().flowId.in(flowIds))
      FlowErrorWriter().remove(FlowErrorQuery().flowId.in(flowIds))
      // Comments and tags match on subFlowId, the flow they were made on, since their flowId holds
      // the root flow.
      CommentWriter().remove(CommentQuery().subFlowId.in(flowIds))
      TagWriter().remove(TagQuery().subFlowId.in(flowIds))
      // Flow rows go last, so if an earlier removal fails the flows remain, and a later run finds
      // them and their leftovers again.
      FlowWriter().remove(FlowQuery()._id.in(flowIds))
    }
  }
}
