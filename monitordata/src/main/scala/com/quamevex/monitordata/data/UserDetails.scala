/*
 * Holds one user's name, project name and four lists of app roles, team roles, administered teams
 * and administered team tasks, with each list defaulting to empty. The companion supplies Play
 * JSON converters: toJson goes through the explicit jsonWrites, and fromJson validates through the
 * implicit jsonReads. Missing or null lists in input are read as empty, so a written record reads
 * back unchanged.
 */
package com.quamevex.monitordata.data
 
//
//  UserDetails.scala
// 

import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.libs.json.Reads._

import com.iteration3.smile._

import com.quamevex.resourcecdata.data.AppRoleForUser
import com.quamevex.resourcecdata.data.TeamRoleForUser
import com.quamevex.resourcecdata.data.TeamTaskPair

/**
 * Full record of user app and team authrisation roles
 */

// ===== Data constuct ====================================

case class UserDetails(
    userName:      String
  , projectName:   String
  , appRoleList:    List[AppRoleForUser]  = Nil
  , teamRoleList:   List[TeamRoleForUser] = Nil

  , teamAdminList:     List[String]        = Nil
  , teamTaskAdminList: List[TeamTaskPair]  = Nil
)  extends PropertyCollection with Jsonable {
     
  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson( this )( UserDetails.jsonWrites ).asInstanceOf[JsObject]
  
  /**
   * Each field is checked for null before calling toString, so printing a record with null fields
   * does not throw.
   */
  override def toString = "UserDetails(" +
      ( if ( userName == null ) "userName=null" else "userName=" + userName.toString ) + "," +
      ( if ( projectName == null ) "projectName=null" else "projectName=" + projectName.toString ) + "," +
      ( if ( appRoleList == null ) "appRoleList=null" else "appRoleList=" + appRoleList.toString ) + "," +
      ( if ( teamRoleList == null ) "teamRoleList=null" else "teamRoleList=" + teamRoleList.toString ) + "," +
      ( if ( teamAdminList == null ) "teamAdminList=null" else "teamAdminList=" + teamAdminList.toString ) + "," +
      ( if ( teamTaskAdminList == null ) "teamTaskAdminList=null" else "teamTaskAdminList=" + teamTaskAdminList.toString ) + 
      ")" 
}

// ===== JSON =============================================
    
/**
 * Json reader for reading an UserDetails from a json file 
 */

object UserDetails extends JsonReader[UserDetails] {
  
  implicit val jsonWrites = new Writes[UserDetails]{
    // All six keys are always written, and an empty list comes out as [] rather than being left
    // out.
    def writes( me:UserDetails) = Json.obj(  
      "userName"         -> me.userName          // normal string
    , "projectName"      -> me.projectName
    , "appRoleList"      -> me.appRoleList       // always a list (maybe empty)
    , "teamRoleList"     -> me.teamRoleList      // always a list (maybe empty)
    , "teamAdminList"    -> me.teamAdminList     // always a list (maybe empty)
    , "teamTaskAdminList" -> me.teamTaskAdminList  // always a list (maybe empty)
    )
  }  
   
  def fromJson( json:JsObject ):JsResult[UserDetails] = { 
    // Returns a JsError, not an exception, when userName or projectName is absent or any field has
    // the wrong type.
    json.validate[UserDetails]
  }
  
  /**
   * The six readers must stay in constructor order for apply. For example,
   * {"userName":"a","projectName":"p"} reads as UserDetails("a","p",Nil,Nil,Nil,Nil).
   */
  implicit val jsonReads:Reads[UserDetails] = (   
    (JsPath \ "userName").read[String] and 
    (JsPath \ "projectName").read[String] and 
    (JsPath \ "appRoleList").readNullable[List[AppRoleForUser]].map( _.getOrElse(Nil) ) and
    (JsPath \ "teamRoleList").readNullable[List[TeamRoleForUser]].map( _.getOrElse(Nil) ) and
    
    (JsPath \ "teamAdminList").readNullable[List[String]].map( _.getOrElse(Nil) ) and 
    (JsPath \ "teamTaskAdminList").readNullable[List[TeamTaskPair]].map( _.getOrElse(Nil) ) 
  )(UserDetails.apply _)
}
