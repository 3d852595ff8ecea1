// Stand-in for the maker's framework: the value a row reader puts into a field that its document does not hold.
package com.iteration3.smile

object AbsentValue {
  val IntAbsentValue: Int = Int.MinValue
}
