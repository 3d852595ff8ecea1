/*
 * Projects task lifecycle events into stored read models: the task row, tags, comments, stall
 * markers, task error rows, the flow's last task activity time, and two counter tables. The task
 * summary is keyed by team, net, flow name, task name and priority, and the user task summary by
 * team, net, task name and user. Most handlers read the task row before writing it, because the
 * counter helpers need the old state to decrement its bucket while incrementing the new one.
 * Lookups ending in .get throw when the task or flow row is missing, which aborts the rest of that
 * handler's writes.
 */
package com.quamevex.prismquery.projector.prism

import com.iteration3.Smile
import com.iteration3.smile.stream.EventContext
import com.iteration3.smile.{CalendarDate, DateTime, Id, TimeService}
import com.iteration3.smile._
import com.quamevex.prism.enums.{CommentLevel, CommentOrigin, CommentType}
import com.quamevex.prismmongo.comment.{CommentRow, CommentWriter}
import com.quamevex.prismmongo.flow.{FlowQuery, FlowUpdate, FlowWriter}
import com.quamevex.prismmongo.tag.{TagQuery, TagRow, TagWriter}
import com.quamevex.prismmongo.task.{TaskQuery, TaskRow, TaskUpdate, TaskWriter}
import com.quamevex.prismmongo.taskerror.{TaskErrorQuery, TaskErrorRow, TaskErrorUpdate, TaskErrorWriter}
import com.quamevex.prismmongo.taskstalled.{TaskStalledRow, TaskStalledWriter}
import com.quamevex.prismmongo.tasksummary.{TaskSummaryQuery, TaskSummaryUpdate, TaskSummaryWriter}
import com.quamevex.prismmongo.usertasksummary.{UserTaskSummaryQuery, UserTaskSummaryUpdate, UserTaskSummaryWriter}
import com.quamevex.valey.enums.TaskState.{ALLOCATED, CANCELLED, CREATED, TO_BE_ALLOCATED, TO_BE_PULLED, STARTED, PARTIALLY_COMPLETED, RESET, COMPLETED, FORCE_COMPLETED, RESOURCE_UNAVAILABLE}
import com.quamevex.valey.enums.{TaskState, TaskType}
import com.quamevex.valeystream.stream._
import com.quamevex.prismmongo.taskstalled.TaskStalledQuery
import play.api.libs.json.Json

/**
 * Holds one project overload per task event type required by PrismProjector.TaskGroup, plus
 * private helpers shared between them.
 */
object TaskPrismProjectorCode extends PrismProjector.TaskGroup {

  override def project(event: TaskCreated, context: EventContext): Unit = {

    // An existing row is only reset to CREATED with a fresh readyTime, keeping its other fields.
    // Neither branch touches the task summary, because updateTaskSummary has no CREATED bucket.
    if (TaskQuery.idExists(event.taskId)) {
      val q = TaskQuery.withId(event.taskId)
      val u = TaskUpdate()
        .taskState.set(CREATED)
        .lastUpdatedTime.set(context.timestamp)
        .readyTime.set(context.timestamp)

      TaskWriter().updateOne(q, u)
    } else {

      // let it crash, if the flow is not found
      val flow = FlowQuery.findById(event.flowId).get

      // taskLabel falls back to taskName. inputData must parse to a JSON object, or the .get
      // throws before anything is inserted.
      TaskWriter().insert(TaskRow(
        _id = event.taskId,
        taskName = event.taskName,
        taskLabel = event.taskLabel.getOrElse(event.taskName),
        taskType = TaskType.withId(event.taskType),
        cid = flow.cid,
        displayId = event.displayId,
        flowId = event.flowId,
        priority = event.priority,
        sourceFlowId = flow.sourceFlowId,
        fqFlowName = event.fqFlowName,
        netName = flow.netName,
        teamCode = flow.teamCode,
        flowSource = flow.source,
        taskInput = event.inputData.parseToJsObject.get.toDocument,
        taskState = CREATED,
        flowCreatedDate = flow.createdDate,
        readyDate = context.timestamp.toCalendarDateIndia,
        createdTime = context.timestamp,
        readyTime = context.timestamp,
        lastUpdatedTime = context.timestamp,
        parentTaskId = event.parentTaskId
      ))
    }

    // Runs on both branches, so a re-created task still counts as flow activity.
    updateTaskActivityTime(event.flowId, context.timestamp)

  }

  /**
   * Unlike TaskCreated there is no existence check, and readyTime is left unset because a stalled
   * task is not ready.
   */
  override def project(event: TaskStalled, context: EventContext): Unit = {

    // let it crash, if the flow is not found
    val flow = FlowQuery.findById(event.flowId).get

    TaskWriter().insert(TaskRow(
      _id = event.taskId,
      taskName = event.taskName,
      taskLabel = event.taskLabel.getOrElse(event.taskName),
      taskType = TaskType.withId(event.taskType),
      cid = flow.cid,
      displayId = event.displayId,
      flowId = event.flowId,
      priority = event.priority,
      sourceFlowId = flow.sourceFlowId,
      fqFlowName = event.fqFlowName,
      netName = flow.netName,
      teamCode = flow.teamCode,
      flowSource = flow.source,
      taskInput = event.inputData.parseToJsObject.get.toDocument,
      taskState = TaskState.STALLED,
      flowCreatedDate = flow.createdDate,
      readyDate = context.timestamp.toCalendarDateIndia,
      createdTime = context.timestamp,
      lastUpdatedTime = context.timestamp,
      parentTaskId = event.parentTaskId
    ))

    updateTaskActivityTime(event.flowId, context.timestamp)

  }

