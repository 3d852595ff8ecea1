/*
 * Maps the comment collection: the BSON reader builds a CommentRow from each stored document,
 * CommentQuery filters by flowId or subFlowId, and CommentWriter writes and removes rows in that
 * collection.
 */
package com.quamevex.prismmongo
package comment

import com.iteration3.smile.{DateTime, Id}
import com.iteration3.smile.mongo._
import com.quamevex.prism.enums.{CommentLevel, CommentType}
import CommentConverter.CommentRowBSONReader

/** flowId is the source (root) flow, subFlowId the flow the comment was made on. */
case class CommentRow(flowId: Id, subFlowId: Id, taskId: Option[Id] = None, commentedBy: String, createdTime: DateTime,
                      commentType: CommentType, commentLevel: CommentLevel, comment: String)

object CommentConverter {
  implicit object CommentRowBSONReader extends BSONReader[CommentRow] {
    /**
     * taskId is read with opt, so a comment stored without one, such as a flow-level comment,
     * reads as None.
     */
    def read(d: RowDoc): CommentRow = CommentRow(d[Id]("flowId"), d[Id]("subFlowId"), d.opt[Id]("taskId"),
      d[String]("commentedBy"), d[DateTime]("createdTime"), d[CommentType]("commentType"), d[CommentLevel]("commentLevel"),
      d[String]("comment"))
  }
}

class CommentQuery extends MongoQuery[CommentQuery, CommentRow]("comment") {
  protected def newQuery = new CommentQuery
  def flowId = field[Id]("flowId")
  def subFlowId = field[Id]("subFlowId")
}

object CommentQuery {
  def apply(): CommentQuery = new CommentQuery
}

case class CommentWriter() extends MongoWriter[CommentRow, CommentQuery]("comment")
