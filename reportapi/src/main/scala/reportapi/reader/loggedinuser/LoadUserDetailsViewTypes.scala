/*
 * Points the Input and Pre type names at the user-details view's own classes, for its Action.
 */
package reportapi.reader.loggedinuser

import com.iteration3.smile.kplay.action._

trait LoadUserDetailsViewTypes extends ActionTypes{

  type Input = reportapi.reader.loggedinuser.LoadUserDetailsView.Input
  type Pre = reportapi.reader.loggedinuser.LoadUserDetailsView.Pre
  
}
