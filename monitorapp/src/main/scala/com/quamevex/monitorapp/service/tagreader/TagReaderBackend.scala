/*
 * Fetches the tag lists of a flow or a task from the monitor API. Each call pairs a fixed path
 * with a one-field Input and hands both to BackendService.getMany, getting back a Future of the
 * request and either an error or the tags. Each Input maps to and from a JS object holding its
 * single id.
 */
package com.quamevex.monitorapp.service.tagreader
import scala.scalajs.js
import scala.scalajs.js.annotation._
import solbenor.com.quamevex.prism.data._
import scala.annotation.meta.field

object TagReaderBackend {
	import com.iteration3.solbenor.ErrorResponse
	import com.iteration3.solbenor.BackendService
	import org.scalajs.dom.raw.XMLHttpRequest
	import scala.concurrent.Future
		
	/**
	 * The id is not checked here, so an empty flowId is passed on unchanged.
	 */
	def getFlowTagList( input: GetFlowTagList.Input ) : Future[(XMLHttpRequest,Either[ErrorResponse,List[Tag]])] = {
		var url = s"/monitor-api/tag/get-flow-tag-list"
		return BackendService.getMany[Tag](url,input,false)
	}

	def getTaskTagList( input: GetTaskTagList.Input ) : Future[(XMLHttpRequest,Either[ErrorResponse,List[Tag]])] = {
		var url = s"/monitor-api/tag/get-task-tag-list"
		return BackendService.getMany[Tag](url,input,false)
	}

}

object GetFlowTagList {

	case class Input( 
		@(JSExport @field) flowId : String 
	) {
		
		def toJson : js.Dynamic = {
			val ret = js.Dynamic.literal()
			// The key must match the name fromJson reads, so Input("f1") survives a round trip as
			// an equal Input.
			ret.updateDynamic( "flowId" )( flowId.asInstanceOf[js.Any] )
			return ret
		}
	}

	object Input {
		/**
		 * Both implicit instances delegate to toJson and fromJson, so the two stay consistent.
		 */
		implicit val toJs: com.iteration3.solbenor.ToJs[Input] = new com.iteration3.solbenor.ToJs[Input]{
			def toJs( t: Input) : js.Dynamic = {
				return t.toJson
			}
		}

		implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input]{
			def fromJs( js: scalajs.js.Dynamic ) : Input = {
				return fromJson(js) 
			}
		}

		def fromJson( json : js.Dynamic ) : Input = {
			new Input(
				flowId = json.selectDynamic( "flowId" ).asInstanceOf[String]
			)
		}
	}
}

object GetTaskTagList {

	/**
	 * Mirrors GetFlowTagList.Input, keyed on taskId instead of flowId.
	 */
	case class Input( 
		@(JSExport @field) taskId : String 
	) {
		
		def toJson : js.Dynamic = {
			val ret = js.Dynamic.literal()
			ret.updateDynamic( "taskId" )( taskId.asInstanceOf[js.Any] )
			return ret
		}
	}

	object Input {
		implicit val toJs: com.iteration3.solbenor.ToJs[Input] = new com.iteration3.solbenor.ToJs[Input]{
			def toJs( t: Input) : js.Dynamic = {
				return t.toJson
			}
		}

		implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input]{
			def fromJs( js: scalajs.js.Dynamic ) : Input = {
				return fromJson(js) 
			}
		}

		def fromJson( json : js.Dynamic ) : Input = {
			new Input(
				taskId = json.selectDynamic( "taskId" ).asInstanceOf[String]
			)
		}
	}
}
