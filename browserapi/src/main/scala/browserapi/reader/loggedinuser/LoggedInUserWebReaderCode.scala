/*
 * Serves the signed-in user's details. It takes the authenticated user from the request and
 * returns a UserDetails built from that user, SmileModule.goodName and the app role list that
 * AppConnectorDomainLogic gives for the user.
 */
package browserapi.reader.loggedinuser

import com.iteration3.Smile
import com.iteration3.smile.kplay.action.AuthSpi
import com.iteration3.smile.SmileModule
import com.quamevex.monitordata.data.UserDetails
import com.quamevex.resourceconnector.domainlogic.AppConnectorDomainLogic

object LoggedInUserWebReaderCode extends LoggedInUserWebReaderTrait {

  override def loadUserDetails = LoadUserDetailsView { request =>
    // The view authenticates, so a user is signed in here.
    val loggedInUser = Smile.grab[AuthSpi].getAuthenticatedUser(request).get

    UserDetails(loggedInUser, SmileModule.goodName, Smile.grab[AppConnectorDomainLogic].getAppRoleListForUser(loggedInUser))
  }
}
