/*
 * Fetches the comment list of one flow or one task from the monitor API as a Future. Each fetch
 * hands a one-field Input to BackendService.getMany and yields the raw XMLHttpRequest paired with
 * either an ErrorResponse or the list of Comment. Each Input's companion supplies implicit ToJs
 * and FromJs instances that turn it into a JS object keyed by its field name, and read it back.
 */
package com.quamevex.monitorapp.service.commentreader

import com.iteration3.solbenor.{BackendService, ErrorResponse, FromJs, ToJs}
import solbenor.com.quamevex.monitordata.data.Comment

import scala.concurrent.Future
import scala.scalajs.js

object CommentReaderBackend {

  def getFlowCommentList(input: GetFlowCommentList.Input):
        Future[(org.scalajs.dom.XMLHttpRequest, Either[ErrorResponse, List[Comment]])] =
      BackendService.getMany[Comment](s"/monitor-api/comment/get-flow-comment-list", input, false)

  def getTaskCommentList(input: GetTaskCommentList.Input):
        Future[(org.scalajs.dom.XMLHttpRequest, Either[ErrorResponse, List[Comment]])] =
    BackendService.getMany[Comment](s"/monitor-api/comment/get-task-comment-list", input, false)

}

object GetFlowCommentList {

  import scala.annotation.meta.field
  import scala.scalajs.js.annotation._

  /**
   * The field is JS-exported, so Scala.js code can read flowId on the instance.
   */
  case class Input(@(JSExport @field) flowId: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      // The key written here must match the one fromJson reads, so fromJson(toJson) round-trips.
      ret.updateDynamic("flowId")(js.Any.fromString(flowId))

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowId =
          json.selectDynamic("flowId").asInstanceOf[String]
      )
    }
  }
}

object GetTaskCommentList {

  import scala.annotation.meta.field
  import scala.scalajs.js.annotation._

  /**
   * Mirrors the flow Input, keyed by taskId instead.
   */
  case class Input(@(JSExport @field) taskId: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      ret.updateDynamic("taskId")(js.Any.fromString(taskId))

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
    /**
     * Reads the same key toJson writes.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId =
          json.selectDynamic("taskId").asInstanceOf[String]
      )
    }
  }
}
