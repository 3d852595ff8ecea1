/*
 * Maps the task collection: the BSON reader turns each stored document into a TaskRow, TaskQuery
 * filters on its fields and looks tasks up by _id, TaskUpdate names the fields a change may set,
 * and TaskWriter writes and removes rows. taskState and taskType decode through the package-level
 * FieldReaders by stored id, and readyTime is the one field the reader fills from another when it
 * is missing.
 */
package com.quamevex.prismmongo
package task

import org.bson.Document
import com.iteration3.smile.{CalendarDate, DateTime, Id}
import com.iteration3.smile.flow.Flow
import com.iteration3.smile.mongo._
import com.quamevex.valey.enums.{TaskState, TaskType}
import TaskConverter.TaskRowBSONReader

/** readyTime stays unset (null, so not stored) for a stalled task; such a row reads back with its createdTime. */
case class TaskRow(_id: Id, taskName: String, taskLabel: String, taskType: TaskType, cid: String, displayId: String, flowId: Id,
                   priority: Int, sourceFlowId: Id, fqFlowName: String, netName: String, teamCode: String,
                   flowSource: Option[String], taskInput: Document, taskState: TaskState, flowCreatedDate: CalendarDate,
                   readyDate: CalendarDate, createdTime: DateTime, readyTime: DateTime = null, lastUpdatedTime: DateTime,
                   parentTaskId: Option[Id], allocatedTo: Option[String] = None, allocatedTime: Option[DateTime] = None,
                   startedTime: Option[DateTime] = None, endTime: Option[DateTime] = None, endDate: Option[CalendarDate] = None,
                   lastUserActivityTime: Option[DateTime] = None, suspended: Option[Boolean] = None,
                   taskOutput: Option[Document] = None) {
  /**
   * Looks the qualified flow name up among known flows and returns that flow's name, or the
   * qualified name unchanged when none matches.
   */
  def flowName: String = Flow.findFlow(fqFlowName).map(_.name).getOrElse(fqFlowName)
}

object TaskConverter {
  implicit object TaskRowBSONReader extends BSONReader[TaskRow] {
    /**
     * A row stored with createdTime 10:00 and no readyTime reads back with readyTime 10:00, so a
     * read TaskRow never holds the null default; the other fields read with opt are flowSource,
     * parentTaskId, the allocation, start and end values, lastUserActivityTime, suspended and
     * taskOutput.
     */
    def read(d: RowDoc): TaskRow = TaskRow(d[Id]("_id"), d[String]("taskName"), d[String]("taskLabel"), d[TaskType]("taskType"),
      d[String]("cid"), d[String]("displayId"), d[Id]("flowId"), d[Int]("priority"), d[Id]("sourceFlowId"),
      d[String]("fqFlowName"), d[String]("netName"), d[String]("teamCode"), d.opt[String]("flowSource"),
      d[Document]("taskInput"), d[TaskState]("taskState"), d[CalendarDate]("flowCreatedDate"), d[CalendarDate]("readyDate"),
      d[DateTime]("createdTime"), d.opt[DateTime]("readyTime").getOrElse(d[DateTime]("createdTime")), d[DateTime]("lastUpdatedTime"),
      d.opt[Id]("parentTaskId"), d.opt[String]("allocatedTo"), d.opt[DateTime]("allocatedTime"), d.opt[DateTime]("startedTime"),
      d.opt[DateTime]("endTime"), d.opt[CalendarDate]("endDate"), d.opt[DateTime]("lastUserActivityTime"),
      d.opt[Boolean]("suspended"), d.opt[Document]("taskOutput"))
  }
}

class TaskQuery extends MongoQuery[TaskQuery, TaskRow]("task") {
  protected def newQuery = new TaskQuery
  def _id = field[Id]("_id")
  def flowId = field[Id]("flowId")
  def taskName = field[String]("taskName")
  def cid = field[String]("cid")
  def displayId = field[String]("displayId")
  def fqFlowName = field[String]("fqFlowName")
  def teamCode = field[String]("teamCode")
  def taskState = field[TaskState]("taskState")
  def flowCreatedDate = field[CalendarDate]("flowCreatedDate")
  /**
   * The filter sees only the stored field, so stalled tasks, which store no readyTime, never match
   * a readyTime filter even though they read back with one.
   */
  def readyTime = field[DateTime]("readyTime")
  def lastUpdatedTime = field[DateTime]("lastUpdatedTime")
  def parentTaskId = field[Id]("parentTaskId")
  def allocatedTo = field[String]("allocatedTo")
  def endDate = field[CalendarDate]("endDate")
  def suspended = field[Boolean]("suspended")
}

object TaskQuery {
  def apply(): TaskQuery = new TaskQuery
  /**
   * findById and idExists build on withId, so all three match on _id alone; findById gives None
   * when no task has the id.
   */
  def withId(id: Id): TaskQuery = TaskQuery()._id.is(id)
  def findById(id: Id): Option[TaskRow] = withId(id).findOne()
  def idExists(id: Id): Boolean = withId(id).exists()
}

/**
 * completedTime, cancelledTime, resumedTime and suspendedTime can be set here, but TaskRow and its
 * reader carry none of them, so they never appear on a read row.
 */
case class TaskUpdate() extends MongoUpdate[TaskUpdate] {
  def priority = field[Int]("priority")
  def taskState = field[TaskState]("taskState")
  def readyTime = field[DateTime]("readyTime")
  def lastUpdatedTime = field[DateTime]("lastUpdatedTime")
  def allocatedTo = field[String]("allocatedTo")
  def allocatedTime = field[DateTime]("allocatedTime")
  def startedTime = field[DateTime]("startedTime")
  def endTime = field[DateTime]("endTime")
  def endDate = field[CalendarDate]("endDate")
  def lastUserActivityTime = field[DateTime]("lastUserActivityTime")
  def suspended = field[Boolean]("suspended")
  def taskOutput = field[Document]("taskOutput")
  def completedTime = field[DateTime]("completedTime")
  def cancelledTime = field[DateTime]("cancelledTime")
  def resumedTime = field[DateTime]("resumedTime")
  def suspendedTime = field[DateTime]("suspendedTime")
}

case class TaskWriter() extends MongoWriter[TaskRow, TaskQuery]("task")
