// Stand-in for the maker's framework: a calendar date.
package com.iteration3.smile.primitive

import java.time.LocalDate

case class CalendarDate(date: LocalDate) {
  def plusDays(n: Int): CalendarDate = CalendarDate(date.plusDays(n))
  def minusDays(n: Int): CalendarDate = CalendarDate(date.minusDays(n))
  override def toString: String = date.toString
}

object CalendarDate {
  def todayAtIndia(): CalendarDate = DateTime.now.toCalendarDateIndia
}
