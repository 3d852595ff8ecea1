/*
 * Maps the "tasksummary" collection. TaskSummaryRow is one stored document, and the implicit
 * reader rebuilds it from a RowDoc by field name. TaskSummaryQuery filters on the key fields,
 * TaskSummaryUpdate names the seven count fields an update may set, and TaskSummaryWriter writes
 * rows to the same collection name. The reader is imported at the top so it is in implicit scope
 * wherever this file's query and writer types read rows.
 */
package com.quamevex.prismmongo
package tasksummary

import com.iteration3.smile.mongo._
import TaskSummaryConverter.TaskSummaryRowBSONReader

/** One row per team, net, flow, task name and priority, made by upserts. A missing count reads as AbsentValue.IntAbsentValue. */
case class TaskSummaryRow(teamCode: String, netName: String, fqFlowName: String, taskName: String, priority: Int,
                          readyCount: Int, allocatedCount: Int, startedCount: Int, exceptionCount: Int, exitQCount: Int,
                          suspendedCount: Int, completedTodayCount: Int)

object TaskSummaryConverter {
  implicit object TaskSummaryRowBSONReader extends BSONReader[TaskSummaryRow] {
    /**
     * Each string must equal the name used by the matching query or update field; if one side is
     * renamed, reads and writes touch different document fields.
     */
    def read(d: RowDoc): TaskSummaryRow = TaskSummaryRow(d[String]("teamCode"), d[String]("netName"), d[String]("fqFlowName"),
      d[String]("taskName"), d[Int]("priority"), d[Int]("readyCount"), d[Int]("allocatedCount"), d[Int]("startedCount"),
      d[Int]("exceptionCount"), d[Int]("exitQCount"), d[Int]("suspendedCount"), d[Int]("completedTodayCount"))
  }
}

/**
 * The collection name must stay the same as the writer's, or queries read a collection the writer
 * never fills.
 */
class TaskSummaryQuery extends MongoQuery[TaskSummaryQuery, TaskSummaryRow]("tasksummary") {
  protected def newQuery = new TaskSummaryQuery
  def teamCode = field[String]("teamCode")
  def netName = field[String]("netName")
  def fqFlowName = field[String]("fqFlowName")
  def taskName = field[String]("taskName")
  def priority = field[Int]("priority")
}

object TaskSummaryQuery {
  def apply(): TaskSummaryQuery = new TaskSummaryQuery
}

/**
 * Only counts are listed here; the fields that identify a row are matched through
 * TaskSummaryQuery, not set by an update.
 */
case class TaskSummaryUpdate() extends MongoUpdate[TaskSummaryUpdate] {
  def readyCount = field[Int]("readyCount")
  def allocatedCount = field[Int]("allocatedCount")
  def startedCount = field[Int]("startedCount")
  def exceptionCount = field[Int]("exceptionCount")
  def exitQCount = field[Int]("exitQCount")
  def suspendedCount = field[Int]("suspendedCount")
  def completedTodayCount = field[Int]("completedTodayCount")
}

case class TaskSummaryWriter() extends MongoWriter[TaskSummaryRow, TaskSummaryQuery]("tasksummary")
