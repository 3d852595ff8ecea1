/*
 * Binds the action's Input and Pre types to GetMonitorFlowDetailsView's case classes.
 */
package monitorapi.reader.monitorflow

import com.iteration3.smile.kplay.action.ActionTypes


trait GetMonitorFlowDetailsViewTypes extends ActionTypes {

  type Input = GetMonitorFlowDetailsView.Input
  type Pre   = GetMonitorFlowDetailsView.Pre

}
