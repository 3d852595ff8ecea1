/*
 * Holds the input for the flow comment-list query. It has the same shape as GetCommentList, with a
 * single flowId that maps to and from a JavaScript object through implicit ToJs and FromJs
 * instances.
 */
package com.quamevex.reportapp.service.commentreader

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.Dynamic.{literal => json}
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

object GetFlowCommentList {
    case class Input(@(JSExport @field) flowId: String) {
        def toJson: js.Dynamic = {
            val ret = json()
            ret.flowId = flowId
            ret
        }
    }

    object Input {
        implicit val toJs = new ToJs[Input] {
            def toJs(t: Input) = t.toJson
        }

        implicit val fromJs = new FromJs[Input] {
            def fromJs(json: js.Dynamic) = Input.fromJson(json)
        }
        
        /**
         * Reads flowId by name from the dynamic object and casts it to String.
         */
        def fromJson(json: js.Dynamic) = Input(
            flowId = json.flowId.asInstanceOf[String])
    }
}