  override def project(event: TaskTagAdded, context: EventContext): Unit = {

    // Tags are stored against the root flow, and subFlowId keeps the event's own flow, so a root
    // flow can list tags from all its sub flows.
    val flowId = getSourceFlowId(event.flowId)

    TagWriter().insert(TagRow(
      flowId = flowId,
      subFlowId = event.flowId,
      taskId = event.taskId.option,
      key = event.key,
      value = event.value
    ))

  }

  override def project(event: TaskTagRemoved, context: EventContext): Unit = {

    // No value filter, so every value stored under this key for the task goes at once.
    val q = TagQuery()
      .subFlowId.is(event.flowId)
      .taskId.is(event.taskId)
      .key.is(event.key)

    TagWriter().remove(q)

  }

  override def project(event: TaskTagValueRemoved, context: EventContext): Unit = {

    // Adds a value filter, so only the matching key and value pair is removed and other values of
    // the same key stay.
    val q = TagQuery()
      .subFlowId.is(event.flowId)
      .taskId.is(event.taskId)
      .key.is(event.key)
      .value.is(event.value)

    TagWriter().remove(q)

  }

  override def project(event: TaskToBeAllocatedBySupervisor, context: EventContext): Unit = {

    // Read before the state change so updateTaskSummary can decrement the bucket the task leaves.
    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get

    // Also refreshes readyTime, so the ready clock restarts each time the task goes back to a
    // ready state.
    updateTaskReadyState(event.taskId, TO_BE_ALLOCATED, context.timestamp)
    updateTaskActivityTime(event.flowId, context.timestamp)
    updateTaskSummary(taskRowBefore, TO_BE_ALLOCATED, context.timestamp)

  }

  override def project(event: ResourceUnavailble, context: EventContext): Unit = {
    // Same three steps as TaskToBeAllocatedBySupervisor. RESOURCE_UNAVAILABLE falls in the same
    // ready bucket of the summary.
    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get

    updateTaskReadyState(event.taskId, RESOURCE_UNAVAILABLE, context.timestamp)
    updateTaskActivityTime(event.flowId, context.timestamp)
    updateTaskSummary(taskRowBefore, RESOURCE_UNAVAILABLE, context.timestamp)
  }

  override def project(event: TaskToBePulled, context: EventContext): Unit = {

    // TO_BE_PULLED shares the ready bucket with TO_BE_ALLOCATED, so moving between the two leaves
    // readyCount unchanged (+1, then -1).
    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get

    updateTaskReadyState(event.taskId, TO_BE_PULLED, context.timestamp)
    updateTaskActivityTime(event.flowId, context.timestamp)
    updateTaskSummary(taskRowBefore, TO_BE_PULLED, context.timestamp)

  }

