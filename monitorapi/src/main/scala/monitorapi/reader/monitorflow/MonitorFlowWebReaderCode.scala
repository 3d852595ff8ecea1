/*
 * Serves the monitoring endpoints for flows: flow search with per-state task counts, a single
 * flow's details and tasks, its error list, the known flow names, each team's oldest active flows,
 * and document schema decorators. Each handler reads the request body, builds a Mongo query and
 * maps the rows into monitor result types. Search and the earliest-flow list limit results to
 * teams the logged-in user administers, via the shared flowConnector. Search and details both take
 * task rows from taskListForFlow.
 */
package monitorapi.reader.monitorflow

import com.iteration3.Smile
import com.iteration3.smile.Id
import com.iteration3.smile.kplay.action.AuthSpi
import com.quamevex.prism.ERROR_TASK_STATE_LIST
import com.quamevex.prism.FLOW_TERMINATED
import com.quamevex.prism.READY_TASK_STATE_LIST
import com.quamevex.prism.STARTED_TASK_STATE_LIST
import com.quamevex.prism.COMPLETED_TASK_STATE_LIST
import com.quamevex.monitordata.data.MonitorFlowSearchResult
import com.quamevex.monitordata.data.MonitorFlowDetails
import com.quamevex.monitordata.data.MonitorFlowError
import com.quamevex.monitordata.data.MonitorEarliestFlowActive
import com.quamevex.monitordata.data.MonitorTeamEarliestFlowMap
import com.quamevex.monitordata.data.MonitorFlowDetailsTask
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.flowerror.FlowErrorQuery
import com.quamevex.prismmongo.flowresetlink.FlowResetLinkQuery
import com.quamevex.prismmongo.task.{TaskQuery, TaskRow}
import com.quamevex.prismquery.querylogic.FlowQueryLogic
import com.quamevex.resourceconnector.domainlogic.FlowConnectorDomainLogic
import com.quamevex.valey.enums.TaskState
import monitorapi.MonitorApiObject.conf
import com.iteration3.smile.ClientApi
import com.iteration3.smile.SmileApi

object MonitorFlowWebReaderCode extends MonitorFlowWebReaderTrait {

  /**
   * Returns every task row of the flow whatever its state; callers count states from this list.
   */
  def taskListForFlow(flowId: Id): List[TaskRow] = {
    val taskList = TaskQuery()
      .flowId.is(flowId)
      .find
    taskList
  }

  /**
   * Resolved once when the object is initialised and reused by every request that needs the user's
   * admin teams.
   */
  val flowConnector = Smile.grab[FlowConnectorDomainLogic]

  override def search = SearchView { request =>
    val input = request.body

    // The .get throws when the request has no authenticated user.
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get
    lazy val defaultTeamList = flowConnector.getTeamListForFlowAdmin(loggedInUserName)
    // Requested teams are intersected with the user's admin teams; for example, a request for [A,
    // C] by an admin of [A, B] searches only A. An empty request list searches all admin teams.
    val teamCodeList = if (input.teamCodeList.nonEmpty) input.teamCodeList.filter(defaultTeamList.contains(_)) else defaultTeamList

    val q = FlowQuery()
      .teamCode.in(teamCodeList)
    // The builder is changed in place, so each defined input adds one more condition to the same
    // query.
    if (input.netName.isDefined) q.netName.is(input.netName.get)
    if (input.cid.isDefined) q.cid.is(input.cid.get)
    if (input.fromDate.isDefined) q.createdDate.greaterOrEqual(input.fromDate.get)
    if (input.toDate.isDefined) q.createdDate.lessOrEqual(input.toDate.get)
    // Terminated flows are left out unless the caller asks for completed ones.
    if (!input.includeCompleted) q.flowState.notIn(FLOW_TERMINATED)
    // Without showAll, at most 1000 flows are returned.
    if (!input.showAll) q.limit(1000)

    // Newest flows come first. Each flow then runs its own task query and tag lookup, so the cost
    // grows with the number of rows returned.
    val ret = q.createdTime.desc
      .find
      .map{row =>
        val taskList = taskListForFlow(row._id)
        val readyCount = taskList.count(READY_TASK_STATE_LIST contains _.taskState)
        // Allocated is matched on one exact state, while the other counts test membership in the
        // state lists.
        val allocatedCount = taskList.count(_.taskState == TaskState.ALLOCATED)
        val startedCount = taskList.count(STARTED_TASK_STATE_LIST contains _.taskState)
        val errorCount = taskList.count(ERROR_TASK_STATE_LIST contains _.taskState)
        val completedCount = taskList.count(COMPLETED_TASK_STATE_LIST contains _.taskState)

        MonitorFlowSearchResult(
          flowId = row._id.toString,
          displayId = row.displayId,
          cid = row.cid,
          teamCode = row.teamCode,
          source = row.source,
          fqFlowName = row.fqFlowName,
          netName = row.netName,
          flowName = row.flowName,
          flowState = row.flowState,
          priority = row.priority,
          createdTime = row.createdTime,
          readyCount = readyCount,
          allocatedCount = allocatedCount,
          startedCount = startedCount,
          errorCount = errorCount,
          completedCount = completedCount,
          documentData = row.documentData.toJson,
          tagList = Smile.grab[FlowQueryLogic].getFlowTagList(row._id)
        )
      }
    ret
  }

