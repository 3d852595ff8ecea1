/*
 * Queries about flows: their grouped tags and whether an id exists.
 */
package com.quamevex.prismquery.querylogic

import com.iteration3.smile.Id
import com.quamevex.prism.data._

trait FlowQueryLogic {
  def getFlowTagList(flowId: Id): List[Tag]

  def flowIdExists(flowId: Id): Boolean
}
