//-------------------------------------
// web reader for monitor flows
//-------------------------------------
package monitorapi.reader.monitorflow
import com.iteration3._
import play.api.libs.json.Json
import play.api.mvc._
import com.quamevex.prismquery.querylogic.FlowQueryLogic
import com.quamevex.resourceconnector.domainlogic.FlowConnectorDomainLogic

/**
 * Exposes monitor flow read endpoints as Play controller actions that return JSON, plus two
 * holders that fetch the flow connector and flow query logic through Smile.grab. Each final view
 * action passes a lambda to the matching view object's requestToResult. That lambda gives the
 * typed request to an abstract function member, serialises the result with Json.toJson and wraps
 * it in Ok. Implementers supply only the function members, while the fixed actions need a JSON
 * Writes in scope for each output type.
 */
class DomainLogicRef {
  lazy val flowConnector = Smile.grab[FlowConnectorDomainLogic]
}

/**
 * The lazy val means Smile.grab runs on the first access of flowQryCtx, not when the holder is
 * built.
 */
class QueryLogicRef {
  lazy val flowQryCtx = Smile.grab[FlowQueryLogic]
}

trait MonitorFlowWebReaderTrait extends Controller {
  /**
   * Final, so subclasses cannot change how requests are turned into JSON responses; they only
   * change behaviour through search.
   */
  final def searchView = SearchView.requestToResult(request =>
    Ok(Json.toJson(search(request)))
  )

  /**
   * An abstract function value rather than a method, so an implementer may supply it as a val or
   * def returning a function.
   */
  def search: (Request[SearchView.Pre]) => List[com.quamevex.monitordata.data.MonitorFlowSearchResult]

  final def getMonitorFlowDetailsView = GetMonitorFlowDetailsView.requestToResult(request =>
    Ok(Json.toJson(getMonitorFlowDetails(request)))
  )

  def getMonitorFlowDetails: (Request[GetMonitorFlowDetailsView.Pre]) => com.quamevex.monitordata.data.MonitorFlowDetails

  final def getFlowErrorListView = GetFlowErrorListView.requestToResult(request =>
    Ok(Json.toJson(getFlowErrorList(request)))
  )

  def getFlowErrorList: (Request[GetFlowErrorListView.Pre]) => List[com.quamevex.monitordata.data.MonitorFlowError]

  final def getFlowNameListView = GetFlowNameListView.requestToResult(request =>
    Ok(Json.toJson(getFlowNameList(request)))
  )

  /**
   * Unlike the list endpoints, this returns the view object's own Output type, which must also
   * have a JSON Writes.
   */
  def getFlowNameList: (Request[GetFlowNameListView.Pre]) => GetFlowNameListView.Output

  final def getEarliestActiveFlowListView = GetEarliestActiveFlowListView.requestToResult(request =>
    Ok(Json.toJson(getEarliestActiveFlowList(request)))
  )

  def getEarliestActiveFlowList: (Request[GetEarliestActiveFlowListView.Pre]) => List[com.quamevex.monitordata.data.MonitorTeamEarliestFlowMap]

  final def getDocumentDecoratorView = GetDocumentDecoratorView.requestToResult(request =>
    Ok(Json.toJson(getDocumentDecorator(request)))
  )

  def getDocumentDecorator: (Request[GetDocumentDecoratorView.Pre]) => GetDocumentDecoratorView.Output

  final def getNetInitDocumentDecoratorMapView = GetNetInitDocumentDecoratorMapView.requestToResult(request =>
    Ok(Json.toJson(getNetInitDocumentDecoratorMap(request)))
  )

  /**
   * Returns a list of the view's Output type, so Json.toJson produces a JSON array.
   */
  def getNetInitDocumentDecoratorMap: (Request[GetNetInitDocumentDecoratorMapView.Pre]) => List[GetNetInitDocumentDecoratorMapView.Output]
}
