/*
 * Declares a Play controller whose two final actions wrap request handling through SearchView and
 * GetMonitorUserDetailsView. Each action returns what the matching abstract function member
 * produces, serialised as a JSON 200 response, so implementers supply only those functions. Two
 * holder classes fetch domain and query logic objects through Smile.grab, lazily on first access,
 * and keep them per instance.
 */
package monitorapi.reader.monitoruser

import play.api.mvc._

import com.quamevex.prismdomain.domainlogic._
import com.quamevex.resourceconnector.domainlogic._
import com.quamevex.prismquery.querylogic._
import com.quamevex.monitordata.data._
import play.api.libs.json._

import com.iteration3._

trait MonitorUserWebReaderTrait extends Controller {

  /**
   * method handles web request/response for searchView.
   */
  final def searchView: Action[AnyContent] = SearchView.requestToResult { implicit request =>
    // Json.toJson needs an implicit Writes for List[MonitorUserSearchResult] in scope, or this
    // line does not compile.
    Ok(Json.toJson(search(request)))
  }

  def search: Request[SearchView.Pre] => List[MonitorUserSearchResult]
  /**
   * method handles web request/response for getMonitorUserDetailsView.
   */
  final def getMonitorUserDetailsView: Action[AnyContent] = GetMonitorUserDetailsView.requestToResult { implicit request =>
    Ok(Json.toJson(getMonitorUserDetails(request)))
  }

  def getMonitorUserDetails: Request[GetMonitorUserDetailsView.Pre] => MonitorUserDetails
}

class DomainLogicRef {
  lazy val `genericDomain`: GenericDomainLogic = Smile.grab[GenericDomainLogic]
  lazy val `flowConnector`: FlowConnectorDomainLogic = Smile.grab[FlowConnectorDomainLogic]
  lazy val `userConnector`: UserConnectorDomainLogic = Smile.grab[UserConnectorDomainLogic]
}

class QueryLogicRef {
  lazy val `flowQryCtx`: FlowQueryLogic = Smile.grab[FlowQueryLogic]
  lazy val `taskQryCtx`: TaskQueryLogic = Smile.grab[TaskQueryLogic]
}
