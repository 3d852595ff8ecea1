/*
 * Defines the two comment levels, Flow and Task, as EnumValue objects whose ids match their names;
 * list enumerates them for the companion.
 */
package com.quamevex.prism.enums

import com.quamevex.valey.enums.{EnumCompanion, EnumValue}

sealed abstract class CommentLevel(id: String) extends EnumValue(id)

object CommentLevel extends EnumCompanion[CommentLevel] {
  case object Flow extends CommentLevel("Flow")
  case object Task extends CommentLevel("Task")
  val list: List[CommentLevel] = List(Flow, Task)
}
