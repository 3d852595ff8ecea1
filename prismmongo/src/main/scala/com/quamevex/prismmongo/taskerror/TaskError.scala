/*
 * Maps the taskerror collection, one row per error recorded on a task, with the root flow, the
 * task's own flow, its state, optional text and error time; TaskErrorQuery filters by taskId or
 * flowId and TaskErrorUpdate sets isHistory.
 */
package com.quamevex.prismmongo
package taskerror

import org.bson.Document
import com.iteration3.smile.{CalendarDate, DateTime, Id}
import com.iteration3.smile.mongo._
import com.quamevex.valey.enums.TaskState
import TaskErrorConverter.TaskErrorRowBSONReader

/** outputData holds the task's saved output when the error happened. */
case class TaskErrorRow(rootFlowId: Id, taskId: Id, flowId: Id, state: TaskState, summary: Option[String] = None,
                        details: Option[String] = None, outputData: Option[Document], constraintList: List[String] = Nil,
                        errorTime: DateTime, errorDate: CalendarDate, isHistory: Option[Boolean] = None, _id: Id = Mongo.newId)

object TaskErrorConverter {
  implicit object TaskErrorRowBSONReader extends BSONReader[TaskErrorRow] {
    /**
     * The first id is stored under rootFlowId, a different key from FlowErrorRow's sourceFlowId;
     * summary, details, outputData and isHistory are read with opt.
     */
    def read(d: RowDoc): TaskErrorRow = TaskErrorRow(d[Id]("rootFlowId"), d[Id]("taskId"), d[Id]("flowId"), d[TaskState]("state"),
      d.opt[String]("summary"), d.opt[String]("details"), d.opt[Document]("outputData"), d[List[String]]("constraintList"),
      d[DateTime]("errorTime"), d[CalendarDate]("errorDate"), d.opt[Boolean]("isHistory"), d[Id]("_id"))
  }
}

class TaskErrorQuery extends MongoQuery[TaskErrorQuery, TaskErrorRow]("taskerror") {
  protected def newQuery = new TaskErrorQuery
  def taskId = field[Id]("taskId")
  /**
   * removeCompletedFlows removes task errors through this flowId filter.
   */
  def flowId = field[Id]("flowId")
}

object TaskErrorQuery {
  def apply(): TaskErrorQuery = new TaskErrorQuery
}

case class TaskErrorUpdate() extends MongoUpdate[TaskErrorUpdate] {
  def isHistory = field[Boolean]("isHistory")
}

case class TaskErrorWriter() extends MongoWriter[TaskErrorRow, TaskErrorQuery]("taskerror")
