/*
 * Builds the reverse-route Call for the index action, which is a GET to the bare prefix.
 */
import play.api.mvc.Call

package browserapi.controllers {

  class ReverseApplication(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def index(): Call = {
      
      Call("GET", _prefix)
    }
  
  }

}
