/*
 * Holds per team, net and priority counters in the flowsummary collection: the reader builds a
 * FlowSummaryRow with four counts, FlowSummaryQuery filters on the key or any count, and
 * FlowSummaryUpdate sets the counts.
 */
package com.quamevex.prismmongo
package flowsummary

import com.iteration3.smile.mongo._
import FlowSummaryConverter.FlowSummaryRowBSONReader

/** One row per team, net and priority, made by upserts. A count missing from the row reads as AbsentValue.IntAbsentValue. */
case class FlowSummaryRow(teamCode: String, netName: String, priority: Int, createdToday: Int, activeCount: Int,
                          errorCount: Int, completedToday: Int)

object FlowSummaryConverter {
  implicit object FlowSummaryRowBSONReader extends BSONReader[FlowSummaryRow] {
    def read(d: RowDoc): FlowSummaryRow = FlowSummaryRow(d[String]("teamCode"), d[String]("netName"), d[Int]("priority"),
      d[Int]("createdToday"), d[Int]("activeCount"), d[Int]("errorCount"), d[Int]("completedToday"))
  }
}

/**
 * A row is identified by teamCode, netName and priority together, and all three are filterable
 * here.
 */
class FlowSummaryQuery extends MongoQuery[FlowSummaryQuery, FlowSummaryRow]("flowsummary") {
  protected def newQuery = new FlowSummaryQuery
  def teamCode = field[String]("teamCode")
  def netName = field[String]("netName")
  def priority = field[Int]("priority")
  def createdToday = field[Int]("createdToday")
  def activeCount = field[Int]("activeCount")
  def errorCount = field[Int]("errorCount")
  def completedToday = field[Int]("completedToday")
}

object FlowSummaryQuery {
  def apply(): FlowSummaryQuery = new FlowSummaryQuery
}

/**
 * Only the four counts can be set; the key fields have no update field, so an update never moves a
 * row to another team, net or priority.
 */
case class FlowSummaryUpdate() extends MongoUpdate[FlowSummaryUpdate] {
  def createdToday = field[Int]("createdToday")
  def activeCount = field[Int]("activeCount")
  def errorCount = field[Int]("errorCount")
  def completedToday = field[Int]("completedToday")
}

case class FlowSummaryWriter() extends MongoWriter[FlowSummaryRow, FlowSummaryQuery]("flowsummary")
