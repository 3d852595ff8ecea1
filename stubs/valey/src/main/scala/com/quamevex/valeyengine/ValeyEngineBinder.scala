// Stand-in for the Valey workflow engine: it takes the task commands (TaskCommandSet) and serves the contexts of its flows and tasks.
package com.quamevex.valeyengine

import scala.concurrent.Future
import scala.util.Try
import com.google.inject.AbstractModule
import com.iteration3.smile.Id
import com.quamevex.valeydomain.commandset.task._
import com.quamevex.valeydomain.custom.{ContextSource, FlowContext, TaskContext}

class EngineTaskCommandSet extends TaskCommandSet {
  def sendToQ(input: TaskCommandInput): Future[TaskCommandReply] = Future.fromTry(Try {
    input match {
      case StartCommand.Input(taskId) => ValeyEngine.start(taskId)
      case PullTaskCommand.Input(taskId, userName) => ValeyEngine.allocate(taskId, userName)
      case SaveAndCompleteCommand.Input(taskId, outputJson) => ValeyEngine.saveAndComplete(taskId, outputJson)
      case CompleteCommand.Input(taskId) => ValeyEngine.completeTask(taskId)
      case SaveCommand.Input(taskId, dataJson) => ValeyEngine.save(taskId, dataJson)
      case SuspendCommand.Input(taskId, reason) => ValeyEngine.suspend(taskId, reason)
      case ResumeCommand.Input(taskId) => ValeyEngine.resume(taskId)
      case AddCommentCommand.Input(taskId, comment, userName) => ValeyEngine.addTaskComment(taskId, comment, userName)
    }
    TaskCommandReply(input.taskId)
  })
}

class EngineContextSource extends ContextSource {
  def flowContext(flowId: Id): FlowContext = ValeyEngine.flowContext(flowId)
  def taskContext(taskId: Id): TaskContext = ValeyEngine.task(taskId).context
}

class ValeyEngineBinder extends AbstractModule {
  override def configure(): Unit = {
    bind(classOf[TaskCommandSet]).to(classOf[EngineTaskCommandSet])
    bind(classOf[ContextSource]).to(classOf[EngineContextSource])
  }
}
