package com.quamevex.benchdata.data

import com.iteration3.smile._
import play.api.libs.json._

/**
 * The logged-in worker's task counts: started, allocated, and completed in the last 7 days.
 */
case class BenchTaskSummary(startedCount: Int, allocatedCount: Int, completedCount: Int) extends PropertyCollection with Jsonable {
  def toJson: JsObject = BenchTaskSummary.jsonWrites.writes(this)
}

object BenchTaskSummary {
  implicit val jsonWrites: OWrites[BenchTaskSummary] = Json.writes[BenchTaskSummary]
}
