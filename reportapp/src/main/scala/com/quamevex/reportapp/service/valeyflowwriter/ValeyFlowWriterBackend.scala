/*
 * Client-side wrappers for a group of flow-control HTTP endpoints, all under the same
 * "/valey-api/flow/" path prefix. ValeyFlowWriterBackend has one method per endpoint, and each one
 * posts that operation's Input through the imported post or postString helper. Every operation
 * object pairs an Input case class with a companion whose implicit ToJs and FromJs values only
 * delegate to the class's toJson and companion fromJson. Create and Reset also define an Output,
 * which is read with post; the other operations have no Output and go through postString. Optional
 * Scala fields are left out of the JSON when None and read back as None when the key is missing,
 * null or undefined.
 */
package com.quamevex.reportapp.service.valeyflowwriter

import com.iteration3.solbenor.BackendService._
import com.iteration3.solbenor.{FromJs, ToJs}
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
 * Every method passes the same literal false as the third argument to post or postString, so a new
 * endpoint added here should follow that pattern unless it needs different helper behaviour.
 */
object ValeyFlowWriterBackend {
  /**
   * The type argument names Create.Output, whose companion holds the FromJs that reads the reply's
   * flowId field; Input is turned into JSON through the ToJs in Create.Input's companion.
   */
  def create(input: Create.Input) = post[Create.Output]("/valey-api/flow/create", input, false)

  /**
   * Reset's reply field is newFlowId rather than an echo of the flowId that was sent, so the
   * returned id is a separate value from the request's.
   */
  def reset(input: Reset.Input) = post[Reset.Output]("/valey-api/flow/reset", input, false)
  
  /**
   * This and every following method uses postString and has no Output class, so its result is
   * whatever postString yields for that endpoint.
   */
  def recheck(input: Recheck.Input) = postString("/valey-api/flow/recheck", input, false)

  def rescue(input: Rescue.Input) = postString("/valey-api/flow/rescue", input, false)

  def forceComplete(input: ForceComplete.Input) = postString("/valey-api/flow/force-complete", input, false)

  def cancel(input: Cancel.Input) = postString("/valey-api/flow/cancel", input, false)

  def addComment(input: AddComment.Input) = postString("/valey-api/flow/add-comment", input, false)

  def addCommentToTask(input: AddCommentToTask.Input) = postString("/valey-api/flow/add-comment-to-task", input, false)

  def changePriority(input: ChangePriority.Input) = postString("/valey-api/flow/change-priority", input, false)

  def fireConnectorIfPossible(input: FireConnectorIfPossible.Input) = postString("/valey-api/flow/fire-connector-if-possible", input, false)

  def cancelIfPossible(input: CancelIfPossible.Input) = postString("/valey-api/flow/cancel-if-possible", input, false)

  def addTag(input: AddTag.Input) = postString("/valey-api/flow/add-tag", input, false)

  def removeTag(input: RemoveTag.Input) = postString("/valey-api/flow/remove-tag", input, false)

  def removeTagValue(input: RemoveTagValue.Input) = postString("/valey-api/flow/remove-tag-value", input, false)

  /**
   * Stall and release are the only operations here keyed by fqFlowName and netName instead of
   * flowId; the -all variants take fqFlowName alone, and releaseOne takes a flowId.
   */
  def stall(input: Stall.Input) = postString("/valey-api/flow/stall", input, false)

  def stallAll(input: StallAll.Input) = postString("/valey-api/flow/stall-all", input, false)

  def release(input: Release.Input) = postString("/valey-api/flow/release", input, false)

  def releaseAll(input: ReleaseAll.Input) = postString("/valey-api/flow/release-all", input, false)

  def releaseOne(input: ReleaseOne.Input) = postString("/valey-api/flow/release-one", input, false)

}
object Create {

