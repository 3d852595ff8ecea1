/*
 * Declares one case class per occurrence the workflow engine reports, and each mixes in both Event
 * and Message through ValeyStreamEvent. Events about one running flow are keyed by flowId. Task
 * events are keyed by taskId, and some also carry flowId. The stall set and unset events carry
 * fqFlowName and names but no id, so they name a flow or task by name rather than one running
 * instance. Exception events share a summary and details pair, and some add a connector, event,
 * task name or message type that places the failure.
 */
package com.quamevex.valeystream.stream

import com.iteration3.smile.{Id, Message}
import com.iteration3.smile.stream.Event

/** What the workflow engine tells about its flows and tasks. JSON payloads (documentData, data, inputData, output) are JSON text. */
trait ValeyStreamEvent extends Event with Message

// Flow events
case class FlowCreated(flowId: Id, displayId: String, cid: String, fqFlowName: String, netName: String, netLabel: Option[String],
                       teamCode: Option[String], source: Option[String], documentData: String, parentTaskId: Option[Id], priority: Int) extends ValeyStreamEvent
/**
 * FlowStalled has the same fields as FlowCreated except netLabel, so code that copies one event
 * into the other must drop or supply that label.
 */
case class FlowStalled(flowId: Id, displayId: String, cid: String, fqFlowName: String, netName: String,
                       teamCode: Option[String], source: Option[String], documentData: String, parentTaskId: Option[Id], priority: Int) extends ValeyStreamEvent
case class FlowTagAdded(flowId: Id, key: String, value: String) extends ValeyStreamEvent
case class FlowTagRemoved(flowId: Id, key: String) extends ValeyStreamEvent
/**
 * Unlike FlowTagRemoved, which carries only the key, this event also names the value.
 */
case class FlowTagValueRemoved(flowId: Id, key: String, value: String) extends ValeyStreamEvent
case class FlowCompleted(flowId: Id) extends ValeyStreamEvent
case class ChildFlowCompleted(flowId: Id) extends ValeyStreamEvent
case class FlowForceCompleted(flowId: Id) extends ValeyStreamEvent
case class ChildFlowForceCompleted(flowId: Id) extends ValeyStreamEvent
case class FlowCancelled(flowId: Id) extends ValeyStreamEvent
case class ChildFlowCancelled(flowId: Id) extends ValeyStreamEvent
case class FlowEnded(flowId: Id) extends ValeyStreamEvent
case class FlowPendingCancelled(flowId: Id) extends ValeyStreamEvent
case class FlowReset(flowId: Id) extends ValeyStreamEvent
/**
 * This is the only flow event with two flow ids: the reset flow's flowId and the newFlowId that is
 * linked to it.
 */
case class FlowResetLinked(flowId: Id, newFlowId: Id) extends ValeyStreamEvent
case class CommentAddedToFlow(flowId: Id, userName: String, comment: String) extends ValeyStreamEvent
case class FlowDocumentUpdated(flowId: Id, data: String) extends ValeyStreamEvent
case class FlowPriorityChanged(flowId: Id, from: Int, to: Int) extends ValeyStreamEvent
/**
 * The All variants carry only fqFlowName, while FlowStallNetSet and FlowStallNetUnset also name a
 * net.
 */
case class FlowStallAllNetSet(fqFlowName: String) extends ValeyStreamEvent
case class FlowStallAllNetUnset(fqFlowName: String) extends ValeyStreamEvent
case class FlowStallNetSet(fqFlowName: String, netName: String) extends ValeyStreamEvent
case class FlowStallNetUnset(fqFlowName: String, netName: String) extends ValeyStreamEvent
case class FlowGenericException(flowId: Id, messageType: String, summary: String, details: String) extends ValeyStreamEvent
case class FlowConnectorException(flowId: Id, connectorName: String, summary: String, details: String) extends ValeyStreamEvent
case class FlowListenerExceptionOccurred(flowId: Id, eventName: String, summary: String, details: String) extends ValeyStreamEvent
case class FlowTaskInputCreationException(flowId: Id, taskName: String, summary: String, details: String) extends ValeyStreamEvent
case class TaskCreationException(flowId: Id, taskName: String, summary: String, details: String) extends ValeyStreamEvent
/**
 * constraintList holds plain strings, one per failed exit constraint. The FlowExitCheckException
 * event carries a summary and details instead.
 */
case class FlowExitCheckFailed(flowId: Id, constraintList: List[String]) extends ValeyStreamEvent
case class FlowExitCheckException(flowId: Id, summary: String, details: String) extends ValeyStreamEvent
case class FlowTimeoutExceptionOccurred(flowId: Id, summary: String, details: String) extends ValeyStreamEvent

// Task events
case class TaskCreated(taskId: Id, flowId: Id, taskName: String, taskLabel: Option[String], taskType: String, displayId: String,
                       priority: Int, fqFlowName: String, inputData: String, parentTaskId: Option[Id]) extends ValeyStreamEvent
