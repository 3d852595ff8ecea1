/*
 * Defines the report-flow read endpoints: each final ...View method wraps an abstract function
 * that a concrete controller implements. The results of search, getFlowNameList and
 * getReportFlowDetails are sent as 200 JSON through Json.toJson, while export returns its own
 * Result directly, so it can choose the status, body and headers. DomainLogicRef and QueryLogicRef
 * hold the domain and query logic looked up through Smile.grab.
 */
package reportapi.reader.reportflow

import com.quamevex.prismdomain.domainlogic.GenericDomainLogic
import com.quamevex.prismquery.querylogic.FlowQueryLogic
import com.iteration3.Smile
import com.quamevex.reportdata.data.ReportFlowDetails
import play.api.mvc._
import play.api.libs.json._

trait ReportFlowWebReaderTrait extends Controller {

    final def searchView = {
        SearchView.requestToResult{ request: Request[SearchView.Pre] =>
            Ok(Json.toJson(search(request)))
        }
    }

    def search: Request[SearchView.Pre] => SearchView.Output

    final def exportView = {
        ExportView.requestToResult{ request: Request[ExportView.Pre] =>
            export(request)
        }
    }

    def export: Request[ExportView.Pre] => Result

    final def getFlowNameListView = {
        GetFlowNameListView.requestToResult{ request: Request[GetFlowNameListView.Pre] =>
            Ok(Json.toJson(getFlowNameList(request)))
        }
    }

    def getFlowNameList: Request[GetFlowNameListView.Pre] => GetFlowNameListView.Output

    final def getReportFlowDetailsView = {
        GetReportFlowDetailsView.requestToResult{ request: Request[GetReportFlowDetailsView.Pre] =>
            Ok(Json.toJson(getReportFlowDetails(request)))
        }
    }

    def getReportFlowDetails: Request[GetReportFlowDetailsView.Pre] => ReportFlowDetails

}

class DomainLogicRef {
    /**
     * Lazy, so the lookup happens on first access rather than when the holder is built.
     */
    lazy val genericDomain = Smile.grab[GenericDomainLogic]
}

class QueryLogicRef {
    lazy val flowQryCtx = Smile.grab[FlowQueryLogic]
}
