/*
 * Answers the flow-tag view with the tag list the flow query logic gives for the requested flowId.
 */
package reportapi.reader.tag

import com.iteration3.Smile
import com.quamevex.prismquery.querylogic.FlowQueryLogic

object TagWebReaderCode extends TagWebReaderTrait {

  override def getFlowTagList = GetFlowTagListView { request =>
    Smile.grab[FlowQueryLogic].getFlowTagList(request.body.flowId)
  }
}
