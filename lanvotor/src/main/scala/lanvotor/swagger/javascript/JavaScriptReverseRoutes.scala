/*
 * Builds a JavaScript reverse route that calls _wA with GET on the prefix, a slash if the prefix
 * lacks one, and "lanvotor".
 */
package lanvotor.swagger.javascript

import play.api.routing.JavaScriptReverseRoute

class ReverseLanvoTorSwaggerSpec(_prefix: => String) {

  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def lanvoTor = JavaScriptReverseRoute(
    "lanvotor.swagger.LanvoTorSwaggerSpec.lanvoTor",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "lanvotor"})
        }
      """
  )
}
