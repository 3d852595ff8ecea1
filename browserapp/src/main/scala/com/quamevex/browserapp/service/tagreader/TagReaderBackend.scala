/*
 * Requests a flow's tags from the browser API's tag list route, typed as a list of Tag.
 */
package com.quamevex.browserapp.service.tagreader

import com.iteration3.solbenor.BackendService
import solbenor.com.quamevex.prism.data.Tag

object TagReaderBackend {
  def getFlowTagList(input: com.quamevex.reportapp.service.tagreader.GetFlowTagList.Input) =
    BackendService.getMany[Tag](s"/browser-api/tag/get-flow-tag-list", input, false)
}
