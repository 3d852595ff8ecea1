/*
 * Keeps stall settings per fully qualified flow name in the flowstalled collection;
 * FlowStalledQuery filters on each stored field and FlowStalledUpdate sets stallAll or the net
 * name list.
 */
package com.quamevex.prismmongo
package flowstalled

import com.iteration3.smile.mongo._
import FlowStalledConverter.FlowStalledRowBSONReader

/** One row per flow name: stallAll present when every net is stalled, else the stalled nets. */
case class FlowStalledRow(fqFlowName: String, stallAll: Option[Boolean] = None, netNameList: List[String] = Nil)

object FlowStalledConverter {
  implicit object FlowStalledRowBSONReader extends BSONReader[FlowStalledRow] {
    def read(d: RowDoc): FlowStalledRow =
      // stallAll is read with opt, so a row without it reads None, and then only the listed nets
      // count as stalled.
      FlowStalledRow(d[String]("fqFlowName"), d.opt[Boolean]("stallAll"), d[List[String]]("netNameList"))
  }
}

class FlowStalledQuery extends MongoQuery[FlowStalledQuery, FlowStalledRow]("flowstalled") {
  protected def newQuery = new FlowStalledQuery
  def fqFlowName = field[String]("fqFlowName")
  def stallAll = field[Boolean]("stallAll")
  def netNameList = field[List[String]]("netNameList")
}

object FlowStalledQuery {
  def apply(): FlowStalledQuery = new FlowStalledQuery
}

case class FlowStalledUpdate() extends MongoUpdate[FlowStalledUpdate] {
  def stallAll = field[Boolean]("stallAll")
  /**
   * netNameList is declared with listField rather than field, the only list-typed update field
   * here.
   */
  def netNameList = listField[String]("netNameList")
}

case class FlowStalledWriter() extends MongoWriter[FlowStalledRow, FlowStalledQuery]("flowstalled")
