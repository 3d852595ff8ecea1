/*
 * Builds Play Call values for seven report task GET endpoints, each joining the by-name prefix, an
 * optional slash and a fixed path under reporttask. Unlike the report flow routes, these return
 * server-side Calls rather than JavaScript source.
 */
package reportapi.reader.reporttask

class ReverseReportTaskWebReaderCode(_prefix: => String) {

  /**
   * With prefix "/api", searchView gives "/api/reporttask/search", and "/api/" gives the same URL
   * with no doubled slash.
   */
  def _defaultPrefix: String = { if (_prefix.endsWith("/")) "" else "/" }

  def getReportTaskDetailsView(): play.api.mvc.Call = { play.api.mvc.Call("GET", _prefix + { _defaultPrefix } + "reporttask/get-report-task-details") }

  def getTaskErrorListView(): play.api.mvc.Call = { play.api.mvc.Call("GET", _prefix + { _defaultPrefix } + "reporttask/get-task-error-list") }

  def exportView(): play.api.mvc.Call = { play.api.mvc.Call("GET", _prefix + { _defaultPrefix } + "reporttask/export") }

  def getReportSubTaskListView(): play.api.mvc.Call = { play.api.mvc.Call("GET", _prefix + { _defaultPrefix } + "reporttask/get-report-sub-task-list") }

  def getTaskNameListView(): play.api.mvc.Call = { play.api.mvc.Call("GET", _prefix + { _defaultPrefix } + "reporttask/get-task-name-list") }

  def searchView(): play.api.mvc.Call = { play.api.mvc.Call("GET", _prefix + { _defaultPrefix } + "reporttask/search") }

  def getReportSubFlowTaskDetailsView(): play.api.mvc.Call = { play.api.mvc.Call("GET", _prefix + { _defaultPrefix } + "reporttask/get-report-sub-flow-task-details") }

}
