/*
 * Projects flow lifecycle events into read-side collections: flow rows, summary counters, tags,
 * comments, error records, stall settings and reset links. Each project overload handles one event
 * type and writes the flow row through FlowWriter. Where counters are involved, it then adjusts
 * FlowSummary counters, which are bucketed by teamCode, netName and priority. Many handlers read
 * the flow row back with findById(...).get, so they throw if the flow row is absent. Exception and
 * exit-check events follow a fixed sequence: set the queue state, add one to errorCount, flag
 * older error rows as history, then insert a new error row. The created-today and completed-today
 * counters compare dates against TimeService's India date.
 */
package com.quamevex.prismquery.projector.prism

import com.iteration3.Smile.grab
import com.iteration3._
import com.iteration3.smile._
import com.iteration3.smile.flow.Flow
import com.iteration3.smile.stream.EventContext
import com.quamevex.prism.enums
import com.quamevex.prismmongo.comment.{CommentRow, CommentWriter}
import com.quamevex.prismmongo.flow.{FlowQuery, FlowRow, FlowUpdate, FlowWriter}
import com.quamevex.prismmongo.flowerror.FlowErrorConverter.FlowErrorRowBSONReader
import com.quamevex.prismmongo.flowerror.{FlowErrorQuery, FlowErrorRow, FlowErrorUpdate, FlowErrorWriter}
import com.quamevex.prismmongo.flowresetlink.{FlowResetLinkRow, FlowResetLinkWriter}
import com.quamevex.prismmongo.flowstalled.{FlowStalledQuery, FlowStalledUpdate, FlowStalledWriter}
import com.quamevex.prismmongo.flowsummary.{FlowSummaryQuery, FlowSummaryUpdate, FlowSummaryWriter}
import com.quamevex.prismmongo.tag.{TagQuery, TagRow, TagWriter}
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.valey.enums.FlowState
import com.quamevex.valeystream.stream._

object FlowPrismProjectorCode extends PrismProjector.FlowGroup {

  /**
   * Resolves the root flow id: the stored row's sourceFlowId when a row exists for flowId,
   * otherwise flowId itself. For example, a sub-flow whose row holds sourceFlowId A yields A, and
   * an id with no row yields that same id.
   */
  private def getSourceFlowId(flowId: Id): Id = FlowQuery.findById(flowId).map(_.sourceFlowId).getOrElse(flowId)

  /**
   * Writes only when createdDate equals today's India date, so an event dated yesterday changes
   * nothing. The upsert creates the team/net/priority summary row the first time that bucket is
   * used.
   */
  private def incrementFlowCreatedTodayCount(teamCode: String, netName: String, createdDate: CalendarDate, priority: Int) = {
    val date = grab[smile.TimeService].todayAtIndia
    if (createdDate == date) FlowSummaryWriter().upsertOne(
      q = FlowSummaryQuery()
        .teamCode.is(teamCode)
        .netName.is(netName)
        .priority.is(priority),
      u = FlowSummaryUpdate()
        .createdToday.increment(1)
    )
  }

  /**
   * Undoes incrementFlowCreatedTodayCount using the stored row's createdDate and bucket. A flow
   * created on an earlier day leaves the counter unchanged, mirroring the date check on the
   * increment side.
   */
  private def decrementFlowCreatedTodayCount(existingRow: FlowRow) = {
    val date = existingRow.createdDate

    if (date == grab[smile.TimeService].todayAtIndia) FlowSummaryWriter().upsertOne(
      q = FlowSummaryQuery()
        .teamCode.is(existingRow.teamCode)
        .netName.is(existingRow.netName)
        .priority.is(existingRow.priority),
      u = FlowSummaryUpdate()
        .createdToday.decrement(1)
    )
  }

  /**
   * Adds one active flow to the bucket; FlowCreated calls it whether it inserts a new row or
   * reuses an existing one.
   */
  private def incrementFlowActiveCount(teamCode: String, netName: String, priority: Int) =
    FlowSummaryWriter().upsertOne(
      q = FlowSummaryQuery()
        .teamCode.is(teamCode)
        .netName.is(netName)
        .priority.is(priority),
      u = FlowSummaryUpdate()
        .activeCount.increment(1)
    )

