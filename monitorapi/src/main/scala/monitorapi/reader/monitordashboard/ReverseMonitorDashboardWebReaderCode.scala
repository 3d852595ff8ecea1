/*
 * Builds Play Call values for the four dashboard GET routes. Each URL joins the by-name prefix,
 * the separator from _defaultPrefix and a fixed path under "monitordashboard/".
 */
package monitorapi.reader.monitordashboard

// Reverse router for Scala
import play.api.mvc.Call
// Scala Reverse Routing
  
class ReverseMonitorDashboardWebReaderCode(_prefix: => String) {
    
    // getMonitorFlowDashboardSummaryListView
    def getMonitorFlowDashboardSummaryListView(): Call = {
        // Because _prefix is by-name, it is evaluated again on every call.
        Call("GET", _prefix + { _defaultPrefix } + "monitordashboard/get-monitor-flow-dashboard-summary-list")
    }
    
    
    // getMonitorTaskDashboardSummaryListView
    def getMonitorTaskDashboardSummaryListView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitordashboard/get-monitor-task-dashboard-summary-list")
    }
    
    
    // getMonitorUserDashboardSummaryListView
    def getMonitorUserDashboardSummaryListView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitordashboard/get-monitor-user-dashboard-summary-list")
    }
    
    
    // getReportUrlView
    def getReportUrlView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitordashboard/get-report-url")
    }
    
    
  
// Separator to put between the prefix and the route path
def _defaultPrefix: String = {
    // Prefix "/api" yields "/", giving "/api/monitordashboard/get-report-url". Prefix "/" yields
    // "", avoiding a double slash.
    if (_prefix.endsWith("/")) "" else "/"
}

}
