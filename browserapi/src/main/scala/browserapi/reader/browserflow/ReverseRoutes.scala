/*
 * Builds reverse-route Calls for the browserflow endpoints, each a GET to the prefix plus a fixed
 * browserflow path.
 */
import play.api.mvc.Call

package browserapi.reader.browserflow {

  class ReverseBrowserFlowWebReaderCode(_prefix: => String) {
    /**
     * _prefix is by-name, so it is re-read on every call. A slash is added only when it is
     * missing: "/api" and "/api/" both give "/api/browserflow/search-by-cid".
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def searchByDisplayIdView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "browserflow/search-by-display-id")
    }
  
    def searchBySourceView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "browserflow/search-by-source")
    }
  
    def getFlowNameListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "browserflow/get-flow-name-list")
    }
  
    def getBrowserFlowDetailsView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "browserflow/get-browser-flow-details")
    }
  
    def searchByCidView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "browserflow/search-by-cid")
    }
  
  }

}