  /**
   * Removes one active flow from the bucket stored on the row. Because the row was captured before
   * the end was written, it still holds the state and priority the flow had while running.
   */
  private def decrementFlowActiveCount(existingRow: FlowRow) = {
    FlowSummaryWriter().upsertOne(
      q = FlowSummaryQuery()
        .teamCode.is(existingRow.teamCode)
        .netName.is(existingRow.netName)
        .priority.is(existingRow.priority),
      u = FlowSummaryUpdate()
        .activeCount.decrement(1)
    )

    // EXCEPTION_Q and EXIT_Q are the states in which the error handlers below add to errorCount,
    // so ending in either of them also takes one off errorCount.
    val isExceptionExitQ = existingRow.flowState match {
      case FlowState.EXCEPTION_Q => true
      case FlowState.EXIT_Q => true
      case _ => false
    }

    if (isExceptionExitQ) FlowSummaryWriter().upsertOne(
      q = FlowSummaryQuery()
        .teamCode.is(existingRow.teamCode)
        .netName.is(existingRow.netName)
        .priority.is(existingRow.priority),
      u = FlowSummaryUpdate()
        .errorCount.decrement(1)
    )

  }

  /**
   * Counts a completion only when completedDate is today's India date; the callers pass the India
   * date of the event timestamp.
   */
  private def incrementFlowCompletedCount(teamCode: String, netName: String, completedDate: CalendarDate, priority: Int) = {
    val date = grab[smile.TimeService].todayAtIndia
    if (completedDate == date) FlowSummaryWriter().upsertOne(
      q = FlowSummaryQuery()
        .teamCode.is(teamCode)
        .netName.is(netName)
        .priority.is(priority),
      u = FlowSummaryUpdate()
        .completedToday.increment(1)
    )
  }

  /**
    * Upserts the summary row, so a missing error count starts at 1.
    */
  private def incrementFlowErrorCount(teamCode: String, netName: String, priority: Int) =
    FlowSummaryWriter().upsertOne(
      q = FlowSummaryQuery()
        .teamCode.is(teamCode)
        .netName.is(netName)
        .priority.is(priority),
      u = FlowSummaryUpdate()
        .errorCount.increment(1)
    )

  /**
   * sourceFlowId comes from the parent task's sourceFlowId when parentTaskId is present and the
   * task is found; otherwise the flow is its own root.
   */
  override def project(event: FlowCreated, context: EventContext): Unit = {
    val sourceFlowId: Id = event.parentTaskId
      .flatMap(TaskQuery.findById(_).map(_.sourceFlowId))
      .getOrElse(event.flowId)

    // A missing teamCode becomes the empty string, both on the row and as the summary bucket key.
    val teamCode = event.teamCode.getOrElse("")

    // When a row already exists, only state and lastUpdatedTime are reset, and every other stored
    // field is kept.
    if (FlowQuery.idExists(event.flowId)) {
      val q = FlowQuery.withId(event.flowId)
      val u = FlowUpdate()
        .flowState.set(FlowState.CREATED)
        .lastUpdatedTime.set(context.timestamp)

      FlowWriter().updateOne(q, u)
    } else {
      // netLabel falls back to netName. The document data must parse to a JSON object, because
      // .get throws otherwise and nothing is inserted.
      val row =
        FlowRow(
          _id = event.flowId,
          displayId = event.displayId,
          cid = event.cid,
          fqFlowName = event.fqFlowName,
          netName = event.netName,
          netLabel = event.netLabel.getOrElse(event.netName),
          teamCode = teamCode,
          source = event.source,
          flowState = FlowState.CREATED,
          documentData = event.documentData.parseToJsObject.map(_.toDocument).get,
          createdTime = context.timestamp,
          createdDate = context.timestamp.toCalendarDateIndia,
          sourceFlowId = sourceFlowId,
          parentTaskId = event.parentTaskId,
          priority = event.priority,
          lastUpdatedTime = context.timestamp
        )
      FlowWriter().insert(row)
    }

    // Both counters run in either branch, so a flow that receives FlowCreated again is counted
    // again.
    incrementFlowCreatedTodayCount(teamCode, event.netName, context.timestamp.toCalendarDateIndia, event.priority)
    incrementFlowActiveCount(teamCode, event.netName, event.priority)
  }

