/*
 * Defines the controller for user reports. Each final view wraps an abstract handler in its view's
 * requestToResult, so implementations supply only the handlers. Results of search and
 * getReportUserDetails are written to JSON and wrapped in 200 OK, while export returns its own
 * Result.
 */
package reportapi.reader.reportuser

import com.iteration3.Smile
import com.quamevex.reportdata.data.ReportUserDetails
import com.quamevex.resourceconnector.domainlogic.UserConnectorDomainLogic
import play.api.mvc._
import play.api.libs.json._

trait ReportUserWebReaderTrait extends Controller {

    final def searchView = {
        SearchView.requestToResult{ request: Request[SearchView.Pre] =>
            Ok(Json.toJson(search(request)))
        }
    }

    def search: Request[SearchView.Pre] => SearchView.Output

    /**
     * Export's Result is passed through unchanged: the implementation sends the file.
     */
    final def exportView = {
        ExportView.requestToResult{ request: Request[ExportView.Pre] =>
            export(request)
        }
    }

    def export: Request[ExportView.Pre] => Result

    final def getReportUserDetailsView = {
        GetReportUserDetailsView.requestToResult{ request: Request[GetReportUserDetailsView.Pre] =>
            Ok(Json.toJson(getReportUserDetails(request)))
        }
    }

    def getReportUserDetails: Request[GetReportUserDetailsView.Pre] => ReportUserDetails

}

/**
 * resourceDomain is grabbed lazily, on first access rather than when the ref is built.
 * QueryLogicRef holds nothing.
 */
class DomainLogicRef {
    lazy val resourceDomain: UserConnectorDomainLogic = Smile.grab[UserConnectorDomainLogic]
}

class QueryLogicRef
