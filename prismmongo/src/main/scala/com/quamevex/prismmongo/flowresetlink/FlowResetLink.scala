/*
 * Records links between an old flow id and a new flow id that share a source flow id, one row per
 * link. FlowResetLinkQuery filters by newFlowId or oldFlowId, so a link can be found from either
 * side.
 */
package com.quamevex.prismmongo
package flowresetlink

import com.iteration3.smile.Id
import com.iteration3.smile.mongo._
import FlowResetLinkConverter.FlowResetLinkRowBSONReader

case class FlowResetLinkRow(sourceFlowId: Id, newFlowId: Id, oldFlowId: Id)

object FlowResetLinkConverter {
  implicit object FlowResetLinkRowBSONReader extends BSONReader[FlowResetLinkRow] {
    def read(d: RowDoc): FlowResetLinkRow = FlowResetLinkRow(d[Id]("sourceFlowId"), d[Id]("newFlowId"), d[Id]("oldFlowId"))
  }
}

class FlowResetLinkQuery extends MongoQuery[FlowResetLinkQuery, FlowResetLinkRow]("flowresetlink") {
  protected def newQuery = new FlowResetLinkQuery
  def newFlowId = field[Id]("newFlowId")
  def oldFlowId = field[Id]("oldFlowId")
}

object FlowResetLinkQuery {
  def apply(): FlowResetLinkQuery = new FlowResetLinkQuery
}

case class FlowResetLinkWriter() extends MongoWriter[FlowResetLinkRow, FlowResetLinkQuery]("flowresetlink")
