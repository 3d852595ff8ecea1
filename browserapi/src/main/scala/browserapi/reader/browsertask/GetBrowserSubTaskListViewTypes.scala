/*
 * Ties the action's Input and Pre types to GetBrowserSubTaskListView's own case classes.
 */
package browserapi.reader.browsertask

import com.iteration3.smile.kplay.action._

trait GetBrowserSubTaskListViewTypes extends ActionTypes {

  type Input = GetBrowserSubTaskListView.Input

  type Pre = GetBrowserSubTaskListView.Pre
}
