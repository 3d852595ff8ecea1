/*
 * Holds the details of one sub-flow task in ten fields and converts them to and from a JSON object
 * whose keys match the field names. Writing goes through the companion's hand-built Writes, and
 * reading goes through a combinator Reads that fills the case-class constructor in field order.
 * toJson and fromJson wrap these two for callers.
 */
package com.quamevex.monitordata.data

import play.api.libs.json.Writes
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.functional.syntax._
import play.api.libs.json.JsResult
import play.api.libs.json.JsPath
import com.iteration3.smile.DateTime
import com.iteration3.smile.DateTimeWrites
import com.iteration3.smile.DateTimeReads
import com.iteration3.smile.PropertyCollection
import com.iteration3.smile.Jsonable
import com.iteration3.smile.JsonReader

/**
 * Parameter order matters: jsonReads passes its ten values to apply by position, and nine of them
 * are Strings, so a reordering would still compile but silently swap values.
 */
case class MonitorSubFlowTaskDetails(
	val taskId:String,
	val subFlowId:String,
	val subFlowName:String, 
	val subFlowNetName:String,
	val subFlowFqName:String,
	val subFlowState:String,
	val subTeam:String,
	val subFlowDisplayId:String, 
	val subFlowCid:String,
	val subFlowLastUpdatedTime:DateTime) extends PropertyCollection 
	with Jsonable with Serializable {
    
	/**
	 * jsonWrites is passed explicitly, and the cast to JsObject holds because writes builds its
	 * result with Json.obj.
	 */
	def toJson = Json.toJson(this)(MonitorSubFlowTaskDetails.jsonWrites).asInstanceOf[JsObject]

	// Lists every field as name=value, writing "null" for missing values
	override def toString(): String = {
		"MonitorSubFlowTaskDetails(" +
			(if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
			(if (subFlowId == null) "subFlowId=null" else "subFlowId=" + subFlowId.toString) + "," +
			(if (subFlowName == null) "subFlowName=null" else "subFlowName=" + subFlowName.toString) + "," +
			(if (subFlowNetName == null) "subFlowNetName=null" else "subFlowNetName=" + subFlowNetName.toString) + "," +
			(if (subFlowFqName == null) "subFlowFqName=null" else "subFlowFqName=" + subFlowFqName.toString) + "," +
			(if (subFlowState == null) "subFlowState=null" else "subFlowState=" + subFlowState.toString) + "," +
			(if (subTeam == null) "subTeam=null" else "subTeam=" + subTeam.toString) + "," +
			(if (subFlowDisplayId == null) "subFlowDisplayId=null" else "subFlowDisplayId=" + subFlowDisplayId.toString) + "," +
			(if (subFlowCid == null) "subFlowCid=null" else "subFlowCid=" + subFlowCid.toString) + "," +
			(if (subFlowLastUpdatedTime == null) "subFlowLastUpdatedTime=null" else "subFlowLastUpdatedTime=" + subFlowLastUpdatedTime.toString) +
			")"
	}
}

object MonitorSubFlowTaskDetails extends JsonReader[MonitorSubFlowTaskDetails] {
	
	/**
	 * The object is built key by key, so a renamed field needs its key changed here and in
	 * jsonReads to keep the round trip intact.
	 */
	implicit val jsonWrites = new Writes[MonitorSubFlowTaskDetails]{
		def writes(me:MonitorSubFlowTaskDetails):JsObject={
			Json.obj(
			        "taskId" -> Json.toJson(me.taskId),
					"subFlowId" -> Json.toJson(me.subFlowId),
					"subFlowName" -> Json.toJson(me.subFlowName),
					"subFlowNetName" -> Json.toJson(me.subFlowNetName),
					"subFlowFqName" -> Json.toJson(me.subFlowFqName),
					"subFlowState" -> Json.toJson(me.subFlowState),
					"subTeam" -> Json.toJson(me.subTeam),
					"subFlowDisplayId" -> Json.toJson(me.subFlowDisplayId), 
					"subFlowCid" -> Json.toJson(me.subFlowCid),
					"subFlowLastUpdatedTime" -> Json.toJson(me.subFlowLastUpdatedTime)
			)
		}
	}

	/**
	 * A missing or mistyped key gives a JsError instead of an exception, so callers must check the
	 * result.
	 */
	def fromJson(json:JsObject):JsResult[MonitorSubFlowTaskDetails] = {
		json.validate[MonitorSubFlowTaskDetails]  
	}

	/**
	 * Every path is required. Each absent key adds its own error, so {"taskId":"t1"} fails with
	 * nine errors, one per missing path from /subFlowId to /subFlowLastUpdatedTime.
	 */
	implicit val jsonReads: Reads[MonitorSubFlowTaskDetails] = (
	    (JsPath \ "taskId").read[String] and
		(JsPath \ "subFlowId").read[String] and
		(JsPath \ "subFlowName").read[String] and
		(JsPath \ "subFlowNetName").read[String] and
		(JsPath \ "subFlowFqName").read[String] and
		(JsPath \ "subFlowState").read[String] and 
		(JsPath \ "subTeam").read[String] and
		(JsPath \ "subFlowDisplayId").read[String] and
		(JsPath \ "subFlowCid").read[String] and
		(JsPath \ "subFlowLastUpdatedTime").read[DateTime]
		)(MonitorSubFlowTaskDetails.apply _)
}
