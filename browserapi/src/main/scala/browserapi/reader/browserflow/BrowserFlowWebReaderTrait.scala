/*
 * Defines a Play controller with five final actions. Each action wraps an abstract
 * request-to-value function in the matching view object's requestToResult. The function's result
 * is serialized with Json.toJson and returned as a 200 OK response. Implementers supply only the
 * functions, and an implicit Json Writes for each output type must be in scope.
 */
package browserapi.reader.browserflow

import com.iteration3.Smile
import com.quamevex.browserdata.data.{ BrowserFlowDetails, BrowserFlowSearchResult }
import com.quamevex.prismquery.querylogic.FlowQueryLogic
import play.api.mvc._
import play.api.libs.json._

trait BrowserFlowWebReaderTrait extends Controller {

  final def searchByCidView =
    SearchByCidView.requestToResult { request =>
      Ok(Json.toJson(searchByCid(request)))
    }
  /**
   * Receives the request typed by SearchByCidView.Pre, and the returned list is rendered as a JSON
   * array.
   */
  def searchByCid: Request[ SearchByCidView.Pre ] => List[BrowserFlowSearchResult]

  final def searchByDisplayIdView =
    SearchByDisplayIdView.requestToResult { request =>
      Ok(Json.toJson(searchByDisplayId(request)))
    }
  def searchByDisplayId: Request[ SearchByDisplayIdView.Pre ] => SearchByDisplayIdView.Output

  final def searchBySourceView =
    SearchBySourceView.requestToResult { request =>
      Ok(Json.toJson(searchBySource(request)))
    }
  def searchBySource: Request[ SearchBySourceView.Pre ] => SearchBySourceView.Output

  final def getBrowserFlowDetailsView =
    GetBrowserFlowDetailsView.requestToResult { request =>
      Ok(Json.toJson(getBrowserFlowDetails(request)))
    }
  def getBrowserFlowDetails: Request[ GetBrowserFlowDetailsView.Pre ] => BrowserFlowDetails

  final def getFlowNameListView =
    GetFlowNameListView.requestToResult { request =>
      Ok(Json.toJson(getFlowNameList(request)))
    }
  def getFlowNameList: Request[ GetFlowNameListView.Pre ] => GetFlowNameListView.Output

}

class DomainLogicRef

// Query logic is looked up lazily from the Smile registry
class QueryLogicRef { lazy val flowQryCtx: FlowQueryLogic = Smile.grab[FlowQueryLogic] }
