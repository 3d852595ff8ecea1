/*
 * Maps the "usertasksummary" collection the same way as the task summary: a row type, an implicit
 * reader built by field name, a query over team, net, task name and user, an update over four
 * counts, and a writer. Unlike the task summary, the key has no flow name or priority, and the
 * completed count is stored as "completedToday".
 */
package com.quamevex.prismmongo
package usertasksummary

import com.iteration3.smile.mongo._
import UserTaskSummaryConverter.UserTaskSummaryRowBSONReader

/** One row per team, net, task name and user, made by upserts. A missing count reads as AbsentValue.IntAbsentValue. */
case class UserTaskSummaryRow(teamCode: String, netName: String, taskName: String, userName: String, allocatedCount: Int,
                              startedCount: Int, suspendedCount: Int, completedToday: Int)

object UserTaskSummaryConverter {
  implicit object UserTaskSummaryRowBSONReader extends BSONReader[UserTaskSummaryRow] {
    /**
     * Field strings must match those in UserTaskSummaryQuery and UserTaskSummaryUpdate, including
     * "completedToday" rather than "completedTodayCount".
     */
    def read(d: RowDoc): UserTaskSummaryRow = UserTaskSummaryRow(d[String]("teamCode"), d[String]("netName"),
      d[String]("taskName"), d[String]("userName"), d[Int]("allocatedCount"), d[Int]("startedCount"),
      d[Int]("suspendedCount"), d[Int]("completedToday"))
  }
}

class UserTaskSummaryQuery extends MongoQuery[UserTaskSummaryQuery, UserTaskSummaryRow]("usertasksummary") {
  protected def newQuery = new UserTaskSummaryQuery
  def teamCode = field[String]("teamCode")
  def netName = field[String]("netName")
  def taskName = field[String]("taskName")
  def userName = field[String]("userName")
}

object UserTaskSummaryQuery {
  def apply(): UserTaskSummaryQuery = new UserTaskSummaryQuery
}

/**
 * The four counts are the only fields an update can set; which row it hits is chosen through
 * UserTaskSummaryQuery.
 */
case class UserTaskSummaryUpdate() extends MongoUpdate[UserTaskSummaryUpdate] {
  def allocatedCount = field[Int]("allocatedCount")
  def startedCount = field[Int]("startedCount")
  def suspendedCount = field[Int]("suspendedCount")
  def completedToday = field[Int]("completedToday")
}

case class UserTaskSummaryWriter() extends MongoWriter[UserTaskSummaryRow, UserTaskSummaryQuery]("usertasksummary")
