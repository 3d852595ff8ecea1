/*
 * Builds the reverse-route Call for the index action: a GET whose URL is the prefix itself.
 */
import play.api.mvc.Call

package lanvotor.controllers {

  class ReverseApplication(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def index(): Call = {
      
      Call("GET", _prefix)
    }
  
  }


}
