/*
 * Names this action's Input and Pre types under ActionTypes.
 */
package monitorapi.reader.loggedinuser

import com.iteration3.smile.kplay.action._

trait LoadUserDetailsViewTypes extends ActionTypes{

  type Input = monitorapi.reader.loggedinuser.LoadUserDetailsView.Input
  type Pre = monitorapi.reader.loggedinuser.LoadUserDetailsView.Pre
  
}
