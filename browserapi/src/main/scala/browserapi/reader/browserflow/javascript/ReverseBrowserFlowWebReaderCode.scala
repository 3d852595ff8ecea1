/*
 * Builds Play JavaScript reverse routes for five GET endpoints under "browserflow/". Each route's
 * body is a JavaScript function that passes an object with the method and a URL to _wA. The URL is
 * made of the prefix, a slash added only when the prefix lacks a trailing one, and a fixed path.
 */
package browserapi.reader.browserflow.javascript

class ReverseBrowserFlowWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    // For a prefix of "/app" this gives "/", so the URL is "/app/browserflow/..."; for "/app/" it
    // gives "", which avoids a double slash.
    if (_prefix.endsWith("/")) "" else "/"
  }

  /**
   * The triple quotes close and reopen so the prefix is spliced in while the route is built; the
   * generated function takes no arguments and returns that one fixed URL.
   */
  def searchByDisplayIdView = play.api.routing.JavaScriptReverseRoute(
    "browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByDisplayIdView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "browserflow/search-by-display-id"})
        }
      """
  )

  def searchBySourceView = play.api.routing.JavaScriptReverseRoute(
    "browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchBySourceView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "browserflow/search-by-source"})
        }
      """
  )

  def getFlowNameListView = play.api.routing.JavaScriptReverseRoute(
    "browserapi.reader.browserflow.BrowserFlowWebReaderCode.getFlowNameListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "browserflow/get-flow-name-list"})
        }
      """
  )

  def getBrowserFlowDetailsView = play.api.routing.JavaScriptReverseRoute(
    "browserapi.reader.browserflow.BrowserFlowWebReaderCode.getBrowserFlowDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "browserflow/get-browser-flow-details"})
        }
      """
  )

  def searchByCidView = play.api.routing.JavaScriptReverseRoute(
    "browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByCidView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "browserflow/search-by-cid"})
        }
      """
  )
}
