/*
 * Builds GET Calls for the four report-flow routes, each joining the by-name prefix to a fixed
 * path.
 */
package reportapi.reader.reportflow

class ReverseReportFlowWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    // Avoids a doubled slash: prefix "/reports/" gives "/reports/reportflow/search", and
    // "/reports" gets "/" inserted for the same URL.
    if (_prefix.endsWith("/")) "" else "/"
  }

  def exportView(): play.api.mvc.Call = {
    play.api.mvc.Call("GET", _prefix + _defaultPrefix + "reportflow/export")
  }

  def getFlowNameListView(): play.api.mvc.Call = {
    play.api.mvc.Call("GET", _prefix + _defaultPrefix + "reportflow/get-flow-name-list")
  }

  def searchView(): play.api.mvc.Call = {
    play.api.mvc.Call("GET", _prefix + _defaultPrefix + "reportflow/search")
  }

  def getReportFlowDetailsView(): play.api.mvc.Call = {
    play.api.mvc.Call("GET", _prefix + _defaultPrefix + "reportflow/get-report-flow-details")
  }

}
