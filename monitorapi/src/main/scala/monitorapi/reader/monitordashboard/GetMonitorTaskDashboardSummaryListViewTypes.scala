package monitorapi.reader.monitordashboard

import com.iteration3.smile.kplay.action._

/**
 * Helper trait to hide the types behind one object
 */
trait GetMonitorTaskDashboardSummaryListViewTypes extends ActionTypes {
  /**
   * These aliases let ActionTypes refer to the nested Input and Pre.
   */
  type Input = GetMonitorTaskDashboardSummaryListView.Input
  type Pre = GetMonitorTaskDashboardSummaryListView.Pre
}
