/*
 * Builds the requesting user's details: it reads a task ignore list from config, takes the
 * authenticated user name, gathers their app roles, team roles, admin teams and task-admin tasks
 * from two connectors, and wraps them in UserDetails.
 */
package monitorapi.reader.loggedinuser

import com.iteration3.Smile
import com.iteration3.smile.kplay.action.AuthSpi

import com.iteration3.smile.SmileModule
import com.quamevex.monitordata.data.UserDetails
import com.quamevex.resourceconnector.domainlogic.{AppConnectorDomainLogic, FlowConnectorDomainLogic}
import monitorapi.MonitorApiObject

object LoggedInUserWebReaderCode extends LoggedInUserWebReaderTrait {

  /**
   * Both connectors are grabbed once, when the object initialises, and every request shares them.
   */
  val appConnector:AppConnectorDomainLogic = Smile.grab[AppConnectorDomainLogic]
  val flowConnector:FlowConnectorDomainLogic = Smile.grab[FlowConnectorDomainLogic]

  override def loadUserDetails = LoadUserDetailsView { request =>

    // A missing config key gives an empty list, so no task is filtered out.
    val taskNameIgnoredList = MonitorApiObject.conf.getStringList("api.Monitor.taskIgnoreList").getOrElse(Nil)

    val loggedInUser:String = {
      val authSpi: AuthSpi = Smile.grab[AuthSpi]

      authSpi.getAuthenticatedUser(request).get
    }

    val appRoleList = appConnector.getAppRoleListForUser(loggedInUser)
    val teamRoleList = flowConnector.getTeamRoleListForUser(loggedInUser)
    val teamAdminList = flowConnector.getTeamListForFlowAdmin(loggedInUser)
    val teamTaskAdminList = flowConnector.getTeamTaskListForTaskAdmin(loggedInUser)

    // tasks named in the configured ignore list are left out
    val teamTaskAdminFilteredList = teamTaskAdminList.filterNot(task => taskNameIgnoredList.contains(task.fqTaskName))

    // Only the task-admin list is filtered; the other lists go in as the connectors returned them.
    UserDetails(loggedInUser, SmileModule.goodName, appRoleList, teamRoleList, teamAdminList, teamTaskAdminFilteredList)
  }
}
