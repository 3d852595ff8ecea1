/*
 * Holds a team code with its list of earliest-flow-active records, and converts it to and from a
 * Play JSON object through the writer and reader in the companion.
 */
package com.quamevex.monitordata.data

import com.iteration3.smile.{JsonReader, Jsonable, PropertyCollection}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class MonitorTeamEarliestFlowMap(
                          teamCode: String,
                   earliestFlowActiveList: List[MonitorEarliestFlowActive] = Nil
                         ) extends PropertyCollection with Jsonable {

  /**
   * The cast to JsObject holds because jsonWrites builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(MonitorTeamEarliestFlowMap.jsonWrites).asInstanceOf[JsObject]

  // Lists each field as name=value, writing null fields as name=null
  override def toString(): String =
    "MonitorTeamEarliestFlowMap(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (earliestFlowActiveList == null) "earliestFlowActiveList=null"
      else "earliestFlowActiveList=" + earliestFlowActiveList.toString) + ")"
}

object MonitorTeamEarliestFlowMap extends JsonReader[MonitorTeamEarliestFlowMap] {

  /**
   * Validation resolves to the implicit jsonReads below.
   */
  def fromJson(json: JsObject): JsResult[MonitorTeamEarliestFlowMap] = json.validate[MonitorTeamEarliestFlowMap]

  implicit val jsonWrites = new Writes[MonitorTeamEarliestFlowMap] {
    def writes(me: MonitorTeamEarliestFlowMap): JsObject = {
      Json.obj(
        "teamCode" -> me.teamCode,
        "earliestFlowActiveList" -> me.earliestFlowActiveList
      )
    }
  }

  /**
   * A missing or null earliestFlowActiveList reads as Nil, matching the constructor default, so
   * {"teamCode":"A"} yields MonitorTeamEarliestFlowMap("A", Nil); a missing teamCode gives a
   * JsError.
   */
  implicit val jsonReads: Reads[MonitorTeamEarliestFlowMap] = (
    (JsPath \ "teamCode").read[String] and
      (JsPath \ "earliestFlowActiveList").readNullable[List[MonitorEarliestFlowActive]].map(_.getOrElse(Nil))
    )(MonitorTeamEarliestFlowMap.apply _)
}
