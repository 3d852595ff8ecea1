package com.quamevex.monitorapp.data

import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import js.JSConverters._
import js.annotation._

@ScalaJSDefined
class TeamRoleList(
  var teamCode: String = null,
  var roleList: js.Array[String] = js.Array()
  
) extends js.Object
{
  // Return a raw dynamic pointer to this team role list.
  def asDynamic : js.Dynamic = 
    this.asInstanceOf[js.Dynamic]
  
  // Return a **new** JSON object from this team role list.
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    // A null teamCode is written as an explicit null property, so both keys are always present.
    ret.updateDynamic("teamCode")   (teamCode)
    ret.updateDynamic("roleList")   (roleList.toJSArray)
    
    ret
  }
}

@ScalaJSDefined
object TeamRoleList extends js.Object {
  def createNew() : TeamRoleList = new TeamRoleList()
  
  // Convert a JSON object to a new team role list; the role list array is taken over as is.
  def fromDynamic(json: js.Dynamic) : TeamRoleList = 
    // A missing or null teamCode stays null; a missing or null roleList becomes an empty array, so
    // roleList is never null afterwards.
    new TeamRoleList (
      if (js.isUndefined(json.teamCode) || json.teamCode == null)
        null
      else
        json.teamCode . asInstanceOf[java.lang.String],
      
      if (js.isUndefined(json.roleList) || json.roleList == null)
        js.Array[java.lang.String]()
      else
        json.roleList . asInstanceOf[js.Array[java.lang.String]]
      
    )
  
  def from[T: ToJs](t:T) : TeamRoleList = fromDynamic(implicitly[ToJs[T]].toJs(t))
  
  def schemaInfo () : js.Object = {
    def hidden = s"""\"visible\" : false"""
    // Only teamCode is required here; a source may lack roleList, and fromDynamic then supplies an
    // empty one.
    js.JSON.parse(s"""  {
 "title" : "TeamRoleList",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"roleList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" ]
 }
      """).asInstanceOf[js.Object]
  }
}
