/*
 * Supplies the play metadata for the bench API: a route fragment, a table from action names to
 * handler objects, and a name list kept for swagger. The handlers come from the
 * lanvotor.writer.task and lanvotor.reader.bench packages.
 */
package lanvotor

import com.iteration3.smile.kplay.action.Action
object LanvoTorMetaData extends com.iteration3.smile.kplay.PlayMetaData {
  val routeFragment = "bench-api"
  /**
   * Keys are the action names; eight map to writer task objects and eight to reader bench views.
   * In a Map literal a repeated key keeps only its last entry, so names must stay unique.
   */
  val actionNameMap: Map[String, Action[_]] = Map(
    "start" -> lanvotor.writer.task.StartAction,
    "pullTask" -> lanvotor.writer.task.PullTaskAction,
    "saveAndComplete" -> lanvotor.writer.task.SaveAndCompleteAction,
    "complete" -> lanvotor.writer.task.CompleteAction,
    "save" -> lanvotor.writer.task.SaveAction,
    "suspend" -> lanvotor.writer.task.SuspendAction,
    "resume" -> lanvotor.writer.task.ResumeAction,
    "addComment" -> lanvotor.writer.task.AddCommentAction,
    "getBenchTaskSummary" -> lanvotor.reader.bench.GetBenchTaskSummaryView,
    "getToBePulledTaskList" -> lanvotor.reader.bench.GetToBePulledTaskListView,
    "getAllocatedTaskList" -> lanvotor.reader.bench.GetAllocatedTaskListView,
    "getStartedTaskList" -> lanvotor.reader.bench.GetStartedTaskListView,
    "getCompletedTaskList" -> lanvotor.reader.bench.GetCompletedTaskListView,
    "getExecutiveTaskDetails" -> lanvotor.reader.bench.GetExecutiveTaskDetailsView,
    "exitCheckWithOutput" -> lanvotor.reader.bench.ExitCheckWithOutputView,
    "getTaskCommentList" -> lanvotor.reader.bench.GetTaskCommentListView
  )
  // for swagger
  val swaggerNameList: List[String] = List(
    "LanvoTor"
  )
}
