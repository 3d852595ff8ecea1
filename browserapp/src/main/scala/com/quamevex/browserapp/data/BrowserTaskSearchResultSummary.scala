/*
 * Holds a search result page as a total count plus a list of BrowserTaskSearchResultGrid rows, and
 * converts it to and from plain JavaScript objects. toJson builds an object literal and calls each
 * row's own toJson. fromDynamic reads a dynamic object back, and each row goes through
 * BrowserTaskSearchResultGrid.fromDynamic. from turns any value with a ToJs instance into a
 * dynamic object and then calls fromDynamic. schemaInfo returns a parsed JSON description of both
 * fields.
 */
package com.quamevex.browserapp.data 

import scala.scalajs.js;
import com.iteration3.solbenor.ToJs
import scala.scalajs.js.JSConverters._

@js.annotation.ScalaJSDefined
class BrowserTaskSearchResultSummary (
		var totalCount : Int = 0 
		,
		var resultList : js.Array[com.quamevex.browserapp.data.BrowserTaskSearchResultGrid] =  js.Array[com.quamevex.browserapp.data.BrowserTaskSearchResultGrid]()
			) extends js.Object {

	def asDynamic : js.Dynamic = this.asInstanceOf[js.Dynamic];

	def toJson : js.Dynamic = {
		var ret = js.Dynamic.literal();
		ret.updateDynamic("totalCount")(totalCount);
		ret.updateDynamic("resultList")( resultList.map( x => x.toJson ).toJSArray );
		ret;
	}

}

@js.annotation.ScalaJSDefined
object BrowserTaskSearchResultSummary extends js.Object {

	def createNew() : BrowserTaskSearchResultSummary = new BrowserTaskSearchResultSummary();

	def fromDynamic( json : js.Dynamic ) : BrowserTaskSearchResultSummary = {
		// A missing or null field falls back to the constructor's defaults, so an input of {}
		// yields totalCount 0 and an empty resultList.
		new BrowserTaskSearchResultSummary( 
			if( js.isUndefined( json.totalCount ) || json.totalCount == null  ) 0  else json.totalCount.asInstanceOf[Int] 
			,
			if( js.isUndefined( json.resultList ) || json.resultList == null  )  js.Array[com.quamevex.browserapp.data.BrowserTaskSearchResultGrid]()  else json.resultList.asInstanceOf[js.Array[js.Dynamic]].map(  com.quamevex.browserapp.data.BrowserTaskSearchResultGrid.fromDynamic(_) ).asInstanceOf[js.Array[com.quamevex.browserapp.data.BrowserTaskSearchResultGrid]] 
			
		);
	}

	def from[T : ToJs]( t : T ) : BrowserTaskSearchResultSummary = 
		fromDynamic( implicitly[ToJs[T]].toJs( t ) ) 

	def schemaInfo() : js.Object = {
	  
	  def hidden = s""""visible" : false"""
	  
	  // Only totalCount is listed as required, so a consumer of this schema may treat resultList
	  // as optional.
	  js.JSON.parse( s"""  {
 "title" : "BrowserTaskSearchResultSummary",
 "type": "object",
 "properties": {
   
"totalCount": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"resultList": {
    "type": "Array_com.quamevex.browserapp.data.BrowserTaskSearchResultGrid" 
   
   , "extra": {}
        }
     
 },
 "required": [   "totalCount" ]
 }
      """).asInstanceOf[js.Object]; 
	}	
}
