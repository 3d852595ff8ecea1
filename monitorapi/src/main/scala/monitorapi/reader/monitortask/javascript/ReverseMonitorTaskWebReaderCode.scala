/*
 * Produces JavaScriptReverseRoute values for the same eight monitortask GET routes, each pairing a
 * dotted route name with JavaScript function source. The prefix and separator are spliced into the
 * script text as a quoted literal when the Scala def is evaluated. The generated function
 * therefore takes no arguments and always returns the URL fixed at that moment. Each def is
 * re-evaluated on access, which reads the by-name prefix again.
 */
package monitorapi.reader.monitortask.javascript {

  import play.api.routing.JavaScriptReverseRoute

  class ReverseMonitorTaskWebReaderCode(_prefix: => String) {

    def _defaultPrefix: String = {
      // Applies the same separator rule as the Call builder: nothing when the prefix already ends
      // in a slash, otherwise "/".
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * The name string is the key under which this route appears in the generated script, and it
     * names the controller method rather than this class.
     */
    def getMonitorSubTaskListView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubTaskListView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/get-monitor-sub-task-list"})
        }
      """
    )
  
    def getMonitorTaskDetailsView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorTaskDetailsView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/get-monitor-task-details"})
        }
      """
    )
  
    def getTaskErrorListView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskErrorListView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/get-task-error-list"})
        }
      """
    )
  
    def getTaskOutputDecoratorView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputDecoratorView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/get-task-output-decorator"})
        }
      """
    )
  
    def getTaskOutputSchemaView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputSchemaView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/get-task-output-schema"})
        }
      """
    )
  
    def searchView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.searchView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/search"})
        }
      """
    )
  
    def getMonitorSubFlowTaskDetailsView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubFlowTaskDetailsView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/get-monitor-sub-flow-task-details"})
        }
      """
    )
  
    def getUserListToAllocateTaskView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getUserListToAllocateTaskView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitortask/get-user-list-to-allocate-task"})
        }
      """
    )
  
  }

}
