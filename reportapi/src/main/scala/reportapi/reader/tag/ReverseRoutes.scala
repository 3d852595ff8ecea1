// @GENERATOR:play-routes-compiler

package reportapi.reader.tag {
  import play.api.mvc.Call

  class ReverseTagWebReaderCode(_prefix: => String) {
  
    /**
     * Adds a slash only when the prefix lacks one, so "/api" and "/api/" both give
     * "/api/tag/get-flow-tag-list".
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }
  
    def getFlowTagListView(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "tag/get-flow-tag-list")
    }
  
  }

}
