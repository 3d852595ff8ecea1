/*
 * Binds the action's Input and Pre types to GetFlowNameListView's nested classes.
 */
package monitorapi.reader.monitorflow

import com.iteration3.smile.kplay.action.ActionTypes

trait GetFlowNameListViewTypes extends ActionTypes {
  // for action
  type Input =  GetFlowNameListView.Input
  type Pre = GetFlowNameListView.Pre
}
