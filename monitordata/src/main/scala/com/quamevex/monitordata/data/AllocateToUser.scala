/*
 * Maps a user's name and current and maximum queue sizes to and from JSON. The writer emits three
 * keys, the reader needs all three to build the case class, and fromJson reports failures as a
 * JsResult.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

object AllocateToUser extends JsonReader[AllocateToUser] {
  implicit val jsonWrites = new Writes[AllocateToUser] {
    def writes(me: AllocateToUser): JsObject = Json.obj(
      "userName" -> Json.toJson(me.userName),
      "currentQSize" -> Json.toJson(me.currentQSize),
      "maxQSize" -> Json.toJson(me.maxQSize)
    )
  }

  // Int fields are read with the IntReads from the smile package object
  implicit val jsonReads: Reads[AllocateToUser] = (
    (JsPath \ "userName").read[String] and
    (JsPath \ "currentQSize").read[Int] and
    (JsPath \ "maxQSize").read[Int]
  )(AllocateToUser.apply _)

  /**
   * Missing keys or wrong value types give a JsError instead of throwing.
   */
  def fromJson(json: JsObject): JsResult[AllocateToUser] = {
    json.validate[AllocateToUser]
  }
}

case class AllocateToUser(userName: String, currentQSize: Int, maxQSize: Int) extends PropertyCollection with Jsonable {
  def toJson: JsObject = {
    // The writer always builds a Json.obj, so this cast holds.
    Json.toJson(this)(AllocateToUser.jsonWrites).asInstanceOf[JsObject]
  }

  /**
   * userName is checked for null before its toString is called, so a null name prints as
   * "userName=null", as in AllocateToUser(userName=null,currentQSize=3,maxQSize=10).
   */
  override def toString(): String = {
    "AllocateToUser(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      ("currentQSize=" + currentQSize.toString) + "," +
      ("maxQSize=" + maxQSize.toString) + ")"
  }
}
