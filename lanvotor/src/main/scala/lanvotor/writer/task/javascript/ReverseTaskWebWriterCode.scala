/*
 * Builds JavaScript reverse routes for the task writer endpoints, mirroring the typed routes in
 * the package above. Each pairs a controller method name with the source of a no-argument JS
 * function that calls _wA with POST and a URL. The URL is the prefix, then a slash only if the
 * prefix has none, then the "task/..." path. Because the function takes no arguments, any request
 * body must be supplied by the caller of the JS function, not through this route.
 */
package lanvotor.writer.task.javascript

import play.api.routing.JavaScriptReverseRoute

class ReverseTaskWebWriterCode(_prefix: => String) {

  /**
   * Returns "/" for a prefix like "/app" and "" for "/app/", so the URL never gets a double or
   * missing slash.
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  /**
   * The Scala strings join into url:"<prefix>/" + "task/start", with the prefix fixed into the JS
   * source when this def runs.
   */
  def startAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.startAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/start"})
        }
      """
  )

  def pullTaskAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.pullTaskAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/pull-task"})
        }
      """
  )

  def saveAndCompleteAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.saveAndCompleteAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/save-and-complete"})
        }
      """
  )

  def completeAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.completeAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/complete"})
        }
      """
  )

  def saveAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.saveAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/save"})
        }
      """
  )

  def suspendAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.suspendAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/suspend"})
        }
      """
  )

  def resumeAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.resumeAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/resume"})
        }
      """
  )

  def addCommentAction = JavaScriptReverseRoute(
    "lanvotor.writer.task.TaskWebWriterCode.addCommentAction",
    """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "task/add-comment"})
        }
      """
  )
}
