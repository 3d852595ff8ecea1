/*
 * Serves two monitoring reads over tasks that are allocated to users. The search builds one
 * TaskQuery from the request filters and restricts task names to those in the logged-in user's
 * default teams, as returned by the flow connector. It fetches up to 1000 rows, newest readyTime
 * first, and folds them into one result per user and task name. The details read loads every task
 * allocated to one user, counts them by state and suspension, and adds the team roles and active
 * flag taken from the connectors.
 */
package monitorapi.reader.monitoruser

import com.iteration3.Smile
import com.quamevex.monitordata.data._
import com.quamevex.prism.STARTED_TASK_STATE_LIST
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.resourceconnector.domainlogic.{FlowConnectorDomainLogic, UserConnectorDomainLogic}
import com.quamevex.valey.enums.TaskState
import monitorapi.reader.monitoruser.GetMonitorUserDetailsView.{Input, Pre}
import play.api.mvc.Request

object MonitorUserWebReaderCode extends MonitorUserWebReaderTrait {

  val userConnector = Smile.grab[UserConnectorDomainLogic]
  val flowConnector: FlowConnectorDomainLogic = Smile.grab[FlowConnectorDomainLogic]

  override def search: Request[SearchView.Pre] => List[MonitorUserSearchResult] = SearchView { request =>
    val input = request.body
    // Option.get throws when the request carries no authenticated user, so the search needs one.
    val loggedInUserName = Smile.grab[com.iteration3.smile.kplay.action.AuthSpi].getAuthenticatedUser(request).get
    lazy val defaultTeamTaskList = flowConnector.getTeamTaskListForTaskAdmin(loggedInUserName)
    val q = TaskQuery()
    if(input.teamCode.isDefined) {
      q.teamCode.is(input.teamCode.get)
    }

    if (input.taskNameList.nonEmpty) {
      //Selected tasks, limited to the tasks of the default teams of the user.
      val defaultTaskNames = defaultTeamTaskList.map{_.taskName}.toSet
      // Requested names are cut down to the user's default-team tasks; for example, requested [A,
      // B, C] with default tasks {A, C} queries [A, C].
      q.taskName.in(input.taskNameList.filter(defaultTaskNames.contains))
    } else {
      if (input.teamCode.isDefined) {
        //All tasks of the selected team among the default teams of the user.
        val taskList = defaultTeamTaskList
          .filter(_.teamCode == input.teamCode.get)
          .map{_.taskName}

        q.taskName.in(taskList)
      } else {
        //All tasks in all the default teams of the user.
        val taskList = defaultTeamTaskList.map{_.taskName}
        q.taskName.in(taskList)
      }
    }

    // An empty user name is treated like no name, and the query then keeps only tasks that have
    // some allocatedTo value.
    if(input.userName.isDefined && input.userName.get.nonEmpty) {
      q.allocatedTo.is(input.userName.get)
    } else {
      q.allocatedTo.exists
    }

    if(input.fromDate.isDefined) {
      q.flowCreatedDate.greaterOrEqual(input.fromDate.get)
    }
    if(input.toDate.isDefined) {
      q.flowCreatedDate.lessOrEqual(input.toDate.get)
    }

    // The limit is applied before grouping, so the counts cover only the 1000 rows with the newest
    // readyTime.
    q.readyTime.desc.limit(1000).find.groupBy(_.allocatedTo).flatMap { case (userName, rowList) =>
      //Group by task name
      rowList.groupBy(x => x.taskName).map { case (taskName, rList) =>
        val allocatedCount = rList.count {_.taskState == TaskState.ALLOCATED}
        val startedCount = rList.count(x=>STARTED_TASK_STATE_LIST.contains(x.taskState))
        // Sorting and then taking lastOption gives the latest activity time, or None when no row
        // has one.
        val lastActivityTime = rList.flatMap{_.lastUserActivityTime}.sorted.lastOption

        // Differing teams or flows within one group are joined without repeats; for example, T1,
        // T1, T2 becomes "T1, T2".
        MonitorUserSearchResult(
          userName = userName.get,
          teamCode = rList.map { _.teamCode }.distinct.mkString(", "),
          fqFlowName = rList.map { _.fqFlowName }.distinct.mkString(", "),
          flowName = rList.map { _.flowName }.distinct.mkString(", "),
          taskName = taskName,
          allocatedCount = allocatedCount,
          startedCount = startedCount,
          lastActivityTime = lastActivityTime
        )
      }
    }.toList
  }

  override def getMonitorUserDetails: Request[Pre] => MonitorUserDetails = GetMonitorUserDetailsView { request =>
    val input: Input = request.body
    // This query has no row limit, so the counts below cover every task allocated to the user.
    val taskList = TaskQuery().allocatedTo.is(input.userName).find

    val allocatedCount = taskList.count {_.taskState == TaskState.ALLOCATED}
    val startedCount = taskList.count(x=>STARTED_TASK_STATE_LIST.contains(x.taskState))
    // A task with no suspended value counts as not suspended.
    val suspendedCount = taskList.count{_.suspended.getOrElse(false)}
    val lastActivityTime = taskList.flatMap{_.lastUserActivityTime}.sorted.lastOption

    val taskDataList = taskList.map { row =>
      MonitorUserDetailsTask(
        taskId = row._id.toString(),
        taskName = row.taskName,
        taskState = row.taskState,
        priority = row.priority,
        readyTime = row.readyTime,
        allocatedTime = row.allocatedTime,
        startedTime = row.startedTime,
        isSuspended = row.suspended.getOrElse(false)
      )
    }

    // Roles are grouped by team; for example, (T1,r1), (T1,r2), (T2,r1) gives T1:[r1,r2] and
    // T2:[r1].
    val teamRoleList = flowConnector.getTeamRoleListForUser(input.userName)
      .groupBy(_.teamCode)
      .map{case(teamCode, rList) =>
        TeamRoleList(
          teamCode = teamCode,
          roleList = rList.map(_.role)
        )
      }.toList

    MonitorUserDetails(
      userName = input.userName,
      userIsActive = userConnector.isUserActive(input.userName),
      teamRoleList = teamRoleList,
      allocatedCount = allocatedCount,
      startedCount = startedCount,
      suspendedCount = suspendedCount,
      lastActivityTime = lastActivityTime,
      taskList = taskDataList
    )
  }
}
