//-------------------------------------
// reverse routes for the web interface
//-------------------------------------
package monitorapi.reader.monitorflow
import play.api.mvc._

    
    // Builds Play Call values, each a method and URL pair, for the seven monitor flow GET
    // endpoints. The by-name prefix is read afresh on each call and joined to a separator and a
    // fixed path.
    class ReverseMonitorFlowWebReaderCode(_prefix: => String) {

        /**
         * Returns "/" only when the prefix has no trailing slash, so "/api" yields
         * "/api/monitorflow/..." and "/api/" yields "/api/monitorflow/...".
         */
        def _defaultPrefix: String = {
            if (_prefix.endsWith("/")) "" else "/"
        }

      
        /**
         * No parameters, so the Call holds a bare path with no query string.
         */
        def getMonitorFlowDetailsView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitorflow/get-monitor-flow-details")
        }
      

        
        def getFlowErrorListView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitorflow/get-flow-error-list")
        }
      

        
        def getFlowNameListView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitorflow/get-flow-name-list")
        }
      

        
        def getNetInitDocumentDecoratorMapView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitorflow/get-net-init-document-decorator-map")
        }
      

        
        def getDocumentDecoratorView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitorflow/get-document-decorator")
        }
      

        
        /**
         * Every method here uses GET, even for search.
         */
        def searchView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitorflow/search")
        }
      

        
        def getEarliestActiveFlowListView(): Call = {
        Call("GET", _prefix + { _defaultPrefix } + "monitorflow/get-earliest-active-flow-list")
        }
      

    }
