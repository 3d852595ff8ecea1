/*
 * Row types for the bench task lists at four stages (to be pulled, allocated, started, completed),
 * each carrying ids, the task name and the timestamps of its stage. Each case class turns itself
 * into a JSON object through a Play Json.writes macro held in its companion. Priority and
 * suspension appear only on the three open stages, and tags only on tasks to be pulled. taskInput
 * and taskOutput are plain String fields, so they are written as JSON strings, not as nested
 * objects.
 */
package com.quamevex.benchdata.data

import com.iteration3.smile._
import com.quamevex.prism.data.Tag
import play.api.libs.json._

/**
 * The rows of the bench task lists. taskInput and taskOutput are JSON text.
 */
case class ToBePulledTask(id: String, displayId: String, cid: String, taskName: String, priority: Int, readyTime: DateTime,
                          taskInput: String, tagList: List[Tag], suspended: Boolean) extends PropertyCollection with Jsonable {
  /**
   * Delegates to the companion's writer, so a field added to the case class shows up in the JSON
   * with no edit here.
   */
  def toJson: JsObject = ToBePulledTask.jsonWrites.writes(this)
}

object ToBePulledTask {
  /**
   * The macro writes one key per constructor field, under the field's own name. It needs implicit
   * Writes for DateTime and Tag to resolve where it expands.
   */
  implicit val jsonWrites: OWrites[ToBePulledTask] = Json.writes[ToBePulledTask]
}

case class AllocatedTask(id: String, displayId: String, cid: String, taskName: String, priority: Int, allocatedTime: DateTime,
                         taskInput: String, suspended: Boolean) extends PropertyCollection with Jsonable {
  def toJson: JsObject = AllocatedTask.jsonWrites.writes(this)
}

object AllocatedTask {
  implicit val jsonWrites: OWrites[AllocatedTask] = Json.writes[AllocatedTask]
}

case class StartedTask(id: String, displayId: String, cid: String, taskName: String, priority: Int, taskState: String, startedTime: DateTime,
                       taskInput: String, lastUserActivityTime: DateTime, suspended: Boolean) extends PropertyCollection with Jsonable {
  def toJson: JsObject = StartedTask.jsonWrites.writes(this)
}

object StartedTask {
  implicit val jsonWrites: OWrites[StartedTask] = Json.writes[StartedTask]
}

case class CompletedTask(id: String, displayId: String, cid: String, taskName: String, startedTime: DateTime, endTime: DateTime,
                         taskInput: String, taskOutput: String) extends PropertyCollection with Jsonable {
  def toJson: JsObject = CompletedTask.jsonWrites.writes(this)
}

object CompletedTask {
  implicit val jsonWrites: OWrites[CompletedTask] = Json.writes[CompletedTask]
}
