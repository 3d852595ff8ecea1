// Stand-in for the maker's framework: the id value type.
package com.iteration3.smile

case class Id(value: String) {
  def option: Option[Id] = Some(this)
  override def toString: String = value
}
