package com.quamevex.valeydomain.commandset.task

import scala.concurrent.Future
import com.iteration3.smile.Id
import play.api.libs.json.{JsObject, Json}

/** The task commands the workflow engine takes from its clients; sendToQ answers once the engine has taken the command. */
trait TaskCommandSet {
  def sendToQ(input: TaskCommandInput): Future[TaskCommandReply]
}

/** A task command: every command names its task. */
sealed trait TaskCommandInput { def taskId: Id }

/** The engine's answer to a task command. */
case class TaskCommandReply(taskId: Id) {
  def toJson: JsObject = Json.obj("taskId" -> taskId.value)
}

object StartCommand { case class Input(taskId: Id) extends TaskCommandInput }
object PullTaskCommand { case class Input(taskId: Id, userName: String) extends TaskCommandInput }
object SaveAndCompleteCommand { case class Input(taskId: Id, outputJson: String) extends TaskCommandInput }
object CompleteCommand { case class Input(taskId: Id) extends TaskCommandInput }
object SaveCommand { case class Input(taskId: Id, dataJson: String) extends TaskCommandInput }
object SuspendCommand { case class Input(taskId: Id, reason: Option[String]) extends TaskCommandInput }
object ResumeCommand { case class Input(taskId: Id) extends TaskCommandInput }
object AddCommentCommand { case class Input(taskId: Id, comment: String, userName: String) extends TaskCommandInput }