/**
 * taskType is plain text, not the TaskType enum, so nothing checks it against MANUAL, AUTO or
 * SUBFLOW when the event is built.
 */
case class TaskStalled(taskId: Id, flowId: Id, taskName: String, taskLabel: Option[String], taskType: String, displayId: String,
                       priority: Int, fqFlowName: String, inputData: String, parentTaskId: Option[Id]) extends ValeyStreamEvent
/**
 * The three task tag events put flowId before taskId, the reverse of the other task events, so
 * positional construction must keep this order or the two ids swap without a type error, since
 * both are Id.
 */
case class TaskTagAdded(flowId: Id, taskId: Id, key: String, value: String) extends ValeyStreamEvent
case class TaskTagRemoved(flowId: Id, taskId: Id, key: String) extends ValeyStreamEvent
case class TaskTagValueRemoved(flowId: Id, taskId: Id, key: String, value: String) extends ValeyStreamEvent
case class TaskToBeAllocatedBySupervisor(taskId: Id, flowId: Id) extends ValeyStreamEvent
/**
 * The misspelt name ResourceUnavailble is the class name, so pattern matches and references must
 * use it exactly.
 */
case class ResourceUnavailble(taskId: Id, flowId: Id) extends ValeyStreamEvent
case class TaskToBePulled(taskId: Id, flowId: Id) extends ValeyStreamEvent
case class TaskAllocated(taskId: Id, flowId: Id, userName: String) extends ValeyStreamEvent
/**
 * From here to TaskReset, most events carry only taskId. The cancel events add flowId and an
 * optional reason.
 */
case class TaskStarted(taskId: Id) extends ValeyStreamEvent
/**
 * output is the task's saved output as JSON text, the same form SaveCommand and
 * SaveAndCompleteCommand take.
 */
case class TaskOutputSaved(taskId: Id, output: String) extends ValeyStreamEvent
case class TaskCompleted(taskId: Id) extends ValeyStreamEvent
case class TaskForceCompleted(taskId: Id) extends ValeyStreamEvent
case class ChildTaskForceCompleted(taskId: Id) extends ValeyStreamEvent
case class ChildTaskCompleted(taskId: Id) extends ValeyStreamEvent
case class TaskCancelled(taskId: Id, flowId: Id, reason: Option[String]) extends ValeyStreamEvent
case class ChildTaskCancelled(taskId: Id, flowId: Id, reason: Option[String]) extends ValeyStreamEvent
case class TaskPendingCancelled(taskId: Id) extends ValeyStreamEvent
case class TaskEnded(taskId: Id) extends ValeyStreamEvent
case class TaskReset(taskId: Id) extends ValeyStreamEvent
case class CommentAddedToTask(taskId: Id, flowId: Id, userName: String, comment: String) extends ValeyStreamEvent
case class TaskPriorityChanged(taskId: Id, from: Int, to: Int) extends ValeyStreamEvent
/**
 * whoDidItUserName is optional, while fromUserName, the user who lost the task, is always present.
 */
case class TaskDeallocated(taskId: Id, flowId: Id, fromUserName: String, whoDidItUserName: Option[String]) extends ValeyStreamEvent
case class TaskReassigned(taskId: Id, flowId: Id, fromUserName: String, toUserName: String) extends ValeyStreamEvent
case class TaskSuspended(taskId: Id, reason: Option[String]) extends ValeyStreamEvent
case class TaskResumed(taskId: Id) extends ValeyStreamEvent
case class TaskStallSet(fqFlowName: String, taskName: String, netName: String) extends ValeyStreamEvent
/**
 * netName is optional here but required in TaskStallSet, so an unset event can name no net.
 */
case class TaskStallUnset(fqFlowName: String, taskName: String, netName: Option[String]) extends ValeyStreamEvent
case class TaskExecutionException(taskId: Id, flowId: Id, summary: String, details: String) extends ValeyStreamEvent
case class TaskMapException(taskId: Id, flowId: Id, summary: String, details: String) extends ValeyStreamEvent
case class TaskReduceException(taskId: Id, flowId: Id, summary: String, details: String) extends ValeyStreamEvent
case class TaskListenerExceptionOccurred(taskId: Id, flowId: Id, eventName: String, summary: String, details: String) extends ValeyStreamEvent
/**
 * messageType is a free string, as in FlowGenericException, and nothing here limits its values.
 */
case class TaskGenericException(taskId: Id, flowId: Id, messageType: String, summary: String, details: String) extends ValeyStreamEvent
case class TaskExitCheckFailed(taskId: Id, constraintList: List[String]) extends ValeyStreamEvent
case class TaskExitCheckException(taskId: Id, summary: String, details: String) extends ValeyStreamEvent
/**
 * The task exit-check and timeout events carry only taskId, unlike the execution, map, reduce,
 * listener and generic exception events above, which also carry flowId.
 */
case class TaskTimeoutExceptionOccurred(taskId: Id, summary: String, details: String) extends ValeyStreamEvent
