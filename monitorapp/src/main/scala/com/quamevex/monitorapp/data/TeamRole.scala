package com.quamevex.monitorapp.data

import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import js.annotation._

@ScalaJSDefined
class TeamRole(
  var teamCode: String = null,
  var role: String = null
  
) extends js.Object
{
  // Return a raw dynamic pointer to this team role.
  def asDynamic : js.Dynamic = 
    this.asInstanceOf[js.Dynamic]
  
  // Return a **new** JSON object from this team role.
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    // Null fields are written as explicit null properties rather than omitted, so the output
    // always has both keys.
    ret.updateDynamic("teamCode")   (teamCode)
    ret.updateDynamic("role")   (role)
    
    ret
  }
}

@ScalaJSDefined
object TeamRole extends js.Object {
  def createNew() : TeamRole = new TeamRole()
  
  // Convert a JSON object to a new team role.
  // Note that the new team role will be disconnected from the JSON object.
  // Changes in one will not affect the other.
  def fromDynamic(json: js.Dynamic) : TeamRole = 
    // A missing or null teamCode or role comes back as null; nothing here enforces the schema's
    // required list.
    new TeamRole (
      if (js.isUndefined(json.teamCode) || json.teamCode == null)
        null
      else
        json.teamCode . asInstanceOf[java.lang.String],
      
      if (js.isUndefined(json.role) || json.role == null)
        null
      else
        json.role . asInstanceOf[java.lang.String]
      
    )
  
  def from[T: ToJs](t:T) : TeamRole = fromDynamic(implicitly[ToJs[T]].toJs(t))
  
  def schemaInfo () : js.Object = {
    def hidden = s"""\"visible\" : false"""
    js.JSON.parse(s"""  {
 "title" : "TeamRole",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" , "role" ]
 }
      """).asInstanceOf[js.Object]
  }
}
