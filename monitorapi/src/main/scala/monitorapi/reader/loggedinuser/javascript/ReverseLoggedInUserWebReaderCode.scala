/*
 * Builds the JavaScript reverse route for the logged-in user details view. Its generated function
 * sends a GET through _wA to the prefix, separator and route path joined together.
 */
package monitorapi.reader.loggedinuser.javascript

// Reverse router for Javascript
// Java Script reverse routing
class ReverseLoggedInUserWebReaderCode(_prefix: => String) {
     
/**
 * Returns an empty string when the prefix already ends with "/", so "/app/" gives
 * "/app/loggedinuser/load-user-details"; otherwise it returns "/".
 */
def _defaultPrefix: String = {
        if (_prefix.endsWith("/")) "" else "/"
      }
    
    
    
  def loadUserDetailsView: play.api.routing.JavaScriptReverseRoute = play.api.routing.JavaScriptReverseRoute(
     "monitorapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView"
    ,"""
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "loggedinuser/load-user-details"})
        }
      """
    )
                  

}
