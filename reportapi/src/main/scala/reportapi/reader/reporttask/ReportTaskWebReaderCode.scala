/*
 * Serves the task report endpoints. Search and export filter a flow's tasks by optional task name
 * and an end-date window, and getTaskNameList lists a flow's task names. The remaining handlers
 * return one task's details, its latest sub-flow, its child tasks or its error records. Search and
 * export build the same task filter, but search caps at 5000 rows and also returns a total count,
 * while export caps at 10000 and streams an Excel file. Id lookups call .get on their result, so a
 * missing task or flow makes the request fail.
 */
package reportapi.reader.reporttask

import com.iteration3.Smile
import com.iteration3.smile.SmileApi
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.prismmongo.taskerror.TaskErrorQuery
import com.quamevex.reportdata.data.{ReportSubFlowTaskDetails, ReportTaskDetails, ReportTaskError, ReportTaskSearchResult}
import com.quamevex.valey.enums.FlowState
import com.norbitltd.spoiwo.model.Row
import play.api.mvc.{Request, Result}
import reportapi.reader.util.FileDownloader

import java.io.File

object ReportTaskWebReaderCode extends ReportTaskWebReaderTrait {
  override def search = SearchView {
    request => {
      val input = request.body
      val taskList = {
        val q = TaskQuery().fqFlowName.is(input.fqFlowName)
        // The task-name filter is added only when a name is present and non-empty, so None or an
        // empty string matches every task of the flow.
        if (input.taskName.exists(_.nonEmpty)) q.taskName.is(input.taskName.get)
        // the end date is inclusive, so the range runs up to the next day
        q.endDate.between(input.fromDate, input.toDate.plusDays(1))
        // Counted before the limit below, so the total can exceed the rows returned: 7200 matches
        // give totalCount 7200 but only 5000 results.
        val totalCount = q.count()

        val ret = for {
          row <- q.limit(5000).find()
          // Each task row costs one extra flow lookup, and the .get throws if that task's flow
          // record is not found.
          flowState = FlowQuery.withId(row.flowId).findOne().map(_.flowState).get
        } yield ReportTaskSearchResult(
          flowId = row.flowId.toString,
          displayId = row.displayId,
          priority = row.priority,
          cid = row.cid,
          flowName = row.fqFlowName,
          flowState = flowState.id,
          taskName = row.taskName,
          taskState = row.taskState.id,
          readyTime = row.readyTime,
          startedTime = row.startedTime,
          allocatedTime = row.allocatedTime,
          allocatedTo = row.allocatedTo,
          endTime = row.endTime,
          taskInput = row.taskInput.toJson(),
          taskOutput = row.taskOutput.map(output => output.toJson())
        )

        // totalCount reports every match, while resultList holds at most 5000 rows.
        SearchView.Output(
          totalCount = totalCount.toInt,
          resultList = ret
        )
      }
      taskList
    }
  }

