/*
 * Converts task records between this case class and JSON using Play JSON. The companion object
 * supplies a Writes that emits every field under its own name, and a combinator Reads that
 * rebuilds the class; toJson and fromJson are thin entry points over these two implicits. The
 * Reads treats the four later timestamps as optional and accepts them missing or null, so any
 * other missing key makes parsing fail.
 */
package com.quamevex.benchdata.data

import play.api.libs.json._
import com.iteration3.smile._
import play.api.libs.functional.syntax._

object ExecutiveTaskDetails extends JsonReader[ExecutiveTaskDetails] {
  /**
   * Keys written here must match the paths read in jsonReads, or a record will not survive a round
   * trip.
   */
  implicit val jsonWrites = new Writes[ExecutiveTaskDetails] {
    // Declaring JsObject rather than JsValue as the return type is what lets toJson cast its
    // result without risk.
    def writes(me: ExecutiveTaskDetails): JsObject = Json.obj(
      "taskName" -> Json.toJson(me.taskName),
      "flowName" -> Json.toJson(me.flowName),
      "flowId" -> Json.toJson(me.flowId),
      "cid" -> Json.toJson(me.cid),
      "displayId" -> Json.toJson(me.displayId),
      "taskState" -> Json.toJson(me.taskState),
      "taskType" -> Json.toJson(me.taskType),
      "priority" -> Json.toJson(me.priority),
      "readyTime" -> Json.toJson(me.readyTime),
      "allocatedTime" -> Json.toJson(me.allocatedTime),
      "startedTime" -> Json.toJson(me.startedTime),
      "endTime" -> Json.toJson(me.endTime),
      "lastUserActivityTime" -> Json.toJson(me.lastUserActivityTime),
      "taskInputSchema" -> Json.toJson(me.taskInputSchema),
      "taskInput" -> Json.toJson(me.taskInput),
      "taskOutputSchema" -> Json.toJson(me.taskOutputSchema),
      "taskOutput" -> Json.toJson(me.taskOutput),
      "isSuspended" -> Json.toJson(me.isSuspended)
    )
  }

  /**
   * Passes jsonReads explicitly. Since this is a def, it only runs after the object has set up
   * both vals. A bad or missing path comes back as a JsError rather than an exception.
   */
  def fromJson(json: JsObject): JsResult[ExecutiveTaskDetails] = json.validate[ExecutiveTaskDetails](jsonReads)

  /**
   * The readers are combined by position, so their order must follow the constructor parameters
   * exactly. For example, swapping the flowName and flowId lines would quietly fill each field
   * with the other's value. The constructor defaults of None are never used here, because
   * readNullable itself yields None when the key is missing or null.
   */
  implicit val jsonReads: Reads[ExecutiveTaskDetails] = (
    (JsPath \ "taskName").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "flowId").read[String] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "taskState").read[String] and
    (JsPath \ "taskType").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "readyTime").read[DateTime] and
    (JsPath \ "allocatedTime").readNullable[DateTime] and
    (JsPath \ "startedTime").readNullable[DateTime] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "lastUserActivityTime").readNullable[DateTime] and
    (JsPath \ "taskInputSchema").read[String] and
    (JsPath \ "taskInput").read[String] and
    (JsPath \ "taskOutputSchema").read[String] and
    (JsPath \ "taskOutput").read[String] and
    (JsPath \ "isSuspended").read[Boolean]
  )(ExecutiveTaskDetails.apply _)
}

/**
 * readyTime is required, while the four timestamps after it are optional. Because these
 * default-valued parameters sit mid-list, callers who want the defaults must pass the later fields
 * by name.
 */
case class ExecutiveTaskDetails(
  taskName: String,
  flowName: String,
  flowId: String,
  cid: String,
  displayId: String,
  taskState: String,
  taskType: String,
  priority: Int,
  readyTime: com.iteration3.smile.DateTime,
  allocatedTime: Option[com.iteration3.smile.DateTime] = None,
  startedTime: Option[com.iteration3.smile.DateTime] = None,
  endTime: Option[com.iteration3.smile.DateTime] = None,
  lastUserActivityTime: Option[com.iteration3.smile.DateTime] = None,
  taskInputSchema: String,
  taskInput: String,
  taskOutputSchema: String,
  taskOutput: String,
  isSuspended: Boolean
) extends PropertyCollection with Jsonable {
  /**
   * Json.toJson picks up the companion's implicit jsonWrites, whose writes returns a JsObject, so
   * the cast holds.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Prints each field as name=value and checks reference fields for null, while priority and
   * isSuspended are value types and skip the check. Option fields print as Some(...) or None, so
   * "=null" appears for them only if null was passed in place of an Option.
   */
  override def toString(): String = "ExecutiveTaskDetails(" +
    (if(taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
    (if(flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
    (if(flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
    (if(cid == null) "cid=null" else "cid=" + cid.toString) + "," +
    (if(displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
    (if(taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
    (if(taskType == null) "taskType=null" else "taskType=" + taskType.toString) + "," +
    "priority=" + priority.toString + "," +
    (if(readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
    (if(allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
    (if(startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
    (if(endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
    (if(lastUserActivityTime == null) "lastUserActivityTime=null" else "lastUserActivityTime=" + lastUserActivityTime.toString) + "," +
    (if(taskInputSchema == null) "taskInputSchema=null" else "taskInputSchema=" + taskInputSchema.toString) + "," +
    (if(taskInput == null) "taskInput=null" else "taskInput=" + taskInput.toString) + "," +
    (if(taskOutputSchema == null) "taskOutputSchema=null" else "taskOutputSchema=" + taskOutputSchema.toString) + "," +
    (if(taskOutput == null) "taskOutput=null" else "taskOutput=" + taskOutput.toString) + "," +
    "isSuspended=" + isSuspended.toString +
  ")"
}
