// Stand-in for the maker's framework: checks an action's constraints and names the failed ones.
package com.iteration3.smile.common

import scala.util.Try

object ConstraintsChecker {
  /** Every failed constraint (false or throwing) with its message, else its name; empty when all hold. */
  def checkConstraints(constraints: Map[String, () => Boolean], messages: Map[String, String]): Map[String, String] =
    constraints.collect { case (name, check) if !Try(check()).getOrElse(false) => name -> messages.getOrElse(name, name) }
}
