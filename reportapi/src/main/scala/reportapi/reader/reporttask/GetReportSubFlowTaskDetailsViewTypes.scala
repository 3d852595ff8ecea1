/*
 * Binds the action's Input and Pre type members to GetReportSubFlowTaskDetailsView's nested case
 * classes.
 */
package reportapi.reader.reporttask
import com.iteration3.smile.kplay.action.ActionTypes

trait GetReportSubFlowTaskDetailsViewTypes extends ActionTypes { selfCompanion =>

  type Input = GetReportSubFlowTaskDetailsView.Input
  type Pre = GetReportSubFlowTaskDetailsView.Pre

}
