/*
 * Serves read-only monitoring views of flow tasks: searching tasks, task and sub-flow details,
 * child tasks, candidate users for allocation, error history and output schemas. Each handler
 * reads its input from the request body, queries stored tasks, flows or task errors through the
 * query builders, and maps each row into a monitor data object. Search and allocation also call
 * the flow connector for team-admin task names and role members. Task and sub-flow lookups call
 * get on their results, so they expect the task id and related records to exist.
 */
package monitorapi.reader.monitortask

import com.iteration3.Smile
import com.iteration3.smile.flow.Task
import com.iteration3.smile.kplay.action.AuthSpi
import com.quamevex.monitordata.data.AllocateToUser
import com.quamevex.monitordata.data.MonitorSubFlowTaskDetails
import com.quamevex.monitordata.data.MonitorTaskDetails
import com.quamevex.monitordata.data.MonitorTaskError
import com.quamevex.monitordata.data.MonitorTaskSearchResult
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.prismmongo.taskerror.TaskErrorQuery
import com.quamevex.resourceconnector.domainlogic.FlowConnectorDomainLogic
import com.quamevex.resourceconnector.domainlogic.UserConnectorDomainLogic
import com.quamevex.valey.enums.FlowState
import com.quamevex.valey.enums.TaskState

object MonitorTaskWebReaderCode extends MonitorTaskWebReaderTrait {

  /**
   * Resolved once when the object is first used and shared by every request it serves.
   */
  val flowConnector = Smile.grab[FlowConnectorDomainLogic]
  val userConnector = Smile.grab[UserConnectorDomainLogic]
  val FLOW_ACTIVE = List(FlowState.CREATED, FlowState.EXCEPTION_Q, FlowState.EXIT_Q, FlowState.PENDING_CANCELLED)

  override def search = SearchView { implicit request =>
    val input = request.body

    // Search expects an authenticated user; the admin task list below is keyed on this name.
    val loggedInUserName = Smile.grab[AuthSpi].getAuthenticatedUser(request).get

    // tasks administered by the user; given task names are limited to these
    lazy val defaultTaskList = flowConnector.getTaskListForTaskAdmin(loggedInUserName, input.teamCode)
    // Requested names are kept only if the user administers them, e.g. requested [A, X] with admin
    // list [A, B] gives [A]; with no names requested, the whole admin list is searched.
    val taskList = if (input.taskNameList.nonEmpty) input.taskNameList.filter(defaultTaskList.contains(_)) else defaultTaskList

    // The conditions below are added to q in place, and their return values are discarded, so each
    // optional filter narrows this same query.
    val q = TaskQuery().teamCode.is(input.teamCode).taskName.in(taskList)
    if (input.taskStateList.nonEmpty) {
      // State ids from the request are converted to TaskState values before matching.
      q.taskState.in(input.taskStateList.map(TaskState.withId(_)))
    }
    if (input.cid.isDefined)
      q.cid.is(input.cid.get)
    if (input.fromDate.isDefined)
      // Both date bounds are inclusive and apply to the flow's creation date, not the task's.
      q.flowCreatedDate.greaterOrEqual(input.fromDate.get)
    if (input.toDate.isDefined)
      q.flowCreatedDate.lessOrEqual(input.toDate.get)
    if (input.suspended) {
      q.suspended.is(true)
    }

    // Unless showAll is set, at most 1000 rows are returned.
    if (!input.showAll) {
      q.limit(1000)
    }

    // Most recently readied tasks come first; a missing suspended flag is reported as false.
    q.readyTime.desc.find().map(row => {
      val suspended = row.suspended.getOrElse(false)
      MonitorTaskSearchResult(row.flowId.toString(), row._id.toString(), row.displayId, row.taskName, row.taskType.toNameString,
        row.priority, row.flowCreatedDate, row.taskState, row.allocatedTo, row.allocatedTime,
        row.startedTime, row.taskInput.toJson, row.taskOutput.map(_.toJson), suspended)
    })
  }

  override def getMonitorTaskDetails = GetMonitorTaskDetailsView { implicit request =>
    val input = request.body

    // Fields are copied one by one from the stored task, with input and output rendered as JSON.
    val task = TaskQuery.withId(input.taskId).findOne.get
    val flowId = task.flowId.toString()
    val objectId = task._id.toString()
    val taskName = task.taskName
    val taskType = task.taskType.toNameString
    val teamCode = task.teamCode
    val flowName = task.flowName
    val fqFlowName = task.fqFlowName
    val cid = task.cid
    val displayId = task.displayId
    val taskState = task.taskState
    val allocatedTo = task.allocatedTo
    val priority = task.priority
    val readyTime = task.readyTime
    val allocatedTime = task.allocatedTime
    val startedTime = task.startedTime
    val endTime = task.endTime
    val lastUpdatedTime = task.lastUpdatedTime
    val taskInput = task.taskInput.toJson
    val taskOutput = task.taskOutput.map(_.toJson)
    val suspended = task.suspended.getOrElse(false)

    MonitorTaskDetails(flowId, taskName, objectId, taskType, teamCode, fqFlowName, flowName, cid, displayId, taskState, allocatedTo,
      priority, readyTime, allocatedTime, startedTime, endTime, lastUpdatedTime, taskInput, taskOutput, suspended)
  }

