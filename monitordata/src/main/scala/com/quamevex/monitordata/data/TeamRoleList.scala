package com.quamevex.monitordata.data

import com.iteration3.smile._
import play.api.libs.functional.syntax._
import play.api.libs.json._

object TeamRoleList extends JsonReader[TeamRoleList] {
  // Implicit conversion from TeamRoleList to JSON
  implicit val jsonWrites = new Writes[TeamRoleList] {
    // roleList is always written, an empty list as [], so the output reads back. jsonReads turns a
    // missing or null roleList into Nil but fails without a string teamCode.
    def writes(me: TeamRoleList) = Json.obj(
      "teamCode" -> me.teamCode,
      "roleList" -> me.roleList
    )
  }

  // load from Json
  def fromJson(json: JsObject): JsResult[TeamRoleList] = json.validate[TeamRoleList](jsonReads)

  // Implicit conversion from JSON to TeamRoleList
  implicit val jsonReads: Reads[TeamRoleList] = (
    (JsPath \ "teamCode").read[String] and
      (JsPath \ "roleList").readNullable[List[String]].map(_.getOrElse(Nil))
    )(TeamRoleList.apply _)
}

/**
  * INPUT DATA STRUCTURE: TeamRoleList
  * A TeamRoleList is a simple tuple of a team code and a list of roles.
  */
case class TeamRoleList (
                          teamCode: String,
                          roleList: List[String] = Nil
                        ) extends PropertyCollection with Jsonable {

  /**
    * Generate JSON output describing this
    * @ return JsObject representing this.  If serialized, the output should be readable as an input
    */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Null checks cover fields passed as null to the constructor. TeamRoleList("t1", Nil) prints
   * TeamRoleList(teamCode=t1,roleList=List()).
   */
  override def toString() = s"TeamRoleList(${if (teamCode==null) "teamCode=null" else s"teamCode=${teamCode.toString}"},${if (roleList==null) "roleList=null" else s"roleList=${roleList.toString}"})"

}
