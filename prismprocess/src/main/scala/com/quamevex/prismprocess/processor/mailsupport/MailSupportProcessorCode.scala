/*
 * Turns flow and task exception events into support emails, and keeps no state between events.
 * Each flow handler loads a FlowContext by the event's flowId to get the flow name and the
 * document as JSON. Each task handler loads a TaskContext by taskId to get the task name and input
 * JSON. Both kinds then go through a private formatter that builds the subject and body and passes
 * them to PrismProcessObject.mailSupport. TaskCreationException builds its mail straight from the
 * event, and TaskExecutionException skips manual tasks.
 */
package com.quamevex.prismprocess.processor.mailsupport

import akka.actor.ActorRef
import com.iteration3.smile.domain.ProcessorEHStrategy
import com.iteration3.smile.{Id, Message}
import com.quamevex.prismprocess.PrismProcessObject
import com.quamevex.valeydomain.custom.{FlowContext, TaskContext}
import com.quamevex.valeystream.stream.TaskCreationException
import com.quamevex.valeystream.stream.{FlowConnectorException, _}

/**
  * Processor which sends an email to the support group when there's an exception in a flow or task
  */
class MailSupportProcessorCode
    extends MailSupportProcessor.Consumers{

  /**
   * Returns Ignore for every throwable and every retryCount, so neither the failure type nor the
   * attempt count changes the strategy chosen here.
   */
  override def handleException(message: Message, t: Throwable, retryCount: Int, sender: Option[ActorRef]): ProcessorEHStrategy = ProcessorEHStrategy.Ignore

  /**
   * exType is the event's simple class name. For a task named "Ingest", the subject reads "Ingest
   * - TaskMapException: <summary>".
   */
  private def handleTaskException(exType: String, taskId: Id,taskName:String, taskInput:String, summary: String, details: String): Unit = {

    val subject = s"$taskName - $exType: $summary"
    val body =
      // The s interpolator turns each \n into a newline, so the body has three lines. For taskId
      // 42 it reads "TaskId: 42 under exception :", then "Input: <json>" with two trailing spaces,
      // then "Details: <details>".
      s"""TaskId: $taskId under exception : \nInput: $taskInput  \nDetails: $details"""

    PrismProcessObject.mailSupport(subject, body)

  }

  /**
   * The subject has the same "name - type: summary" shape as the task mails. details defaults to
   * empty, but every caller below passes event.details explicitly.
   */
  private def handleFlowException(exType: String, flowId: Id, flowName: String, docData: String, summary: String, details: String = ""): Unit = {

    val subject = s"$flowName - $exType: $summary"
    val body =
      s"""FlowId: $flowId under exception : \nDocument: $docData  \nDetails: $details"""

    PrismProcessObject.mailSupport(subject, body)

  }

  override def process(event: FlowExitCheckException): Unit = {
    // The context is looked up anew for each event. The whole document is serialized with
    // toJsonString, so the mail body grows with the document's size.
    val flowContext = FlowContext(event.flowId)
    handleFlowException(event.getClass.getSimpleName, event.flowId,flowContext.flowName, flowContext.documentData.toJsonString, event.summary, event.details)
  }
  override def process(event: FlowConnectorException): Unit = {
    val flowContext = FlowContext(event.flowId)
    handleFlowException(event.getClass.getSimpleName, event.flowId,flowContext.flowName, flowContext.documentData.toJsonString, event.summary, event.details)
  }
  override def process(event: FlowTaskInputCreationException): Unit = {
    val flowContext = FlowContext(event.flowId)
    handleFlowException(event.getClass.getSimpleName, event.flowId,flowContext.flowName, flowContext.documentData.toJsonString, event.summary, event.details)
  }
  override def process(event: FlowGenericException): Unit = {
    val flowContext = FlowContext(event.flowId)
    handleFlowException(event.getClass.getSimpleName, event.flowId,flowContext.flowName, flowContext.documentData.toJsonString, event.summary, event.details)
  }
  override def process(event: FlowListenerExceptionOccurred): Unit = {
    val flowContext = FlowContext(event.flowId)
    handleFlowException(event.getClass.getSimpleName, event.flowId,flowContext.flowName, flowContext.documentData.toJsonString, event.summary, event.details)
  }
  override def process(event: FlowTimeoutExceptionOccurred): Unit = {
    val flowContext = FlowContext(event.flowId)
    handleFlowException(event.getClass.getSimpleName, event.flowId,flowContext.flowName, flowContext.documentData.toJsonString, event.summary, event.details)
  }

  /**
   * No context is loaded here: the subject uses event.taskName, and the body carries only the
   * details, with no task id and no input.
   */
  override def process(event: TaskCreationException): Unit = {
    val subject = s"${event.taskName} - ${event.getClass.getSimpleName}: ${event.summary}"
    val body =
      s"""TaskCreation under exception : \nDetails: ${event.details}"""
    PrismProcessObject.mailSupport(subject, body)
  }

  override def process(event: TaskExecutionException): Unit = {
    // TaskContext is loaded before the manual check because isManualTask is read from it.
    val taskContext = TaskContext(event.taskId)
    if (!taskContext.isManualTask) // we do not want to trigger an email for manual tasks
      handleTaskException(event.getClass.getSimpleName, event.taskId, taskContext.task.name ,taskContext.inputJson.toString, event.summary, event.details)
  }
  override def process(event: TaskExitCheckException): Unit = {
    val taskContext = TaskContext(event.taskId)
    // Unlike the execution handler above, this handler and the later task handlers have no
    // manual-task check, so they send a mail for manual tasks as well.
    handleTaskException(event.getClass.getSimpleName, event.taskId, taskContext.task.name ,taskContext.inputJson.toString, event.summary, event.details)
  }
  override def process(event: TaskMapException): Unit = {
    val taskContext = TaskContext(event.taskId)
    handleTaskException(event.getClass.getSimpleName, event.taskId, taskContext.task.name ,taskContext.inputJson.toString, event.summary, event.details)
  }
  override def process(event: TaskReduceException): Unit = {
    val taskContext = TaskContext(event.taskId)
    handleTaskException(event.getClass.getSimpleName, event.taskId, taskContext.task.name ,taskContext.inputJson.toString, event.summary, event.details)

  }
  override def process(event: TaskGenericException): Unit = {
    val taskContext = TaskContext(event.taskId)
    handleTaskException(event.getClass.getSimpleName, event.taskId, taskContext.task.name ,taskContext.inputJson.toString, event.summary, event.details)

  }
  override def process(event: TaskListenerExceptionOccurred): Unit = {
    val taskContext = TaskContext(event.taskId)
    handleTaskException(event.getClass.getSimpleName, event.taskId, taskContext.task.name ,taskContext.inputJson.toString, event.summary, event.details)

  }
  /**
   * Timeouts are mailed in the same format as the other task exceptions. For the task "Ingest",
   * the subject starts "Ingest - TaskTimeoutExceptionOccurred: ".
   */
  override def process(event: TaskTimeoutExceptionOccurred): Unit = {
    val taskContext = TaskContext(event.taskId)
    handleTaskException(event.getClass.getSimpleName, event.taskId, taskContext.task.name ,taskContext.inputJson.toString, event.summary, event.details)

  }

}
