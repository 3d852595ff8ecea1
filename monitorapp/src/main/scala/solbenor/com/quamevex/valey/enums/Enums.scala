/*
 * Defines the client's flow and task states, each an anonymous subclass holding the id sent on the
 * wire, with toString giving that id back. withId searches list in order and throws
 * IllegalArgumentException for an unknown id.
 */
package solbenor.com.quamevex.valey.enums

import scala.scalajs.js
import scala.scalajs.js.JSConverters._

/** The engine's flow and task states as the JVM enums com.quamevex.valey.enums write them: the id on the wire. */
sealed abstract class FlowState(val id: String) { override def toString = id }

object FlowState {
  /**
   * Neither class is a case class, so states compare by reference; use the instances from list or
   * withId, which return the same object for the same id.
   */
  val list: List[FlowState] = List("CREATED", "STALLED", "COMPLETED", "FORCE_COMPLETED", "CANCELLED", "PENDING_CANCELLED",
    "RESET", "EXCEPTION_Q", "EXIT_Q").map(new FlowState(_) {})
  def withId(id: String): FlowState = list.find(_.id == id).getOrElse(throw new IllegalArgumentException("Invalid id for FlowState : " + id))
}

sealed abstract class TaskState(val id: String) { override def toString = id }

object TaskState {
  val list: List[TaskState] = List("CREATED", "STALLED", "TO_BE_ALLOCATED", "TO_BE_PULLED", "RESOURCE_UNAVAILABLE", "ALLOCATED",
    "STARTED", "PARTIALLY_COMPLETED", "COMPLETED", "FORCE_COMPLETED", "CANCELLED", "PENDING_CANCELLED", "RESET", "EXCEPTION_Q",
    "EXIT_Q").map(new TaskState(_) {})
  def withId(id: String): TaskState = list.find(_.id == id).getOrElse(throw new IllegalArgumentException("Invalid id for TaskState : " + id))
  /**
   * Gives the ids in list order as a JavaScript array, starting "CREATED", "STALLED".
   */
  def idList(): js.Array[String] = list.map(_.id).toJSArray
}
