/*
 * Holds one task error record and converts it to and from JSON through the companion's Writes and
 * Reads, which use the same key names. toJson and fromJson are thin wrappers over these instances,
 * and toString prints every field even when a reference is null.
 */
package com.quamevex.reportdata.data

import play.api.libs.functional.syntax._
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.json.Reads._
import com.iteration3.smile._

case class ReportTaskError(  

	taskId: Id,	
	flowId: Id,	
	taskState: com.quamevex.valey.enums.TaskState,
    
    summary: Option[String] = None,
	details: Option[String] = None,
	outputData: Option[String] = None,
	
	constraintList: List[String] = Nil,  

	errorTime: DateTime,
	errorDate: CalendarDate, 
	isHistory: Boolean
	
) extends PropertyCollection with Jsonable {

	/**
	 * The cast cannot fail because jsonWrites.writes already builds a JsObject.
	 */
	def toJson: JsObject = Json.toJson(this)(ReportTaskError.jsonWrites).asInstanceOf[JsObject]

	/**
	 * Each reference field is checked for null before toString is called on it, so a record built
	 * with nulls still prints; isHistory is a Boolean and needs no check.
	 */
	override def toString(): String = "ReportTaskError(" +  (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString()) + "," +  (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString()) + "," +  (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString()) + "," +  (if (summary == null) "summary=null" else "summary=" + summary.toString()) + "," +  (if (details == null) "details=null" else "details=" + details.toString()) + "," +  (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString()) + "," +  (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString()) + "," +  (if (errorTime == null) "errorTime=null" else "errorTime=" + errorTime.toString()) + "," +  (if (errorDate == null) "errorDate=null" else "errorDate=" + errorDate.toString()) + "," +  "isHistory=" + isHistory.toString() + ")" 

}

object ReportTaskError extends JsonReader[ReportTaskError] {

	implicit val jsonWrites = new Writes[ReportTaskError] {
		def writes(me: ReportTaskError):JsObject = Json.obj( 
			"taskId" -> me.taskId,
			"flowId" -> me.flowId,
			"taskState" -> me.taskState, 	
			"summary" -> me.summary, 
			"details" -> me.details, 
			"outputData" -> me.outputData, 
			"constraintList" -> me.constraintList, 
			"errorTime" -> me.errorTime, 
			"errorDate" -> me.errorDate,
			"isHistory" -> me.isHistory
		)
	} 

	/**
	 * validate finds jsonReads implicitly; a missing or mistyped required field gives a JsError
	 * rather than throwing.
	 */
	def fromJson(json: JsObject):JsResult[ReportTaskError] = json.validate[ReportTaskError]

	/**
	 * taskId, flowId, taskState, errorTime, errorDate and isHistory are required. readNullable
	 * turns an absent or null summary, details or outputData into None. The eleven readers feed
	 * apply in constructor order, so reordering either list breaks decoding.
	 */
	implicit val jsonReads: Reads[ReportTaskError] = (
		(JsPath \ "taskId").read[Id] and
		(JsPath \ "flowId").read[Id] and
		(JsPath \ "taskState").read[com.quamevex.valey.enums.TaskState] and
		(JsPath \ "summary").readNullable[String] and
		(JsPath \ "details").readNullable[String] and
		(JsPath \ "outputData").readNullable[String] and
		// a missing constraint list reads as empty
		(JsPath \ "constraintList").readNullable[List[String]].map(_.getOrElse(Nil)) and
		(JsPath \ "errorTime").read[DateTime] and
		(JsPath \ "errorDate").read[CalendarDate] and
		(JsPath \ "isHistory").read[Boolean] 
	)(ReportTaskError.apply _)

}
