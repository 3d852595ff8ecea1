/*
 * Keeps one row per stalled task, named by net, fully qualified flow name and task name, with the
 * time it has been stalled since; TaskStalledQuery filters on the three names and
 * TaskStalledWriter writes to the taskstalled collection.
 */
package com.quamevex.prismmongo
package taskstalled

import com.iteration3.smile.DateTime
import com.iteration3.smile.mongo._
import TaskStalledConverter.TaskStalledRowBSONReader

case class TaskStalledRow(netName: String, fqFlowName: String, taskName: String, since: DateTime)

object TaskStalledConverter {
  implicit object TaskStalledRowBSONReader extends BSONReader[TaskStalledRow] {
    def read(d: RowDoc): TaskStalledRow =
      TaskStalledRow(d[String]("netName"), d[String]("fqFlowName"), d[String]("taskName"), d[DateTime]("since"))
  }
}

class TaskStalledQuery extends MongoQuery[TaskStalledQuery, TaskStalledRow]("taskstalled") {
  protected def newQuery = new TaskStalledQuery
  def netName = field[String]("netName")
  def fqFlowName = field[String]("fqFlowName")
  def taskName = field[String]("taskName")
}

object TaskStalledQuery {
  def apply(): TaskStalledQuery = new TaskStalledQuery
}

case class TaskStalledWriter() extends MongoWriter[TaskStalledRow, TaskStalledQuery]("taskstalled")
