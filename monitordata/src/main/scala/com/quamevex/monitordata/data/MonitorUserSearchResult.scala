/*
 * Holds one per-user row of a monitor search: a user and team, a flow and task, counts of
 * allocated and started work, and an optional last activity time. It converts the row to and from
 * JSON. toJson goes through the companion's hand-written Writes. fromJson validates against the
 * companion's Reads, which maps each JSON key to the constructor parameter of the same name.
 */
package com.quamevex.monitordata.data

import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json._

import com.iteration3.smile._;

case class MonitorUserSearchResult(
        val userName:String,
        val teamCode:String,
        val fqFlowName:String,
        val flowName:String,
        val taskName:String,
        val allocatedCount:Int,
        val startedCount:Int,
        val lastActivityTime:Option[DateTime] = None
                             ) extends PropertyCollection with Jsonable {
    
    /**
     * Passes the companion's Writes explicitly instead of relying on implicit lookup; the cast
     * holds because that Writes always builds its result with Json.obj.
     */
    def toJson:JsObject = Json.toJson(this)(MonitorUserSearchResult.jsonWrites).asInstanceOf[JsObject]

    /** To String
      * @return a string representation of the object
      */
    override def toString():String = {
        // The reference fields are checked for null because direct construction can pass null,
        // while the Int counts cannot be null. An absent activity time prints as
        // lastActivityTime=None, not as null.
        s"MonitorUserSearchResult(" + 
            (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," + 
            (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," + 
            (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," + 
            (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," + 
            (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," + 
            "allocatedCount=" + allocatedCount.toString + "," + 
            "startedCount=" + startedCount.toString + "," + 
            (if (lastActivityTime == null) "lastActivityTime=null" else "lastActivityTime=" + lastActivityTime.toString) + 
        ")"
    }
}

object MonitorUserSearchResult extends JsonReader[MonitorUserSearchResult] {
    
    implicit val jsonWrites = new Writes[MonitorUserSearchResult] {
        // These key names must stay in step with jsonReads below, since the required fields are
        // read back by exactly these names.
        def writes(me:MonitorUserSearchResult):JsObject = Json.obj(
            "userName" -> me.userName,
            "teamCode" -> me.teamCode,
            "fqFlowName" -> me.fqFlowName,
            "flowName" -> me.flowName,
            "taskName" -> me.taskName,
            "allocatedCount" -> me.allocatedCount,
            "startedCount" -> me.startedCount,
            "lastActivityTime" -> me.lastActivityTime
      )
    }
    
    /**
     * Returns a JsError listing every failing path rather than throwing; for example, an object
     * lacking taskName yields an error at /taskName.
     */
    def fromJson(json:JsObject): JsResult[MonitorUserSearchResult] = json.validate[MonitorUserSearchResult]
    
    /**
     * Combines the eight field readers in constructor order and applies them to apply. The String
     * and Int fields are required, while readNullable turns a missing or null lastActivityTime
     * into None.
     */
    implicit val jsonReads: Reads[MonitorUserSearchResult] = (
        (JsPath \ "userName").read[String] and
        (JsPath \ "teamCode").read[String] and
        (JsPath \ "fqFlowName").read[String] and
        (JsPath \ "flowName").read[String] and
        (JsPath \ "taskName").read[String] and
        (JsPath \ "allocatedCount").read[Int] and
        (JsPath \ "startedCount").read[Int] and
        (JsPath \ "lastActivityTime").readNullable[DateTime]
    )(MonitorUserSearchResult.apply _)
}
