package com.quamevex.prism.data

import com.iteration3.smile._
import play.api.libs.functional.syntax._
import play.api.libs.json._

object Tag extends JsonReader[Tag] {
  // Implicit conversion from Tag to JSON
  implicit val jsonWrites = new Writes[Tag] {
    // valueList is always written, an empty list as [], so the output reads back through
    // jsonReads, which turns a missing or null valueList into Nil.
    def writes(me: Tag) = Json.obj(
      "key" -> me.key,
      "valueList" -> me.valueList
    )
  }

  // load from Json
  def fromJson(json: JsObject): JsResult[Tag] = json.validate[Tag](jsonReads)

  // Implicit conversion from JSON to Tag
  implicit val jsonReads: Reads[Tag] = (
    (JsPath \ "key").read[String] and
      (JsPath \ "valueList").readNullable[List[String]].map(_.getOrElse(Nil))
    )(Tag.apply _)
}

/**
  * INPUT DATA STRUCTURE: Tag
  * A tag is the smallest element of a query filter.  It consists of a key, and any number of
  * values that the key will match against, like so:
  *
  *     key = value1
  */
case class Tag (
                 key: String,
                 valueList: List[String] = Nil
               ) extends PropertyCollection with Jsonable {

  /**
    * Generate JSON output describing this
    * @ return JsObject representing this.  If serialized, the output should be readable as an input
    */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Null checks cover fields passed as null to the constructor. Tag("env", List("a")) prints
   * Tag(key=env,valueList=List(a)).
   */
  override def toString() = s"Tag(${if (key==null) "key=null" else s"key=${key.toString}"},${if (valueList==null) "valueList=null" else s"valueList=${valueList.toString}"})"

}
