/*
 * Builds Play Call values for six GET endpoints under "browsertask/". Each URL is the prefix, then
 * a slash only when needed, then a fixed path. The prefix is by-name, so it is re-read on every
 * call, and a changed prefix appears in later Calls.
 */
package browserapi.reader.browsertask

import play.api.mvc.Call

class ReverseBrowserTaskWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    // An empty prefix does not end with "/", so it gives "/" and a URL such as
    // "/browsertask/search-by-cid".
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getBrowserSubFlowTaskDetailsView(): Call = {
    Call(
      "GET",
      _prefix + { _defaultPrefix } + "browsertask/get-browser-sub-flow-task-details"
    )
  }

  def searchByDisplayIdView(): Call = {
    Call(
      "GET",
      _prefix + { _defaultPrefix } + "browsertask/search-by-display-id"
    )
  }

  def getTaskErrorListView(): Call = {
    Call(
      "GET",
      _prefix + { _defaultPrefix } + "browsertask/get-task-error-list"
    )
  }

  def getBrowserTaskDetailsView(): Call = {
    Call(
      "GET",
      _prefix + { _defaultPrefix } + "browsertask/get-browser-task-details"
    )
  }

  def getBrowserSubTaskListView(): Call = {
    Call(
      "GET",
      _prefix + { _defaultPrefix } + "browsertask/get-browser-sub-task-list"
    )
  }

  def searchByCidView(): Call = {
    Call(
      "GET",
      _prefix + { _defaultPrefix } + "browsertask/search-by-cid"
    )
  }
}
