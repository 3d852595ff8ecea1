package com.quamevex.monitorapp.data

import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import js.annotation._

@ScalaJSDefined
class TeamTask(
  var teamCode: String = null,
  var taskName: String = null
  
) extends js.Object
{
  // Return a raw dynamic pointer to this task.
  def asDynamic : js.Dynamic = 
    this.asInstanceOf[js.Dynamic]
  
  // Return a **new** JSON object from this task.
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    // Both keys are always written, with null kept as an explicit value.
    ret.updateDynamic("teamCode")   (teamCode)
    ret.updateDynamic("taskName")   (taskName)
    
    ret
  }
}

@ScalaJSDefined
object TeamTask extends js.Object {
  def createNew() : TeamTask = new TeamTask()
  
  // Convert a JSON object to a real task.
  // Note that the new task will be disconnected from the JSON object.
  // Changes in one will not affect the other.
  def fromDynamic(json: js.Dynamic) : TeamTask = 
    // A missing or null teamCode or taskName comes back as null; the schema's required list is not
    // checked here.
    new TeamTask (
      if (js.isUndefined(json.teamCode) || json.teamCode == null)
        null
      else
        json.teamCode . asInstanceOf[java.lang.String],
      
      if (js.isUndefined(json.taskName) || json.taskName == null)
        null
      else
        json.taskName . asInstanceOf[java.lang.String]
      
    )
  
  def from[T: ToJs](t:T) : TeamTask = fromDynamic(implicitly[ToJs[T]].toJs(t))
  
  def schemaInfo () : js.Object = {
    def hidden = s"""\"visible\" : false"""
    // Both fields are listed as required, but fromDynamic does not reject a task missing either.
    js.JSON.parse(s"""  {
 "title" : "TeamTask",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" , "taskName" ]
 }
      """).asInstanceOf[js.Object]
  }
}
