package com.quamevex.monitorapp.data

import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import js.JSConverters._
import js.annotation._

@ScalaJSDefined
class Tag(
  var key: String = null,
  
  var valueList: js.Array[String] = js.Array()

) extends js.Object
{
  // Return a raw dynamic pointer to this tag.
  def asDynamic : js.Dynamic = 
    this.asInstanceOf[js.Dynamic]
  
  // Return a **new** JSON object from this tag.
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    // A null key is written as an explicit null property rather than being left out.
    ret.updateDynamic("key")       (key)
    ret.updateDynamic("valueList") (valueList.toJSArray)
    
    ret
  }
}

@ScalaJSDefined
object Tag extends js.Object {
  def createNew() : Tag = new Tag()
  
  // Convert a JSON object to a new tag; the value list array is taken over as is.
  def fromDynamic(json: js.Dynamic) : Tag = 
    // A missing or null key comes back as null, while a missing or null valueList becomes an empty
    // array, so valueList is never null afterwards.
    new Tag (
      if (js.isUndefined(json.key) || json.key == null)
        null
      else
        json.key.asInstanceOf[java.lang.String],
      
      if (js.isUndefined(json.valueList) || json.valueList == null)
        js.Array[java.lang.String]()
      else
        json.valueList.asInstanceOf[js.Array[java.lang.String]]
      
    )
  
  def from[T: ToJs](t:T) : Tag = fromDynamic(implicitly[ToJs[T]].toJs(t))
  
  def schemaInfo () : js.Object = {
    def hidden = s"""\"visible\" : false"""
    // Only key is listed as required, yet fromDynamic still accepts a tag without one.
    js.JSON.parse(s"""  {
 "title" : "Tag",
 "type": "object",
 "properties": {
   
"key": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"valueList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "key" ]
 }
      """).asInstanceOf[js.Object]
  }
}
