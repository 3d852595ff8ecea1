/*
 * Builds the JavaScript reverse routes for the monitor-flow reader's GET endpoints, so client
 * script can work out their URLs. Each route method pairs the reader action's full name with a
 * JavaScript function. That function calls _wA with method GET and a URL made of the prefix, the
 * separator from _defaultPrefix and a fixed monitorflow path. The prefix is passed by name, so it
 * is read again every time a route is built.
 */
package monitorapi.reader.monitorflow.javascript

import play.api.routing.JavaScriptReverseRoute

class ReverseMonitorFlowWebReaderCode(_prefix: => String) {

  /**
   * Adds a slash only when the prefix lacks one. Prefix "/app" gives "/", so the search URL
   * becomes "/app/" + "monitorflow/search". Prefix "/" gives "", which avoids "//".
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  /**
   * The Scala concatenation splices the prefix and separator into a quoted JavaScript string. The
   * monitorflow path stays a separate JavaScript literal, joined with + when the browser runs the
   * function.
   */
  def getMonitorFlowDetailsView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getMonitorFlowDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitorflow/get-monitor-flow-details"})
        }
      """
  )

  def getFlowErrorListView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowErrorListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitorflow/get-flow-error-list"})
        }
      """
  )

  def getFlowNameListView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowNameListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitorflow/get-flow-name-list"})
        }
      """
  )

  def getNetInitDocumentDecoratorMapView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getNetInitDocumentDecoratorMapView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitorflow/get-net-init-document-decorator-map"})
        }
      """
  )

  def getDocumentDecoratorView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getDocumentDecoratorView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitorflow/get-document-decorator"})
        }
      """
  )

  def searchView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.searchView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitorflow/search"})
        }
      """
  )

  def getEarliestActiveFlowListView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getEarliestActiveFlowListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitorflow/get-earliest-active-flow-list"})
        }
      """
  )

}
