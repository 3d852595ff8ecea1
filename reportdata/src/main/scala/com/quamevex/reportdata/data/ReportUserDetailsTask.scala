//=============================================================================
//===  SOURCE: ReportUserDetailsTask.scala
//=============================================================================

package com.quamevex.reportdata.data

import com.quamevex.valey.enums._
import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

/**
 * Converts a task row of a user-details report to and from Play JSON. The companion holds a
 * hand-written Writes that emits eight keys, and a combinator-built Reads that validates the same
 * keys back into the case class. fromJson wraps that validation, and the case class's toJson
 * reuses the same Writes.
 */
object ReportUserDetailsTask extends JsonReader[ReportUserDetailsTask] {

	//---------------------
	//--- JSON 
	//---------------------
	
	implicit val jsonWrites = new Writes[ReportUserDetailsTask] {
	  // Emits the same key names that jsonReads expects.
	  def writes(me:ReportUserDetailsTask):JsObject = {
		  Json.obj(
		    "taskId" -> Json.toJson(me.taskId),
		    "taskName" -> Json.toJson(me.taskName),
			"taskState" -> Json.toJson(me.taskState),
			"priority" -> Json.toJson(me.priority),
			"readyTime" -> Json.toJson(me.readyTime),
			"allocatedTime" -> Json.toJson(me.allocatedTime),
			"startedTime" -> Json.toJson(me.startedTime),
			"isSuspended" -> Json.toJson(me.isSuspended)
		  )
	  }
	}
	 
	/**
	 * Returns JsSuccess holding the task, or JsError listing each path that was missing or had the
	 * wrong type.
	 */
	def fromJson(json:JsObject) = json.validate(jsonReads)

	/**
	 * The reads are positional and go straight to apply, so their order must match the constructor
	 * parameters. A missing required key fails, while an absent or null allocatedTime or
	 * startedTime becomes None.
	 */
	implicit val jsonReads:Reads[ReportUserDetailsTask] = (
		(__ \ "taskId").read[String] and
		(__ \ "taskName").read[String] and
		(__ \ "taskState").read[TaskState] and
		(__ \ "priority").read[Int] and
		(__ \ "readyTime").read[DateTime] and
		(__ \ "allocatedTime").readNullable[DateTime] and
		(__ \ "startedTime").readNullable[DateTime] and
		(__ \ "isSuspended").read[Boolean]
	)(ReportUserDetailsTask.apply _)

}

/**
 * isSuspended follows the defaulted fields and has no default, so the Option fields can only be
 * skipped by using named arguments.
 */
case class ReportUserDetailsTask(
    taskId:String
    , taskName:String
    , taskState:TaskState
    , priority:Int
    , readyTime:DateTime
    , allocatedTime:Option[DateTime]=None
    , startedTime:Option[DateTime]= None
    , isSuspended:Boolean
) extends PropertyCollection with Jsonable {

	/**
	 * The cast holds because jsonWrites always builds its result with Json.obj.
	 */
	def toJson:JsObject = Json.toJson(this)(ReportUserDetailsTask.jsonWrites).asInstanceOf[JsObject]

	// Lists every field as name=value, writing "null" for missing references
	override def toString():String = "ReportUserDetailsTask(" +
		(if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
		(if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
		(if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
		("priority=" + priority.toString) + "," +
		(if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
		(if (allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
		(if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
		("isSuspended=" + isSuspended.toString) + ")"
}
