/*
 * Builds typed reverse routes for the task writer endpoints. Each returns a POST Call whose URL is
 * the prefix, a slash only if the prefix has none, and "task/...". The by-name _prefix is read
 * again each time a Call is built.
 */
package lanvotor.writer.task

import play.api.mvc.Call

class ReverseTaskWebWriterCode(_prefix: => String) {

  /**
   * Prefix "/app" with "task/start" gives "/app/task/start"; with "/app/" the result is the same.
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def startAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/start")
  }

  def pullTaskAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/pull-task")
  }

  def saveAndCompleteAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/save-and-complete")
  }

  def completeAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/complete")
  }

  def saveAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/save")
  }

  def suspendAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/suspend")
  }

  def resumeAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/resume")
  }

  def addCommentAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "task/add-comment")
  }
}
