/*
 * Answers flow queries through the TagQuery and FlowQuery lookups.
 */
package com.quamevex.prismquery.querylogic

import com.iteration3.smile.Id
import com.quamevex.prism.data._
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.tag.TagQuery

class FlowQueryLogicCode extends FlowQueryLogic {
  override def getFlowTagList(flowId: Id): List[Tag] = {

    // Rows sharing a key become one Tag. For example, rows (a,1), (a,2), (b,3) give Tag(a,[1,2])
    // and Tag(b,[3]), and the order of the tags is not fixed.
    TagQuery().flowId.is(flowId).find().groupBy(_.key).map {
      case (key, rows) =>
        Tag(key = key, valueList = rows.map(_.value))
    }.toList

  }

  override def flowIdExists(flowId: Id): Boolean = FlowQuery.idExists(flowId)
}
