/*
 * Holds one flow's dashboard figures and converts them to and from JSON. The figures are today's
 * created and completed counts, the active and error counts, their text breakups and a task list.
 * toJson runs the companion's explicit Writes. fromJson validates a JsObject through the implicit
 * Reads, which sets netName to None and taskList to Nil when those keys are missing. The writer
 * and reader use the same key names as the field names.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile._
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class MonitorFlowDashboardSummary(
  fqFlowName:String, 
  flowName:String, 
  teamCode:String, 
  netName:Option[String] = None, 
  createdTodayCount:Int, 
  createdTodayBreakup:String, 
  activeCount:Int, 
  activeBreakup:String, 
  errorCount:Int, 
  completedTodayCount:Int, 
  completedTodayBreakup:String, 
  taskList:List[MonitorDashboardTask] = Nil) extends PropertyCollection with Jsonable {

  /**
   * The cast holds because jsonWrites.writes is declared to return a JsObject.
   */
  def toJson = Json.toJson(this)(MonitorFlowDashboardSummary.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each reference field is checked for null first, so a null passed to the constructor prints as
   * "field=null" instead of throwing; the Int counts are primitives and need no check.
   */
  override def toString(): String = "MonitorFlowDashboardSummary(" +
    (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
    (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
    (if (netName == null) "netName=null" else "netName=" + netName.toString) + "," +
    ("createdTodayCount=" + createdTodayCount.toString) + "," +
    (if (createdTodayBreakup == null) "createdTodayBreakup=null" else "createdTodayBreakup=" + createdTodayBreakup.toString) + "," +
    ("activeCount=" + activeCount.toString) + "," +
    (if (activeBreakup == null) "activeBreakup=null" else "activeBreakup=" + activeBreakup.toString) + "," +
    ("errorCount=" + errorCount.toString) + "," +
    ("completedTodayCount=" + completedTodayCount.toString) + "," +
    (if (completedTodayBreakup == null) "completedTodayBreakup=null" else "completedTodayBreakup=" + completedTodayBreakup.toString) + "," +
    (if (taskList == null) "taskList=null" else "taskList=" + taskList.toString) + ")"
}

object MonitorFlowDashboardSummary extends JsonReader[MonitorFlowDashboardSummary] {

  import play.api.libs.json._
  import play.api.libs.functional.syntax._
  
  implicit val jsonWrites = new Writes[MonitorFlowDashboardSummary] {

    def writes(me: MonitorFlowDashboardSummary):JsObject =
      Json.obj(
        "fqFlowName" -> me.fqFlowName,
        "flowName" -> me.flowName,
        "teamCode" -> me.teamCode,
        "netName" -> me.netName,
        "createdTodayCount" -> me.createdTodayCount,
        "createdTodayBreakup" -> me.createdTodayBreakup,
        "activeCount" -> me.activeCount,
        "activeBreakup" -> me.activeBreakup,
        "errorCount" -> me.errorCount,
        "completedTodayCount" -> me.completedTodayCount,
        "completedTodayBreakup" -> me.completedTodayBreakup,
        "taskList" -> me.taskList
      )
  }
     
  /**
   * Bad or missing required keys come back as a JsError inside the JsResult rather than as a
   * thrown exception.
   */
  def fromJson(json:JsObject):JsResult[MonitorFlowDashboardSummary] = json.validate[MonitorFlowDashboardSummary]

  /**
   * The twelve readers are combined in constructor order and passed to apply positionally.
   * Reordering a line here without reordering the parameters could silently swap fields of the
   * same type; for example, exchanging activeBreakup and completedTodayBreakup still compiles.
   * readNullable makes netName None when its key is absent or null.
   */
  implicit val jsonReads:Reads[MonitorFlowDashboardSummary] = (
      (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "flowName").read[String] and
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "netName").readNullable[String] and
      (JsPath \ "createdTodayCount").read[Int] and
      (JsPath \ "createdTodayBreakup").read[String] and
      (JsPath \ "activeCount").read[Int] and
      (JsPath \ "activeBreakup").read[String] and
      (JsPath \ "errorCount").read[Int] and
      (JsPath \ "completedTodayCount").read[Int] and
      (JsPath \ "completedTodayBreakup").read[String] and
      (JsPath \ "taskList").readNullable[List[MonitorDashboardTask]].map { obj => obj.getOrElse(Nil) }
    )(MonitorFlowDashboardSummary.apply _)

}
