/*
 * Declares the contract of the prism read-model projector as three body-less traits. Group
 * decides, per event context, whether to skip an event and what to do after a failure. FlowGroup
 * has one project overload per flow-side event type, and TaskGroup has one per task-side type.
 * PrismProjectorHandler calls alreadyProjected first, then the matching overload, then
 * handleException if that throws. A new event type therefore needs an overload here and a case in
 * the handler's match.
 */
package com.quamevex.prismquery.projector.prism

import com.iteration3.smile.query.Projector
import com.iteration3.smile.stream.{DownstreamEHStrategy, EventContext}
import com.quamevex.valeystream.stream._

/** The prism read model's projector: what it does per event (FlowGroup, TaskGroup) and on failure (Group). */
object PrismProjector extends Projector {
  trait Group {
    /**
     * Only the EventContext is given, so the skip decision rests on the context and not on the
     * event. A true result skips both projection and error handling.
     */
    def alreadyProjected(context: EventContext): Boolean
    /**
     * The returned strategy is acted on by the handler, which passes StopNowStartLater's seconds
     * to the controller's stopNowStartLater.
     */
    def handleException(event: ValeyStreamEvent, context: EventContext, throwable: Throwable): DownstreamEHStrategy
  }

  /**
   * Twenty-eight overloads. Besides flow events it takes TaskCreationException, which the handler
   * routes here and not to TaskGroup.
   */
  trait FlowGroup {
    def project(event: FlowCreated, context: EventContext): Unit
    def project(event: FlowTagAdded, context: EventContext): Unit
    def project(event: FlowTagRemoved, context: EventContext): Unit
    def project(event: FlowTagValueRemoved, context: EventContext): Unit
    def project(event: FlowCompleted, context: EventContext): Unit
    def project(event: ChildFlowCompleted, context: EventContext): Unit
    def project(event: FlowForceCompleted, context: EventContext): Unit
    def project(event: ChildFlowForceCompleted, context: EventContext): Unit
    def project(event: FlowCancelled, context: EventContext): Unit
    def project(event: ChildFlowCancelled, context: EventContext): Unit
    def project(event: FlowEnded, context: EventContext): Unit
    def project(event: CommentAddedToFlow, context: EventContext): Unit
    def project(event: FlowDocumentUpdated, context: EventContext): Unit
    def project(event: FlowPendingCancelled, context: EventContext): Unit
    def project(event: FlowPriorityChanged, context: EventContext): Unit
    def project(event: FlowStallAllNetSet, context: EventContext): Unit
    def project(event: FlowStallAllNetUnset, context: EventContext): Unit
    def project(event: FlowStallNetSet, context: EventContext): Unit
    def project(event: FlowStallNetUnset, context: EventContext): Unit
    def project(event: FlowStalled, context: EventContext): Unit
    def project(event: FlowReset, context: EventContext): Unit
    def project(event: FlowResetLinked, context: EventContext): Unit
    /**
     * In the tests, FlowGenericException leaves the flow in EXCEPTION_Q with one flow error whose
     * summary is the event's message.
     */
    def project(event: FlowGenericException, context: EventContext): Unit
    def project(event: FlowConnectorException, context: EventContext): Unit
    def project(event: FlowListenerExceptionOccurred, context: EventContext): Unit
    def project(event: FlowTaskInputCreationException, context: EventContext): Unit
    def project(event: TaskCreationException, context: EventContext): Unit
    def project(event: FlowExitCheckFailed, context: EventContext): Unit
  }

  /**
   * Thirty-four overloads. Overloads are chosen at compile time, so a caller must pass the
   * concrete event type, as the handler's typed cases do.
   */
  trait TaskGroup {
    def project(event: TaskCreated, context: EventContext): Unit
    def project(event: TaskStalled, context: EventContext): Unit
    def project(event: TaskTagAdded, context: EventContext): Unit
    def project(event: TaskTagRemoved, context: EventContext): Unit
    def project(event: TaskTagValueRemoved, context: EventContext): Unit
    def project(event: TaskToBeAllocatedBySupervisor, context: EventContext): Unit
    def project(event: ResourceUnavailble, context: EventContext): Unit
    def project(event: TaskToBePulled, context: EventContext): Unit
    def project(event: TaskAllocated, context: EventContext): Unit
    def project(event: TaskStarted, context: EventContext): Unit
    def project(event: TaskOutputSaved, context: EventContext): Unit
    def project(event: TaskCompleted, context: EventContext): Unit
    def project(event: TaskForceCompleted, context: EventContext): Unit
    def project(event: ChildTaskForceCompleted, context: EventContext): Unit
    def project(event: ChildTaskCompleted, context: EventContext): Unit
    def project(event: ChildTaskCancelled, context: EventContext): Unit
    def project(event: TaskCancelled, context: EventContext): Unit
    def project(event: TaskPendingCancelled, context: EventContext): Unit
    def project(event: TaskEnded, context: EventContext): Unit
    def project(event: CommentAddedToTask, context: EventContext): Unit
    def project(event: TaskPriorityChanged, context: EventContext): Unit
    def project(event: TaskDeallocated, context: EventContext): Unit
    def project(event: TaskReassigned, context: EventContext): Unit
    def project(event: TaskSuspended, context: EventContext): Unit
    def project(event: TaskResumed, context: EventContext): Unit
    def project(event: TaskStallSet, context: EventContext): Unit
    def project(event: TaskStallUnset, context: EventContext): Unit
    def project(event: TaskExecutionException, context: EventContext): Unit
    def project(event: TaskMapException, context: EventContext): Unit
    def project(event: TaskReduceException, context: EventContext): Unit
    def project(event: TaskListenerExceptionOccurred, context: EventContext): Unit
    def project(event: TaskGenericException, context: EventContext): Unit
    def project(event: TaskReset, context: EventContext): Unit
    def project(event: TaskExitCheckFailed, context: EventContext): Unit
  }
}