  /**
   * Each tag row carries the root flow id and the flow that added it, using the same root
   * resolution as comments.
   */
  override def project(event: FlowTagAdded, context: EventContext): Unit = {
    val row = TagRow(
      flowId = getSourceFlowId(event.flowId),
      subFlowId = event.flowId,
      key = event.key,
      value = event.value
    )

    TagWriter().insert(row)
  }

  /**
   * Matches on subFlowId and key, so every value of that key added by this flow is removed, while
   * tags added by other flows of the same root stay.
   */
  override def project(event: FlowTagRemoved, context: EventContext): Unit = {
    val q = TagQuery()
      .subFlowId.is(event.flowId)
      .key.is(event.key)

    TagWriter().remove(q)
  }

  /**
   * Narrower than FlowTagRemoved: only rows with this exact key and value are removed.
   */
  override def project(event: FlowTagValueRemoved, context: EventContext): Unit = {
    val q = TagQuery()
      .subFlowId.is(event.flowId)
      .key.is(event.key)
      .value.is(event.value)

    TagWriter().remove(q)
  }

  /**
   * State is written before the row is read. The summary bucket comes from the stored teamCode,
   * netName and priority, not from the event.
   */
  override def project(event: FlowCompleted, context: EventContext): Unit = {
    updateFlowCompletedState(event.flowId, FlowState.COMPLETED, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowCompletedCount(flowRow.teamCode, flowRow.netName, context.timestamp.toCalendarDateIndia, flowRow.priority)
  }

  /**
   * Same as FlowCompleted, applied to a child flow.
   */
  override def project(event: ChildFlowCompleted, context: EventContext): Unit = {
    updateFlowCompletedState(event.flowId, FlowState.COMPLETED, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowCompletedCount(flowRow.teamCode, flowRow.netName, context.timestamp.toCalendarDateIndia, flowRow.priority)
  }

  /**
   * Records FORCE_COMPLETED with a completedTime and counts it in completedToday just like a
   * normal completion.
   */
  override def project(event: FlowForceCompleted, context: EventContext): Unit = {
    updateFlowCompletedState(event.flowId, FlowState.FORCE_COMPLETED, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowCompletedCount(flowRow.teamCode, flowRow.netName, context.timestamp.toCalendarDateIndia, flowRow.priority)
  }

  /**
   * Child-flow counterpart of FlowForceCompleted.
   */
  override def project(event: ChildFlowForceCompleted, context: EventContext): Unit = {
    updateFlowCompletedState(event.flowId, FlowState.FORCE_COMPLETED, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowCompletedCount(flowRow.teamCode, flowRow.netName, context.timestamp.toCalendarDateIndia, flowRow.priority)
  }

  /**
   * Cancelling changes no summary counter; the active count is lowered only when FlowEnded
   * arrives.
   */
  override def project(event: FlowCancelled, context: EventContext): Unit = {
    updateFlowCancelledState(event.flowId, FlowState.CANCELLED, context.timestamp)
  }

  /**
   * Child-flow counterpart of FlowCancelled.
   */
  override def project(event: ChildFlowCancelled, context: EventContext): Unit = {
    updateFlowCancelledState(event.flowId, FlowState.CANCELLED, context.timestamp)
  }

  /**
   * The row is read before the update so that decrementFlowActiveCount sees the flow's state and
   * bucket. flowState itself is not changed here.
   */
  override def project(event: FlowEnded, context: EventContext): Unit = {
    val q = FlowQuery.withId(event.flowId)
    val existingRow = q.findOne.get
    val u = FlowUpdate()
      .endTime.set(context.timestamp)
      .endDate.set(context.timestamp.toCalendarDateIndia)
      .lastUpdatedTime.set(context.timestamp)

    FlowWriter().updateOne(q, u)
    decrementFlowActiveCount(existingRow)
  }

  /**
   * The user name from the event is stored as commentedBy, and the comment is typed Info.
   */
  override def project(event: CommentAddedToFlow, context: EventContext): Unit = {
    addFlowComment(event.flowId, event.userName, enums.CommentType.Info, event.comment, context.timestamp)

    val q = FlowQuery.withId(event.flowId)
    val u = FlowUpdate()
      .lastUpdatedTime.set(context.timestamp)

    FlowWriter().updateOne(q, u)
  }

  /**
   * The merge replaces top-level keys only. For example, existing {a:1,b:2} combined with event
   * data {b:3} gives {a:1,b:3}. Event data that does not parse to an object throws at the .get.
   */
  override def project(event: FlowDocumentUpdated, context: EventContext): Unit = {
    val flowRow = FlowQuery.findById(event.flowId).get

    val existingOutput = flowRow.documentData.toJsObject
    val givenOutput = event.data.parseToJsObject.get
    val merged = (existingOutput ++ givenOutput)

    val q = FlowQuery.withId(event.flowId)
    val u = FlowUpdate()
      .documentData.set(merged.toDocument)
      .lastUpdatedTime.set(context.timestamp)

    FlowWriter().updateOne(q, u)
  }

  /**
   * Unlike FlowCancelled, no cancelledTime is written; only state and lastUpdatedTime change.
   */
  override def project(event: FlowPendingCancelled, context: EventContext): Unit = {
    updateFlowState(event.flowId, FlowState.PENDING_CANCELLED, context.timestamp)
  }

  /**
   * The row is captured before the priority is overwritten, because updateFlowSummaryPriority
   * needs the old priority to find the bucket to take counts from.
   */
  override def project(event: FlowPriorityChanged, context: EventContext): Unit = {
    val q = FlowQuery.withId(event.flowId)
    val existingRow = q.findOne.get
    val u = FlowUpdate()
      .priority.set(event.to)
      .lastUpdatedTime.set(context.timestamp)

    FlowWriter().updateOne(q, u)

    // Logged as a System Info comment recording both the old and the new priority.
    addFlowComment(
      event.flowId, enums.CommentOrigin.System.id, enums.CommentType.Info, s"Flow Priority changed from  ${event.from} to ${event.to}",
      context.timestamp
    )

    updateFlowSummaryPriority(existingRow, event.to)

  }

  /*
   * Moves the summary counts of the flow from the old priority bucket to the new one:
   * 1. Created flows move their active count, and their created-today count when created today
   * 2. Flows in exception or exit queue move their error count and their active count
   * 3. Completed, cancelled, pending-cancelled and reset flows not yet ended move their active count
   * Other states are not moved.
   */
  private def updateFlowSummaryPriority(existingFlowRow: FlowRow, newPriority: Int): Unit = {
    val oldPriority = existingFlowRow.priority
    val oldPriorityQry = FlowSummaryQuery()
      .teamCode.is(existingFlowRow.teamCode)
      .netName.is(existingFlowRow.netName)
      .priority.is(oldPriority)

    val newPriorityQry = FlowSummaryQuery()
      .teamCode.is(existingFlowRow.teamCode)
      .netName.is(existingFlowRow.netName)
      .priority.is(newPriority)

    // Both updates start empty and are filled by state. For states that move nothing, the two
    // writes below still run with empty updates.
    val updForOld = FlowSummaryUpdate()
    val updForNew = FlowSummaryUpdate()

    existingFlowRow.flowState match {
      case FlowState.CREATED => {
        updForOld.activeCount.decrement(1)
        updForNew.activeCount.increment(1)

        // createdToday moves only for a flow created on today's India date, matching the rule used
        // when it was first counted.
        if (existingFlowRow.createdDate == grab[smile.TimeService].todayAtIndia) {
          updForOld.createdToday.decrement(1)
          updForNew.createdToday.increment(1)
        }
      }

      case FlowState.EXCEPTION_Q | FlowState.EXIT_Q => {
        updForOld.activeCount.decrement(1)
        updForNew.activeCount.increment(1)
        updForOld.errorCount.decrement(1)
        updForNew.errorCount.increment(1)
      }

      // The endTime guard skips flows already ended, whose active count FlowEnded has already
      // removed.
      case FlowState.COMPLETED | FlowState.FORCE_COMPLETED | FlowState.CANCELLED |
           FlowState.PENDING_CANCELLED | FlowState.RESET if existingFlowRow.endTime.isEmpty => {
        updForOld.activeCount.decrement(1)
        updForNew.activeCount.increment(1)
      }

      case _ =>
    }

    // The old bucket is updated without upsert, while the new bucket is upserted so a first flow
    // at that priority creates its row. For example, an EXIT_Q flow moving from priority 2 to 5
    // gives bucket 2 activeCount and errorCount of -1 each, and bucket 5 +1 each.
    FlowSummaryWriter().updateOne(oldPriorityQry, updForOld)
    FlowSummaryWriter().upsertOne(newPriorityQry, updForNew)
  }

  /**
   * One stall row per fqFlowName. Setting stall-all drops any per-net list, since stallAll covers
   * every net.
   */
  override def project(event: FlowStallAllNetSet, context: EventContext): Unit = {
    val q = FlowStalledQuery()
      .fqFlowName.is(event.fqFlowName)
    val u = FlowStalledUpdate()
      .stallAll.set(true)
      .netNameList.unset

    FlowStalledWriter().upsertOne(q, u)
  }

  /**
   * Deletes the whole row, so any per-net stalls recorded for the flow name go with it.
   */
  override def project(event: FlowStallAllNetUnset, context: EventContext): Unit = {
    val q = FlowStalledQuery()
      .fqFlowName.is(event.fqFlowName)

    FlowStalledWriter().remove(q)
  }

  /**
   * addToSet keeps each net name at most once; the upsert creates the row on the first stalled
   * net.
   */
  override def project(event: FlowStallNetSet, context: EventContext): Unit = {
    val q = FlowStalledQuery()
      .fqFlowName.is(event.fqFlowName)
    val u = FlowStalledUpdate()
      .netNameList.addToSet(event.netName)

    FlowStalledWriter().upsertOne(q, u)
  }

  /**
    * Remove netName from document if exists
    *
    * if stallAll exists
    * put all netNames except netName that have unset stall
    *
    * if netNameList.size == 0 && stallAll == notExists
    * then delete flow stall row
    */
  override def project(event: FlowStallNetUnset, context: EventContext): Unit = {
    // When stall-all is on, it is converted into an explicit list of every net of the flow except
    // the one being unset. For nets [a,b,c], unsetting b stores [a,c]. If Flow.findFlow finds
    // nothing, the list becomes empty.
    if (FlowStalledQuery().fqFlowName.is(event.fqFlowName).stallAll.exists.exists()) {
      val q = FlowStalledQuery().fqFlowName.is(event.fqFlowName)
      val otherNetNames = Flow.findFlow(event.fqFlowName).toList.flatMap(_.netNames.filterNot(_ == event.netName))
      val u = FlowStalledUpdate()
        .stallAll.unset.netNameList.set(otherNetNames)

      FlowStalledWriter().updateOne(q, u)

    } else {
      // Without stall-all, only this net is taken out of the existing list.
      val q = FlowStalledQuery().fqFlowName.is(event.fqFlowName)
      val u = FlowStalledUpdate().netNameList.removeValue(event.netName)

      FlowStalledWriter().updateOne(q, u)
    }

    // Once neither stallAll nor any listed net remains, the row is deleted, so an empty stall row
    // does not linger.
    if (FlowStalledQuery().fqFlowName.is(event.fqFlowName).stallAll.notExists.netNameList.size(0).exists()) {
      FlowStalledWriter().remove(FlowStalledQuery().fqFlowName.is(event.fqFlowName))
    }
  }

  /**
   * Root resolution matches FlowCreated. The row is built on FlowRow's defaults and inserted in
   * the STALLED state. Unlike FlowCreated, this sets no netLabel and changes no summary counter.
   */
  override def project(event: FlowStalled, context: EventContext): Unit = {
    val sourceFlowId: Id = event.parentTaskId
      .flatMap(TaskQuery.findById(_).map(_.sourceFlowId))
      .getOrElse(event.flowId)

    val row = FlowRow(_id = event.flowId).copy(
      displayId = event.displayId,
      cid = event.cid,
      fqFlowName = event.fqFlowName,
      netName = event.netName,
      teamCode = event.teamCode.getOrElse(""),
      source = event.source,
      flowState = FlowState.STALLED,
      documentData = event.documentData.parseToJsObject.get.toDocument,
      createdTime = context.timestamp,
      createdDate = context.timestamp.toCalendarDateIndia,
      sourceFlowId = sourceFlowId,
      parentTaskId = event.parentTaskId,
      priority = event.priority,
      lastUpdatedTime = context.timestamp
    )

    // Inserts unconditionally, without the existence check that FlowCreated performs.
    FlowWriter().insert(row)
  }

  /**
   * The row is read before the reset so that its createdDate and bucket drive the createdToday
   * decrement. RESET sets completedTime, and the active count is not changed here.
   */
  override def project(event: FlowReset, context: EventContext): Unit = {
    val existingFlowRow = FlowQuery.findById(event.flowId).get
    updateFlowCompletedState(event.flowId, FlowState.RESET, context.timestamp)
    decrementFlowCreatedTodayCount(existingFlowRow)
  }

  /**
   * Records the old and new flow ids of a reset under the old flow's root id.
   */
  override def project(event: FlowResetLinked, context: EventContext): Unit = {
    val row = FlowResetLinkRow(
      sourceFlowId = getSourceFlowId(event.flowId),
      newFlowId = event.newFlowId,
      oldFlowId = event.flowId
    )
    FlowResetLinkWriter().insert(row)
  }

  /**
   * Every exception handler below follows this order: System Error comment, EXCEPTION_Q state, row
   * read for the bucket, errorCount +1, then the error record. Each such event adds one to
   * errorCount. The comment starts with the event's class name.
   */
  override def project(event: FlowGenericException, context: EventContext): Unit = {
    val comment = event.getClass.getSimpleName + " Message: " + event.messageType + " " + event.summary
    addFlowComment(event.flowId, enums.CommentOrigin.System.id, enums.CommentType.Error, comment, context.timestamp)
    updateFlowState(event.flowId, FlowState.EXCEPTION_Q, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowErrorCount(flowRow.teamCode, flowRow.netName, flowRow.priority)
    addExceptionQInFlowError(event.flowId, event.details, event.summary, context.timestamp)
  }

  /**
   * Same sequence; the comment names the connector.
   */
  override def project(event: FlowConnectorException, context: EventContext): Unit = {
    val comment = event.getClass.getSimpleName + " ConnectorName: " + event.connectorName + " " + event.summary
    addFlowComment(event.flowId, enums.CommentOrigin.System.id, enums.CommentType.Error, comment, context.timestamp)
    updateFlowState(event.flowId, FlowState.EXCEPTION_Q, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowErrorCount(flowRow.teamCode, flowRow.netName, flowRow.priority)
    addExceptionQInFlowError(event.flowId, event.details, event.summary, context.timestamp)
  }

  /**
   * Same sequence; the comment names the event.
   */
  override def project(event: FlowListenerExceptionOccurred, context: EventContext): Unit = {
    val comment = event.getClass.getSimpleName + " EventName: " + event.eventName + " " + event.summary
    addFlowComment(event.flowId, enums.CommentOrigin.System.id, enums.CommentType.Error, comment, context.timestamp)
    updateFlowState(event.flowId, FlowState.EXCEPTION_Q, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowErrorCount(flowRow.teamCode, flowRow.netName, flowRow.priority)
    addExceptionQInFlowError(event.flowId, event.details, event.summary, context.timestamp)
  }

  /**
   * Same sequence; the comment text carries the task name after its label.
   */
  override def project(event: FlowTaskInputCreationException, context: EventContext): Unit = {
    val comment = event.getClass.getSimpleName + " EventName: " + event.taskName + " " + event.summary
    addFlowComment(event.flowId, enums.CommentOrigin.System.id, enums.CommentType.Error, comment, context.timestamp)
    updateFlowState(event.flowId, FlowState.EXCEPTION_Q, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowErrorCount(flowRow.teamCode, flowRow.netName, flowRow.priority)
    addExceptionQInFlowError(event.flowId, event.details, event.summary, context.timestamp)
  }

  /**
   * Same sequence; the comment names the task.
   */
  override def project(event: TaskCreationException, context: EventContext): Unit = {
    val comment = event.getClass.getSimpleName + " TaskName: " + event.taskName + " " + event.summary
    addFlowComment(event.flowId, enums.CommentOrigin.System.id, enums.CommentType.Error, comment, context.timestamp)
    updateFlowState(event.flowId, FlowState.EXCEPTION_Q, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowErrorCount(flowRow.teamCode, flowRow.netName, flowRow.priority)
    addExceptionQInFlowError(event.flowId, event.details, event.summary, context.timestamp)
  }

  /**
   * Exit-check failures write no comment. They move the flow to EXIT_Q, count it as an error and
   * store the failed constraints.
   */
  override def project(event: FlowExitCheckFailed, context: EventContext): Unit = {
    updateFlowState(event.flowId, FlowState.EXIT_Q, context.timestamp)
    val flowRow = FlowQuery.findById(event.flowId).get
    incrementFlowErrorCount(flowRow.teamCode, flowRow.netName, flowRow.priority)
    addExitQInFlowError(event.flowId, event.constraintList, context.timestamp)
  }

  /**
   * Used for completed, force-completed and reset states. It writes completedTime but leaves
   * lastUpdatedTime untouched.
   */
  private def updateFlowCompletedState(flowId: Id, flowState: FlowState, ts: DateTime) = {
    val q = FlowQuery.withId(flowId)
    val u = FlowUpdate()
      .flowState.set(flowState)
      .completedTime.set(ts)

    FlowWriter().updateOne(q, u)
  }

  /**
   * Writes cancelledTime; lastUpdatedTime is not changed.
   */
  private def updateFlowCancelledState(flowId: Id, flowState: FlowState, ts: DateTime) = {
    val q = FlowQuery.withId(flowId)
    val u = FlowUpdate()
      .flowState.set(flowState)
      .cancelledTime.set(ts)

    FlowWriter().updateOne(q, u)

  }

  /**
   * Plain state change that also refreshes lastUpdatedTime; it touches neither completedTime nor
   * cancelledTime.
   */
  private def updateFlowState(flowId: Id, flowState: FlowState, ts: DateTime) = {
    val q = FlowQuery.withId(flowId)
    val u = FlowUpdate()
      .flowState.set(flowState)
      .lastUpdatedTime.set(ts)

    FlowWriter().updateOne(q, u)
  }

  /**
   * Earlier error rows of the flow are flagged as history before the new row is added.
   */
  private def addExitQInFlowError(flowId: Id, constraintList: List[String], timestamp: DateTime): Unit = {
    markErrorAsHistory(flowId)
    // Throws if the flow row is missing. The exception-queue variant below skips the insert in
    // that case instead.
    val flow = FlowQuery.findById(flowId).get

    val row = FlowErrorRow(
      flowId = flowId,
      sourceFlowId = flow.sourceFlowId,
      state = FlowState.EXIT_Q,
      documentData = Some(flow.documentData),
      constraintList = constraintList,
      errorTime = timestamp,
      errorDate = timestamp.toCalendarDateIndia
    )

    FlowErrorWriter().insert(row)
  }

  /**
   * Stores summary and details, with a snapshot of the flow's current document data taken at error
   * time.
   */
  private def addExceptionQInFlowError(flowId: Id, details: String, summary: String, timestamp: DateTime): Unit = {
    markErrorAsHistory(flowId)
    FlowQuery.findById(flowId).foreach(flow => {
      val row = FlowErrorRow(
        flowId = flowId,
        sourceFlowId = flow.sourceFlowId,
        state = FlowState.EXCEPTION_Q,
        summary = Some(summary),
        details = Some(details),
        documentData = Some(flow.documentData),
        errorTime = timestamp,
        errorDate = timestamp.toCalendarDateIndia
      )

      FlowErrorWriter().insert(row)
    })

  }

  /**
   * Flags every error row for this flowId, including rows already flagged.
   */
  private def markErrorAsHistory(flowId: Id): Unit = {
    val errorQ = FlowErrorQuery()
      .flowId.is(flowId)

    val errorU = FlowErrorUpdate()
      .isHistory.set(true)

    FlowErrorWriter().updateMulti(errorQ, errorU)
  }

  /**
   * Comments are filed under the root flow id, with subFlowId naming the flow itself, and always
   * at Flow level.
   */
  private def addFlowComment(flowId: Id, commentedBy: String, commentType: enums.CommentType, reason: String, ts: DateTime): Unit = {
    val row = CommentRow(
      flowId = getSourceFlowId(flowId),
      subFlowId = flowId,
      commentedBy = commentedBy,
      createdTime = ts,
      commentType = commentType,
      commentLevel = enums.CommentLevel.Flow,
      comment = reason
    )

    CommentWriter().insert(row)
  }

}
