/*
 * Builds the user-details GET Call; a slash joins the prefix unless the prefix already ends with
 * one.
 */
package reportapi.reader.loggedinuser

class ReverseLoggedInUserWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def loadUserDetailsView(): play.api.mvc.Call = {
    play.api.mvc.Call("GET", _prefix + _defaultPrefix + "loggedinuser/load-user-details")
  }

}
