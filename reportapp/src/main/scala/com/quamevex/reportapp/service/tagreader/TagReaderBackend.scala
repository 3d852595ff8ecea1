/*
 * Requests the tags for one flow from the report API's get-flow-tag-list endpoint.
 * GetFlowTagList.Input carries the flow id, and its ToJs instance turns it into a JS object with a
 * single flowId property. BackendService.getMany decodes the reply as a list of Tag values, paired
 * with the XMLHttpRequest.
 */
package com.quamevex.reportapp.service.tagreader

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.{BackendService, ErrorResponse, FromJs, ToJs}
import org.scalajs.dom.XMLHttpRequest

import scala.concurrent.Future
import scala.scalajs.js
import solbenor.com.quamevex.prism.data._

import scala.util.Either

object TagReaderBackend {
  def getFlowTagList(input: GetFlowTagList.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[Tag]])]
    = BackendService.getMany[Tag](s"/report-api/tag/get-flow-tag-list", input, false)
}

object GetFlowTagList {
  case class Input(
                    @(JSExport @field) flowId: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // The key written here is the same one fromJson reads back, so the two must change together.
      ret.updateDynamic("flowId")(js.Any.fromString(flowId))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: GetFlowTagList.Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(dynamic: js.Dynamic): GetFlowTagList.Input = {
        fromJson(dynamic)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowId = json.flowId.asInstanceOf[String]
      )
    }
  }
}