  override def getMonitorFlowDetails = GetMonitorFlowDetailsView { request =>
    val input = request.body

    // The .get throws when no flow has this id.
    val flow = FlowQuery.withId(input.flowId).findOne.get
    val taskList = taskListForFlow(input.flowId)

    // Unlike search, details carry no error count; errors come from getFlowErrorList.
    val readyCount = taskList.count(READY_TASK_STATE_LIST contains _.taskState)
    val allocatedCount = taskList.count(_.taskState == TaskState.ALLOCATED)
    val startedCount = taskList.count(STARTED_TASK_STATE_LIST contains _.taskState)
    val completedCount = taskList.count(COMPLETED_TASK_STATE_LIST contains _.taskState)

    val taskDataList = taskList.map { row =>
      MonitorFlowDetailsTask(
        taskId = row._id.toString,
        taskName = row.taskName,
        taskState = row.taskState,
        allocatedTo = row.allocatedTo,
        readyTime = row.readyTime,
        allocatedTime = row.allocatedTime,
        startedTime = row.startedTime,
        endTime = row.endTime,
        isSuspended = row.suspended.getOrElse(false)
      )
    }

    // A reset link pairs an old flow with its replacement. linkedFlowId is the flow this one
    // replaced, and activeLinkedFlowId is the flow that replaced it. Each takes the first link
    // found, or None when there is none.
    val linkedFlowId = FlowResetLinkQuery().newFlowId.is(input.flowId).find.map(_.oldFlowId.toString).headOption
    val activeLinkedFlowId = FlowResetLinkQuery().oldFlowId.is(input.flowId).find.map(_.newFlowId.toString).headOption

    MonitorFlowDetails(
      teamCode = flow.teamCode,
      fqFlowName = flow.fqFlowName, flowName = flow.flowName, netName = flow.netName, cid = flow.cid, displayId = flow.displayId,
      priority = flow.priority, createdTime = flow.createdTime,
      lastUpdatedTime = flow.lastUpdatedTime, endTime = flow.endTime, flowState = flow.flowState,
      readyCount = readyCount, allocatedCount = allocatedCount, startedCount = startedCount,
      completedCount = completedCount, documentData = flow.documentData.toJson, taskList = taskDataList, source = flow.source,
      linkedFlowId = linkedFlowId, activeLinkedFlowId = activeLinkedFlowId, parentTaskId = flow.parentTaskId
    )
  }

  override def getFlowErrorList = GetFlowErrorListView { request =>
    val input = request.body
    // Every error row recorded for the flow is returned, including history rows; a missing
    // isHistory is treated as false.
    val flowErrorList = FlowErrorQuery().flowId.is(input.flowId).find
    flowErrorList.map { row =>
      MonitorFlowError(
        flowId = row.flowId, flowState = row.state,
        summary = row.summary, details = row.details, documentData = row.documentData.map(_.toJson),
        constraintList = row.constraintList, errorTime = row.errorTime, errorDate = row.errorDate,
        isHistory = row.isHistory.getOrElse(false)
      )
    }
  }

  override def getFlowNameList = GetFlowNameListView { request =>
    val input = request.body
    // When the config key is absent the ignore list is empty, so every flow name is returned.
    val fqFlowNameIgnoredList = conf.getStringList("api.Monitor.fqFlowNameIgnoreList").getOrElse(Nil)
    val fqFlowNameList = ClientApi.getAllFqFlowNames()
    val filteredFqFlowNameList = fqFlowNameList.filterNot(fqFlowNameIgnoredList.contains(_))
    GetFlowNameListView.Output(filteredFqFlowNameList)
  }

  override def getEarliestActiveFlowList = GetEarliestActiveFlowListView { request =>
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get
    // The .get on the user throws as in search.
    val teamListForUser = flowConnector.getTeamListForFlowAdmin(loggedInUserName)

    // Gives one entry per admin team, including teams with no active flows, whose list is then
    // empty.
    teamListForUser.map { team =>
      val earliestFlowList = FlowQuery()
        .teamCode.is(team)
        .flowState.notIn(FLOW_TERMINATED)
        .createdTime.asc
        .limit(5)
        .find
        .map{row =>

          MonitorEarliestFlowActive(
            flowId = row._id.toString,
            displayId = row.displayId,
            cid = row.cid,
            teamCode = row.teamCode,
            source = row.source,
            fqFlowName = row.fqFlowName,
            netName = row.netName,
            flowName = row.flowName,
            flowState = row.flowState,
            priority = row.priority,
            createdTime = row.createdTime
          )
        }
      MonitorTeamEarliestFlowMap(team, earliestFlowList)
    }
  }

  override def getDocumentDecorator = GetDocumentDecoratorView { request =>
    val input = request.body

    val fqFlowName = input.fqFlowName
    val flowOption = SmileApi.findFlow(fqFlowName)
    // A flow name that findFlow does not resolve yields the string "{}" instead of an error.
    flowOption.map { flow =>
      GetDocumentDecoratorView.Output(flow.documentSchemaDecorator)
    }.getOrElse(GetDocumentDecoratorView.Output("{}"))
  }

  override def getNetInitDocumentDecoratorMap = GetNetInitDocumentDecoratorMapView { request =>
    val input = request.body
    val fqFlowName = input.fqFlowName
    val flowOption = SmileApi.findFlow(fqFlowName)
    // An unknown flow yields an empty list. Otherwise there is one output per net name, pairing it
    // with that net's init document decorator.
    flowOption.toList.flatMap{ flow =>
      flow.netNames.toList.map(netName => (netName, flow.initDocumentSchemaDecorator(netName))).map { case (netName, initDocumentSchema) =>
        GetNetInitDocumentDecoratorMapView.Output(netName, initDocumentSchema)
      }
    }
  }
}
