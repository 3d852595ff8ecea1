/*
 * Holds one comment with its author, creation time, level, optional task name and text, and
 * converts it to and from plain JavaScript objects. toJson writes createdTime as an ISO string and
 * leaves out taskName when it is undefined. fromDynamic turns that string back into a js.Date, so
 * output from toJson can be read back in. schemaInfo describes the fields together with display
 * hints.
 */
package com.quamevex.browserapp.data 

import scala.scalajs.js;
import com.iteration3.solbenor.ToJs
import scala.scalajs.js.JSConverters._

@js.annotation.ScalaJSDefined
class CommentGrid (
		var commentedBy : String = null 
		,
		var createdTime : js.Date = null 
		,
		var commentLevel : String = null 
		,
		var taskName : js.UndefOr[String] = (None : Option[String]).orUndefined
		,
		var comment : String = null 
			) extends js.Object {

	def asDynamic : js.Dynamic = this.asInstanceOf[js.Dynamic];

	def toJson : js.Dynamic = {
		var ret = js.Dynamic.literal();
		ret.updateDynamic("commentedBy")(commentedBy);
		// A null createdTime, the constructor default, is written as null instead of going
		// through toISOString.
		ret.updateDynamic("createdTime")(if( createdTime == null ) null else createdTime.toISOString());
		ret.updateDynamic("commentLevel")(commentLevel);
		
		// The key is written only when taskName is defined, so an undefined taskName produces no
		// taskName property at all rather than one set to undefined.
		if ( taskName.isDefined )
			ret.updateDynamic("taskName")(taskName.get);
		ret.updateDynamic("comment")(comment);
		ret;
	}

}

@js.annotation.ScalaJSDefined
object CommentGrid extends js.Object {

	def createNew() : CommentGrid = new CommentGrid();

	def fromDynamic( json : js.Dynamic ) : CommentGrid = {
		// A missing or null createdTime stays null, and a string is handed to the js.Date
		// constructor, so an ISO string written by toJson comes back as an equal date. A null or
		// missing taskName becomes undefined rather than null, which matches how toJson leaves the
		// key out.
		new CommentGrid( 
			if( js.isUndefined( json.commentedBy ) || json.commentedBy == null  ) null  else json.commentedBy.asInstanceOf[String] 
			,
			if( js.isUndefined( json.createdTime ) || json.createdTime == null  ) null  else new js.Date( json.createdTime.asInstanceOf[String] ) 
			,
			if( js.isUndefined( json.commentLevel ) || json.commentLevel == null  ) null  else json.commentLevel.asInstanceOf[String] 
			,
			if( js.isUndefined( json.taskName ) || json.taskName == null  )  (None : Option[String]).orUndefined  else json.taskName.asInstanceOf[js.UndefOr[String]] 
			,
			if( js.isUndefined( json.comment ) || json.comment == null  ) null  else json.comment.asInstanceOf[String] 
			
		);
	}

	def from[T : ToJs]( t : T ) : CommentGrid = 
		fromDynamic( implicitly[ToJs[T]].toJs( t ) ) 

	def schemaInfo() : js.Object = {
	  
	  // Expands to "visible" : false and is spliced into the extra block of commentedBy,
	  // commentLevel and comment, while taskName writes the same text literally.
	  def hidden = s""""visible" : false"""
	  
	  // createdTime carries a formatter name in its extra block. taskName is the one field left
	  // out of required, which matches its js.UndefOr type.
	  js.JSON.parse( s"""  {
 "title" : "CommentGrid",
 "type": "object",
 "properties": {
   
"commentedBy": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"createdTime": {
    "type": "JsDate" 
   
   , "extra": {"formatter" : "BrowserCommentUtil.userWithDateForComment"} 
        }
     ,
"commentLevel": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     ,
"taskName": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"comment": {
    "type": "String" 
   
   , "extra": {${hidden}} 
        }
     
 },
 "required": [   "commentedBy" , "createdTime" , "commentLevel" , "comment" ]
 }
      """).asInstanceOf[js.Object]; 
	}	
}