  /**
   * The four required fields carry JSExport with the field meta-annotation so the export lands on
   * the constructor field itself; teamCode and source are not annotated and reach JavaScript only
   * through the getters below.
   */
  case class Input(
      @(JSExport @field)
      fqFlowName: String,
      @(JSExport @field)
      netName: String,
      @(JSExport @field)
      priority: Int,
      @(JSExport @field)
      initDocument: String,
      teamCode: Option[String] = None,
      source: Option[String] = None) {

    /**
     * orUndefined maps None to undefined and Some(x) to x, so JavaScript sees a plain string or
     * undefined under the name teamCode instead of a Scala Option.
     */
    @JSExport("teamCode")
    def teamCodeJS: js.UndefOr[String] = teamCode.orUndefined
    @JSExport("source")
    def sourceJS: js.UndefOr[String] = source.orUndefined

    /**
     * Builds a fresh object literal on each call; required fields are always written. For example,
     * Input("a.b", "n", 5, "{}") produces {fqFlowName: "a.b", netName: "n", priority: 5,
     * initDocument: "{}"} with no teamCode or source keys at all.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret.updateDynamic("netName")(netName)
      ret.updateDynamic("priority")(priority)
      // initDocument is a String and is stored as text, not as a nested object, so the receiving
      // side gets a string it must parse itself.
      ret.updateDynamic("initDocument")(initDocument)
      // A None option leaves the key absent rather than setting it to null, which is the state
      // fromJson turns back into None.
      if (teamCode.isDefined) {
        ret.updateDynamic("teamCode")(teamCode.get)
      }
      if (source.isDefined) {
        ret.updateDynamic("source")(source.get)
      }
      ret
    }
  }
  object Input {
    /**
     * Both implicit instances are thin adapters; any change to the JSON shape belongs in toJson
     * and fromJson, and these pick it up unchanged.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    /**
     * Required fields are cast with asInstanceOf without presence checks, so a reply missing one
     * is not rejected here. An optional field becomes None when its key holds null or undefined:
     * {teamCode: null} gives None, and {teamCode: "t1"} gives Some("t1").
     */
    def fromJson(json: js.Dynamic) = Input(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
      netName = json.selectDynamic("netName").asInstanceOf[String],
      priority = json.selectDynamic("priority").asInstanceOf[Int],
      initDocument = json.selectDynamic("initDocument").asInstanceOf[String],
      teamCode = if (json.selectDynamic("teamCode") != null && !js.isUndefined(json.selectDynamic("teamCode"))) json.selectDynamic("teamCode").asInstanceOf[js.UndefOr[String]].toOption else None,
      source = if (json.selectDynamic("source") != null && !js.isUndefined(json.selectDynamic("source"))) json.selectDynamic("source").asInstanceOf[js.UndefOr[String]].toOption else None)
  }
  /**
   * Create's reply holds a single field, flowId, the identifier later operations take as their
   * flowId.
   */
  case class Output(
      @(JSExport @field)
      flowId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output) = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scalajs.js.Dynamic) = Output.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Output(
      flowId = json.selectDynamic("flowId").asInstanceOf[String])
  }
}
object Reset {

  /**
   * reason is optional and, like teamCode in Create, is exported to JavaScript through a getter
   * instead of the field annotation.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      reason: Option[String] = None) {

    @JSExport("reason")
    def reasonJS: js.UndefOr[String] = reason.orUndefined

    /**
     * reason is written only when defined, so Input("f1") serializes to {flowId: "f1"} with no
     * reason key.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      if (reason.isDefined) {
        ret.updateDynamic("reason")(reason.get)
      }
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    /**
     * The same null-or-undefined check as Create.Input applies, so an explicit null reason reads
     * back as None.
     */
    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      reason = if (json.selectDynamic("reason") != null && !js.isUndefined(json.selectDynamic("reason"))) json.selectDynamic("reason").asInstanceOf[js.UndefOr[String]].toOption else None)
  }
  /**
   * The only field in the reset reply; its name differs from the request's flowId key.
   */
  case class Output(
      @(JSExport @field)
      newFlowId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("newFlowId")(newFlowId)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output) = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scalajs.js.Dynamic) = Output.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Output(
      newFlowId = json.selectDynamic("newFlowId").asInstanceOf[String])
  }
}
object Recheck {

  /**
   * Recheck needs nothing beyond the flow id; every field here is required.
   */
  case class Input(
      @(JSExport @field)
      flowId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String])
  }

}

object Rescue {

  /**
   * documentJson is a string that already holds JSON; toJson stores it as text rather than
   * embedding a parsed object.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      documentJson: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("documentJson")(documentJson)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      documentJson = json.selectDynamic("documentJson").asInstanceOf[String])
  }

}
object ForceComplete {

  /**
   * comment is optional; when None, toJson sends only flowId.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      comment: Option[String] = None) {

    @JSExport("comment")
    def commentJS: js.UndefOr[String] = comment.orUndefined

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      if (comment.isDefined) {
        ret.updateDynamic("comment")(comment.get)
      }
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    /**
     * Both null and undefined for comment give None, matching the key being omitted by toJson.
     */
    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      comment = if (json.selectDynamic("comment") != null && !js.isUndefined(json.selectDynamic("comment"))) json.selectDynamic("comment").asInstanceOf[js.UndefOr[String]].toOption else None)
  }

}
object Cancel {

