/*
 * Builds the details view of the user named by userName from a single query of the tasks allocated
 * to that user. From that one list it derives the counts by state, the suspended count (a missing
 * flag counts as not suspended), the latest lastUserActivityTime or None, and one row per task.
 * Active status and team roles come from the connector logic.
 */
package browserapi.reader.browseruser

import com.iteration3.Smile
import com.quamevex.browserdata.data.{BrowserUserDetails, BrowserUserDetailsTask}
import com.quamevex.monitordata.data.TeamRoleList
import com.quamevex.prism.STARTED_TASK_STATE_LIST
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.resourceconnector.domainlogic.{FlowConnectorDomainLogic, UserConnectorDomainLogic}
import com.quamevex.valey.enums.TaskState

object BrowserUserWebReaderCode extends BrowserUserWebReaderTrait {

  override def getBrowserUserDetails = GetBrowserUserDetailsView { request =>
    val input = request.body
    val taskList = TaskQuery().allocatedTo.is(input.userName).find

    // Groups role rows by team code; for example (T1,A), (T1,B), (T2,C) gives T1 with [A,B] and T2
    // with [C]. Team order follows Map iteration, so it is not fixed.
    val teamRoleList = Smile.grab[FlowConnectorDomainLogic].getTeamRoleListForUser(input.userName)
      .groupBy(_.teamCode)
      .map { case (teamCode, rList) => TeamRoleList(teamCode, rList.map(_.role)) }
      .toList

    BrowserUserDetails(
      userName = input.userName,
      userIsActive = Smile.grab[UserConnectorDomainLogic].isUserActive(input.userName),
      teamRoleList = teamRoleList,
      allocatedCount = taskList.count(_.taskState == TaskState.ALLOCATED),
      startedCount = taskList.count(row => STARTED_TASK_STATE_LIST.contains(row.taskState)),
      suspendedCount = taskList.count(_.suspended.getOrElse(false)),
      lastActivityTime = taskList.flatMap(_.lastUserActivityTime).sorted.lastOption,
      taskList = taskList.map { row =>
        BrowserUserDetailsTask(row._id.toString, row.taskName, row.taskState, row.priority, row.readyTime,
          row.allocatedTime, row.startedTime, row.suspended.getOrElse(false))
      }
    )
  }
}
