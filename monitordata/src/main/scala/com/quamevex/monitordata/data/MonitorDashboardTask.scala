/*
 * Turns one dashboard row for a task into JSON and back: a team code, a flow name, a task name,
 * then a count and a breakup string for each of six states (ready, allocated, started, error,
 * suspended, completed). The companion's jsonWrites and jsonReads use the same fifteen keys, which
 * match the constructor parameter names. fromJson and toJson are thin entry points onto those two
 * implicits. For non-null fields, the output of toJson read back through fromJson gives an equal
 * instance.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile.{ PropertyCollection, Jsonable, JsonReader, IntReads }
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import play.api.libs.json.Writes._
import play.api.libs.json._

object MonitorDashboardTask extends JsonReader[MonitorDashboardTask]
{
  /**
   * Keys are written in constructor order. Counts become JSON numbers and breakups become JSON
   * strings, so the result has the shapes jsonReads checks for.
   */
  implicit val jsonWrites = new Writes[MonitorDashboardTask]
  {
    def writes(me: MonitorDashboardTask): JsObject =
    {
      Json.obj(
          "teamCode" -> Json.toJson(me.teamCode),
          "fqFlowName" -> Json.toJson(me.fqFlowName),
          "taskName" -> Json.toJson(me.taskName),
          "readyCount" -> Json.toJson(me.readyCount),
          "readyBreakup" -> Json.toJson(me.readyBreakup),
          "allocatedCount" -> Json.toJson(me.allocatedCount),
          "allocatedBreakup" -> Json.toJson(me.allocatedBreakup),
          "startedCount" -> Json.toJson(me.startedCount),
          "startedBreakup" -> Json.toJson(me.startedBreakup),
          "errorCount" -> Json.toJson(me.errorCount),
          "errorBreakup" -> Json.toJson(me.errorBreakup),
          "suspendedCount" -> Json.toJson(me.suspendedCount),
          "suspendedBreakup" -> Json.toJson(me.suspendedBreakup),
          "completedCount" -> Json.toJson(me.completedCount),
          "completedBreakup" -> Json.toJson(me.completedBreakup)
          )
    }
  }

  /**
   * Delegates to the implicit jsonReads below. Bad input comes back as a JsError holding every
   * failing path, collected by the applicative builder, instead of being thrown.
   */
  def fromJson(json: JsObject): JsResult[MonitorDashboardTask] =
  {
    json.validate[MonitorDashboardTask]
  }

  /**
   * The reads must stay in constructor parameter order, because apply receives them by position.
   * Swapping two neighbours of the same type, such as readyBreakup and allocatedBreakup, would
   * still compile and would silently mix up the fields. Every key is required: a missing key
   * fails, and "readyCount": "3" fails because read[Int] needs a JSON number.
   */
  implicit val jsonReads: Reads[MonitorDashboardTask] =
    ((JsPath \ "teamCode").read[String] and
      (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "taskName").read[String] and
      (JsPath \ "readyCount").read[Int] and
      (JsPath \ "readyBreakup").read[String] and
      (JsPath \ "allocatedCount").read[Int] and
      (JsPath \ "allocatedBreakup").read[String] and
      (JsPath \ "startedCount").read[Int] and
      (JsPath \ "startedBreakup").read[String] and
      (JsPath \ "errorCount").read[Int] and
      (JsPath \ "errorBreakup").read[String] and
      (JsPath \ "suspendedCount").read[Int] and
      (JsPath \ "suspendedBreakup").read[String] and
      (JsPath \ "completedCount").read[Int] and
      (JsPath \ "completedBreakup").read[String]
      )(MonitorDashboardTask.apply _)
}

case class MonitorDashboardTask(teamCode: String,
                                fqFlowName: String,
                                taskName: String,
                                readyCount: Int,
                                readyBreakup: String,
                                allocatedCount: Int,
                                allocatedBreakup: String,
                                startedCount: Int,
                                startedBreakup: String,
                                errorCount: Int,
                                errorBreakup: String,
                                suspendedCount: Int,
                                suspendedBreakup: String,
                                completedCount: Int,
                                completedBreakup: String) extends PropertyCollection with Jsonable
{

  /**
   * Json.toJson(this) finds jsonWrites in the companion. The cast cannot fail, since writes is
   * declared to return a JsObject.
   */
  def toJson: JsObject = {
    return Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * Each String field is checked for null so that an instance built directly with nulls prints
   * "field=null" instead of throwing on toString. Int fields need no check.
   */
  override def toString(): String =
    "MonitorDashboardTask(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      ("readyCount=" + readyCount.toString) + "," +
      (if (readyBreakup == null) "readyBreakup=null" else "readyBreakup=" + readyBreakup.toString) + "," +
      ("allocatedCount=" + allocatedCount.toString) + "," +
      (if (allocatedBreakup == null) "allocatedBreakup=null" else "allocatedBreakup=" + allocatedBreakup.toString) + "," +
      ("startedCount=" + startedCount.toString) + "," +
      (if (startedBreakup == null) "startedBreakup=null" else "startedBreakup=" + startedBreakup.toString) + "," +
      ("errorCount=" + errorCount.toString) + "," +
      (if (errorBreakup == null) "errorBreakup=null" else "errorBreakup=" + errorBreakup.toString) + "," +
      ("suspendedCount=" + suspendedCount.toString) + "," +
      (if (suspendedBreakup == null) "suspendedBreakup=null" else "suspendedBreakup=" + suspendedBreakup.toString) + "," +
      ("completedCount=" + completedCount.toString) + "," +
      (if (completedBreakup == null) "completedBreakup=null" else "completedBreakup=" + completedBreakup.toString) + ")"
}
