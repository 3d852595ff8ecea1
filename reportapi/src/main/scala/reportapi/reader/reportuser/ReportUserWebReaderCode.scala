/*
 * Serves three reports on one user's tasks: a search and an Excel export over tasks whose end date
 * falls in a date window, and a details summary of every task allocated to the user. Search and
 * export build the same task filter, then look up each task's flow to add its state. Export writes
 * the rows to a spreadsheet file and sends it back. Details counts the user's tasks by state,
 * finds their latest activity and groups the user's team roles by team code.
 */
package reportapi.reader.reportuser

import java.io.File

import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.resourceconnector.domainlogic.UserConnectorDomainLogic
import com.quamevex.prism
import com.quamevex.prismmongo
import com.quamevex.reportdata
import com.quamevex.resourceconnector
import com.quamevex.valey
import com.norbitltd.spoiwo.model._
import com.iteration3.Smile
import com.iteration3.smile.primitive.DateTime.DateTimeOrdering
import com.iteration3.smile.TimeService

import reportapi.reader.util.FileDownloader
import com.quamevex.reportdata.data.TeamRoleList

object ReportUserWebReaderCode extends ReportUserWebReaderTrait {
	val userConnector = Smile.grab[UserConnectorDomainLogic]
	val flowConnector = Smile.grab[resourceconnector.domainlogic.FlowConnectorDomainLogic]

	import prismmongo.task.TaskQuery
	import reportdata.data.ReportUserSearchResult

	override def search = SearchView { request =>
		val input = request.body

		// the end of the range includes the whole toDate day
		val q = TaskQuery()
			.endDate.between(input.fromDate, input.toDate.plusDays(1))
			.allocatedTo.is(input.userName)
		// Counted before the limit below, so totalCount can exceed the number of returned results
		// when more than 5000 tasks match.
		val totalCount = q.count

		val ret = q
			.limit(5000)
			.find
			.map { row =>
				// One flow lookup per task; the .get throws if no flow with this ID exists, which
				// fails the whole request.
				val flowState = FlowQuery.withId(row.flowId)
					.findOne
					.map(_.flowState)
					.get

				ReportUserSearchResult(
					row.flowId.toString,
					row.displayId,
					row.priority,
					row.cid,
					row.fqFlowName,
					flowState.id,
					row.taskName,
					row.readyTime,
					row.startedTime,
					row.allocatedTime,
					row.endTime,
					row.taskInput.toJson,
					row.taskOutput.map(_.toJson)
				)
			}

		SearchView.Output(
			totalCount = totalCount.toInt,
			resultList = ret
		)
	}

	override def export = ExportView { request =>
		val input = request.body
		val fileName = s"user-report_${Smile.grab[TimeService].now}.xlsx"
		val headerRow = Row()
			.withCellValues(
				"Flow ID", "Name", "ID", "Flow Name", "Flow State", "Task Name",
				"Priority", "Ready Time", "Allocated Time", "Start Time",
				"End Time", "Input Data", "Output Data"
			)

		// Same filter as search, including the extra day that makes toDate inclusive, but with a
		// higher row cap and no total count.
		val q = TaskQuery()
			.endDate.between(input.fromDate, input.toDate.plusDays(1))
			.allocatedTo.is(input.userName)

		val rowList = q
			.limit(10000)
			.find
			.map { row =>
				val flowState = FlowQuery.withId(row.flowId)
					.findOne
					.map(_.flowState)
					.get

				// Values must stay in the same order as the header row. Missing times become empty
				// cells, and a missing output becomes "{}".
				Row()
					.withCellValues(
						row.flowId.toString,
						row.displayId,
						row.cid,
						row.fqFlowName,
						flowState.id,
						row.taskName,
						row.priority,
						row.readyTime.toStringIndiaTZ(),
						row.allocatedTime.map(_.toStringIndiaTZ()).getOrElse(""),
						row.startedTime.map(_.toStringIndiaTZ()).getOrElse(""),
						row.endTime.map(_.toStringIndiaTZ()).getOrElse(""),
						row.taskInput.toJson,
						row.taskOutput.map(_.toJson).getOrElse("{}")
					)
			}

		val filePath = FileDownloader.writeToExcel(fileName, headerRow, rowList)
		// The Content-Disposition header set here offers the file as a download under the
		// generated timestamped name.
		Ok
			.sendFile(new File(filePath), inline=true)
			.as("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
			.withHeaders(CONTENT_DISPOSITION -> s"attachment; filename=$fileName")
	}

	override def getReportUserDetails = GetReportUserDetailsView { request =>
		import reportdata.data.{ReportUserDetails, ReportUserDetailsTask}
		val input = request.body

		// This query has no date filter and no limit. All counts and the task list below come from
		// this single result.
		val taskList = TaskQuery()
			.allocatedTo.is(input.userName)
			.find

		val allocatedCount = taskList.count(_.taskState == valey.enums.TaskState.ALLOCATED)

		val startedCount = taskList.count { x =>
			prism.STARTED_TASK_STATE_LIST.contains(x.taskState)
		}

		// A task with no suspended flag is counted as not suspended.
		val suspendedCount = taskList.count { x =>
			x.suspended.getOrElse(false)
		}

		// Sorted using the imported DateTimeOrdering; lastOption picks the latest time, or None
		// when no task has a recorded activity time.
		val lastActivityTime = taskList
			.flatMap { row =>
				row.lastUserActivityTime
			}
			.sorted
			.lastOption

		val taskDataList = taskList
			.map { row =>
				ReportUserDetailsTask(
					row._id.toString,
					row.taskName,
					row.taskState,
					row.priority,
					row.readyTime,
					row.allocatedTime,
					row.startedTime,
					row.suspended.getOrElse(false)
				)
			}

		// groupBy yields a map, so the order of teams in the result is not defined.
		val teamRoleList = flowConnector
			.getTeamRoleListForUser(input.userName)
			.groupBy(_.teamCode)
			.map { case (teamCode, rList) =>
				TeamRoleList(
					teamCode,
					rList
						.map(_.role)
				)
			}
			.toList

		ReportUserDetails(
			input.userName,
			userConnector.isUserActive(input.userName),
			teamRoleList,
			allocatedCount,
			startedCount,
			suspendedCount,
			lastActivityTime,
			taskDataList
		)
	}
}
