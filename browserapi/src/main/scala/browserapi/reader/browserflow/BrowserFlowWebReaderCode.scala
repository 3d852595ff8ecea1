/*
 * Serves read-only browser endpoints over flows and their tasks: three searches (by cid, by
 * display id substring, by source substring), a detail view for one flow, and a filtered list of
 * flow names. Each search queries flows and then runs one task query per returned flow, turning it
 * into a BrowserFlowSearchResult with completed and total task counts plus tags from
 * FlowQueryLogic. So a search returning N flows makes N further task queries and N tag lookups. No
 * state is kept between calls.
 */
package browserapi.reader.browserflow

import browserapi.BrowserApiObject
import com.iteration3.Smile
import com.iteration3.smile.ClientApi
import com.quamevex.browserdata.data.{BrowserFlowDetails, BrowserFlowDetailsTask, BrowserFlowSearchResult}
import com.quamevex.prism.{COMPLETED_TASK_STATE_LIST, READY_TASK_STATE_LIST, STARTED_TASK_STATE_LIST}
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.prismquery.querylogic.FlowQueryLogic
import com.quamevex.valey.enums.{TaskState, TaskType}

object BrowserFlowWebReaderCode extends BrowserFlowWebReaderTrait {

  /**
   * The mapped list of summaries is the whole output here, with no total count beside it.
   */
  override def searchByCid = SearchByCidView { request =>
    val input = request.body
    // Newest flows come first by createdDate, and at most 500 are returned.
    FlowQuery().cid.is(input.cid).createdDate.desc.limit(500).find() map { row =>
      val taskList = TaskQuery().flowId.is(row._id).find()
      // The lambda's row is a task and shadows the flow row. If 3 of a flow's 5 tasks are in a
      // completed state, the result carries 3 completed and 5 total.
      val completedCount = taskList.count(row => COMPLETED_TASK_STATE_LIST.contains(row.taskState))
      BrowserFlowSearchResult(
        row._id,
        row.displayId,
        row.cid,
        row.source,
        row.netName,
        row.priority,
        row.fqFlowName,
        row.flowState.id,
        row.createdTime,
        row.endTime,
        completedCount,
        taskList.size,
        row.documentData.toJson,
        Smile.grab[FlowQueryLogic].getFlowTagList(row._id)
      )
    }
  }

  override def searchByDisplayId = SearchByDisplayIdView { request =>
    val input = request.body
    val q = FlowQuery().displayId.containsIgnoreCase(input.displayIdStr)
    // The count is taken before limit is applied, so with 250 matches totalCount is 250 while
    // resultList holds only the newest 100.
    val matchedCount = q.count
    val result = q.createdTime.desc.limit(100).find() map { row =>
      val taskList = TaskQuery().flowId.is(row._id).find()
      val completedCount = taskList.count(row => COMPLETED_TASK_STATE_LIST.contains(row.taskState))
      BrowserFlowSearchResult(
        row._id,
        row.displayId,
        row.cid,
        row.source,
        row.netName,
        row.priority,
        row.fqFlowName,
        row.flowState.id,
        row.createdTime,
        row.endTime,
        completedCount,
        taskList.size,
        row.documentData.toJson,
        Smile.grab[FlowQueryLogic].getFlowTagList(row._id)
      )
    }
    SearchByDisplayIdView.Output(
      totalCount = matchedCount.toInt,
      resultList = result
    )
  }

  override def searchBySource = SearchBySourceView { request =>
    val input = request.body
    // Only the source input is trimmed before the case-insensitive substring match; the display id
    // search uses its input as given.
    val q = FlowQuery().source.containsIgnoreCase(input.source.trim)
    val matchedCount = q.count
    val result = q.createdTime.desc.limit(100).find() map { row =>
      val taskList = TaskQuery().flowId.is(row._id).find()
      val completedCount = taskList.count(row => COMPLETED_TASK_STATE_LIST.contains(row.taskState))
      BrowserFlowSearchResult(
        row._id,
        row.displayId,
        row.cid,
        row.source,
        row.netName,
        row.priority,
        row.fqFlowName,
        row.flowState.id,
        row.createdTime,
        row.endTime,
        completedCount,
        taskList.size,
        row.documentData.toJson,
        Smile.grab[FlowQueryLogic].getFlowTagList(row._id)
      )
    }
    SearchBySourceView.Output(
      totalCount = matchedCount.toInt,
      resultList = result
    )
  }

  override def getBrowserFlowDetails = GetBrowserFlowDetailsView { request =>
    val input = request.body
    // findOne yields an Option, and the trailing get throws when no flow has the requested id, so
    // an unknown flowId fails the request instead of returning an empty result.
    FlowQuery()._id.is(input.flowId).findOne map { row =>
      val taskList = TaskQuery().flowId.is(row._id).find()
      // Ready counts only MANUAL tasks in a ready state, while allocated needs the exact ALLOCATED
      // state. Each count is taken separately, so one task can appear in more than one of them.
      val readyCount = taskList.filter(row => row.taskType == TaskType.MANUAL).count(row => READY_TASK_STATE_LIST.contains(row.taskState))
      val allocatedCount = taskList.count(row => row.taskState == TaskState.ALLOCATED)
      val startedCount = taskList.count(row => STARTED_TASK_STATE_LIST.contains(row.taskState))
      // Only tasks whose suspended field holds true count here, matching the per-task flag below.
      val suspendedCount = taskList.count(row => row.suspended.getOrElse(false))
      val completedCount = taskList.count(row => COMPLETED_TASK_STATE_LIST.contains(row.taskState))

      // each task carries the priority of its flow
      val taskDataList = taskList map { taskRow =>
        BrowserFlowDetailsTask(
          taskRow._id,
          taskRow.taskName,
          row.priority,
          taskRow.taskState.id,
          taskRow.allocatedTo,
          taskRow.readyTime,
          taskRow.allocatedTime,
          taskRow.startedTime,
          taskRow.endTime,
          taskRow.suspended.getOrElse(false)
        )
      }

      BrowserFlowDetails(
        row.fqFlowName,
        row.netName,
        row.cid,
        row.displayId,
        row.priority,
        row.createdTime,
        row.lastUpdatedTime,
        row.endTime,
        row.flowState.id,
        readyCount,
        allocatedCount,
        startedCount,
        suspendedCount,
        completedCount,
        row.documentData.toJson,
        taskDataList
      )
    } get
  }

  override def getFlowNameList = GetFlowNameListView { request =>
    val input = request.body

    // When the key is absent, getOrElse(Nil) gives an empty list and no flow names are removed.
    val fqFlowNameIgnoredList = BrowserApiObject.conf.getStringList("api.Report.fqFlowNameIgnoreList").getOrElse(Nil)
    // Names are removed only on an exact, case-sensitive match with an entry in the ignore list.
    val filteredFqFlowNameList = ClientApi.getAllFqFlowNames() filterNot (fqFlowNameIgnoredList contains _)

    GetFlowNameListView.Output(
      filteredFqFlowNameList
    )
  }

}
