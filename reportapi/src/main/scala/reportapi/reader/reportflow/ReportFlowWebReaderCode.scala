/*
 * Answers the flow-report requests: a search and an Excel export of ended flows over a date range
 * for one qualified flow name, a list of flow names minus a configured ignore list, and the detail
 * view of a single flow with its tasks. The search and the export build the same query but cap
 * results differently. The detail view reads the flow first, then every task with that flow id,
 * and derives state counts from that one task list.
 */
package reportapi.reader.reportflow

import java.io.File

import com.iteration3.Smile
import com.iteration3.smile.ClientApi
import com.quamevex.prism.{COMPLETED_TASK_STATE_LIST, READY_TASK_STATE_LIST, STARTED_TASK_STATE_LIST}
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.reportdata.data.{ReportFlowDetails, ReportFlowDetailsTask, ReportFlowSearchResult}
import com.quamevex.valey.enums.{TaskState, TaskType}
import com.norbitltd.spoiwo.model.Row
import play.api.mvc.{Request, Result}
import reportapi.ReportApiObject
import reportapi.reader.util.FileDownloader

object ReportFlowWebReaderCode extends ReportFlowWebReaderTrait {

  override def search: Request[SearchView.Pre] => SearchView.Output = SearchView { implicit request =>

    val input = request.body

    // Only flows with an end time match, and the upper date bound is pushed one day past toDate so
    // that flows ending on toDate itself fall inside the range.
    val q = FlowQuery()
      .endTime.exists().fqFlowName.is(input.fqFlowName)
      .endDate.between(input.fromDate, input.toDate.plusDays(1))

    // The count covers every match, while the list below stops at 5000 rows, so totalCount can be
    // larger than the number of results returned.
    val totalCount = q.count

    val ret = q.limit(5000).find().map { row =>
      ReportFlowSearchResult(
        flowId = row._id.toString,
        displayId = row.displayId,
        priority = row.priority,
        cid = row.cid,
        flowName = row.fqFlowName,
        flowState = row.flowState.id,
        createdTime = row.createdTime,
        endTime = row.endTime,
        documentData = row.documentData.toJson
      )
    }

    SearchView.Output(totalCount.toInt, ret)
  }

  override def export: Request[ExportView.Pre] => Result = ExportView { implicit request =>

    val input = request.body

    // The current time from the shared time service, formatted as an India calendar date, makes
    // each day's download name distinct.
    val fileName = "flow-report_" + Smile.grab[com.iteration3.smile.TimeService].now.toCalendarDateIndia + ".xlsx"

    // Header cells and the data cells built below are matched by position only, so reordering one
    // list means reordering the other.
    val headerRow = Row().withCellValues("Flow ID", "Name", "ID", "Flow Name", "Priority", "Flow State", "Created Time", "End Time", "Document Data")

    val q = FlowQuery()
      .endTime.exists().fqFlowName.is(input.fqFlowName)
      .endDate.between(input.fromDate, input.toDate.plusDays(1))

    // The export allows up to 10000 rows, twice the search limit. Times are written in India time,
    // and a flow with no end time gets an empty cell.
    val rowList = q.limit(10000).find().map { row =>
      Row().withCellValues(
        row._id.toString,
        row.displayId,
        row.cid,
        row.fqFlowName,
        row.priority,
        row.flowState.id,
        row.createdTime.toStringIndiaTZ(),
        row.endTime.map(_.toStringIndiaTZ()).getOrElse(""),
        row.documentData.toJson
      )
    }

    // The workbook is written to a file first, and that file's path is then streamed back to the
    // caller.
    val filePath = FileDownloader.writeToExcel(fileName, headerRow, rowList)

    // The explicit Content-Disposition header makes the browser save the response under fileName
    // with the spreadsheet MIME type.
    Ok.sendFile(new File(filePath), true).as("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
      .withHeaders(CONTENT_DISPOSITION -> ("attachment; filename=" + fileName))
  }

  override def getFlowNameList: Request[GetFlowNameListView.Pre] => GetFlowNameListView.Output = GetFlowNameListView{ implicit request =>

    val input = request.body

    // If the config key is absent, the ignore list is empty and every flow name is returned.
    val fqFlowNameIgnoredList: List[String] = ReportApiObject.conf.getStringList("api.Report.fqFlowNameIgnoreList").getOrElse(Nil)

    val filteredFqFlowNameList = ClientApi.getAllFqFlowNames.filterNot(fqFlowNameIgnoredList.contains)

    GetFlowNameListView.Output(filteredFqFlowNameList)
  }

  override def getReportFlowDetails: Request[GetReportFlowDetailsView.Pre] => ReportFlowDetails = GetReportFlowDetailsView{ implicit request =>

    val input = request.body

    // The trailing get throws when no flow has the given id, so an unknown id fails the request
    // instead of returning an empty result.
    FlowQuery()._id.is(input.flowId).findOne().map { row =>

      val taskList = TaskQuery().flowId.is(row._id).find()

      // Only the ready count is limited to MANUAL tasks. Suspension is counted apart from state,
      // so a suspended started task adds to both suspendedCount and startedCount.
      val readyCount = taskList.filter(_.taskType == TaskType.MANUAL).count(x => READY_TASK_STATE_LIST.contains(x.taskState))
      val allocatedCount = taskList.count(_.taskState == TaskState.ALLOCATED)
      val startedCount = taskList.count(x => STARTED_TASK_STATE_LIST.contains(x.taskState))
      val suspendedCount = taskList.count(_.suspended.getOrElse(false))
      val completedCount = taskList.count(x => COMPLETED_TASK_STATE_LIST.contains(x.taskState))

      // Each task entry carries the flow's priority, not a priority of its own.
      val taskDataList = taskList.map { taskRow =>
        ReportFlowDetailsTask(
          taskId = taskRow._id,
          taskName = taskRow.taskName,
          priority = row.priority,
          taskState = taskRow.taskState.id,
          allocatedTo = taskRow.allocatedTo,
          readyTime = taskRow.readyTime,
          allocatedTime = taskRow.allocatedTime,
          startedTime = taskRow.startedTime,
          endTime = taskRow.endTime,
          isSuspended = taskRow.suspended.getOrElse(false)
        )
      }

      ReportFlowDetails(
        flowName = row.fqFlowName,
        netName = row.netName,
        cid = row.cid,
        displayId = row.displayId,
        priority = row.priority,
        createdTime = row.createdTime,
        lastUpdatedTime = row.lastUpdatedTime,
        endTime = row.endTime,
        flowState = row.flowState.id,
        readyCount = readyCount,
        allocatedCount = allocatedCount,
        startedCount = startedCount,
        suspendedCount = suspendedCount,
        completedCount = completedCount,
        documentData = row.documentData.toJson,
        taskList = taskDataList
      )
    }.get
  }
}
