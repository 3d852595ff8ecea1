/*
 * Builds Play Call values for the two monitoruser GET routes, joining the by-name prefix, a slash
 * only when the prefix lacks one, and a fixed path.
 */
package monitorapi.reader.monitoruser {

  import play.api.mvc.Call

  class ReverseMonitorUserWebReaderCode(_prefix: => String) {

    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    def getMonitorUserDetailsView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitoruser/get-monitor-user-details")
    }
  
    def searchView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitoruser/search")
    }
  
  }

}
