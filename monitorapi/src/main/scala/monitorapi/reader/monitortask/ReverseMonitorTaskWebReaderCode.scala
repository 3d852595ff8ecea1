/*
 * Builds Play Call values, each an HTTP method paired with a URL, for eight GET routes under
 * monitortask/. Each method joins the prefix, the separator chosen by _defaultPrefix and a fixed
 * path. The prefix is a by-name parameter, so it is read again on every call rather than fixed at
 * construction.
 */
package monitorapi.reader.monitortask {

  import play.api.mvc.Call

  class ReverseMonitorTaskWebReaderCode(_prefix: => String) {

    def _defaultPrefix: String = {
      // Prevents a doubled or missing slash. Prefix "/api" gives "/", so searchView yields
      // "/api/monitortask/search"; prefix "/" gives "", yielding "/monitortask/search".
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    def getMonitorSubTaskListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/get-monitor-sub-task-list")
    }
  
    def getMonitorTaskDetailsView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/get-monitor-task-details")
    }
  
    def getTaskErrorListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/get-task-error-list")
    }
  
    def getTaskOutputDecoratorView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/get-task-output-decorator")
    }
  
    def getTaskOutputSchemaView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/get-task-output-schema")
    }
  
    def searchView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/search")
    }
  
    def getMonitorSubFlowTaskDetailsView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/get-monitor-sub-flow-task-details")
    }
  
    def getUserListToAllocateTaskView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "monitortask/get-user-list-to-allocate-task")
    }
  
  }

}
