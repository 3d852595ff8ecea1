/*
 * Holds the ten fields that describe one sub-flow task and converts them to and from a JSON object
 * with Play JSON. Output goes through the companion's jsonWrites, reached by toJson, and parsing
 * goes through jsonReads, reached by fromJson. Both use the same ten keys, named after the fields,
 * so what one writes has the keys the other expects.
 */
package com.quamevex.browserdata.data

import com.iteration3.smile.{JsonReader, _}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class BrowserSubFlowTaskDetails(
                                val taskId : String,
                                val subFlowId : String,
                                val subFlowName : String,
                                val subFlowNetName : String,
                                val subFlowFqName : String,
                                val subFlowState : String,
                                val subTeam : String,
                                val subFlowDisplayId : String,
                                val subFlowCid : String,
                                val subFlowLastUpdatedTime : DateTime
                               )
  extends PropertyCollection with Jsonable with Serializable {

  /**
   * The cast to JsObject holds because jsonWrites builds its result with Json.obj.
   */
  def toJson : JsObject = Json.toJson(this)(BrowserSubFlowTaskDetails.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each null field prints as the text null instead of failing, so a null taskId gives
   * "BrowserSubFlowTaskDetails(taskId=null,subFlowId=...".
   */
  override def toString() : String = "BrowserSubFlowTaskDetails(" + "taskId=" + (if (taskId == null) "null" else taskId.toString) + "," + "subFlowId=" + (if (subFlowId == null) "null" else subFlowId.toString) + ","+ "subFlowName=" + (if (subFlowName == null) "null" else subFlowName.toString) + ","+ "subFlowNetName=" + (if (subFlowNetName == null) "null" else subFlowNetName.toString) + ","+ "subFlowFqName=" + (if (subFlowFqName == null) "null" else subFlowFqName.toString) + ","+ "subFlowState=" + (if (subFlowState == null) "null" else subFlowState.toString) + ","+ "subTeam=" + (if (subTeam == null) "null" else subTeam.toString) + ","+ "subFlowDisplayId=" + (if (subFlowDisplayId == null) "null" else subFlowDisplayId.toString) + ","+ "subFlowCid=" + (if (subFlowCid == null) "null" else subFlowCid.toString) + ","+ "subFlowLastUpdatedTime=" + (if (subFlowLastUpdatedTime == null) "null" else subFlowLastUpdatedTime.toString) + ")"

}

object BrowserSubFlowTaskDetails extends JsonReader[BrowserSubFlowTaskDetails] with Serializable {

  /**
   * Every field is written under a key equal to its field name; the time field uses whichever
   * Writes for DateTime is in implicit scope.
   */
  implicit val jsonWrites = new Writes[BrowserSubFlowTaskDetails] {
    def writes(me:BrowserSubFlowTaskDetails):JsObject = Json.obj(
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

  /**
   * Returns JsSuccess holding the instance, or a JsError listing each path that was missing or had
   * the wrong type.
   */
  def fromJson(json:JsObject):JsResult[BrowserSubFlowTaskDetails] = {
    json.validate(BrowserSubFlowTaskDetails.jsonReads)
  }

  /**
   * Every key is required. The read order must match the constructor's parameter order because
   * apply _ takes the values by position, and nine of the ten are strings, so swapping two string
   * reads would still compile but fill the wrong fields.
   */
  implicit val jsonReads:Reads[BrowserSubFlowTaskDetails] = (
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
    )(BrowserSubFlowTaskDetails.apply _)

}