  /**
   * Same shape as Reset.Input, but Cancel has no Output and its endpoint is called through
   * postString.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      reason: Option[String] = None) {

    @JSExport("reason")
    def reasonJS: js.UndefOr[String] = reason.orUndefined

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      if (reason.isDefined) {
        ret.updateDynamic("reason")(reason.get)
      }
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    /**
     * reason follows the same optional-field rule as the other Input classes: absent, null or
     * undefined all give None.
     */
    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      reason = if (json.selectDynamic("reason") != null && !js.isUndefined(json.selectDynamic("reason"))) json.selectDynamic("reason").asInstanceOf[js.UndefOr[String]].toOption else None)
  }

}
object AddComment {

  /**
   * All three fields are required, so a comment always carries a userName; there is no optional
   * field to omit.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      comment: String,
      @(JSExport @field)
      userName: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("comment")(comment)
      ret.updateDynamic("userName")(userName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    /**
     * Each field is cast directly; a reply missing userName is not rejected here.
     */
    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      comment = json.selectDynamic("comment").asInstanceOf[String],
      userName = json.selectDynamic("userName").asInstanceOf[String])
  }

}
object AddCommentToTask {

  /**
   * Same as AddComment.Input plus taskName, which is written between flowId and comment.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      taskName: String,
      @(JSExport @field)
      comment: String,
      @(JSExport @field)
      userName: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("taskName")(taskName)
      ret.updateDynamic("comment")(comment)
      ret.updateDynamic("userName")(userName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      taskName = json.selectDynamic("taskName").asInstanceOf[String],
      comment = json.selectDynamic("comment").asInstanceOf[String],
      userName = json.selectDynamic("userName").asInstanceOf[String])
  }

}
object ChangePriority {

  /**
   * priority travels as a JavaScript number, the same representation Create.Input uses for its
   * priority.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      priority: Int) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("priority")(priority)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      priority = json.selectDynamic("priority").asInstanceOf[Int])
  }

}
object FireConnectorIfPossible {

  /**
   * connectorName is the only addition to flowId; both are always written.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      connectorName: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("connectorName")(connectorName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      connectorName = json.selectDynamic("connectorName").asInstanceOf[String])
  }

}
object CancelIfPossible {

  /**
   * Unlike Cancel.Input, this carries no reason field, only the flow id.
   */
  case class Input(
      @(JSExport @field)
      flowId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String])
  }

}
object AddTag {

  /**
   * key and value are both required; RemoveTagValue.Input has the same three fields, while
   * RemoveTag.Input drops value.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      key: String,
      @(JSExport @field)
      value: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("key")(key)
      ret.updateDynamic("value")(value)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      key = json.selectDynamic("key").asInstanceOf[String],
      value = json.selectDynamic("value").asInstanceOf[String])
  }

}
object RemoveTag {

  /**
   * Only the key is sent, with no value, which is what separates this request from RemoveTagValue.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      key: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("key")(key)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      key = json.selectDynamic("key").asInstanceOf[String])
  }

}
object RemoveTagValue {

  /**
   * Field-for-field the same shape as AddTag.Input; only the endpoint it is posted to differs.
   */
  case class Input(
      @(JSExport @field)
      flowId: String,
      @(JSExport @field)
      key: String,
      @(JSExport @field)
      value: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("key")(key)
      ret.updateDynamic("value")(value)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String],
      key = json.selectDynamic("key").asInstanceOf[String],
      value = json.selectDynamic("value").asInstanceOf[String])
  }

}
object Stall {

  /**
   * Identified by fqFlowName and netName instead of a flowId, the same pair Create.Input uses to
   * start a flow.
   */
  case class Input(
      @(JSExport @field)
      fqFlowName: String,
      @(JSExport @field)
      netName: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret.updateDynamic("netName")(netName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
      netName = json.selectDynamic("netName").asInstanceOf[String])
  }

}
object StallAll {

  /**
   * Carries fqFlowName alone, with no netName, unlike Stall.Input.
   */
  case class Input(
      @(JSExport @field)
      fqFlowName: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String])
  }

}
object Release {

  /**
   * Same two fields as Stall.Input, posted to the release endpoint instead.
   */
  case class Input(
      @(JSExport @field)
      fqFlowName: String,
      @(JSExport @field)
      netName: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret.updateDynamic("netName")(netName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String],
      netName = json.selectDynamic("netName").asInstanceOf[String])
  }

}
object ReleaseAll {

  /**
   * Mirrors StallAll.Input, with only fqFlowName written.
   */
  case class Input(
      @(JSExport @field)
      fqFlowName: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic) = Input(
      fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String])
  }

}
object ReleaseOne {

  /**
   * The only release variant keyed by flowId instead of fqFlowName.
   */
  case class Input(
      @(JSExport @field)
      flowId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic) = Input.fromJson(js)
    }

    /**
     * Reads flowId back with a direct cast, as the other single-field inputs do.
     */
    def fromJson(json: js.Dynamic) = Input(
      flowId = json.selectDynamic("flowId").asInstanceOf[String])
  }

}
