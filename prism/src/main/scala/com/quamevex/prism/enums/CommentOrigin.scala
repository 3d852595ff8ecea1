/*
 * Defines the comment origins as EnumValue objects; System, with the id "System", is the only one.
 */
package com.quamevex.prism.enums

import com.quamevex.valey.enums.{EnumCompanion, EnumValue}

sealed abstract class CommentOrigin(id: String) extends EnumValue(id)

object CommentOrigin extends EnumCompanion[CommentOrigin] {
  case object System extends CommentOrigin("System")
  val list: List[CommentOrigin] = List(System)
}
