/*
 * Exposes four GET endpoints as final Play actions that serialize results to JSON. Each final
 * ...View action passes a handler to requestToResult on the matching view object. That handler
 * calls an abstract function, which implementers supply, and wraps its result in a 200 Ok.
 * Json.toJson needs an implicit Writes in scope for each result type.
 */
package monitorapi.reader.monitordashboard
import com.quamevex.monitordata.data._
import play.api.mvc.Controller

trait MonitorDashboardWebReaderTrait extends Controller {
    
    final def getMonitorFlowDashboardSummaryListView = GetMonitorFlowDashboardSummaryListView.requestToResult {
        request => Ok(play.api.libs.json.Json.toJson(getMonitorFlowDashboardSummaryList(request)))
    }
    
    /**
     * Implementers return the flow summaries for a request typed by
     * GetMonitorFlowDashboardSummaryListView.Pre. The list becomes the JSON body.
     */
    def getMonitorFlowDashboardSummaryList: play.api.mvc.Request[GetMonitorFlowDashboardSummaryListView.Pre] => 
        List[MonitorFlowDashboardSummary]
    
    final def getMonitorTaskDashboardSummaryListView = GetMonitorTaskDashboardSummaryListView.requestToResult {
        request => Ok(play.api.libs.json.Json.toJson(getMonitorTaskDashboardSummaryList(request)))
    }
    
    def getMonitorTaskDashboardSummaryList: play.api.mvc.Request[GetMonitorTaskDashboardSummaryListView.Pre] => 
        List[MonitorTaskDashboardSummary]
    
    final def getMonitorUserDashboardSummaryListView = GetMonitorUserDashboardSummaryListView.requestToResult {
        request => Ok(play.api.libs.json.Json.toJson(getMonitorUserDashboardSummaryList(request)))
    }
    
    def getMonitorUserDashboardSummaryList: play.api.mvc.Request[GetMonitorUserDashboardSummaryListView.Pre] => 
        List[MonitorUserDashboardSummary]
    
    /**
     * Unlike the list actions, this serializes a single GetReportUrlView.Output value, not a list.
     */
    final def getReportUrlView = GetReportUrlView.requestToResult {
        request => Ok(play.api.libs.json.Json.toJson(getReportUrl(request)))
    }
    
    def getReportUrl: play.api.mvc.Request[GetReportUrlView.Pre] => 
        GetReportUrlView.Output
    
  
}

class DomainLogicRef {

}

class QueryLogicRef {

}
