//-------------------------------------
// reverse routes for the web interface
//-------------------------------------
package monitorapi.reader.monitordashboard.javascript

    
    /**
     * Builds Play JavaScript reverse routes for four monitor dashboard GET endpoints, each holding
     * the source of a JavaScript function that calls _wA with the method and a URL. The prefix is
     * a by-name parameter, so it is evaluated again on every use and each route picks up its
     * current value when the def is called. _defaultPrefix supplies the separator, and each route
     * joins the prefix, that separator and a fixed path into the URL.
     */
    class ReverseMonitorDashboardWebReaderCode(_prefix: => String) {

        /**
         * Adds a slash only when the prefix lacks a trailing one, so the path never gets a doubled
         * slash: "/app" gives "/" and "/app/monitordashboard/...", while "/" gives "" and
         * "/monitordashboard/...".
         */
        def _defaultPrefix: String = {
            if (_prefix.endsWith("/")) "" else "/"
        }

          
        /**
         * The first argument names the controller action; in the JavaScript text, the prefix and
         * separator land inside a quoted string literal that the generated function then
         * concatenates with the fixed path.
         */
        def getMonitorUserDashboardSummaryListView : play.api.routing.JavaScriptReverseRoute = new play.api.routing.JavaScriptReverseRoute(
        "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorUserDashboardSummaryListView",
        """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitordashboard/get-monitor-user-dashboard-summary-list"})
        }
      """
        )
      

        
        /**
         * Built the same way as the user summary route, with only the action name and path
         * differing.
         */
        def getMonitorTaskDashboardSummaryListView : play.api.routing.JavaScriptReverseRoute = new play.api.routing.JavaScriptReverseRoute(
        "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorTaskDashboardSummaryListView",
        """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitordashboard/get-monitor-task-dashboard-summary-list"})
        }
      """
        )
      

        
        /**
         * Like the other routes, the generated function takes no arguments, so the URL carries no
         * query parameters.
         */
        def getReportUrlView : play.api.routing.JavaScriptReverseRoute = new play.api.routing.JavaScriptReverseRoute(
        "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getReportUrlView",
        """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitordashboard/get-report-url"})
        }
      """
        )
      

        
        /**
         * A new JavaScriptReverseRoute is built on every call, so a changed prefix shows up in the
         * next result.
         */
        def getMonitorFlowDashboardSummaryListView : play.api.routing.JavaScriptReverseRoute = new play.api.routing.JavaScriptReverseRoute(
        "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorFlowDashboardSummaryListView",
        """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "monitordashboard/get-monitor-flow-dashboard-summary-list"})
        }
      """
        )
      

    }
