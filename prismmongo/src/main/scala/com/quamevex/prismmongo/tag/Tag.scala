/*
 * Maps the tag collection of key-value tags: the reader builds a TagRow per document, TagQuery
 * filters on each stored field, and TagWriter writes and removes rows there.
 */
package com.quamevex.prismmongo
package tag

import com.iteration3.smile.Id
import com.iteration3.smile.mongo._
import TagConverter.TagRowBSONReader

/** flowId is the source (root) flow, subFlowId the flow the tag was added on. */
case class TagRow(flowId: Id, subFlowId: Id, taskId: Option[Id] = None, key: String, value: String)

object TagConverter {
  implicit object TagRowBSONReader extends BSONReader[TagRow] {
    def read(d: RowDoc): TagRow =
      // taskId is read with opt, so a tag stored without one reads as None.
      TagRow(d[Id]("flowId"), d[Id]("subFlowId"), d.opt[Id]("taskId"), d[String]("key"), d[String]("value"))
  }
}

class TagQuery extends MongoQuery[TagQuery, TagRow]("tag") {
  protected def newQuery = new TagQuery
  def flowId = field[Id]("flowId")
  def subFlowId = field[Id]("subFlowId")
  def taskId = field[Id]("taskId")
  def key = field[String]("key")
  def value = field[String]("value")
}

object TagQuery {
  def apply(): TagQuery = new TagQuery
}

case class TagWriter() extends MongoWriter[TagRow, TagQuery]("tag")
