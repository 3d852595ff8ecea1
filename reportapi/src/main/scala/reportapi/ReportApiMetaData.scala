/*
 * Supplies PlayMetaData with the route fragment "report-api", a table from string action names to
 * reader view objects for flows, comments, tags, tasks, report users and the logged-in user, and
 * an empty swagger name list.
 */
package reportapi

import com.iteration3.smile.kplay.PlayMetaData
import com.iteration3.smile.kplay.action.Action
import reportapi.reader.comment.{GetCommentListView, GetFlowCommentListView, GetTaskCommentListView}
import reportapi.reader.loggedinuser.LoadUserDetailsView
import reportapi.reader.reportflow.{ExportView, GetFlowNameListView, GetReportFlowDetailsView, SearchView}
import reportapi.reader.reporttask.{GetReportSubFlowTaskDetailsView, GetReportSubTaskListView, GetReportTaskDetailsView, GetTaskErrorListView, GetTaskNameListView}
import reportapi.reader.reportuser.{GetReportUserDetailsView, SearchView => ReportSearchView, ExportView => ReportExportView}
import reportapi.reader.tag.GetFlowTagListView

object ReportApiMetaData extends PlayMetaData {
  val routeFragment = "report-api"
  /**
   * Three packages each define a SearchView and an ExportView. The bare names here are the
   * reportflow ones, the reporttask ones are written fully qualified, and the reportuser ones are
   * renamed on import. So "searchReportFlow", "searchReportTask" and "search" resolve to three
   * different objects. Keys must stay distinct, since a repeated key keeps only its last pair.
   */
  val actionNameMap: Map[String, Action[_]] = Map(
    "searchReportFlow" -> SearchView,
    "exportReportFlow" -> ExportView,
    "getFlowNameList" -> GetFlowNameListView,
    "getReportFlowDetails" -> GetReportFlowDetailsView,

    "getCommentList" -> GetCommentListView,
    "getFlowCommentList" -> GetFlowCommentListView,
    "getTaskCommentList" -> GetTaskCommentListView,

    "getFlowTagList" -> GetFlowTagListView,

    "searchReportTask" -> reportapi.reader.reporttask.SearchView,
    "exportReportTask" -> reportapi.reader.reporttask.ExportView,
    "getTaskNameList" -> GetTaskNameListView,
    "getReportTaskDetails" -> GetReportTaskDetailsView,
    "getReportSubFlowTaskDetails" -> GetReportSubFlowTaskDetailsView,
    "getReportSubTaskList" -> GetReportSubTaskListView,
    "getTaskErrorList" -> GetTaskErrorListView,

    "search" -> ReportSearchView,
    "export" -> ReportExportView,
    "getReportUserDetails" -> GetReportUserDetailsView,

    "loadUserDetails" -> LoadUserDetailsView
  )

  /**
   * Left empty, so no action names are listed here.
   */
  val swaggerNameList: List[String] = List();
}
