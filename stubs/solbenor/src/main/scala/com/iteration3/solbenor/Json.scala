// Stands in for the maker's JSON type classes com.iteration3.solbenor.{ToJs, FromJs, Implicits, MoreJsConverters}.
package com.iteration3.solbenor

import scala.scalajs.js

trait ToJs[T] { def toJs(t: T): js.Dynamic }
object ToJs

trait FromJs[T] { def fromJs(json: js.Dynamic): T }
object FromJs

/** A service input turned into its JSON through its ToJs. */
class JsInput(val json: js.Dynamic)
object JsInput {
  implicit def of[I](input: I)(implicit toJs: ToJs[I]): JsInput = new JsInput(toJs.toJs(input))
}

object Implicits
object MoreJsConverters
