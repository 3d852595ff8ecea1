/*
 * Binds the action's Input and Pre types to GetReportUrlView's case classes.
 */
package monitorapi.reader.monitordashboard

import com.iteration3.smile.kplay.action.ActionTypes

trait GetReportUrlViewTypes extends ActionTypes {
  type Input = GetReportUrlView.Input;
  type Pre = GetReportUrlView.Pre
}
