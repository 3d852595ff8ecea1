/*
 * Serves the browser task views by reading tasks, flows and task errors through the query builders
 * and copying each record into the browser data classes. Each handler reads its input from the
 * request body, runs its queries and returns either the mapped rows or one mapped record. The two
 * search handlers also fetch each task's flow to report its state, adding one flow lookup per
 * returned task.
 */
package browserapi.reader.browsertask

import com.quamevex.browserdata.data.BrowserSubFlowTaskDetails
import com.quamevex.browserdata.data.BrowserTaskDetails
import com.quamevex.browserdata.data.BrowserTaskError
import com.quamevex.browserdata.data.BrowserTaskSearchResult
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.prismmongo.taskerror.TaskErrorQuery
import com.quamevex.valey.enums.FlowState

object BrowserTaskWebReaderCode extends BrowserTaskWebReaderTrait {

  /* Get Task List for given cid */
  override def searchByCid = SearchByCidView { request =>
    val input = request.body

    for {
      // Picks the 500 tasks for the given cid with the latest ready time; older tasks beyond that
      // cap are not returned.
      row <- TaskQuery()
        .cid.is(input.cid)
        .readyTime.desc
        .limit(500)
        .find
    } yield {
      // The flow state comes from the task's flow, not the task, and the .get assumes that flow
      // exists for every task row.
      val flow = FlowQuery.withId(row.flowId).findOne.get

      BrowserTaskSearchResult(
        row.flowId,
        row.displayId,
        row.cid,
        row.fqFlowName,
        flow.flowState.id,
        row.taskName,
        row.priority,
        row.readyTime,
        row.allocatedTo,
        row.taskState.id,
        row.endTime,
        row.taskInput.toJson,
        row.taskOutput.map(_.toJson),
        row.suspended.getOrElse(false)
      )
    }
  }

  /* Get Task List for displayId */
  override def searchByDisplayId = SearchByDisplayIdView { request =>
    val input = request.body

    // Matches any task whose displayId contains the input regardless of case, so "ab" matches both
    // "XAB1" and "ab9".
    val q = TaskQuery()
      .displayId.containsIgnoreCase(input.displayIdStr)

    // Counted on the query before the limit, so the total can exceed the rows returned: with 250
    // matches the output carries 250 and only the first 100 rows by ready time.
    val matchedCount = q.count

    val result = for {
      row <- q
        .readyTime.desc
        .limit(100)
        .find
    } yield {
      val flow = FlowQuery.withId(row.flowId).findOne.get

      BrowserTaskSearchResult(
        row.flowId,
        row.displayId,
        row.cid,
        row.fqFlowName,
        flow.flowState.id,
        row.taskName,
        row.priority,
        row.readyTime,
        row.allocatedTo,
        row.taskState.id,
        row.endTime,
        row.taskInput.toJson,
        row.taskOutput.map(_.toJson),
        row.suspended.getOrElse(false)
      )
    }

    SearchByDisplayIdView.Output(matchedCount.toInt, result)
  }

  /* Get BrowserTaskDetails based on TaskId */
  override def getBrowserTaskDetails = GetBrowserTaskDetailsView { request =>
    val input = request.body

    val task = TaskQuery.withId(input.taskId).findOne.get

    BrowserTaskDetails(
      task.flowId.toString,
      task.taskName,
      task._id.toString,
      task.taskType.id,
      task.teamCode,
      task.fqFlowName,
      task.flowName,
      task.cid,
      task.displayId,
      task.taskState,
      task.allocatedTo,
      task.priority,
      task.readyTime,
      task.allocatedTime,
      task.startedTime,
      task.endTime,
      task.lastUpdatedTime,
      task.taskInput.toJson,
      task.taskOutput.map(_.toJson),
      task.suspended.getOrElse(false)
    )
  }

  /* Get BrowserSubFlowTaskDetails based on TaskId */
  override def getBrowserSubFlowTaskDetails = GetBrowserSubFlowTaskDetailsView { request =>
    val input = request.body

    val task = TaskQuery.withId(input.taskId).findOne.get

    // Several flows may hang off one task; RESET flows are skipped and the most recently updated
    // of the rest is chosen.
    val subFlow = FlowQuery()
      .parentTaskId.is(input.taskId)
      .flowState.not(FlowState.RESET)
      .lastUpdatedTime.desc
      .findOne.get

    // Only the task's id is taken from the task itself; every other field comes from the chosen
    // sub flow.
    BrowserSubFlowTaskDetails(
      task._id.toString,
      subFlow._id.toString,
      subFlow.flowName,
      subFlow.netName,
      subFlow.fqFlowName,
      subFlow.flowState.toNameString,
      subFlow.teamCode,
      subFlow.displayId,
      subFlow.cid,
      subFlow.lastUpdatedTime
    )
  }

  /* Get sub tasks for given taskId */
  override def getBrowserSubTaskList = GetBrowserSubTaskListView { request =>
    val input = request.body

    for {
      // Returns every child task of the given task with no row cap, most recently updated first.
      row <- TaskQuery()
        .parentTaskId.is(input.taskId)
        .lastUpdatedTime.desc
        .find
    } yield {
      BrowserTaskDetails(
        row.flowId.toString,
        row.taskName,
        row._id.toString,
        row.taskType.toNameString,
        row.teamCode,
        row.fqFlowName,
        row.flowName,
        row.cid,
        row.displayId,
        row.taskState,
        row.allocatedTo,
        row.priority,
        row.readyTime,
        row.allocatedTime,
        row.startedTime,
        row.endTime,
        row.lastUpdatedTime,
        row.taskInput.toJson,
        row.taskOutput.map(_.toJson),
        row.suspended.getOrElse(false)
      )
    }
  }

  /* Get task errors for the given taskId */
  override def getTaskErrorList = GetTaskErrorListView { request =>
    val input = request.body

    for {
      // No sort is applied, so the errors come back in the store's own order.
      row <- TaskErrorQuery()
        .taskId.is(input.taskId)
        .find
    } yield {
      // A missing isHistory flag is reported as false, as a missing suspended flag is in the task
      // views.
      BrowserTaskError(
        row.taskId,
        row.flowId,
        row.state,
        row.summary,
        row.details,
        row.outputData.map(_.toJson),
        row.constraintList,
        row.errorTime,
        row.errorDate,
        row.isHistory.getOrElse(false)
      )
    }
  }

}
