/*
 * Binds the action's Input and Pre type members to the classes defined on
 * GetMonitorUserDashboardSummaryListView.
 */
package monitorapi.reader.monitordashboard

import com.iteration3.smile.kplay.action.ActionTypes

trait GetMonitorUserDashboardSummaryListViewTypes extends ActionTypes {
	type Input = GetMonitorUserDashboardSummaryListView.Input
	type Pre = GetMonitorUserDashboardSummaryListView.Pre
}
