/*
 * Defines string-backed enums for flow states, task states and task types, each a sealed class
 * whose values are case objects listed by a companion. EnumCompanion turns that list into an id
 * lookup, the list of ids and implicit Play JSON Reads and Writes that map each value to and from
 * a JSON string holding its id. The lookup and both JSON directions read only the companion's
 * list, so a case object left out of the list can be neither found by withId nor read from JSON.
 */
package com.quamevex.valey.enums

import play.api.libs.json._

/** What every enum of the product shares: an id that is also its name and its JSON form. */
abstract class EnumValue(val id: String) {
  def toNameString: String = id
  override def toString: String = id
}

abstract class EnumCompanion[T <: EnumValue] {
  /**
   * Each companion's list sets the order of idList, and withId searches it front to back. Nothing
   * checks that ids are unique, so with a duplicate id the earlier entry wins.
   */
  def list: List[T]
  def idList(): List[String] = list.map(_.id)
  /**
   * The match is exact and case-sensitive: TaskState.withId("STARTED") gives STARTED, while
   * "started" or an empty string throws IllegalArgumentException with the companion and the bad id
   * in its message.
   */
  def withId(id: String): T = list.find(_.id == id).getOrElse(throw new IllegalArgumentException(s"Invalid id for $this : $id"))
  /**
   * The guard checks the id before withId runs, so a bad value gives
   * JsError("error.expected.enum") instead of an exception. A string missing from list fails this
   * way, and so do a number or JSON null.
   */
  implicit val jsonReads: Reads[T] = Reads {
    case JsString(s) if list.exists(_.id == s) => JsSuccess(withId(s))
    case _ => JsError("error.expected.enum")
  }
  implicit val jsonWrites: Writes[T] = Writes(t => JsString(t.id))
}

/**
 * FlowState and TaskState share ids such as CREATED and write the same JSON string, so the Reads
 * that is in implicit scope decides which enum a string becomes.
 */
sealed abstract class FlowState(id: String) extends EnumValue(id)

object FlowState extends EnumCompanion[FlowState] {
  case object CREATED extends FlowState("CREATED")
  case object STALLED extends FlowState("STALLED")
  case object COMPLETED extends FlowState("COMPLETED")
  case object FORCE_COMPLETED extends FlowState("FORCE_COMPLETED")
  case object CANCELLED extends FlowState("CANCELLED")
  case object PENDING_CANCELLED extends FlowState("PENDING_CANCELLED")
  case object RESET extends FlowState("RESET")
  case object EXCEPTION_Q extends FlowState("EXCEPTION_Q")
  case object EXIT_Q extends FlowState("EXIT_Q")
  /**
   * Each new FlowState case object must also be added here, or it can neither be looked up nor
   * read from JSON.
   */
  val list: List[FlowState] = List(CREATED, STALLED, COMPLETED, FORCE_COMPLETED, CANCELLED, PENDING_CANCELLED, RESET, EXCEPTION_Q, EXIT_Q)
}

sealed abstract class TaskState(id: String) extends EnumValue(id)

object TaskState extends EnumCompanion[TaskState] {
  case object CREATED extends TaskState("CREATED")
  case object STALLED extends TaskState("STALLED")
  case object TO_BE_ALLOCATED extends TaskState("TO_BE_ALLOCATED")
  case object TO_BE_PULLED extends TaskState("TO_BE_PULLED")
  case object RESOURCE_UNAVAILABLE extends TaskState("RESOURCE_UNAVAILABLE")
  case object ALLOCATED extends TaskState("ALLOCATED")
  case object STARTED extends TaskState("STARTED")
  case object PARTIALLY_COMPLETED extends TaskState("PARTIALLY_COMPLETED")
  case object COMPLETED extends TaskState("COMPLETED")
  case object FORCE_COMPLETED extends TaskState("FORCE_COMPLETED")
  case object CANCELLED extends TaskState("CANCELLED")
  case object PENDING_CANCELLED extends TaskState("PENDING_CANCELLED")
  case object RESET extends TaskState("RESET")
  case object EXCEPTION_Q extends TaskState("EXCEPTION_Q")
  case object EXIT_Q extends TaskState("EXIT_Q")
  /**
   * The TaskState list follows the same rule as FlowState: it must name every case object. It adds
   * the allocation, start and partial-completion states, which flows do not have.
   */
  val list: List[TaskState] = List(CREATED, STALLED, TO_BE_ALLOCATED, TO_BE_PULLED, RESOURCE_UNAVAILABLE, ALLOCATED, STARTED,
    PARTIALLY_COMPLETED, COMPLETED, FORCE_COMPLETED, CANCELLED, PENDING_CANCELLED, RESET, EXCEPTION_Q, EXIT_Q)
}

sealed abstract class TaskType(id: String) extends EnumValue(id)

object TaskType extends EnumCompanion[TaskType] {
  case object MANUAL extends TaskType("MANUAL")
  case object AUTO extends TaskType("AUTO")
  case object SUBFLOW extends TaskType("SUBFLOW")
  val list: List[TaskType] = List(MANUAL, AUTO, SUBFLOW)
}
