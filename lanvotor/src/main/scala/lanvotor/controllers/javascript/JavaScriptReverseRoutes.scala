/*
 * Provides a JavaScript reverse route for the index action, exposing it to client script under its
 * fully qualified action name.
 */
import play.api.routing.JavaScriptReverseRoute

package lanvotor.controllers.javascript {

  class ReverseApplication(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    /**
     * Because index is a def and _prefix is by-name, the prefix is read again and spliced into the
     * function text each time the route is built.
     */
    def index: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "lanvotor.controllers.Application.index",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + """"})
        }
      """
    )
  
  }


}
