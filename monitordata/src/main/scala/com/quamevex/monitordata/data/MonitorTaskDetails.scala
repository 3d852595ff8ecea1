/*
 * Holds the details of one monitored task and converts them to and from Play JSON. The case class
 * has no logic beyond its two string forms. toJson hands the instance to the companion's explicit
 * Writes. fromJson validates a JsObject through the implicit Reads, which collects every field and
 * then builds the instance with apply.
 */
package com.quamevex.monitordata.data

import com.quamevex.valey.enums.TaskState
import com.iteration3.smile._

import play.api.libs.json.{JsPath, Reads, Writes, Json, JsObject}
import play.api.libs.functional.syntax._

/**
 * The defaulted Option fields sit between required ones, so callers that leave any of them out
 * must pass the fields after it by name.
 */
case class MonitorTaskDetails (
	flowId: String,
	taskName: String,
	taskId: String,
	taskType: String,
	teamCode: String,
	fqFlowName: String,
	flowName: String,
	cid: String,
	displayId: String,
	taskState: TaskState,
	allocatedTo: Option[String] = None,
	priority: Int,
	readyTime: DateTime,
	allocatedTime: Option[DateTime] = None,
	startedTime: Option[DateTime] = None,
	endTime: Option[DateTime] = None,
	lastUpdatedTime: DateTime,
	taskInput: String,
	taskOutput: Option[String] = None,
	isSuspended: Boolean
) extends PropertyCollection with Jsonable {
	/**
	 * The cast to JsObject holds because jsonWrites builds its result with Json.obj.
	 */
	override def toJson: JsObject = Json.toJson(this)(MonitorTaskDetails.jsonWrites).asInstanceOf[JsObject]

	/**
	 * Option fields print as Some(...) or None, so allocatedTo shows as None rather than being
	 * left out.
	 */
	override def toString(): String = "MonitorTaskDetails(" +
		"flowId=" + flowId + "," +
		"taskName=" + taskName + "," +
		"taskId=" + taskId + "," +
		"taskType=" + taskType + "," +
		"teamCode=" + teamCode + "," +
		"fqFlowName=" + fqFlowName + "," +
		"flowName=" + flowName + "," +
		"cid=" + cid + "," +
		"displayId=" + displayId + "," +
		"taskState=" + taskState + "," +
		"allocatedTo=" + allocatedTo + "," +
		"priority=" + priority + "," +
		"readyTime=" + readyTime + "," +
		"allocatedTime=" + allocatedTime + "," +
		"startedTime=" + startedTime + "," +
		"endTime=" + endTime + "," +
		"lastUpdatedTime=" + lastUpdatedTime + "," +
		"taskInput=" + taskInput + "," +
		"taskOutput=" + taskOutput + "," +
		"isSuspended=" + isSuspended + ")"
}

object MonitorTaskDetails extends JsonReader[MonitorTaskDetails] {
	/**
	 * Each JSON key has the same name as its field, so jsonReads can read back what this writes.
	 */
	implicit val jsonWrites = new Writes[MonitorTaskDetails] {
        def writes(me: MonitorTaskDetails): JsObject = Json.obj(
			"flowId" -> me.flowId,
			"taskName" -> me.taskName,
			"taskId" -> me.taskId,
			"taskType" -> me.taskType,
			"teamCode" -> me.teamCode,
			"fqFlowName" -> me.fqFlowName,
			"flowName" -> me.flowName,
			"cid" -> me.cid,
			"displayId" -> me.displayId,
			"taskState" -> me.taskState,
			"allocatedTo" -> me.allocatedTo.asInstanceOf[Option[String]],
			"priority" -> me.priority,
			"readyTime" -> me.readyTime.asInstanceOf[DateTime],
			"allocatedTime" -> me.allocatedTime.asInstanceOf[Option[DateTime]],
			"startedTime" -> me.startedTime.asInstanceOf[Option[DateTime]],
			"endTime" -> me.endTime.asInstanceOf[Option[DateTime]],
			"lastUpdatedTime" -> me.lastUpdatedTime.asInstanceOf[DateTime],
			"taskInput" -> me.taskInput,
			"taskOutput" -> me.taskOutput.asInstanceOf[Option[String]],
			"isSuspended" -> me.isSuspended
		)
    }

	/**
	 * Returns a JsResult rather than throwing, and picks up jsonReads as the implicit Reads.
	 */
	override def fromJson(json: JsObject) = json.validate[MonitorTaskDetails]

	/**
	 * The readers must stay in the order of apply's parameters. A missing required key such as
	 * priority gives a JsError. A missing or null optional key such as endTime gives None.
	 */
	implicit val jsonReads: Reads[MonitorTaskDetails] = (
		(JsPath \ "flowId").read[String] and
		(JsPath \ "taskName").read[String] and
		(JsPath \ "taskId").read[String] and
		(JsPath \ "taskType").read[String] and
		(JsPath \ "teamCode").read[String] and
		(JsPath \ "fqFlowName").read[String] and
		(JsPath \ "flowName").read[String] and
		(JsPath \ "cid").read[String] and
		(JsPath \ "displayId").read[String] and
		(JsPath \ "taskState").read[TaskState] and
		(JsPath \ "allocatedTo").readNullable[String] and
		(JsPath \ "priority").read[Int] and
		(JsPath \ "readyTime").read[DateTime] and
		(JsPath \ "allocatedTime").readNullable[DateTime] and
		(JsPath \ "startedTime").readNullable[DateTime] and
		(JsPath \ "endTime").readNullable[DateTime] and
		(JsPath \ "lastUpdatedTime").read[DateTime] and
		(JsPath \ "taskInput").read[String] and
		(JsPath \ "taskOutput").readNullable[String] and
		(JsPath \ "isSuspended").read[Boolean]
	)(MonitorTaskDetails.apply _)
}
