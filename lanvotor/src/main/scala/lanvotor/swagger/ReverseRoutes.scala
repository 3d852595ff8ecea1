/*
 * Builds the typed reverse route for the GET that serves the swagger spec.
 */
package lanvotor.swagger

import play.api.mvc.Call

class ReverseLanvoTorSwaggerSpec(_prefix: => String) {

  /**
   * Prefix "/docs" gives "/docs/lanvotor"; prefix "/docs/" does too.
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def lanvoTor(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "lanvotor")
  }
}
