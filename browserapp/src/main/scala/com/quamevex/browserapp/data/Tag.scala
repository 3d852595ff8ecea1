/*
 * Holds a tag as a key with a list of string values, and converts it to and from plain JavaScript
 * objects. toJson writes both fields. fromDynamic reads them back, and from runs any value with a
 * ToJs instance through fromDynamic. schemaInfo returns a JSON description of both fields.
 */
package com.quamevex.browserapp.data 

import scala.scalajs.js;
import com.iteration3.solbenor.ToJs
import scala.scalajs.js.JSConverters._

@js.annotation.ScalaJSDefined
class Tag (
		var key : String = null 
		,
		var valueList : js.Array[String] =  js.Array[String]()
			) extends js.Object {

	def asDynamic : js.Dynamic = this.asInstanceOf[js.Dynamic];

	def toJson : js.Dynamic = {
		var ret = js.Dynamic.literal();
		ret.updateDynamic("key")(key);
		ret.updateDynamic("valueList")( valueList.toJSArray );
		ret;
	}

}

@js.annotation.ScalaJSDefined
object Tag extends js.Object {

	def createNew() : Tag = new Tag();

	/**
	 * A missing or null key becomes null and a missing or null valueList becomes an empty array. A
	 * present valueList is cast to an array of strings without checking each element.
	 */
	def fromDynamic( json : js.Dynamic ) : Tag = {
		new Tag( 
			if( js.isUndefined( json.key ) || json.key == null  ) null  else json.key.asInstanceOf[String] 
			,
			if( js.isUndefined( json.valueList ) || json.valueList == null  )  js.Array[String]()  else json.valueList.asInstanceOf[js.Array[String]] 
			
		);
	}

	def from[T : ToJs]( t : T ) : Tag = 
		fromDynamic( implicitly[ToJs[T]].toJs( t ) ) 

	def schemaInfo() : js.Object = {
	  
	  def hidden = s""""visible" : false"""
	  
	  // Only key is required, while valueList is typed as an array of strings.
	  js.JSON.parse( s"""  {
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
      """).asInstanceOf[js.Object]; 
	}	
}
