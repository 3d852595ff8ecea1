/*
 * Holds one task row from a search, together with its flow, and converts it to and from Play JSON
 * objects. The companion's Writes emits one key per field, and its Reads reads those same keys
 * back, passing them positionally to apply. toJson and fromJson are the entry points that use
 * these two converters. Optional fields map to readNullable on input, so those keys may be absent.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile._
import com.iteration3.smile.Jsonable
import com.iteration3.smile.Property._
import com.iteration3.smile.DateTimeUtil._
import com.iteration3.smile.ValueUtil._

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.quamevex.browserdata.data.json.ReactGridReads._

/**
 * The three Option fields default to None, so callers building a row may leave them out.
 */
case class BrowserTaskSearchResult(
  flowId: Id,
  displayId: String,
  cid: String,
  flowName: String,
  flowState: String,
  taskName: String,
  priority: Int,
  readyTime: DateTime,
  allocatedTo: Option[String] = None,
  taskState: String,
  endTime: Option[DateTime] = None,
  taskInput: String,
  taskOutput: Option[String] = None,
  isSuspended: Boolean) extends PropertyCollection with Jsonable {
  /**
   * Delegates to the companion's jsonWrites, and the cast to JsObject holds because writes builds
   * its result with Json.obj.
   */
  def toJson = Json.toJson(this)(BrowserTaskSearchResult.jsonWrites).asInstanceOf[JsObject]

  // Lists every field as name=value, writing "null" for missing references
  override def toString(): String =
    "BrowserTaskSearchResult(" +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
      (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
      (if (cid == null) "cid=null" else "cid=" + cid.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (flowState == null) "flowState=null" else "flowState=" + flowState.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
      (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
      (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
      (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
      (if (taskInput == null) "taskInput=null" else "taskInput=" + taskInput.toString) + "," +
      (if (taskOutput == null) "taskOutput=null" else "taskOutput=" + taskOutput.toString) + "," +
      ("isSuspended=" + isSuspended.toString) + ")"
}

object BrowserTaskSearchResult extends JsonReader[BrowserTaskSearchResult] {

  /**
   * Uses each field's name as its key, which is the same key jsonReads looks up, so renaming one
   * side breaks round-tripping; it relies on implicit Writes for Id and DateTime from the imports.
   */
  implicit val jsonWrites = new Writes[BrowserTaskSearchResult] {
    def writes(me: BrowserTaskSearchResult): JsObject = {
      Json.obj(
        "flowId" -> me.flowId,
        "displayId" -> me.displayId,
        "cid" -> me.cid,
        "flowName" -> me.flowName,
        "flowState" -> me.flowState,
        "taskName" -> me.taskName,
        "priority" -> me.priority,
        "readyTime" -> me.readyTime,
        "allocatedTo" -> me.allocatedTo,
        "taskState" -> me.taskState,
        "endTime" -> me.endTime,
        "taskInput" -> me.taskInput,
        "taskOutput" -> me.taskOutput,
        "isSuspended" -> me.isSuspended)
    }
  }

  /**
   * A missing or mistyped required key yields a JsError carrying the failing paths instead of an
   * exception; jsonReads is passed explicitly here.
   */
  def fromJson(json: JsObject): JsResult[BrowserTaskSearchResult] = {
    json.validate[BrowserTaskSearchResult](jsonReads)
  }

  /**
   * Readers are combined in constructor order because apply takes their results positionally, so
   * adding or reordering a field needs the same change here. For example, {"endTime": null} gives
   * endTime = None, while a missing "priority" makes the whole read fail.
   */
  implicit val jsonReads = (
    (JsPath \ "flowId").read[Id] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "flowState").read[String] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "readyTime").read[DateTime] and
    (JsPath \ "allocatedTo").readNullable[String] and
    (JsPath \ "taskState").read[String] and
    (JsPath \ "endTime").readNullable[DateTime] and
    (JsPath \ "taskInput").read[String] and
    (JsPath \ "taskOutput").readNullable[String] and
    (JsPath \ "isSuspended").read[Boolean])(BrowserTaskSearchResult.apply _)
    
}
