/*
 * Maps the flow collection: the BSON reader turns each stored document into a FlowRow, FlowQuery
 * filters on its fields, FlowUpdate names the fields a change may set, and FlowWriter writes and
 * removes rows. flowState decodes through the package-level FieldReader, which looks the stored id
 * up with FlowState.withId.
 */
package com.quamevex.prismmongo
package flow

import org.bson.Document
import com.iteration3.smile.{CalendarDate, DateTime, Id}
import com.iteration3.smile.flow.Flow
import com.iteration3.smile.mongo._
import com.quamevex.valey.enums.FlowState
import FlowConverter.FlowRowBSONReader

/** Every field has a default, as FlowStalled builds the row from `FlowRow(_id = ...)`. */
case class FlowRow(_id: Id = Id(""), displayId: String = "", cid: String = "", source: Option[String] = None,
                   netName: String = "", netLabel: String = "", priority: Int = 0, fqFlowName: String = "",
                   flowState: FlowState = FlowState.CREATED, teamCode: String = "",
                   createdTime: DateTime = DateTime.now, createdDate: CalendarDate = CalendarDate.todayAtIndia(),
                   lastUpdatedTime: DateTime = DateTime.now, endTime: Option[DateTime] = None, endDate: Option[CalendarDate] = None,
                   documentData: Document = new Document, sourceFlowId: Id = Id(""), parentTaskId: Option[Id] = None) {
  /**
   * Looks the qualified name up among known flows and returns that flow's name; when none matches,
   * the qualified name itself comes back unchanged.
   */
  def flowName: String = Flow.findFlow(fqFlowName).map(_.name).getOrElse(fqFlowName)
}

object FlowConverter {
  implicit object FlowRowBSONReader extends BSONReader[FlowRow] {
    /**
     * Only source, endTime, endDate and parentTaskId are read with opt; endTime stays absent on
     * flows that have not ended, which is how removeCompletedFlows tells ended flows apart.
     */
    def read(d: RowDoc): FlowRow = FlowRow(d[Id]("_id"), d[String]("displayId"), d[String]("cid"), d.opt[String]("source"),
      d[String]("netName"), d[String]("netLabel"), d[Int]("priority"), d[String]("fqFlowName"), d[FlowState]("flowState"),
      d[String]("teamCode"), d[DateTime]("createdTime"), d[CalendarDate]("createdDate"), d[DateTime]("lastUpdatedTime"),
      d.opt[DateTime]("endTime"), d.opt[CalendarDate]("endDate"), d[Document]("documentData"), d[Id]("sourceFlowId"),
      d.opt[Id]("parentTaskId"))
  }
}

class FlowQuery extends MongoQuery[FlowQuery, FlowRow]("flow") {
  protected def newQuery = new FlowQuery
  def _id = field[Id]("_id")
  def displayId = field[String]("displayId")
  def cid = field[String]("cid")
  def source = field[String]("source")
  def netName = field[String]("netName")
  def fqFlowName = field[String]("fqFlowName")
  def flowState = field[FlowState]("flowState")
  def teamCode = field[String]("teamCode")
  def createdTime = field[DateTime]("createdTime")
  def createdDate = field[CalendarDate]("createdDate")
  def lastUpdatedTime = field[DateTime]("lastUpdatedTime")
  def endTime = field[DateTime]("endTime")
  def endDate = field[CalendarDate]("endDate")
  def parentTaskId = field[Id]("parentTaskId")
}

object FlowQuery {
  def apply(): FlowQuery = new FlowQuery
  /**
   * findById and idExists both build on withId, so all three match on _id alone.
   */
  def withId(id: Id): FlowQuery = FlowQuery()._id.is(id)
  def findById(id: Id): Option[FlowRow] = withId(id).findOne()
  def idExists(id: Id): Boolean = withId(id).exists()
}

case class FlowUpdate() extends MongoUpdate[FlowUpdate] {
  def priority = field[Int]("priority")
  def flowState = field[FlowState]("flowState")
  def lastUpdatedTime = field[DateTime]("lastUpdatedTime")
  def endTime = field[DateTime]("endTime")
  def endDate = field[CalendarDate]("endDate")
  /**
   * completedTime, cancelledTime and lastTaskActivityTime can be set here, but FlowRow and its
   * reader carry none of them, so they never appear on a read row.
   */
  def completedTime = field[DateTime]("completedTime")
  def cancelledTime = field[DateTime]("cancelledTime")
  def lastTaskActivityTime = field[DateTime]("lastTaskActivityTime")
  def documentData = field[Document]("documentData")
}

case class FlowWriter() extends MongoWriter[FlowRow, FlowQuery]("flow")