  override def getMonitorSubFlowTaskDetails = GetMonitorSubFlowTaskDetailsView { implicit request =>
    val input = request.body

    val task = TaskQuery.withId(input.taskId).findOne.get

    // Picks the most recently updated sub-flow started by this task, ignoring flows in the RESET
    // state.
    val subFlow = FlowQuery().parentTaskId.is(input.taskId).flowState.not(FlowState.RESET).lastUpdatedTime.desc.findOne.get
    MonitorSubFlowTaskDetails(taskId = task._id.toString()
      , subFlowId = subFlow._id.toString()
      , subFlow.flowName
      , subFlow.netName
      , subFlow.fqFlowName
      , subFlow.flowState.toNameString
      , subFlow.teamCode
      , subFlow.displayId
      , subFlow.cid
      , subFlow.lastUpdatedTime)

  }

  override def getMonitorSubTaskList = GetMonitorSubTaskListView { implicit request =>
    val input = request.body
    // Lists direct child tasks of the given task, most recently updated first, in the same shape
    // as the details view.
    TaskQuery().parentTaskId.is(input.taskId).lastUpdatedTime.desc.find().map(row =>
      MonitorTaskDetails(row.flowId.toString()
        , row.taskName
        , row._id.toString()
        , row.taskType.toNameString
        , row.teamCode
        , row.fqFlowName
        , row.flowName
        , row.cid
        , row.displayId
        , row.taskState
        , row.allocatedTo
        , row.priority
        , row.readyTime
        , row.allocatedTime
        , row.startedTime
        , row.endTime
        , row.lastUpdatedTime
        , row.taskInput.toJson
        , row.taskOutput.map(_.toJson)
        , row.suspended.getOrElse(false)))
  }

  override def getUserListToAllocateTask = GetUserListToAllocateTaskView { implicit request =>
    val input = request.body
    val task = TaskQuery.withId(input.taskId).findOne.get

    // Matches tasks of the same flow and task definition that are allocated, started or partially
    // completed, so it counts work still in hand.
    val tasksInProgressQry = TaskQuery().fqFlowName.is(task.fqFlowName).taskName.is(task.taskName).taskState.in(List(TaskState.ALLOCATED, TaskState.STARTED, TaskState.PARTIALLY_COMPLETED))
    // Expects the definition to be a manual task with a distribution; its role chooses the
    // candidate users.
    val manualRole = Task.findTask(task.fqFlowName, task.taskName).get.ifManualTask.get.distribution.get.roleName

    val userNameWithMaxTaskList = flowConnector.getUserAndMaxTaskSizeListByRoleName(task.teamCode, manualRole)
    for {
      userNameWithMaxTask <- userNameWithMaxTaskList
      userName = userNameWithMaxTask._1
      maxQSize = userNameWithMaxTask._2
    } yield ({
      // For each role member, reports the current in-progress count next to their maximum queue
      // size.
      AllocateToUser(userName, tasksInProgressQry.allocatedTo.is(userName).count.toInt, maxQSize)
    })
  }

  override def getTaskErrorList = GetTaskErrorListView { implicit request =>
    val input = request.body
    // Returns every error recorded for the task; a missing history flag is reported as false.
    TaskErrorQuery().taskId.is(input.taskId).find.map {
      row => MonitorTaskError(row.taskId, row.flowId, row.state, row.summary, row.details, row.outputData.map(_.toJson), row.constraintList, row.errorTime, row.errorDate, row.isHistory.getOrElse(false))
    }
  }

  override def getTaskOutputSchema = GetTaskOutputSchemaView { implicit request =>
    val input = request.body
    // Looks up the task definition by fully qualified name; map leaves the result empty when no
    // definition matches.
    Task.findTask(input.fqTaskName).map(_.outputSchema)
  }

  override def getTaskOutputDecorator = GetTaskOutputDecoratorView { implicit request =>
    val input = request.body
    // Same lookup as the output schema view, returning the definition's output decorator instead.
    Task.findTask(input.fqTaskName).map(_.outputSchemaDecorator)
  }

}
