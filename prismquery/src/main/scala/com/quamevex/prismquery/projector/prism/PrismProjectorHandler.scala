/*
 * Feeds each stream event into the prism projector. It skips events whose context is already
 * projected, and routes every known event type to the flow or task projector by a typed match. If
 * projection throws, it turns the failure into a strategy through
 * PrismProjectorCode.handleException and applies it through the given controller. Event types with
 * no case are ignored.
 */
package com.quamevex.prismquery.projector.prism

import scala.util.{Failure, Try}
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.stream.{DownstreamEHStrategy, Event, EventContext}
import com.quamevex.valeystream.stream._

/** Hands each stream event to the flow or task projector; other events are not projected. */
object PrismProjectorHandler {
  def handleGeneric(event: Event, context: EventContext, controller: SmileActorController): Unit =
    // A skipped event reaches neither project nor handleException, so it cannot trigger a stop.
    if (!PrismProjectorCode.alreadyProjected(context)) {
      // Try catches any non-fatal throwable from the projector, so one bad event becomes a
      // strategy instead of escaping to the caller.
      Try(project(event, context)) match {
        case Failure(t) =>
          // handleException takes a ValeyStreamEvent, so the event is cast; failures come only
          // from the typed cases in project.
          PrismProjectorCode.handleException(event.asInstanceOf[ValeyStreamEvent], context, t) match {
            // In the tests, a TaskStarted for an unknown task yields StopNowStartLater(300), so
            // the controller is told to stop now and start after 300 seconds.
            case DownstreamEHStrategy.StopNowStartLater(seconds) => controller.stopNowStartLater(seconds)
          }
        case _ =>
      }
    }

  /**
   * Each case names a concrete type, so the static type picks the right overload. The first
   * twenty-eight go to FlowPrismProjectorCode and the remaining thirty-four to
   * TaskPrismProjectorCode.
   */
  private def project(event: Event, context: EventContext): Unit = event match {
    case e: FlowCreated => FlowPrismProjectorCode.project(e, context)
    case e: FlowTagAdded => FlowPrismProjectorCode.project(e, context)
    case e: FlowTagRemoved => FlowPrismProjectorCode.project(e, context)
    case e: FlowTagValueRemoved => FlowPrismProjectorCode.project(e, context)
    case e: FlowCompleted => FlowPrismProjectorCode.project(e, context)
    case e: ChildFlowCompleted => FlowPrismProjectorCode.project(e, context)
    case e: FlowForceCompleted => FlowPrismProjectorCode.project(e, context)
    case e: ChildFlowForceCompleted => FlowPrismProjectorCode.project(e, context)
    case e: FlowCancelled => FlowPrismProjectorCode.project(e, context)
    case e: ChildFlowCancelled => FlowPrismProjectorCode.project(e, context)
    case e: FlowEnded => FlowPrismProjectorCode.project(e, context)
    case e: CommentAddedToFlow => FlowPrismProjectorCode.project(e, context)
    case e: FlowDocumentUpdated => FlowPrismProjectorCode.project(e, context)
    case e: FlowPendingCancelled => FlowPrismProjectorCode.project(e, context)
    case e: FlowPriorityChanged => FlowPrismProjectorCode.project(e, context)
    case e: FlowStallAllNetSet => FlowPrismProjectorCode.project(e, context)
    case e: FlowStallAllNetUnset => FlowPrismProjectorCode.project(e, context)
    case e: FlowStallNetSet => FlowPrismProjectorCode.project(e, context)
    case e: FlowStallNetUnset => FlowPrismProjectorCode.project(e, context)
    case e: FlowStalled => FlowPrismProjectorCode.project(e, context)
    case e: FlowReset => FlowPrismProjectorCode.project(e, context)
    case e: FlowResetLinked => FlowPrismProjectorCode.project(e, context)
    case e: FlowGenericException => FlowPrismProjectorCode.project(e, context)
    case e: FlowConnectorException => FlowPrismProjectorCode.project(e, context)
    case e: FlowListenerExceptionOccurred => FlowPrismProjectorCode.project(e, context)
    case e: FlowTaskInputCreationException => FlowPrismProjectorCode.project(e, context)
    // TaskCreationException is treated as a flow-side event, matching its place in FlowGroup.
    case e: TaskCreationException => FlowPrismProjectorCode.project(e, context)
    case e: FlowExitCheckFailed => FlowPrismProjectorCode.project(e, context)
    // From here on, every case goes to the task projector, in the same order as TaskGroup.
    case e: TaskCreated => TaskPrismProjectorCode.project(e, context)
    case e: TaskStalled => TaskPrismProjectorCode.project(e, context)
    case e: TaskTagAdded => TaskPrismProjectorCode.project(e, context)
    case e: TaskTagRemoved => TaskPrismProjectorCode.project(e, context)
    case e: TaskTagValueRemoved => TaskPrismProjectorCode.project(e, context)
    case e: TaskToBeAllocatedBySupervisor => TaskPrismProjectorCode.project(e, context)
    case e: ResourceUnavailble => TaskPrismProjectorCode.project(e, context)
    case e: TaskToBePulled => TaskPrismProjectorCode.project(e, context)
    case e: TaskAllocated => TaskPrismProjectorCode.project(e, context)
    case e: TaskStarted => TaskPrismProjectorCode.project(e, context)
    case e: TaskOutputSaved => TaskPrismProjectorCode.project(e, context)
    case e: TaskCompleted => TaskPrismProjectorCode.project(e, context)
    case e: TaskForceCompleted => TaskPrismProjectorCode.project(e, context)
    case e: ChildTaskForceCompleted => TaskPrismProjectorCode.project(e, context)
    case e: ChildTaskCompleted => TaskPrismProjectorCode.project(e, context)
    case e: ChildTaskCancelled => TaskPrismProjectorCode.project(e, context)
    case e: TaskCancelled => TaskPrismProjectorCode.project(e, context)
    case e: TaskPendingCancelled => TaskPrismProjectorCode.project(e, context)
    case e: TaskEnded => TaskPrismProjectorCode.project(e, context)
    case e: CommentAddedToTask => TaskPrismProjectorCode.project(e, context)
    case e: TaskPriorityChanged => TaskPrismProjectorCode.project(e, context)
    case e: TaskDeallocated => TaskPrismProjectorCode.project(e, context)
    case e: TaskReassigned => TaskPrismProjectorCode.project(e, context)
    case e: TaskSuspended => TaskPrismProjectorCode.project(e, context)
    case e: TaskResumed => TaskPrismProjectorCode.project(e, context)
    case e: TaskStallSet => TaskPrismProjectorCode.project(e, context)
    case e: TaskStallUnset => TaskPrismProjectorCode.project(e, context)
    case e: TaskExecutionException => TaskPrismProjectorCode.project(e, context)
    case e: TaskMapException => TaskPrismProjectorCode.project(e, context)
    case e: TaskReduceException => TaskPrismProjectorCode.project(e, context)
    case e: TaskListenerExceptionOccurred => TaskPrismProjectorCode.project(e, context)
    case e: TaskGenericException => TaskPrismProjectorCode.project(e, context)
    case e: TaskReset => TaskPrismProjectorCode.project(e, context)
    case e: TaskExitCheckFailed => TaskPrismProjectorCode.project(e, context)
    // Any other event is ignored: it neither throws nor reaches handleException.
    case _ =>
  }
}
