/*
 * Defines a Play controller for report task reads in which each final action wraps an abstract
 * handler that implementers supply. Each action hands its request to the requestToResult of a
 * matching view object. Except for export, the handler's return value is serialized to JSON and
 * sent with status 200, so its type needs a Writes in scope.
 */
package reportapi.reader.reporttask

trait ReportTaskWebReaderTrait extends play.api.mvc.Controller {
  final def searchView = SearchView.requestToResult { request => new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(search(request))) }

  def search: play.api.mvc.Request[SearchView.Pre] => SearchView.Output

  /**
   * Unlike the other actions, export passes its Result on unchanged, so the implementer chooses
   * the status, headers and body rather than getting a JSON-encoded value.
   */
  final def exportView = ExportView.requestToResult { request => export(request) }

  def export: play.api.mvc.Request[ExportView.Pre] => play.api.mvc.Result

  final def getTaskNameListView = GetTaskNameListView.requestToResult { request => new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getTaskNameList(request))) }

  def getTaskNameList: play.api.mvc.Request[GetTaskNameListView.Pre] => GetTaskNameListView.Output

  final def getReportTaskDetailsView = GetReportTaskDetailsView.requestToResult { request => new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getReportTaskDetails(request))) }

  def getReportTaskDetails: play.api.mvc.Request[GetReportTaskDetailsView.Pre] => com.quamevex.reportdata.data.ReportTaskDetails

  final def getReportSubFlowTaskDetailsView = GetReportSubFlowTaskDetailsView.requestToResult { request => new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getReportSubFlowTaskDetails(request))) }

  def getReportSubFlowTaskDetails: play.api.mvc.Request[GetReportSubFlowTaskDetailsView.Pre] => com.quamevex.reportdata.data.ReportSubFlowTaskDetails

  final def getReportSubTaskListView = GetReportSubTaskListView.requestToResult { request => new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getReportSubTaskList(request))) }

  /**
   * An empty list still yields status 200 with an empty JSON array as the body.
   */
  def getReportSubTaskList: play.api.mvc.Request[GetReportSubTaskListView.Pre] => List[com.quamevex.reportdata.data.ReportTaskDetails]

  final def getTaskErrorListView = GetTaskErrorListView.requestToResult { request => new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getTaskErrorList(request))) }

  def getTaskErrorList: play.api.mvc.Request[GetTaskErrorListView.Pre] => List[com.quamevex.reportdata.data.ReportTaskError]

}
