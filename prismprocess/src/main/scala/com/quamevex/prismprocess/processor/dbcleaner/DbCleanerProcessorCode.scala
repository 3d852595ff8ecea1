/*
 * Runs two maintenance jobs on the Prism Mongo store. CleanUpDb removes completed flows using a
 * configured number of days and logs the flow count before and after. ResetCounts unsets the daily
 * counters in the flow, task and user-task summaries. Each failure is logged and retried, then
 * reported to support by mail.
 */
package com.quamevex.prismprocess.processor.dbcleaner

import akka.actor.ActorRef
import com.iteration3.smile.appLogger
import com.iteration3.smile.domain.ProcessorEHStrategy
import com.iteration3.smile.{Message, RichThrowable}
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.flowsummary.{FlowSummaryQuery, FlowSummaryUpdate, FlowSummaryWriter}
import com.quamevex.prismmongo.tasksummary.{TaskSummaryWriter, TaskSummaryUpdate, TaskSummaryQuery}
import com.quamevex.prismmongo.usertasksummary.{UserTaskSummaryWriter, UserTaskSummaryUpdate, UserTaskSummaryQuery}
import com.quamevex.prismmongo.PrismMongoObject
import com.quamevex.prismprocess.message.{CleanUpDb, ResetCounts}
import com.quamevex.prismprocess.PrismProcessObject._

class DbCleanerProcessorCode extends DbCleanerProcessor.Consumers {

  /**
   * Each failure is logged with its stack trace; retryCount 0, 1 or 2 gives Retry, and from 3 on
   * the same text is mailed to support and processing stops.
   */
  override def handleException(message: Message, t: Throwable, retryCount: Int, sender: Option[ActorRef]): ProcessorEHStrategy = {
    val msg = s"Message: ${message} Error: ${t.stackTraceString}"
    appLogger.error(msg)
    if (retryCount < 3) {
      ProcessorEHStrategy.Retry
    } else {
      mailSupport("DbCleanerProcessor failed", msg)
      ProcessorEHStrategy.Stop
    }
  }

  override def process(message: CleanUpDb.type): Unit = {
    // Passed to removeCompletedFlows; 2 when "keep.for.days" is not configured.
    val keepForDays = conf.getInt("keep.for.days").getOrElse(2)
    val flowQry = FlowQuery()
    // Read before removal so the log can set it beside flowQry.count read again afterwards.
    val beforeCount = flowQry.count
    appLogger.info("PrismMongo database clean-up initiated.")

    PrismMongoObject.removeCompletedFlows(keepForDays)

    // This local string shadows the message parameter.
    val message = s"No of flows before: #${beforeCount} \n No of flows after: #${flowQry.count}"
    appLogger.info(s"PrismMongo database Cleaned up: ${message}")
  }

  /**
   * The three updateMulti calls run in turn, so if a later one throws, the earlier updates stay
   * applied.
   */
  override def process(message: ResetCounts.type): Unit = {
    val fq = FlowSummaryQuery()
    val fu = FlowSummaryUpdate().createdToday.unset.completedToday.unset
    val flowWriter = FlowSummaryWriter()
    flowWriter.updateMulti(fq, fu)

    val q = TaskSummaryQuery()
    val u = TaskSummaryUpdate().completedTodayCount.unset
    val taskWriter = TaskSummaryWriter()
    taskWriter.updateMulti(q, u)

    val uq = UserTaskSummaryQuery()
    val uu = UserTaskSummaryUpdate().completedToday.unset
    val userTaskWriter = UserTaskSummaryWriter()
    userTaskWriter.updateMulti(uq, uu)
  }
}
