/*
 * Binds the action's Input and Pre types to those in GetFlowErrorListView.
 */
package monitorapi.reader.monitorflow

import com.iteration3.smile.kplay.action._



trait GetFlowErrorListViewTypes extends ActionTypes {
  type Input = GetFlowErrorListView.Input
  type Pre = GetFlowErrorListView.Pre
}
