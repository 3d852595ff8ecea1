/*
 * Declares the module's Play metadata: a route fragment string, a table from action name to reader
 * view object, and an empty swagger name list.
 */
package browserapi

import com.iteration3.smile.kplay._
import com.iteration3.smile.kplay.PlayImplicits._
import com.iteration3.smile.kplay.action.ActionImplicits._
import com.iteration3.smile.SmileImplicits._
import com.iteration3.smile.kplay.action.Action

object BrowserApiMetaData extends PlayMetaData {
    val routeFragment = "browser-api"
    /**
     * Keys must stay unique, because a later duplicate key in Map construction silently replaces
     * the earlier entry. The flow and task packages both define SearchByCidView and
     * SearchByDisplayIdView, so their keys differ (searchFlowByCid versus searchByCid) to keep
     * both views registered.
     */
    val actionNameMap = Map[String, Action[_]](
      "loadUserDetails" -> browserapi.reader.loggedinuser.LoadUserDetailsView,
      "searchFlowByCid" -> browserapi.reader.browserflow.SearchByCidView,
      "searchFlowByDisplayId" -> browserapi.reader.browserflow.SearchByDisplayIdView,
      "searchBySource" -> browserapi.reader.browserflow.SearchBySourceView,
      "getBrowserFlowDetails" -> browserapi.reader.browserflow.GetBrowserFlowDetailsView,
      "getFlowNameList" -> browserapi.reader.browserflow.GetFlowNameListView,
      "searchByCid" -> browserapi.reader.browsertask.SearchByCidView,
      "searchByDisplayId" -> browserapi.reader.browsertask.SearchByDisplayIdView,
      "getBrowserTaskDetails" -> browserapi.reader.browsertask.GetBrowserTaskDetailsView,
      "getBrowserSubFlowTaskDetails" -> browserapi.reader.browsertask.GetBrowserSubFlowTaskDetailsView,
      "getBrowserSubTaskList" -> browserapi.reader.browsertask.GetBrowserSubTaskListView,
      "getTaskErrorList" -> browserapi.reader.browsertask.GetTaskErrorListView,
      "getBrowserUserDetails" -> browserapi.reader.browseruser.GetBrowserUserDetailsView,
      "getCommentList" -> browserapi.reader.comment.GetCommentListView,
      "getFlowCommentList" -> browserapi.reader.comment.GetFlowCommentListView,
      "getTaskCommentList" -> browserapi.reader.comment.GetTaskCommentListView,
      "getFlowTagList" -> browserapi.reader.tag.GetFlowTagListView
    )
    /**
     * Nil, so no action names are listed for swagger.
     */
    val swaggerNameList: List[String] = Nil
}
