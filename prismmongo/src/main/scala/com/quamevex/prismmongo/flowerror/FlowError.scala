/*
 * Maps the flowerror collection, one row per error recorded on a flow with its state, optional
 * summary and details, and error time; FlowErrorQuery filters by flowId and FlowErrorUpdate sets
 * isHistory.
 */
package com.quamevex.prismmongo
package flowerror

import org.bson.Document
import com.iteration3.smile.{CalendarDate, DateTime, Id}
import com.iteration3.smile.mongo._
import com.quamevex.valey.enums.FlowState
import FlowErrorConverter.FlowErrorRowBSONReader

/**
 * _id defaults to Mongo.newId, which is evaluated on each construction, so a row built without an
 * id gets a fresh one every time.
 */
case class FlowErrorRow(flowId: Id, sourceFlowId: Id, state: FlowState, summary: Option[String] = None,
                        details: Option[String] = None, documentData: Option[Document], constraintList: List[String] = Nil,
                        errorTime: DateTime, errorDate: CalendarDate, isHistory: Option[Boolean] = None, _id: Id = Mongo.newId)

object FlowErrorConverter {
  implicit object FlowErrorRowBSONReader extends BSONReader[FlowErrorRow] {
    /**
     * summary, details, documentData and isHistory are read with opt, so a row stored without
     * isHistory reads None.
     */
    def read(d: RowDoc): FlowErrorRow = FlowErrorRow(d[Id]("flowId"), d[Id]("sourceFlowId"), d[FlowState]("state"),
      d.opt[String]("summary"), d.opt[String]("details"), d.opt[Document]("documentData"), d[List[String]]("constraintList"),
      d[DateTime]("errorTime"), d[CalendarDate]("errorDate"), d.opt[Boolean]("isHistory"), d[Id]("_id"))
  }
}

class FlowErrorQuery extends MongoQuery[FlowErrorQuery, FlowErrorRow]("flowerror") {
  protected def newQuery = new FlowErrorQuery
  def flowId = field[Id]("flowId")
}

object FlowErrorQuery {
  def apply(): FlowErrorQuery = new FlowErrorQuery
}

case class FlowErrorUpdate() extends MongoUpdate[FlowErrorUpdate] {
  def isHistory = field[Boolean]("isHistory")
}

case class FlowErrorWriter() extends MongoWriter[FlowErrorRow, FlowErrorQuery]("flowerror")
