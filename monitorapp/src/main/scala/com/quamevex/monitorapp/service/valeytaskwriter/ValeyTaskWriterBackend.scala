/*
 * Sends task commands to the backend: each method hands its Input to postString, which finds a
 * ToJs through TaskCommandInput's companion and so serialises the Input with its own toJson.
 * Optional fields pass through orUndefined, so a None becomes undefined in the literal rather than
 * null.
 */
package com.quamevex.monitorapp.service.valeytaskwriter

import com.iteration3.solbenor.BackendService._
import com.iteration3.solbenor.ToJs
import scala.scalajs.js
import scala.scalajs.js.JSConverters._

/** Task commands of the Valey engine: each posts its Input as JSON to /valey-api/task/<command>. */
object ValeyTaskWriterBackend {
  def addComment(input: AddComment.Input) = postString("/valey-api/task/add-comment", input, false)
  def assign(input: Assign.Input) = postString("/valey-api/task/assign", input, false)
  def deallocate(input: Deallocate.Input) = postString("/valey-api/task/deallocate", input, false)
  def deallocateAll(input: DeallocateAll.Input) = postString("/valey-api/task/deallocate-all", input, false)
  def reassign(input: Reassign.Input) = postString("/valey-api/task/reassign", input, false)
  def proceed(input: Proceed.Input) = postString("/valey-api/task/proceed", input, false)
  def rescue(input: Rescue.Input) = postString("/valey-api/task/rescue", input, false)
  def retry(input: Retry.Input) = postString("/valey-api/task/retry", input, false)
  def forceComplete(input: ForceComplete.Input) = postString("/valey-api/task/force-complete", input, false)
}

/**
 * Every command input builds its own JSON literal, which lets one ToJs definition cover all of
 * them.
 */
trait TaskCommandInput { def toJson: js.Dynamic }
object TaskCommandInput {
  /**
   * The instance is generic and sits in the supertype's companion, so implicit search finds a ToJs
   * for any Input subclass, such as ToJs[Retry.Input], without one written per class.
   */
  implicit def toJs[T <: TaskCommandInput]: ToJs[T] = new ToJs[T] { def toJs(t: T) = t.toJson }
}

object AddComment {
  case class Input(taskId: String, comment: String, userName: String) extends TaskCommandInput {
    def toJson = js.Dynamic.literal(taskId = taskId, comment = comment, userName = userName)
  }
}
object Assign {
  case class Input(taskId: String, allocatedTo: String, allocatedBy: Option[String]) extends TaskCommandInput {
    /**
     * Example: Assign.Input("t1", "u1", None) gives {taskId: "t1", allocatedTo: "u1", allocatedBy:
     * undefined}.
     */
    def toJson = js.Dynamic.literal(taskId = taskId, allocatedTo = allocatedTo, allocatedBy = allocatedBy.orUndefined)
  }
}
object Deallocate {
  case class Input(taskId: String, deallocatedBy: Option[String]) extends TaskCommandInput {
    def toJson = js.Dynamic.literal(taskId = taskId, deallocatedBy = deallocatedBy.orUndefined)
  }
}
object DeallocateAll {
  /**
   * Carries a userName in place of a taskId.
   */
  case class Input(userName: String, deallocatedBy: Option[String]) extends TaskCommandInput {
    def toJson = js.Dynamic.literal(userName = userName, deallocatedBy = deallocatedBy.orUndefined)
  }
}
object Reassign {
  /**
   * The key here is allocateTo, not Assign's allocatedTo, so the two inputs' JSON differs by that
   * name.
   */
  case class Input(taskId: String, allocateTo: String, reassignedBy: Option[String]) extends TaskCommandInput {
    def toJson = js.Dynamic.literal(taskId = taskId, allocateTo = allocateTo, reassignedBy = reassignedBy.orUndefined)
  }
}
object Proceed {
  case class Input(taskId: String) extends TaskCommandInput { def toJson = js.Dynamic.literal(taskId = taskId) }
}
object Rescue {
  /**
   * outputJson goes out as a plain string value, so the body carries already-serialised JSON as
   * text rather than as a nested object.
   */
  case class Input(taskId: String, outputJson: String) extends TaskCommandInput {
    def toJson = js.Dynamic.literal(taskId = taskId, outputJson = outputJson)
  }
}
object Retry {
  case class Input(taskId: String) extends TaskCommandInput { def toJson = js.Dynamic.literal(taskId = taskId) }
}
object ForceComplete {
  case class Input(taskId: String, comment: Option[String]) extends TaskCommandInput {
    def toJson = js.Dynamic.literal(taskId = taskId, comment = comment.orUndefined)
  }
}
