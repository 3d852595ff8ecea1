/*
 * Builds the monitor dashboard responses: per-flow summaries for a flow admin, per-team task
 * summaries for a task admin, per-user workload summaries, and a report link. Each endpoint
 * resolves the authenticated user, finds the teams that user administers through the flow
 * connector, and maps each team to its flow. It then queries summary rows by team and folds their
 * counters into totals and per-priority breakup strings. Per-task counts for both flow and task
 * views come from the shared helper toMonitorDashboardTask. Every list endpoint finally reorders
 * its results to follow the order of ClientApi.getAllFqFlowNames.
 */
package monitorapi.reader.monitordashboard

import com.iteration3._
import monitorapi._

object MonitorDashboardWebReaderCode
    extends MonitorDashboardWebReaderTrait {

  import com.iteration3.smile.flow.Flow
  import com.quamevex.resourcecdata.data.TeamTaskPair
  import com.quamevex.monitordata.data.MonitorFlowDashboardSummary
  import com.quamevex.prismmongo.flowsummary.FlowSummaryRow
  import com.quamevex.prismmongo.flowsummary.FlowSummaryQuery
  import com.quamevex.monitordata.data.MonitorTaskDashboardSummary
  import com.quamevex.monitordata.data.MonitorDashboardTask
  import com.quamevex.prismmongo.tasksummary.TaskSummaryQuery
  import com.quamevex.prismmongo.tasksummary.TaskSummaryRow
  import com.quamevex.monitordata.data.MonitorUserDashboardSummary
  import com.iteration3.smile.AbsentValue
  import com.quamevex.monitordata.data.MonitorDashboardUser
  import com.quamevex.prismmongo.usertasksummary.UserTaskSummaryRow
  import com.quamevex.prismmongo.usertasksummary.UserTaskSummaryQuery

  // Absent counts are treated as zero
  def getIntValue(x: Int): Int = if(x == AbsentValue.IntAbsentValue) 0 else x

  /**
   * Both connectors are looked up once, when the object is initialised, and shared by every
   * request.
   */
  val userConnector = Smile.grab[com.quamevex.resourceconnector.domainlogic.UserConnectorDomainLogic]
  val flowConnector = Smile.grab[com.quamevex.resourceconnector.domainlogic.FlowConnectorDomainLogic]

  /**
   * Runs one task summary query for the team and task, adding a net condition only when netName is
   * given. It sums each counter over all returned rows, with absent values counted as zero.
   */
  private def toMonitorDashboardTask(
    teamCode: String,
    netName: Option[String],
    fqFlowName: String,
    taskName: String): MonitorDashboardTask = {
    val q =
      TaskSummaryQuery()
        .teamCode.is(teamCode)
        .taskName.is(taskName)
    netName.map(q.netName.is(_))
    val taskSummaryList: List[TaskSummaryRow] = q.find

    // Lists only priorities whose raw counter is above zero, as " (" + entries + ")". Rows
    // (priority 1, 3) and (priority 2, 0) give " ( 1 -> 3)"; no rows give " ()".
    def breakup(rows: List[TaskSummaryRow], count: TaskSummaryRow => Int) =
      " (" +
        rows.filter(count(_) > 0).map(x => s" ${x.priority} -> ${getIntValue(count(x))}").mkString(", ") + 
      ")"

    new MonitorDashboardTask(
      teamCode = teamCode,
      fqFlowName = fqFlowName,
      taskName = taskName,
      readyCount = taskSummaryList.map(x => getIntValue(x.readyCount)).sum,
      readyBreakup = breakup(taskSummaryList, _.readyCount),
      allocatedCount = taskSummaryList.map(x => getIntValue(x.allocatedCount)).sum,
      allocatedBreakup = breakup(taskSummaryList, _.allocatedCount),
      startedCount = taskSummaryList.map(x => getIntValue(x.startedCount)).sum,
      startedBreakup = breakup(taskSummaryList, _.startedCount),
      errorCount = taskSummaryList.map(x => getIntValue(x.exceptionCount)).sum,
      errorBreakup = breakup(taskSummaryList, _.exceptionCount),
      suspendedCount = taskSummaryList.map(x => getIntValue(x.suspendedCount)).sum,
      suspendedBreakup = breakup(taskSummaryList, _.suspendedCount),
      completedCount = taskSummaryList.map(x => getIntValue(x.completedTodayCount)).sum,
      completedBreakup = breakup(taskSummaryList, _.completedTodayCount)
    )
  }

  /**
   * Expands each team the user administers as flow admin into one entry per net, or a single None
   * entry when the team has no nets. Team A with nets n1 and n2 plus team B with none gives (A,
   * Some(n1)), (A, Some(n2)), (B, None).
   */
  private def getTeamCodeNetNameMap(loggedInUserName: String): List[(String, Option[String])] = {
    val teamListForUser: List[String] = flowConnector.getTeamListForFlowAdmin(loggedInUserName)

    val teamNetListMapList: List[(String, List[String])] = 
      teamListForUser.map { teamCode =>
        teamCode -> flowConnector.getNetNameListForTeam(teamCode)
      }

    teamNetListMapList.flatMap {
      case (teamCode, List()) => 
        List((teamCode, None))
      case (teamCode, netNameList) => 
        netNameList.map(x => (teamCode, Some(x)))
    }
  }  

  override def getMonitorFlowDashboardSummaryList =
    GetMonitorFlowDashboardSummaryListView { request =>
      // The request must carry an authenticated user; the result is unwrapped directly.
      val loggedInUserName: String = Smile.grab[com.iteration3.smile.kplay.action.AuthSpi].getAuthenticatedUser(request).get

      val ret: List[MonitorFlowDashboardSummary] = 
        getTeamCodeNetNameMap(loggedInUserName).map { case (teamCode, netName) =>
          // Each team must map to a fully qualified flow name, and that flow must be found; both
          // lookups are unwrapped directly.
          val flow: Flow = Flow.findFlow(flowConnector.getFqFlowName(teamCode).get).get

          // Each of the four queries keeps only rows whose own counter is above zero, so the sums
          // below skip the absent-value conversion.
          val createdTodaySummaryList: List[FlowSummaryRow] = {
            val q =
              FlowSummaryQuery()
                .teamCode.is(teamCode)
                .createdToday.greaterThan(0)
            netName.map(q.netName.is(_))
            q.find
          }

          val activeSummaryList: List[FlowSummaryRow] = {
            val q =
              FlowSummaryQuery()
                .teamCode.is(teamCode)
                .activeCount.greaterThan(0)
            netName.map(q.netName.is(_))
            q.find
          }

          val errorSummaryList: List[FlowSummaryRow] = {
            val q: FlowSummaryQuery =
              FlowSummaryQuery()
                .teamCode.is(teamCode)
                .errorCount.greaterThan(0)
            netName.map(q.netName.is(_))
            q.find
          }

          val completedTodaySummaryList: List[FlowSummaryRow] = {
            val q: FlowSummaryQuery =
              FlowSummaryQuery()
                .teamCode.is(teamCode)
                .completedToday.greaterThan(0)
            netName.map(q.netName.is(_))
            q.find
          }            

          // Unlike breakup in toMonitorDashboardTask, this form has no leading space, and entry
          // order follows Map iteration rather than priority order.
          def toBreakupString(summaryPriorityMap: Map[Int, Int]): String = {
            val breakup: String =
              summaryPriorityMap.map(x => s"${x._1} -> ${x._2}").mkString(", ")
            s"(${breakup})"
          }

          // Groups rows by priority and sums the chosen counter per group. Rows (1, 2), (1, 3),
          // (2, 1) give "(1 -> 5, 2 -> 1)", in whatever order the Map yields.
          def breakUp(summaryList: List[FlowSummaryRow])(value: FlowSummaryRow => Int): String = {
            toBreakupString(summaryList.groupBy(_.priority).mapValues { list =>
              list.map(value).sum
            })
          }

          // Task names come from the net when one is given, otherwise from the team's flow. Tasks
          // whose fully qualified name is in the configured ignore list are dropped, and each
          // remaining task costs one summary query.
          def getTaskSummaryList: List[MonitorDashboardTask] = {
              val taskNameIgnoredList: List[String] = 
                // A missing config entry yields an empty ignore list.
                MonitorApiObject.conf.getStringList("api.Monitor.taskIgnoreList").toList.flatten
              val taskList: List[com.iteration3.smile.flow.Task] = 
                netName match {
                  case Some(n) => com.iteration3.smile.SmileApi.getRealTasks(flow.fqName, n)
                  case None => com.quamevex.prismdomain.PrismDomainObject.getTaskListForNet(teamCode, flow)
                }                
              val filterTaskNameList: List[String] =
                taskList.filterNot(task => taskNameIgnoredList.contains(task.fqName)).map(_.name)
              filterTaskNameList.map { taskName =>
                toMonitorDashboardTask(teamCode, netName, flow.fqName, taskName)       
              }
          }

          val taskSummaryList: List[MonitorDashboardTask] = getTaskSummaryList
          
          MonitorFlowDashboardSummary(
            fqFlowName = flow.fqName,
            flowName = flow.name,
            teamCode = teamCode,
            netName = netName,
            createdTodayCount = createdTodaySummaryList.map(_.createdToday).sum,
            createdTodayBreakup = breakUp(createdTodaySummaryList)(_.createdToday),
            activeCount = activeSummaryList.map(_.activeCount).sum,
            activeBreakup = breakUp(activeSummaryList)(_.activeCount),
            errorCount = errorSummaryList.map(_.errorCount).sum,
            completedTodayCount = completedTodaySummaryList.map(_.completedToday).sum,
            completedTodayBreakup = breakUp(completedTodaySummaryList)(_.completedToday),
            taskList = taskSummaryList
          )
        }
      // Reorders summaries to follow the global flow name order. Summaries for the same flow, one
      // per net, stay adjacent in their original order. Summaries whose flow is not in that list
      // are dropped.
      com.iteration3.smile.ClientApi.getAllFqFlowNames.flatMap { fqFlowName =>
        ret.filter(_.fqFlowName == fqFlowName)
      }
  }

  override def getMonitorTaskDashboardSummaryList =
    GetMonitorTaskDashboardSummaryListView { request =>
      val loggedInUserName: String = Smile.grab[com.iteration3.smile.kplay.action.AuthSpi].getAuthenticatedUser(request).get

      // The ignore list is matched against each pair's fully qualified task name; a missing config
      // entry ignores nothing.
      val taskNameIgnoredList: List[String] = 
        MonitorApiObject.conf.getStringList("api.Monitor.taskIgnoreList").getOrElse(List())

      val teamTaskList: List[TeamTaskPair] = 
        flowConnector.getTeamTaskListForTaskAdmin(loggedInUserName)

      val filterTeamTaskList: List[TeamTaskPair] = 
        teamTaskList.filterNot(task => taskNameIgnoredList.contains(task.fqTaskName))

      val ret: Iterable[MonitorTaskDashboardSummary] = 
        // One summary per team; groupBy gives no team order, so the final flow-order pass sets the
        // output order.
        filterTeamTaskList.groupBy(_.teamCode).map { case (teamCode, mapList) => 

          // A task listed several times for a team is summarised only once, always without a net
          // filter.
          val taskNameList: List[String] = mapList.map(_.taskName).distinct

          val flow: Flow = Flow.findFlow(flowConnector.getFqFlowName(teamCode).get).get

          val summaryList: List[MonitorDashboardTask] = 
            taskNameList.map { taskName => 
              toMonitorDashboardTask(teamCode, None, flow.fqName, taskName)
            }

          MonitorTaskDashboardSummary(
            fqFlowName = flow.fqName,
            flowName = flow.name,
            teamCode = teamCode,
            taskList = summaryList
          )
      }
      // Same reordering and filtering by global flow name order as the flow dashboard.
      com.iteration3.smile.ClientApi.getAllFqFlowNames.flatMap { fqFlowName =>
        ret.filter(_.fqFlowName == fqFlowName)
      }
  }

  override def getMonitorUserDashboardSummaryList =
    GetMonitorUserDashboardSummaryListView { request =>

      val loggedInUserName: String = Smile.grab[com.iteration3.smile.kplay.action.AuthSpi].getAuthenticatedUser(request).get
      // Unlike the task dashboard, these pairs are not filtered by the ignore list.
      val teamTaskList: List[TeamTaskPair] = flowConnector.getTeamTaskListForTaskAdmin(loggedInUserName)

      val ret: Iterable[MonitorUserDashboardSummary] =
        teamTaskList.groupBy(_.teamCode).map { case(teamCode, taskList) =>

          val flow: Flow = Flow.findFlow(flowConnector.getFqFlowName(teamCode).get).get

          val taskNameList: List[String] = taskList.map(_.taskName)

          // Fetches user task rows for all of the team's tasks in one query, then groups them by
          // user.
          val userTaskSummaryMap: Map[String, List[UserTaskSummaryRow]] =
            UserTaskSummaryQuery()
              .teamCode.is(teamCode)
              .taskName.in(taskNameList).find.groupBy(_.userName)

          val userDashboardList: List[MonitorDashboardUser] =
            (for {
              (userName, taskSummaryList) <- userTaskSummaryMap
              // Only allocated, started and completed-today counts decide whether a user is
              // listed. A user with only suspended work (0, 0, 0, suspended 2) is left out.
              totalCount = taskSummaryList.map(x => getIntValue(x.allocatedCount) + getIntValue(x.startedCount) + getIntValue(x.completedToday)).sum
              if totalCount > 0
            } yield
                MonitorDashboardUser(
                  teamCode = teamCode,
                  fqFlowName = flow.fqName,
                  userName = userName,
                  isActive = userConnector.isUserActive(userName),
                  allocatedCount = taskSummaryList.map(x => getIntValue(x.allocatedCount)).sum,
                  startedCount = taskSummaryList.map(x => getIntValue(x.startedCount)).sum,
                  suspendedCount = taskSummaryList.map(x => getIntValue(x.suspendedCount)).sum,
                  completedCount = taskSummaryList.map(x => getIntValue(x.completedToday)).sum
                )
            ).toList

          MonitorUserDashboardSummary(
            fqFlowName = flow.fqName,
            flowName = flow.name,
            teamCode = teamCode,
            userList = userDashboardList)
        }

      // Orders the per-team user summaries by the global flow name order, as the other endpoints
      // do.
      com.iteration3.smile.ClientApi.getAllFqFlowNames.flatMap { fqFlowName =>
        ret.filter(_.fqFlowName == fqFlowName)
      }
    }

  override def getReportUrl =
    GetReportUrlView { request =>
      // Returns an empty string when "report.url" is not configured.
      GetReportUrlView.Output(Smile.conf.getString("report.url").getOrElse(""))
    }

}
