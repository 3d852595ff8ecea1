/*
 * Produces the JavaScript reverse route for the browser-user details endpoint: a function
 * returning a GET descriptor whose url joins the prefix, a slash if needed, and the route path.
 */
package browserapi.reader.browseruser.javascript

class ReverseBrowserUserWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getBrowserUserDetailsView = play.api.routing.JavaScriptReverseRoute(
    "browserapi.reader.browseruser.BrowserUserWebReaderCode.getBrowserUserDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "browseruser/get-browser-user-details"})
        }
      """
  )
}
