/*
 * Models one task row of a flow-details report and converts it to and from JSON with Play JSON.
 * The instance method toJson picks up the companion's implicit jsonWrites, and fromJson validates
 * through the implicit jsonReads. Both use the same ten keys.
 */
package com.quamevex.reportdata.data

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile._

case class ReportFlowDetailsTask(
    taskId: Id,
    taskName: String,
    priority: Int,
    taskState: String,
    allocatedTo: Option[String] = None,
    readyTime: DateTime, 
    allocatedTime: Option[DateTime] = None,
    startedTime: Option[DateTime] = None,
    endTime: Option[DateTime] = None,
    isSuspended: Boolean) extends PropertyCollection with Jsonable {
    /**
     * The cast cannot fail, because jsonWrites always builds its result with Json.obj.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
    
    /**
     * Each reference field is null-checked before its toString is called; priority and isSuspended
     * are primitives and need no check. Option fields print as Some(...) or None.
     */
    override def toString() =
        "ReportFlowDetailsTask(" + 
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString()) +  "," +  
        (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString()) +  "," +  
        ("priority=" + priority.toString()) +  "," +  
        (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString()) +  "," +  
        (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString()) +  "," +  
        (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString()) +  "," +  
        (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString()) +  "," +  
        (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString()) +  "," +  
        (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString()) +  "," +  
        ("isSuspended=" + isSuspended.toString()) + ")"
}

object ReportFlowDetailsTask extends JsonReader[ReportFlowDetailsTask] {
    implicit val jsonWrites = new Writes[ReportFlowDetailsTask] {
        def writes(me: ReportFlowDetailsTask): JsObject = {
            // A None field is written as JSON null rather than left out, so every key is always
            // present.
            Json.obj(
                "taskId" -> Json.toJson(me.taskId),
                "taskName" -> Json.toJson(me.taskName),
                "priority" -> Json.toJson(me.priority),
                "taskState" -> Json.toJson(me.taskState),
                "allocatedTo" -> Json.toJson(me.allocatedTo),
                "readyTime" -> Json.toJson(me.readyTime),
                "allocatedTime" -> Json.toJson(me.allocatedTime),
                "startedTime" -> Json.toJson(me.startedTime),
                "endTime" -> Json.toJson(me.endTime),
                "isSuspended" -> Json.toJson(me.isSuspended))
        }
    }
    
    def fromJson(json: JsObject): JsResult[ReportFlowDetailsTask] = {
        // The implicit jsonReads is used here; a bad field yields a JsError carrying its path
        // instead of an exception.
        json.validate[ReportFlowDetailsTask]
    }
    
    /**
     * readNullable maps a missing key or a null to None. The other fields must be present with the
     * right type. The order must match the constructor parameters for apply.
     */
    implicit val jsonReads: Reads[ReportFlowDetailsTask] = (
        (JsPath \ "taskId").read[Id] and
        (JsPath \ "taskName").read[String] and
        (JsPath \ "priority").read[Int] and
        (JsPath \ "taskState").read[String] and
        (JsPath \ "allocatedTo").readNullable[String] and
        (JsPath \ "readyTime").read[DateTime] and
        (JsPath \ "allocatedTime").readNullable[DateTime] and
        (JsPath \ "startedTime").readNullable[DateTime] and
        (JsPath \ "endTime").readNullable[DateTime] and
        (JsPath \ "isSuspended").read[Boolean])(ReportFlowDetailsTask.apply _)
}
