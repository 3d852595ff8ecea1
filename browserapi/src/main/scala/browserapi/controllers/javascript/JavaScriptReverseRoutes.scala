/*
 * Produces a JavaScript reverse route for the index action. Its client function issues a GET
 * through _wA to the prefix string, which is read when index is built.
 */
import play.api.routing.JavaScriptReverseRoute

package browserapi.controllers.javascript {

  class ReverseApplication(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def index: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "browserapi.controllers.Application.index",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + """"})
        }
      """
    )
  
  }

}
