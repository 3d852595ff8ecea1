/*
 * Serves the logged-in user's details as JSON: subclasses supply loadUserDetails, and the final
 * loadUserDetailsView replies 200 with its result serialized by Json.toJson.
 */
package reportapi.reader.loggedinuser

import com.quamevex.monitordata.data.UserDetails
import play.api.mvc._
import play.api.libs.json._

trait LoggedInUserWebReaderTrait extends Controller {

    final def loadUserDetailsView = {
        LoadUserDetailsView.requestToResult{ request: Request[LoadUserDetailsView.Pre] =>
            Ok(Json.toJson(loadUserDetails(request)))
        }
    }

    def loadUserDetails: Request[LoadUserDetailsView.Pre] => UserDetails

}

class DomainLogicRef {

}

class QueryLogicRef {
}
