/*
 * Builds the GET Call for the browser-user details route, adding "/" after the prefix only when it
 * is missing.
 */
package browserapi.reader.browseruser

import play.api.mvc.Call

class ReverseBrowserUserWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getBrowserUserDetailsView(): Call = {
    Call(
      "GET",
      _prefix + { _defaultPrefix } + "browseruser/get-browser-user-details"
    )
  }
}
