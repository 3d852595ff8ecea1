/*
 * Builds JavaScript reverse routes for four GET endpoints under reportflow. Each route pairs a
 * name with the source of a JavaScript function that calls _wA with the prefix, a separator and a
 * fixed path. The prefix is passed by name, so it is read again whenever a route is built.
 */
package reportapi.reader.reportflow.javascript

class ReverseReportFlowWebReaderCode(_prefix: => String) {

  /**
   * Adds a slash only when the prefix lacks one, so prefix "/api" gives "/api/reportflow/export"
   * and prefix "/api/" gives the same URL.
   */
  def _defaultPrefix: String = { if (_prefix.endsWith("/")) "" else "/" }

  def exportView: play.api.routing.JavaScriptReverseRoute = play.api.routing.JavaScriptReverseRoute(
    "reportapi.reader.reportflow.ReportFlowWebReaderCode.exportView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reportflow/export"})
        }
      """
  )

  def getFlowNameListView: play.api.routing.JavaScriptReverseRoute = play.api.routing.JavaScriptReverseRoute(
    "reportapi.reader.reportflow.ReportFlowWebReaderCode.getFlowNameListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reportflow/get-flow-name-list"})
        }
      """
  )

  def searchView: play.api.routing.JavaScriptReverseRoute = play.api.routing.JavaScriptReverseRoute(
    "reportapi.reader.reportflow.ReportFlowWebReaderCode.searchView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reportflow/search"})
        }
      """
  )

  def getReportFlowDetailsView: play.api.routing.JavaScriptReverseRoute = play.api.routing.JavaScriptReverseRoute(
    "reportapi.reader.reportflow.ReportFlowWebReaderCode.getReportFlowDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reportflow/get-report-flow-details"})
        }
      """
  )

}
