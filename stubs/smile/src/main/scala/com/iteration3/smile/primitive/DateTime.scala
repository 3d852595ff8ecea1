// Stand-in for the maker's framework: an instant in time.
package com.iteration3.smile.primitive

import java.time.{Instant, ZoneId}
import java.time.format.DateTimeFormatter

case class DateTime(instant: Instant) {
  def toCalendarDateIndia: CalendarDate = CalendarDate(instant.atZone(DateTime.India).toLocalDate)
  def toStringIndiaTZ(): String = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(instant.atZone(DateTime.India))
  override def toString: String = instant.toString
}

object DateTime {
  val India: ZoneId = ZoneId.of("Asia/Kolkata")
  def now: DateTime = DateTime(Instant.now())
  implicit val DateTimeOrdering: Ordering[DateTime] = Ordering.by((d: DateTime) => d.instant.toEpochMilli)
}

object Valuable
