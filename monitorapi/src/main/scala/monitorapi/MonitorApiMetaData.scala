/*
 * Supplies this module's metadata to the PlayMetaData base. It gives a route fragment, a table
 * from action names to action objects, and a list of swagger names. Every entry in the table
 * points at a view object under monitorapi.reader. The entries are grouped by area: logged-in
 * user, dashboards, comments, tags, flows, tasks and users.
 */
package monitorapi

import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.PlayMetaData

object MonitorApiMetaData extends PlayMetaData {

  /**
   * This fixed string differs from the module name MonitorApi set in MonitorApiTrait.
   */
  override val routeFragment = "monitor-api"

  /**
   * Keys must stay unique, because Map(...) keeps only the last pair for a repeated key, so a
   * duplicate name would silently hide an earlier action. Three separate SearchView objects live
   * in different packages. The flow and task searches therefore get prefixed keys, while the user
   * search takes the plain key search.
   */
  override val actionNameMap: Map[String, Action[_]] = Map(
    "loadUserDetails" -> monitorapi.reader.loggedinuser.LoadUserDetailsView,
    "getMonitorFlowDashboardSummaryList" -> monitorapi.reader.monitordashboard.GetMonitorFlowDashboardSummaryListView,
    "getMonitorTaskDashboardSummaryList" -> monitorapi.reader.monitordashboard.GetMonitorTaskDashboardSummaryListView,
    "getMonitorUserDashboardSummaryList" -> monitorapi.reader.monitordashboard.GetMonitorUserDashboardSummaryListView,
    "getReportUrl" -> monitorapi.reader.monitordashboard.GetReportUrlView,
    "getFlowCommentList" -> monitorapi.reader.comment.GetFlowCommentListView,
    "getTaskCommentList" -> monitorapi.reader.comment.GetTaskCommentListView,
    "getFlowTagList" -> monitorapi.reader.tag.GetFlowTagListView,
    "getTaskTagList" -> monitorapi.reader.tag.GetTaskTagListView,
    "searchMonitorFlow" -> monitorapi.reader.monitorflow.SearchView,
    "getMonitorFlowDetails" -> monitorapi.reader.monitorflow.GetMonitorFlowDetailsView,
    "getFlowErrorList" -> monitorapi.reader.monitorflow.GetFlowErrorListView,
    "getFlowNameList" -> monitorapi.reader.monitorflow.GetFlowNameListView,
    "getEarliestActiveFlowList" -> monitorapi.reader.monitorflow.GetEarliestActiveFlowListView,
    "getDocumentDecorator" -> monitorapi.reader.monitorflow.GetDocumentDecoratorView,
    "getNetInitDocumentDecoratorMap" -> monitorapi.reader.monitorflow.GetNetInitDocumentDecoratorMapView,
    "searchMonitorTask" -> monitorapi.reader.monitortask.SearchView,
    "getMonitorTaskDetails" -> monitorapi.reader.monitortask.GetMonitorTaskDetailsView,
    "getTaskErrorList" -> monitorapi.reader.monitortask.GetTaskErrorListView,
    "getMonitorSubFlowTaskDetails" -> monitorapi.reader.monitortask.GetMonitorSubFlowTaskDetailsView,
    "getMonitorSubTaskList" -> monitorapi.reader.monitortask.GetMonitorSubTaskListView,
    "getUserListToAllocateTask" -> monitorapi.reader.monitortask.GetUserListToAllocateTaskView,
    "getTaskOutputSchema" -> monitorapi.reader.monitortask.GetTaskOutputSchemaView,
    "getTaskOutputDecorator" -> monitorapi.reader.monitortask.GetTaskOutputDecoratorView,
    "search" -> monitorapi.reader.monitoruser.SearchView,
    "getMonitorUserDetails" -> monitorapi.reader.monitoruser.GetMonitorUserDetailsView
  )

  override val swaggerNameList = List(
    "Monitor"
  )

}
