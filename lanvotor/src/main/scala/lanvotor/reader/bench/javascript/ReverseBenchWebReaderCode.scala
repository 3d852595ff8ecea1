/*
 * Builds JavaScript reverse routes for the bench reader endpoints. Each one pairs a controller
 * method name with the source of a no-argument JS function that calls _wA with the HTTP method and
 * a URL. That URL is the prefix, then a slash only if the prefix lacks one, then the "bench/..."
 * path. Because _prefix is by-name, it is read again each time a route is built. None of the
 * functions takes arguments, so inputs such as taskId or dates are not placed in the URL by these
 * routes.
 */
package lanvotor.reader.bench.javascript

import play.api.routing.JavaScriptReverseRoute

class ReverseBenchWebReaderCode(_prefix: => String) {

  /**
   * Adds a separator only when needed: prefix "/api" gives "/", prefix "/api/" gives "".
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  /**
   * The Scala strings join so the JS reads url:"<prefix>/" + "bench/get-completed-task-list", with
   * the prefix fixed into the source as it stood when this def ran.
   */
  def getCompletedTaskListView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.getCompletedTaskListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/get-completed-task-list"})
        }
      """
  )

  def getBenchTaskSummaryView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.getBenchTaskSummaryView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/get-bench-task-summary"})
        }
      """
  )

  /**
   * This is the only POST route in this class; every other route here uses GET.
   */
  def exitCheckWithOutputView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.exitCheckWithOutputView",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/exit-check-with-output"})
        }
      """
  )

  def getTaskCommentListView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.getTaskCommentListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/get-task-comment-list"})
        }
      """
  )

  def getStartedTaskListView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.getStartedTaskListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/get-started-task-list"})
        }
      """
  )

  def getExecutiveTaskDetailsView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.getExecutiveTaskDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/get-executive-task-details"})
        }
      """
  )

  def getAllocatedTaskListView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.getAllocatedTaskListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/get-allocated-task-list"})
        }
      """
  )

  def getToBePulledTaskListView = JavaScriptReverseRoute(
    "lanvotor.reader.bench.BenchWebReaderCode.getToBePulledTaskListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "bench/get-to-be-pulled-task-list"})
        }
      """
  )
}