  override def project(event: TaskAllocated, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)
    // Both reads use the same query, one before the update for the summary and one after it for
    // the user counts.
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.ALLOCATED)
      .allocatedTo.set(event.userName)
      .allocatedTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)

    updateTaskActivityTime(event.flowId, context.timestamp)
    updateTaskSummary(taskRowBefore, ALLOCATED, context.timestamp)

    // Re-read because allocatedTo is only set by the update above. The earlier row may have no
    // assignee, which would skip the user increment.
    val taskRowAfter = q.findOne().get
    incrementTaskAllocatedCount(taskRowAfter)
  }

  override def project(event: TaskStarted, context: EventContext): Unit = {

    // No flow activity update here, unlike allocation.
    val q = TaskQuery.withId(event.taskId)
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.STARTED)
      .startedTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)
      .lastUserActivityTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    updateTaskSummary(taskRowBefore, STARTED, context.timestamp)
    // The row read before the update already carries allocatedTo from allocation, so the user's
    // count moves from allocated to started. An unallocated task changes no user counts.
    incrementTaskStartedCount(taskRowBefore)

  }

  override def project(event: TaskOutputSaved, context: EventContext): Unit = {

    val taskRow = TaskQuery.withId(event.taskId).findOne().get
    // A task with no saved output merges into an empty object.
    val existingOutput = taskRow.taskOutput.map(_.toJsObject).getOrElse(Json.obj())
    val givenOutput = event.output.parseToJsObject.get
    // Keys in the new output replace existing ones. For example, {a:1,b:2} ++ {b:3} gives
    // {a:1,b:3}, so repeated saves build up the output.
    val merged = existingOutput ++ givenOutput
    val q = TaskQuery.withId(event.taskId)
    val u = TaskUpdate()
      .taskState.set(TaskState.PARTIALLY_COMPLETED)
      .taskOutput.set(merged.toDocument)
      .lastUpdatedTime.set(context.timestamp)
      .lastUserActivityTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    // From STARTED, or on a repeated save, the old and new states share the started bucket, so
    // startedCount ends unchanged.
    updateTaskSummary(taskRow, PARTIALLY_COMPLETED, context.timestamp)

  }

  override def project(event: TaskCompleted, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)
    // Read before the update, so the user counts go to the user who held the task while it was
    // open.
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.COMPLETED)
      .completedTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)
      .lastUserActivityTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    // Open error rows are retired once the task finishes, so a completed task shows no current
    // error.
    markErrorAsHistory(event.taskId)
    // completedTodayCount only rises when the event's date is today by TimeService, so replayed
    // older events leave it unchanged.
    updateTaskSummary(taskRowBefore, COMPLETED, context.timestamp)
    updateTaskCompletedCount(taskRowBefore, context.timestamp.toCalendarDateIndia)

  }

  override def project(event: TaskForceCompleted, context: EventContext): Unit = {

    // Same as TaskCompleted except the state, and lastUserActivityTime is left alone because no
    // user acted.
    val q = TaskQuery.withId(event.taskId)
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.FORCE_COMPLETED)
      .completedTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    markErrorAsHistory(event.taskId)
    updateTaskSummary(taskRowBefore, FORCE_COMPLETED, context.timestamp)
    updateTaskCompletedCount(taskRowBefore, context.timestamp.toCalendarDateIndia)

  }

  override def project(event: ChildTaskForceCompleted, context: EventContext): Unit = {

    // Same writes as TaskForceCompleted, applied to a child task.
    val q = TaskQuery.withId(event.taskId)
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.FORCE_COMPLETED)
      .completedTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    markErrorAsHistory(event.taskId)
    updateTaskSummary(taskRowBefore, FORCE_COMPLETED, context.timestamp)
    updateTaskCompletedCount(taskRowBefore, context.timestamp.toCalendarDateIndia)

  }

  override def project(event: ChildTaskCompleted, context: EventContext): Unit = {

    // Same writes as TaskCompleted without lastUserActivityTime.
    val q = TaskQuery.withId(event.taskId)
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.COMPLETED)
      .completedTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    markErrorAsHistory(event.taskId)
    updateTaskSummary(taskRowBefore, COMPLETED, context.timestamp)
    updateTaskCompletedCount(taskRowBefore, context.timestamp.toCalendarDateIndia)

  }

  override def project(event: ChildTaskCancelled, context: EventContext): Unit = {

    // Same as TaskCancelled below.
    val q = TaskQuery.withId(event.taskId)
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.CANCELLED)
      .cancelledTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)

    // A comment is added only when the event gives a reason. It is recorded as a system Warning.
    event.reason.foreach(reason => addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Warning,
      reason = reason,
      ts = context.timestamp))

    markErrorAsHistory(event.taskId)
    // CANCELLED also counts toward completedTodayCount, and it lowers suspendedCount when the task
    // was suspended before.
    updateTaskSummary(taskRowBefore, CANCELLED, context.timestamp)
    // Uses the pre-cancel row so the assignee's allocated or started count, matching the old
    // state, is lowered.
    decrementUserTaskSummaryCounts(taskRowBefore)

  }

  override def project(event: TaskCancelled, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)
    // Read before the update, because the summary and user counts depend on the state and assignee
    // before cancelling.
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .taskState.set(TaskState.CANCELLED)
      .cancelledTime.set(context.timestamp)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)

    event.reason.foreach(reason => addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Warning,
      reason = reason,
      ts = context.timestamp))

    markErrorAsHistory(event.taskId)
    updateTaskSummary(taskRowBefore, CANCELLED, context.timestamp)
    decrementUserTaskSummaryCounts(taskRowBefore)

  }

  override def project(event: TaskPendingCancelled, context: EventContext): Unit = {

    // Uses findById rather than withId(...).findOne(). PENDING_CANCELLED has no summary bucket, so
    // only the old bucket is decremented, and user counts are untouched.
    val taskRowBefore = TaskQuery.findById(event.taskId).get

    updateTaskState(event.taskId, TaskState.PENDING_CANCELLED, context.timestamp)
    updateTaskSummary(taskRowBefore, TaskState.PENDING_CANCELLED, context.timestamp)

  }

  override def project(event: TaskEnded, context: EventContext): Unit = {

    // Only the end time and date are written; the state, summary and counters stay as they are.
    val q = TaskQuery.withId(event.taskId)
    val u = TaskUpdate()
      .endTime.set(context.timestamp)
      .endDate.set(context.timestamp.toCalendarDateIndia)

    TaskWriter().updateOne(q, u)

  }

  override def project(event: CommentAddedToTask, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)
    val task = q.findOne().get

    // As with tags, the comment row holds the root flow in flowId and the event's flow in
    // subFlowId.
    val flowId = getSourceFlowId(event.flowId)

    CommentWriter().insert(CommentRow(
      flowId = flowId,
      subFlowId = event.flowId,
      taskId = event.taskId.option,
      commentedBy = event.userName,
      createdTime = context.timestamp,
      commentType = CommentType.Info,
      commentLevel = CommentLevel.Task,
      comment = event.comment
    ))

    val u = TaskUpdate()
      .lastUpdatedTime.set(context.timestamp)
    // Only a comment by the current assignee counts as user activity; other users' comments only
    // move lastUpdatedTime.
    if (task.allocatedTo.contains(event.userName)) {
      u.lastUserActivityTime.set(context.timestamp)
    }
    TaskWriter().updateOne(q, u)

  }

  override def project(event: TaskPriorityChanged, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)
    // Read first, because the summary rows are keyed by the old priority.
    val taskRowBefore = q.findOne().get
    val u = TaskUpdate()
      .priority.set(event.to)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    // Moves the task's counter from the summary row of the old priority to that of the new one.
    // The user summary is not keyed by priority, so it is left alone.
    updateTaskSummaryPriority(taskRowBefore, event.to)

  }

  override def project(event: TaskDeallocated, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)

    val taskRowBefore = q.findOne().get

    // Returns the task to a ready state and clears everything tied to the previous assignee,
    // including its saved output and start time.
    val u = TaskUpdate()
      .taskState.set(TaskState.RESOURCE_UNAVAILABLE)
      .readyTime.set(context.timestamp)
      .allocatedTo.unset
      .allocatedTime.unset
      .lastUserActivityTime.unset
      .taskOutput.unset
      .startedTime.unset
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)

    addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Info,
      reason = s"${event.whoDidItUserName.getOrElse("")} deallocated task from ${event.fromUserName}",
      ts = context.timestamp)

    updateTaskSummary(taskRowBefore, RESOURCE_UNAVAILABLE, context.timestamp)
    // The old row still names the previous assignee, whose allocated or started count is lowered.
    decrementUserTaskSummaryCounts(taskRowBefore)
  }

  override def project(event: TaskReassigned, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)
    // Kept so the previous assignee can be found after allocatedTo is overwritten.
    val taskBefore = q.findOne().get
    val u = TaskUpdate()
      .allocatedTo.set(event.toUserName)
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Info,
      reason = s"${q.findOne().get.taskName} reassigned task - ${q.findOne().get.taskName} from ${event.fromUserName} to ${event.toUserName}",
      ts = context.timestamp)

    val taskAfter = q.findOne().get
    // State and summary key are unchanged by reassignment, so only the per-user counts move and
    // the task summary is untouched.
    moveUserTaskSummaryCounts(taskBefore, taskAfter)
  }

  override def project(event: TaskSuspended, context: EventContext): Unit = {
    val q = TaskQuery.withId(event.taskId)
    val u = TaskUpdate()
      .suspended.set(true)
      .lastUpdatedTime.set(context.timestamp)
      .suspendedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)
    // Re-read after the update so the counters and comment use the current priority and assignee.
    val task = q.findOne().get
    incrementSuspendedCount(task, context.timestamp)
    incrementUserTaskSummarySuspendedCount(task)

    addTaskComment(
      flowId = task.flowId,
      taskId = event.taskId,
      commentType = CommentType.Info,
      reason = s"${task.taskName} task (assigned to: ${task.allocatedTo.getOrElse("")}) got suspended." + event.reason.getOrElse("-"),
      ts = context.timestamp
    )

    // The reason is also recorded as a comment under the assignee's name, or "unknown" when the
    // task has none.
    if (event.reason.isDefined) {
      addUserComment(
        flowId = task.flowId,
        taskId = event.taskId,
        commentType = CommentType.Info,
        reason = "Reason for suspend: " + event.reason.getOrElse("-"),
        ts = context.timestamp,
        userName = task.allocatedTo.getOrElse("unknown")
      )
    }
  }
  /**
   * Same row as addTaskComment, except that commentedBy is the given user instead of the system
   * origin.
   */
  private def addUserComment(flowId: Id, taskId: Id, commentType: CommentType, reason: String, ts: DateTime, userName: String): Unit = {
    CommentWriter().insert(CommentRow(
      flowId = getSourceFlowId(flowId),
      subFlowId = flowId,
      taskId = Some(taskId),
      commentedBy = userName,
      createdTime = ts,
      commentType = commentType,
      commentLevel = CommentLevel.Task,
      comment = reason
    ))
  }

  override def project(event: TaskResumed, context: EventContext): Unit = {
    val q = TaskQuery.withId(event.taskId)
    val u = TaskUpdate()
      .suspended.unset()
      .lastUpdatedTime.set(context.timestamp)
      .resumedTime.set((context.timestamp))

    TaskWriter().updateOne(q, u)

    val task = q.findOne().get
    // Both counters are lowered without checking that the task was suspended before.
    decrementSuspendedCount(task, context.timestamp)
    decrementUserTaskSummarySuspendedCount(task)
    addTaskComment(
      flowId = task.flowId,
      taskId = event.taskId,
      commentType = CommentType.Info,
      reason = s"${task.taskName} task got resumed.",
      ts = context.timestamp
    )
  }

  override def project(event: TaskStallSet, context: EventContext): Unit = {

    // A stall marker names a net, flow name and task name rather than a task id, so it covers that
    // task position in every flow run.
    TaskStalledWriter().insert(TaskStalledRow(
      netName = event.netName,
      fqFlowName = event.fqFlowName,
      taskName = event.taskName,
      since = context.timestamp
    ))

  }

  override def project(event: TaskStallUnset, context: EventContext): Unit = {

    // Without a net name, markers for that flow name and task name are removed across every net.
    event.netName match {
      case Some(netName) =>
        TaskStalledWriter().remove {
          TaskStalledQuery()
            .fqFlowName.is(event.fqFlowName)
            .taskName.is(event.taskName)
            .netName.is(netName)
        }

      case None =>
        TaskStalledWriter().remove {
          TaskStalledQuery()
            .fqFlowName.is(event.fqFlowName)
            .taskName.is(event.taskName)
        }

    }

  }

  override def project(event: TaskExecutionException, context: EventContext): Unit = {

    // Built from the event's class name, e.g. "TaskExecutionException Summary: " followed by the
    // summary.
    val comment = s"${event.getClass.getSimpleName} Summary: ${event.summary}"

    addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Error,
      reason = comment,
      ts = context.timestamp
    )
    // The comment above does not touch the task row, so this read still sees the state before the
    // exception.
    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get

    updateTaskState(event.taskId, TaskState.EXCEPTION_Q, context.timestamp)
    updateTaskSummary(taskRowBefore, TaskState.EXCEPTION_Q, context.timestamp)
    // Retires any earlier error rows and stores this failure as the task's current error.
    addExceptionQInTaskError(event.taskId, event.details, event.summary, context.timestamp)
  }

  override def project(event: TaskMapException, context: EventContext): Unit = {

    // Same steps as TaskExecutionException; only the event type in the comment text differs.
    val comment = s"${event.getClass.getSimpleName} Summary: ${event.summary}"

    addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Error,
      reason = comment,
      ts = context.timestamp
    )

    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get
    updateTaskState(event.taskId, TaskState.EXCEPTION_Q, context.timestamp)

    updateTaskSummary(taskRowBefore, TaskState.EXCEPTION_Q, context.timestamp)
    addExceptionQInTaskError(event.taskId, event.details, event.summary, context.timestamp)
  }

  override def project(event: TaskReduceException, context: EventContext): Unit = {

    // Same steps again, for reduce failures.
    val comment = s"${event.getClass.getSimpleName} Summary: ${event.summary}"

    addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Error,
      reason = comment,
      ts = context.timestamp
    )

    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get
    updateTaskState(event.taskId, TaskState.EXCEPTION_Q, context.timestamp)

    updateTaskSummary(taskRowBefore, TaskState.EXCEPTION_Q, context.timestamp)
    addExceptionQInTaskError(event.taskId, event.details, event.summary, context.timestamp)
  }

  override def project(event: TaskListenerExceptionOccurred, context: EventContext): Unit = {

    // The text carries the listener's event name instead of the word Summary.
    val comment = s"${event.getClass.getSimpleName} EventName: ${event.eventName} ${event.summary}"

    addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Error,
      reason = comment,
      ts = context.timestamp
    )

    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get
    updateTaskState(event.taskId, TaskState.EXCEPTION_Q, context.timestamp)

    updateTaskSummary(taskRowBefore, TaskState.EXCEPTION_Q, context.timestamp)
    addExceptionQInTaskError(event.taskId, event.details, event.summary, context.timestamp)
  }

  override def project(event: TaskGenericException, context: EventContext): Unit = {

    // The text carries the message type before the summary.
    val comment = s"${event.getClass.getSimpleName} Message: ${event.messageType} ${event.summary}"

    addTaskComment(
      flowId = event.flowId,
      taskId = event.taskId,
      commentType = CommentType.Error,
      reason = comment,
      ts = context.timestamp
    )

    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get
    updateTaskState(event.taskId, TaskState.EXCEPTION_Q, context.timestamp)

    updateTaskSummary(taskRowBefore, TaskState.EXCEPTION_Q, context.timestamp)
    addExceptionQInTaskError(event.taskId, event.details, event.summary, context.timestamp)
  }

  override def project(event: TaskReset, context: EventContext): Unit = {

    val q = TaskQuery.withId(event.taskId)

    // Read before the reset so the counters reflect the state and suspension the task had.
    val taskRowBefore = q.findOne().get

    // Unsetting suspended here matches updateTaskSummary, which lowers suspendedCount for RESET
    // when the old row was suspended.
    val u = TaskUpdate()
      .taskState.set(TaskState.RESET)
      .suspended.unset()
      .lastUpdatedTime.set(context.timestamp)

    TaskWriter().updateOne(q, u)

    updateTaskSummary(taskRowBefore, RESET, context.timestamp)
    // Lowers the assignee's allocated or started count. allocatedTo itself is not cleared by this
    // update.
    decrementUserTaskSummaryCounts(taskRowBefore)

  }

  override def project(event: TaskExitCheckFailed, context: EventContext): Unit = {

    // The old state is read first so its bucket can be decremented as exitQCount rises.
    val taskRowBefore = TaskQuery.withId(event.taskId).findOne().get

    updateTaskState(event.taskId, TaskState.EXIT_Q, context.timestamp)
    updateTaskSummary(taskRowBefore, TaskState.EXIT_Q, context.timestamp)
    // Stores the failed constraints in a new current error row after retiring older ones.
    addExitQInTaskError(event.taskId, event.constraintList, context.timestamp)
  }

  /**
   * Falls back to the given id when no flow row exists, so callers still get a usable root id.
   */
  private def getSourceFlowId(flowId: Id): Id = {

    FlowQuery.findById(flowId)
      .map(_.sourceFlowId).getOrElse(flowId)

  }

  /**
   * Changes only the state and lastUpdatedTime; callers handle the counters themselves.
   */
  private def updateTaskState(taskId: Id, state: TaskState, ts: DateTime) = {

    val q = TaskQuery.withId(taskId)
    val u = TaskUpdate()
      .taskState.set(state)
      .lastUpdatedTime.set(ts)

    TaskWriter().updateOne(q, u)

  }

  /**
   * Like updateTaskState, and also resets readyTime for the ready states.
   */
  private def updateTaskReadyState(taskId: Id, state: TaskState, ts: DateTime) = {

    val q = TaskQuery.withId(taskId)
    val u = TaskUpdate()
      .taskState.set(state)
      .readyTime.set(ts)
      .lastUpdatedTime.set(ts)

    TaskWriter().updateOne(q, u)

  }

  /**
   * Comments written here are attributed to the system origin rather than a user.
   */
  private def addTaskComment(flowId: Id, taskId: Id, commentType: CommentType, reason: String, ts: DateTime): Unit = {

    CommentWriter().insert(CommentRow(
      flowId = getSourceFlowId(flowId),
      subFlowId = flowId,
      taskId = Some(taskId),
      commentedBy = CommentOrigin.System.id,
      createdTime = ts,
      commentType = commentType,
      commentLevel = CommentLevel.Task,
      comment = reason
    ))

  }

  /**
   * Retires earlier rows first so only the new row is current. Unlike addExceptionQInTaskError, a
   * missing task row throws here.
   */
  private def addExitQInTaskError(taskId: Id, constraintList: List[String], timestamp: DateTime): Unit = {

    markErrorAsHistory(taskId)
    val task = TaskQuery.withId(taskId).findOne().get

    TaskErrorWriter().insert(TaskErrorRow(
      rootFlowId = FlowQuery.withId(task.flowId).findOne().map(_.sourceFlowId).getOrElse(task.flowId),
      taskId = taskId,
      flowId = task.flowId,
      state = TaskState.EXIT_Q,
      outputData = task.taskOutput,
      constraintList = constraintList,
      errorTime = timestamp,
      errorDate = timestamp.toCalendarDateIndia
    ))

  }

  /**
   * Retires every earlier error row of the task, then inserts one current EXCEPTION_Q row. A task
   * with no row gets nothing inserted. The task's saved output at this point is stored as
   * outputData.
   */
  private def addExceptionQInTaskError(taskId: Id, details: String, summary: String, timestamp: DateTime): Unit = {

    markErrorAsHistory(taskId)

    TaskQuery.withId(taskId).find().foreach { task =>
      TaskErrorWriter().insert(TaskErrorRow(
        rootFlowId = FlowQuery.withId(task.flowId).findOne().map(_.sourceFlowId).getOrElse(task.flowId),
        taskId = taskId,
        flowId = task.flowId,
        state = TaskState.EXCEPTION_Q,
        summary = Some(summary),
        details = Some(details),
        outputData = task.taskOutput,
        errorTime = timestamp,
        errorDate = timestamp.toCalendarDateIndia
      ))
    }

  }

  /**
   * Flags every error row of the task, including ones already in history. Rows are kept rather
   * than deleted.
   */
  private def markErrorAsHistory(taskId: Id): Unit = {
    val errorQ = TaskErrorQuery()
      .taskId.is(taskId)

    val errorU = TaskErrorUpdate()
      .isHistory.set(true)

    TaskErrorWriter().updateMulti(errorQ, errorU)

  }

  /**
   * Written with upsertOne, unlike the task updates, which use updateOne.
   */
  private def updateTaskActivityTime(flowId: Id, ts: DateTime) = {

    val q = FlowQuery.withId(flowId)
    val u = FlowUpdate()
      .lastTaskActivityTime.set(ts)

    FlowWriter().upsertOne(q, u)
  }

  private def updateTaskSummaryPriority(existingTaskRow: TaskRow, newPriority: Int): Unit = {

    // The row's stored priority names the summary row the task is currently counted in.
    val oldPriority = existingTaskRow.priority

    val qry = TaskSummaryQuery()
      .teamCode.is(existingTaskRow.teamCode)
      .netName.is(existingTaskRow.netName)
      .fqFlowName.is(existingTaskRow.fqFlowName)
      .taskName.is(existingTaskRow.taskName)

    // Each filter starts from a copy of the shared base, so the priority added for one does not
    // carry into the other.
    val oldPriorityQry = qry.copy.priority.is(oldPriority)
    val newPriorityQry = qry.copy.priority.is(newPriority)

    val updForOld = TaskSummaryUpdate()
    val updForNew = TaskSummaryUpdate()

    existingTaskRow.taskState match {
      // Only the task's current bucket moves. For example, an ALLOCATED task going from priority 2
      // to 5 gives allocatedCount -1 on the row for 2 and +1 on the row for 5.
      case TaskState.TO_BE_ALLOCATED | TaskState.TO_BE_PULLED | TaskState.RESOURCE_UNAVAILABLE => {
        updForOld.readyCount.decrement(1)
        updForNew.readyCount.increment(1)
      }
      case TaskState.ALLOCATED => {
        updForOld.allocatedCount.decrement(1)
        updForNew.allocatedCount.increment(1)
      }
      case TaskState.STARTED | TaskState.PARTIALLY_COMPLETED => {
        updForOld.startedCount.decrement(1)
        updForNew.startedCount.increment(1)
      }
      case TaskState.EXCEPTION_Q => {
        updForOld.exceptionCount.decrement(1)
        updForNew.exceptionCount.increment(1)
      }
      case TaskState.EXIT_Q => {
        updForOld.exitQCount.decrement(1)
        updForNew.exitQCount.increment(1)
      }
      // States with no bucket, such as CREATED or COMPLETED, leave both updates empty.
      case _ =>
    }
    // The old row is only updated while the new one is upserted, so a summary row for the new
    // priority is created on demand.
    TaskSummaryWriter().updateOne(oldPriorityQry, updForOld)
    TaskSummaryWriter().upsertOne(newPriorityQry, updForNew)

  }

  /**
   * Uses updateOne, so a summary row that does not exist yet is not created for a suspension.
   */
  private def incrementSuspendedCount(task: TaskRow, ts: DateTime): Unit = {
    val summaryQry = TaskSummaryQuery()
      .teamCode.is(task.teamCode)
      .netName.is(task.netName)
      .fqFlowName.is(task.fqFlowName)
      .taskName.is(task.taskName)
      .priority.is(task.priority)

    val summaryUpd = TaskSummaryUpdate()
      .suspendedCount.increment(1)

    TaskSummaryWriter().updateOne(summaryQry, summaryUpd)
  }

  /**
   * Mirror of incrementSuspendedCount on the same summary row.
   */
  private def decrementSuspendedCount(task: TaskRow, ts: DateTime): Unit = {
    val summaryQry = TaskSummaryQuery()
      .teamCode.is(task.teamCode)
      .netName.is(task.netName)
      .fqFlowName.is(task.fqFlowName)
      .taskName.is(task.taskName)
      .priority.is(task.priority)

    val summaryUpd = TaskSummaryUpdate()
      .suspendedCount.decrement(1)

    TaskSummaryWriter().updateOne(summaryQry, summaryUpd)
  }

  private def updateTaskSummary(existingTaskRow: TaskRow, newState: TaskState, ts: DateTime): Unit = {

    // The key uses the old row's fields, including its priority; the state change never moves the
    // task to another summary row.
    val q = TaskSummaryQuery()
      .teamCode.is(existingTaskRow.teamCode)
      .netName.is(existingTaskRow.netName)
      .fqFlowName.is(existingTaskRow.fqFlowName)
      .taskName.is(existingTaskRow.taskName)
      .priority.is(existingTaskRow.priority)

    val oldState = existingTaskRow.taskState

    // The new state's bucket is incremented first and the old one decremented after, as two
    // separate writes. For example, ALLOCATED to STARTED gives startedCount +1, then
    // allocatedCount -1.
    val u1 = TaskSummaryUpdate()
    newState match {
      case TaskState.TO_BE_ALLOCATED | TaskState.TO_BE_PULLED | TaskState.RESOURCE_UNAVAILABLE => {
        u1.readyCount.increment(1)
      }
      case TaskState.ALLOCATED => {
        u1.allocatedCount.increment(1)
      }
      case TaskState.STARTED | TaskState.PARTIALLY_COMPLETED => {
        u1.startedCount.increment(1)
      }
      case TaskState.EXCEPTION_Q => {
        u1.exceptionCount.increment(1)
      }
      case TaskState.EXIT_Q => {
        u1.exitQCount.increment(1)
      }
      case TaskState.COMPLETED | TaskState.FORCE_COMPLETED => {
        // Only events dated today by TimeService count, so replayed older completions do not
        // inflate today's figure.
        if (ts.toCalendarDateIndia == Smile.grab[TimeService].todayAtIndia) {
          u1.completedTodayCount.increment(1)
        }
      }
      // Cancelled tasks count toward completedTodayCount as well.
      case TaskState.CANCELLED => {
        if (ts.toCalendarDateIndia == Smile.grab[TimeService].todayAtIndia) {
          u1.completedTodayCount.increment(1)
        }
        // A suspended task leaves the suspended count when it is cancelled or reset.
        if (existingTaskRow.suspended.isDefined) {
          u1.suspendedCount.decrement(1)
        }
      }
      case TaskState.RESET => {
        if (existingTaskRow.suspended.isDefined) {
          u1.suspendedCount.decrement(1)
        }
      }
      case _ =>
    }

    TaskSummaryWriter().upsertOne(q, u1)

    // Terminal states have no case here, because a finished task was never counted in a bucket
    // that needs lowering.
    val u2 = TaskSummaryUpdate()
    oldState match {
      case TaskState.TO_BE_ALLOCATED | TaskState.TO_BE_PULLED | TaskState.RESOURCE_UNAVAILABLE => {
        u2.readyCount.decrement(1)
      }
      case TaskState.ALLOCATED => {
        u2.allocatedCount.decrement(1)
      }
      case TaskState.STARTED | TaskState.PARTIALLY_COMPLETED => {
        u2.startedCount.decrement(1)
      }
      case TaskState.EXCEPTION_Q => {
        u2.exceptionCount.decrement(1)
      }
      case TaskState.EXIT_Q => {
        u2.exitQCount.decrement(1)
      }
      case _ =>
    }

    TaskSummaryWriter().upsertOne(q, u2)

  }

  private def updateTaskCompletedCount(taskRow: TaskRow, completedDate: CalendarDate): Unit = {

    // Only assigned tasks affect user counts. The key has no flow name or priority, so it totals
    // across flows.
    taskRow.allocatedTo.foreach { userName =>

      val q = UserTaskSummaryQuery()
        .teamCode.is(taskRow.teamCode)
        .netName.is(taskRow.netName)
        .taskName.is(taskRow.taskName)
        .userName.is(userName)

      // Moves one task from the user's started count to today's completed count.
      val completedCountUpdate = UserTaskSummaryUpdate()
        .startedCount.decrement(1)
        .completedToday.increment(1)

      UserTaskSummaryWriter().upsertOne(q, completedCountUpdate)

    }

  }

  private def incrementTaskAllocatedCount(taskRow: TaskRow): Unit = {

    // Takes the row after allocation so allocatedTo names the new assignee.
    taskRow.allocatedTo.foreach { userName =>
      val q = UserTaskSummaryQuery()
        .teamCode.is(taskRow.teamCode)
        .netName.is(taskRow.netName)
        .taskName.is(taskRow.taskName)
        .userName.is(userName)

      val u = UserTaskSummaryUpdate()
        .allocatedCount.increment(1)

      UserTaskSummaryWriter().upsertOne(q, u)

    }

  }
  private def incrementTaskStartedCount(taskRow: TaskRow): Unit = {

    taskRow.allocatedTo.foreach { userName =>
      val q = UserTaskSummaryQuery()
        .teamCode.is(taskRow.teamCode)
        .netName.is(taskRow.netName)
        .taskName.is(taskRow.taskName)
        .userName.is(userName)

      // Moves one task from the user's allocated count to the started count.
      val u = UserTaskSummaryUpdate()
        .allocatedCount.decrement(1)
        .startedCount.increment(1)

      UserTaskSummaryWriter().upsertOne(q, u)

    }

  }

  private def decrementUserTaskSummaryCounts(taskRowBefore: TaskRow): Unit = {
    taskRowBefore.allocatedTo.foreach { userName =>
      val q = UserTaskSummaryQuery()
        .teamCode.is(taskRowBefore.teamCode)
        .netName.is(taskRowBefore.netName)
        .taskName.is(taskRowBefore.taskName)
        .userName.is(userName)

      val u = UserTaskSummaryUpdate()
      // Lowers whichever of the user's counts matches the old state. Other states write an empty
      // upsert.
      taskRowBefore.taskState match {
        case TaskState.ALLOCATED => u.allocatedCount.decrement(1)
        case TaskState.STARTED | TaskState.PARTIALLY_COMPLETED => u.startedCount.decrement(1)
        case _ => // ignore
      }
      UserTaskSummaryWriter().upsertOne(q, u)
    }
  }

  private def incrementUserTaskSummarySuspendedCount(taskRow: TaskRow): Unit = {

    // Skipped for unassigned tasks, even though the task summary's suspendedCount still rises.
    taskRow.allocatedTo.foreach { userName =>
      val q = UserTaskSummaryQuery()
        .teamCode.is(taskRow.teamCode)
        .netName.is(taskRow.netName)
        .taskName.is(taskRow.taskName)
        .userName.is(userName)

      val u = UserTaskSummaryUpdate()
        .suspendedCount.increment(1)

      UserTaskSummaryWriter().upsertOne(q, u)
    }

  }

  private def decrementUserTaskSummarySuspendedCount(taskRow: TaskRow): Unit = {

    // Mirror of the suspend increment, keyed the same way.
    taskRow.allocatedTo.foreach { userName =>
      val q = UserTaskSummaryQuery()
        .teamCode.is(taskRow.teamCode)
        .netName.is(taskRow.netName)
        .taskName.is(taskRow.taskName)
        .userName.is(userName)

      val u = UserTaskSummaryUpdate()
        .suspendedCount.decrement(1)

      UserTaskSummaryWriter().upsertOne(q, u)
    }

  }

  private def moveUserTaskSummaryCounts(taskRowBefore: TaskRow, taskRowAfter: TaskRow): Unit = {

    // remove from previous user
    taskRowBefore.allocatedTo.foreach { userName =>
      val prevUserQry = UserTaskSummaryQuery()
        .teamCode.is(taskRowBefore.teamCode)
        .netName.is(taskRowBefore.netName)
        .taskName.is(taskRowBefore.taskName)
        .userName.is(userName)

      val u1 = UserTaskSummaryUpdate()
      taskRowBefore.taskState match {
        case TaskState.ALLOCATED => u1.allocatedCount.decrement(1)
        case TaskState.STARTED | TaskState.PARTIALLY_COMPLETED => u1.startedCount.decrement(1)
        case _ => // ignore
      }
      if (taskRowBefore.suspended.isDefined) {
        u1.suspendedCount.decrement(1)
      }
      UserTaskSummaryWriter().upsertOne(prevUserQry, u1)

    }

    // add to new user
    taskRowAfter.allocatedTo.foreach { userName =>
      val nextUserQry = UserTaskSummaryQuery()
        .teamCode.is(taskRowAfter.teamCode)
        .netName.is(taskRowAfter.netName)
        .taskName.is(taskRowAfter.taskName)
        .userName.is(userName)

      val u2 = UserTaskSummaryUpdate()
      taskRowAfter.taskState match {
        case TaskState.ALLOCATED => u2.allocatedCount.increment(1)
        case TaskState.STARTED | TaskState.PARTIALLY_COMPLETED => u2.startedCount.increment(1)
        case _ => // ignore
      }
      if (taskRowAfter.suspended.isDefined) {
        u2.suspendedCount.increment(1)
      }
      UserTaskSummaryWriter().upsertOne(nextUserQry, u2)
    }
  }

}
