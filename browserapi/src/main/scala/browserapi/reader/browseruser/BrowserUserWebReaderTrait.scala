/*
 * Play controller for the browser-user details route. The final action passes each request through
 * GetBrowserUserDetailsView.requestToResult and answers 200 with the JSON of what the abstract
 * getBrowserUserDetails builds.
 */
package browserapi.reader.browseruser

import com.iteration3.Smile
import com.quamevex.browserdata.data.BrowserUserDetails
import com.quamevex.resourceconnector.domainlogic.UserConnectorDomainLogic
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request}

trait BrowserUserWebReaderTrait extends Controller {

  final def getBrowserUserDetailsView: Action[AnyContent] = GetBrowserUserDetailsView.requestToResult { request =>
    Ok(Json.toJson(getBrowserUserDetails(request)))
  }

  def getBrowserUserDetails: Request[GetBrowserUserDetailsView.Pre] => BrowserUserDetails
}

class DomainLogicRef {
  lazy val resourceDomain: UserConnectorDomainLogic = Smile.grab[UserConnectorDomainLogic]
}

class QueryLogicRef
