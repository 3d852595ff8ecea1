/*
 * Defines the three comment severities Info, Warning and Error as EnumValue objects whose ids
 * match their names, listed in that order.
 */
package com.quamevex.prism.enums

import com.quamevex.valey.enums.{EnumCompanion, EnumValue}

sealed abstract class CommentType(id: String) extends EnumValue(id)

object CommentType extends EnumCompanion[CommentType] {
  case object Info extends CommentType("Info")
  case object Warning extends CommentType("Warning")
  case object Error extends CommentType("Error")
  val list: List[CommentType] = List(Info, Warning, Error)
}
