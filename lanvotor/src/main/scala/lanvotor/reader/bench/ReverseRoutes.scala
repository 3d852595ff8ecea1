/*
 * Builds a reverse-route Call for each bench endpoint by joining the by-name prefix, a separator
 * from _defaultPrefix and a fixed path. The prefix is re-evaluated on each call, so a changed
 * prefix shows up in URLs built afterwards.
 */
package lanvotor.reader.bench

import play.api.mvc.Call

class ReverseBenchWebReaderCode(_prefix: => String) {
  /**
   * Adds a slash only when the prefix lacks a trailing one, so a prefix of "/app" gives
   * "/app/bench/..." and a prefix of "/" gives "/bench/...".
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getCompletedTaskListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "bench/get-completed-task-list")
  }


  def getBenchTaskSummaryView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "bench/get-bench-task-summary")
  }


  def exitCheckWithOutputView(): Call = {
    // This is the one POST route here; every other endpoint in this class uses GET.
    Call("POST", _prefix + { _defaultPrefix } + "bench/exit-check-with-output")
  }


  def getTaskCommentListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "bench/get-task-comment-list")
  }


  def getStartedTaskListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "bench/get-started-task-list")
  }


  def getExecutiveTaskDetailsView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "bench/get-executive-task-details")
  }


  def getAllocatedTaskListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "bench/get-allocated-task-list")
  }


  def getToBePulledTaskListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "bench/get-to-be-pulled-task-list")
  }


}
