/*
 * Serves a signed-in worker's task bench. Each override wraps a handler in its view type, takes
 * the caller's name from AuthSpi where needed, filters the task, tag or comment store through
 * query builders and maps each matching row into a data type. The summary and the allocated,
 * started and completed lists filter on tasks allocated to the caller. The to-be-pulled list
 * instead filters on the task names the flow connector lists for that worker. The details,
 * exit-check and comment endpoints take a task id from the request body.
 */
package lanvotor.reader.bench

import com.iteration3.Smile
import com.iteration3.smile.SmileApi
import com.iteration3.smile.kplay.action.AuthSpi
import com.quamevex.benchdata.data
import com.quamevex.prism
import com.quamevex.prismmongo.comment.CommentQuery
import com.quamevex.prismmongo.tag.TagQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.resourceconnector.domainlogic.{AppConnectorDomainLogic, FlowConnectorDomainLogic, UserConnectorDomainLogic}
import com.quamevex.valey.enums.TaskState
import com.quamevex.valey.enums.TaskState.{ALLOCATED, COMPLETED}
import com.quamevex.valeydomain.custom.TaskContext

object BenchWebReaderCode extends BenchWebReaderTrait {

  // =================================================================
  // Constants

  // 7-day window - that is, last 7 days
  def firstDayInWeek = com.iteration3.smile.CalendarDate.todayAtIndia.minusDays(7)

  /**
   * The connectors are grabbed once, when the object is first initialised, and shared by every
   * request.
   */
  val appConnector = Smile.grab[AppConnectorDomainLogic]
  val userConnector = Smile.grab[UserConnectorDomainLogic]
  val flowConnector = Smile.grab[FlowConnectorDomainLogic]

  override def getBenchTaskSummary = GetBenchTaskSummaryView { request =>
    // Calling .get means a request with no authenticated user throws instead of returning zero
    // counts.
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get

    val startedCount = TaskQuery()
      .taskState.in(prism.STARTED_TASK_STATE_LIST)
      .allocatedTo.is(loggedInUserName)
      .count()

    val allocatedCount = TaskQuery()
      .taskState.is(TaskState.ALLOCATED)
      .allocatedTo.is(loggedInUserName)
      .count()

    // Only the completed count is time-bounded: a task that ended on or after today minus seven
    // days is counted, while started and allocated tasks are counted whatever their age.
    val completedCount = TaskQuery()
      .endDate.greaterOrEqual(firstDayInWeek)
      .taskState.is(TaskState.COMPLETED)
      .allocatedTo.is(loggedInUserName)
      .count()

    data.BenchTaskSummary(startedCount.toInt, allocatedCount.toInt, completedCount.toInt)
  }

  // =================================================================
  // Tasks

  override def getToBePulledTaskList = GetToBePulledTaskListView { request =>
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get

    // A worker may pull tasks by task name, not by allocation, so the filter is the set of names
    // the flow connector associates with this worker.
    val userTaskNameList = flowConnector.getTaskListForWorker(loggedInUserName).map(_.taskName)

    TaskQuery()
      .taskState.is(TaskState.TO_BE_PULLED)
      .taskName.in(userTaskNameList)
      .find()
      .map { row =>

        val taskId = row._id
        // One tag lookup runs per returned task. Tag rows are grouped by key, so rows (color, red)
        // and (color, blue) become a single Tag(color, [red, blue]).
        val tagList = TagQuery()
          .taskId.is(taskId)
          .find()
          .groupBy(_.key)
          .map {case (key, tagRowList) =>
            prism.data.Tag(key, tagRowList.map(_.value))
          }

        data.ToBePulledTask(
          id = taskId.toString(),
          displayId = row.displayId,
          cid = row.cid,
          taskName = row.taskName,
          priority = row.priority,
          readyTime = row.readyTime,
          taskInput = row.taskInput.toJson(),
          tagList = tagList.toList,
          suspended = row.suspended.getOrElse(false))
      }
  }

  override def getAllocatedTaskList = GetAllocatedTaskListView { request =>
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get

    TaskQuery()
      .taskState.is(ALLOCATED)
      .allocatedTo.is(loggedInUserName)
      .find()
      .map { row =>
        data.AllocatedTask(
          id = row._id.toString(),
          displayId = row.displayId,
          cid = row.cid,
          taskName = row.taskName,
          priority = row.priority,
          allocatedTime = row.allocatedTime.get,
          taskInput = row.taskInput.toJson(),
          suspended = row.suspended.getOrElse(false))
      }
  }

