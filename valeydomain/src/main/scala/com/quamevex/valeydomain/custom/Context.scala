package com.quamevex.valeydomain.custom

import scala.util.Try
import com.iteration3.Smile
import com.iteration3.smile.Id
import com.iteration3.smile.flow.Task
import play.api.libs.json.{JsObject, Json}

/** The workflow engine's records of its running flows and tasks, as the contexts read them (the engine binds this). */
trait ContextSource {
  def flowContext(flowId: Id): FlowContext
  def taskContext(taskId: Id): TaskContext
}

case class DocumentData(json: JsObject) {
  def toJsonString: String = json.toString
}

/** A running flow: its flow definition's name and its document. */
case class FlowContext(flowId: Id, flowName: String, documentData: DocumentData)

object FlowContext {
  def apply(flowId: Id): FlowContext = Smile.grab[ContextSource].flowContext(flowId)
}

/** A running task: its task definition, whether a person does it, and its input. */
case class TaskContext(taskId: Id, task: Task, isManualTask: Boolean, inputJson: JsObject) {

  /** The exit constraints the output breaks, as (constraint, message): each field the task's output schema requires and the output lacks. */
  def exitCheck(outputData: String): Try[Iterable[(String, String)]] = Try {
    val output = Json.parse(outputData).as[JsObject]
    (Json.parse(task.outputSchema) \ "required").asOpt[List[String]].getOrElse(Nil)
      .filterNot(output.keys)
      .map(field => s"${field}Required" -> s"$field is required.")
  }
}

object TaskContext {
  def apply(taskId: Id): TaskContext = Smile.grab[ContextSource].taskContext(taskId)
}
