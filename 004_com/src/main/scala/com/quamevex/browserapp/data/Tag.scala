package com.quamevex.browserapp.data 

import scala.scalajs.js;
import com.iteration3.solbenor.ToJs
import scala.scalajs.js.JSConverters._

@js.annotation.ScalaJSDefined
@js.annotation.RawJSType
class Tag (
		@js.annotation.ExposedJSMember
		var key : String = null 
		,
		@js.annotation.ExposedJSMember
		var valueList : js.Array[String] =  js.Array[String]()
			) extends js.Object {

	@js.annotation.ExposedJSMember
	def asDynamic : js.Dynamic = this.asInstanceOf[js.Dynamic];

	@js.annotation.ExposedJSMember
	def toJson : js.Dynamic = {
		var ret = js.Dynamic.literal();
		ret.updateDynamic("key")(key);
		// The key is written as is, so a null key appears as null in the output.
		ret.updateDynamic("valueList")( valueList.toJSArray );
		ret;
	}

}

@js.annotation.ScalaJSDefined
@js.annotation.RawJSType
object Tag {

	@js.annotation.ExposedJSMember
	def createNew() : Tag = new Tag();

	@js.annotation.ExposedJSMember
	def fromDynamic( json : js.Dynamic ) : Tag = {
		new Tag( 
			if( js.isUndefined( json.key ) || json.key == null  ) null  else json.key.asInstanceOf[String] 
			,
			if( js.isUndefined( json.valueList ) || json.valueList == null  )  js.Array[String]()  else json.valueList.asInstanceOf[js.Array[String]] 
			
		);
	}

	@js.annotation.ExposedJSMember
	def from[T : ToJs]( t : T ) : Tag = 
		fromDynamic( implicitly[ToJs[T]].toJs( t ) ) 

	@js.annotation.ExposedJSMember
	def schemaInfo() : js.Object = {
	  
	  def hidden = s""""visible" : false"""
	  
	  // Only key is listed as required; valueList may be absent.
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