  override def export: Request[ExportView.Pre] => Result = ExportView { request =>
    val input = request.body

    // The name carries the current date in India calendar form, so exports made on the same day
    // share a file name.
    val fileName = s"task-report_${Smile.grab[com.iteration3.smile.TimeService].now.toCalendarDateIndia}.xlsx"
    // These 15 headers line up by position with the cells built below, so "Name" holds displayId
    // and "ID" holds cid; reordering either list shifts the columns.
    val headerRow = Row().withCellValues("Flow ID", "Name", "ID", "Flow Name", "Flow State", "Task Name", "Priority", "Task State", "Ready Time", "Allocated To", "Allocated Time", "Start Time", "End Time", "Input Data", "Output Data")

    val q = TaskQuery().fqFlowName.is(input.fqFlowName)
    if (input.taskName.exists(_.nonEmpty)) q.taskName.is(input.taskName.get)
    // the end date is inclusive, so the range runs up to the next day
    q.endDate.between(input.fromDate, input.toDate.plusDays(1))

    val rowList = for {
      // Export has no count and silently stops at 10000 rows.
      row <- q.limit(10000).find()
      // Same per-row flow lookup as search. Missing optional cells become "-" for allocatedTo, ""
      // for times and "{}" for output.
      flowState = FlowQuery.withId(row.flowId).findOne().map(_.flowState).get
    } yield Row().withCellValues(row.flowId.toString, row.displayId, row.cid, row.fqFlowName, flowState.id, row.taskName, row.priority, row.taskState.id, row.readyTime.toStringIndiaTZ(), row.allocatedTo.getOrElse("-"), row.allocatedTime.map(_.toStringIndiaTZ()).getOrElse(""), row.startedTime.map(_.toStringIndiaTZ()).getOrElse(""), row.endTime.map(_.toStringIndiaTZ()).getOrElse(""), row.taskInput.toJson, row.taskOutput.map(output => output.toJson).getOrElse("{}"))

    // writeToExcel returns the path of the written workbook, which is then served as the response
    // body.
    val filePath = FileDownloader.writeToExcel(fileName, headerRow, rowList)

    Ok.sendFile(content = new File(filePath), inline = true)
      .as("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
      .withHeaders(CONTENT_DISPOSITION -> ("attachment; filename=" + fileName))

  }

  override def getTaskNameList = GetTaskNameListView { request =>
    val input = request.body
    // When the config key is absent, the ignore list is empty and no task is dropped by name.
    val taskNameIgnoredList = reportapi.ReportApiObject.conf.getStringList("api.Report.taskIgnoreList").getOrElse(Nil)
    // Pure nop tasks are removed, and the ignore list is matched against the fully qualified name,
    // but only the short name is returned.
    val taskNameList = SmileApi.getAllTasks(input.fqFlowName).filterNot(_.isPureNopTask).filterNot(task => taskNameIgnoredList.contains(task.fqName)).map(task => task.name)
    GetTaskNameListView.Output(taskNameList = taskNameList)
  }

  override def getReportTaskDetails = GetReportTaskDetailsView { request =>
    val input = request.body
    // .get fails the request when no task has this id.
    val task = TaskQuery.withId(input.taskId).findOne().get
    // taskType is sent as its id here, whereas the sub-task list sends it as a name string.
    ReportTaskDetails(flowId = task.flowId.toString,
      taskName = task.taskName,
      taskId = task._id.toString,
      taskType = task.taskType.id,
      teamCode = task.teamCode,
      flowName = task.flowName,
      fqFlowName = task.fqFlowName,
      cid = task.cid,
      displayId = task.displayId,
      taskState = task.taskState,
      allocatedTo = task.allocatedTo,
      priority = task.priority,
      readyTime = task.readyTime,
      allocatedTime = task.allocatedTime,
      startedTime = task.startedTime,
      endTime = task.endTime,
      lastUpdatedTime = task.lastUpdatedTime,
      taskInput = task.taskInput.toJson(),
      taskOutput = task.taskOutput.map(_.toJson),
      isSuspended = task.suspended.getOrElse(false))
  }

  override def getReportSubFlowTaskDetails = GetReportSubFlowTaskDetailsView { request =>
    val input = request.body
    val task = TaskQuery.withId(input.taskId).findOne().get
    // Among flows spawned by this task, RESET ones are skipped and the most recently updated one
    // is taken; .get fails if none remains.
    val subFlow = FlowQuery().parentTaskId.is(input.taskId).flowState.not(FlowState.RESET).lastUpdatedTime.desc.findOne().get
    ReportSubFlowTaskDetails(
      taskId = task._id.toString,
      subFlowId = subFlow._id.toString,
      subFlowName = subFlow.flowName,
      subFlowNetName = subFlow.netName,
      subFlowFqName = subFlow.fqFlowName,
      subFlowState = subFlow.flowState.toNameString,
      subTeam = subFlow.teamCode,
      subFlowDisplayId = subFlow.displayId,
      subFlowCid = subFlow.cid,
      subFlowLastUpdatedTime = subFlow.lastUpdatedTime)
  }

  override def getReportSubTaskList = GetReportSubTaskListView { request =>
    val input = request.body
    (for {
      // Returns every child task, newest update first, with no row limit.
      row <- TaskQuery().parentTaskId.is(input.taskId).lastUpdatedTime.desc.find()
    } yield ReportTaskDetails(flowId = row.flowId.toString,
      taskName = row.taskName,
      taskId = row._id.toString,
      taskType = row.taskType.toNameString,
      teamCode = row.teamCode,
      flowName = row.flowName,
      fqFlowName = row.fqFlowName,
      cid = row.cid,
      displayId = row.displayId,
      taskState = row.taskState,
      allocatedTo = row.allocatedTo,
      priority = row.priority,
      readyTime = row.readyTime,
      allocatedTime = row.allocatedTime,
      startedTime = row.startedTime,
      endTime = row.endTime,
      lastUpdatedTime = row.lastUpdatedTime,
      taskInput = row.taskInput.toJson(),
      taskOutput = row.taskOutput.map(_.toJson),
      isSuspended = row.suspended.getOrElse(false)))
  }

  override def getTaskErrorList = GetTaskErrorListView { request =>
    val input = request.body
    (for {
      // Returns every error record of the task; a missing isHistory is reported as false.
      row <- TaskErrorQuery().taskId.is(input.taskId).find()
    } yield ReportTaskError(taskId = row.taskId, flowId = row.flowId, taskState = row.state, summary = row.summary, details = row.details, outputData = row.outputData.map(_.toJson), constraintList = row.constraintList, errorTime = row.errorTime, errorDate = row.errorDate, isHistory = row.isHistory.getOrElse(false)))
  }
}
