/*
 * Emits a JavaScript reverse route for the user-details GET endpoint.
 */
package reportapi.reader.loggedinuser.javascript

class ReverseLoggedInUserWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def loadUserDetailsView: play.api.routing.JavaScriptReverseRoute = {
    // The prefix is read each time this method runs and is baked into the script as a literal
    // string.
    play.api.routing.JavaScriptReverseRoute(
      "reportapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "loggedinuser/load-user-details"})
        }
      """
    )
  }

}
