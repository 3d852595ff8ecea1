// @GENERATOR:play-routes-compiler

package reportapi.reader.tag.javascript {
  import play.api.routing.JavaScriptReverseRoute

  class ReverseTagWebReaderCode(_prefix: => String) {
  
    /**
     * Uses the same trailing-slash rule as the Scala reverse route, so both yield identical URLs.
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }
  
    /**
     * The prefix is spliced into the JavaScript source when this value is built, and the emitted
     * function passes a GET request to _wA.
     */
    def getFlowTagListView : JavaScriptReverseRoute = JavaScriptReverseRoute(
      "reportapi.reader.tag.TagWebReaderCode.getFlowTagListView",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "tag/get-flow-tag-list"})
        }
      """
    )
  
  }

}