  override def getStartedTaskList = GetStartedTaskListView { request =>
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get

    TaskQuery()
      .taskState.in(prism.STARTED_TASK_STATE_LIST)
      .allocatedTo.is(loggedInUserName)
      .find()
      .map { row =>
        // The task state is sent as its id. The startedTime and lastUserActivityTime fields must
        // be present on every started row.
        data.StartedTask (
          id = row._id.toString(),
          displayId = row.displayId,
          cid = row.cid,
          taskName = row.taskName,
          priority = row.priority,
          taskState = row.taskState.id,
          startedTime = row.startedTime.get,
          taskInput = row.taskInput.toJson(),
          lastUserActivityTime = row.lastUserActivityTime.get,
          suspended = row.suspended.getOrElse(false))
      }
  }

  override def getCompletedTaskList = GetCompletedTaskListView { request =>
    val input = request.body
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get

    // Both date bounds from the request are inclusive.
    TaskQuery()
      .endDate.greaterOrEqual(input.fromDate)
      .endDate.lessOrEqual(input.toDate)
      .taskState.is(COMPLETED)
      .allocatedTo.is(loggedInUserName)
      .find()
      .map { row =>
        data.CompletedTask(
          id = row._id.toString(),
          displayId = row.displayId,
          cid = row.cid,
          taskName = row.taskName,
          startedTime = row.startedTime.get,
          endTime = row.endTime.get,
          taskInput = row.taskInput.toJson(),
          taskOutput = row.taskOutput.map(_.toJson()).getOrElse("{}"))
      }
  }

  override def getExecutiveTaskDetails = GetExecutiveTaskDetailsView { request =>
    val input = request.body

    // An unknown task id makes the final .get throw. Both schemas are looked up by the fully
    // qualified flow name and the task name, and fall back to "{}" when no task definition is
    // found.
    TaskQuery.findById(input.taskId).map { row =>
      data.ExecutiveTaskDetails(
        taskName = row.taskName,
        flowName = row.flowName,
        flowId = row.flowId.toString(),
        cid = row.cid,
        displayId = row.displayId,
        priority = row.priority,
        taskState = row.taskState.id,
        taskType = row.taskType.id,
        readyTime = row.readyTime,
        allocatedTime = row.allocatedTime,
        startedTime = row.startedTime,
        endTime = row.endTime,
        lastUserActivityTime = row.lastUserActivityTime,
        taskInputSchema = SmileApi.findTask(row.fqFlowName, row.taskName).map(_.inputSchemaDecorator).getOrElse("{}"),
        taskInput = row.taskInput.toJson(),
        taskOutputSchema = SmileApi.findTask(row.fqFlowName, row.taskName).map(_.outputSchemaDecorator).getOrElse("{}"),
        taskOutput = row.taskOutput.map(_.toJson()).getOrElse("{}"),
        isSuspended = row.suspended.getOrElse(false))
    }.get
  }

  override def exitCheckWithOutput = ExitCheckWithOutputView { request =>
    val input = request.body

    // The result of exitCheck is unwrapped with .get, so a failed check throws. Its key/value
    // pairs are turned into Output entries.
    TaskContext(input.taskId)
      .exitCheck(input.outputData)
      .get
      .map { case (key, value) => ExitCheckWithOutputView.Output(key, value) }
      .toList
  }

  override def getTaskCommentList = GetTaskCommentListView { request =>
    val input = request.body
    // Comments are gathered for the whole flow the task belongs to, not just this task.
    val flowId = TaskQuery.findById(input.taskId).get.flowId

    CommentQuery()
      .flowId.is(flowId)
      .find()
      .map { row =>
        // A comment without a task id, or whose task can no longer be found, gets no task name.
        val taskName = row.taskId.flatMap(TaskQuery.findById(_).map(_.taskName))
        data.Comment(
          commentedBy = row.commentedBy,
          createdTime = row.createdTime,
          commentLevel = row.commentLevel,
          taskName = taskName,
          comment = row.comment)
      }
  }
}
