/*
 * Holds one task search result on the browser side, exposes it to JavaScript and converts it to
 * and from a plain JS object. Required fields are exported directly. Optional fields are exported
 * through getters that turn None into undefined. toJson writes dates as ISO strings and leaves out
 * absent optionals. fromJson reads that same shape back, so the two form a round trip. The
 * companion's implicit ToJs and FromJs instances simply delegate to these two methods.
 */
package solbenor.com.quamevex.browserdata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.Dynamic

/**
 * The optional parameters default to None but sit between required ones, so a caller that omits
 * them must pass the later fields by name, as fromJson does.
 */
case class BrowserTaskSearchResult(
                                  @(JSExport @field)flowId:String,
                                  @(JSExport @field)displayId:String,
                                  @(JSExport @field)cid:String,
                                  @(JSExport @field)flowName:String,
                                  @(JSExport @field)flowState:String,
                                  @(JSExport @field)taskName:String,
                                  @(JSExport @field)priority:Int,
                                  @(JSExport @field)readyTime:js.Date,
                                  allocatedTo:Option[String]=None,
                                  @(JSExport @field)taskState:String,
                                  endTime:Option[js.Date]=None,
                                  @(JSExport @field)taskInput:String,
                                  taskOutput:Option[String]=None,
                                  @(JSExport @field)isSuspended:Boolean
                                  ) {
  // Optional values are exported to JS under the plain field names as undefined-or-value
  @JSExport("allocatedTo")
  def allocatedToJS:js.UndefOr[String]=allocatedTo.orUndefined

  @JSExport("endTime")
  def endTimeJS:js.UndefOr[js.Date]=endTime.orUndefined

  @JSExport("taskOutput")
  def taskOutputJS:js.UndefOr[String]=taskOutput.orUndefined

  /**
   * Builds a new object key by key. The order of updateDynamic calls only fixes the key order of
   * the result.
   */
  def toJson:Dynamic= {
    val ret=js.Dynamic.literal()
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("cid")(cid)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("flowState")(flowState)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("priority")(priority)
    // Dates are stored as ISO 8601 strings in UTC, not as Date objects, so fromJson must rebuild
    // them with new js.Date.
    ret.updateDynamic("readyTime")(readyTime.toISOString)
    // A None value produces no key at all rather than a null entry, so a reader of the object sees
    // undefined.
    allocatedTo.isDefined match {
      case true=>ret.updateDynamic("allocatedTo")(allocatedTo.get)
      case false=>
    }
    ret.updateDynamic("taskState")(taskState)
    // endTime follows the same omit-when-absent rule as allocatedTo but is converted to an ISO
    // string when present.
    endTime.isDefined match {
      case true=>ret.updateDynamic("endTime")(endTime.get.toISOString)
      case false=>
    }
    ret.updateDynamic("taskInput")(taskInput)
    taskOutput.isDefined match {
      case true=>ret.updateDynamic("taskOutput")(taskOutput.get)
      case false=>
    }
    ret.updateDynamic("isSuspended")(isSuspended)
    ret
  }

  /**
   * Guards each reference field against null so printing never dereferences null. Options print as
   * Some(...) or None, and the two primitive fields need no check.
   */
  override def toString():String = "BrowserTaskSearchResult(" +
    (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
    (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
    (if (cid == null) "cid=null" else "cid=" + cid.toString) + "," +
    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
    (if (flowState == null) "flowState=null" else "flowState=" + flowState.toString) + "," +
    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
    ("priority=" + priority.toString) + "," +
    (if (readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
    (if (allocatedTo == null) "allocatedTo=null" else "allocatedTo=" + allocatedTo.toString) + "," +
    (if (taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
    (if (endTime == null) "endTime=null" else "endTime=" + endTime.toString) + "," +
    (if (taskInput == null) "taskInput=null" else "taskInput=" + taskInput.toString) + "," +
    (if (taskOutput == null) "taskOutput=null" else "taskOutput=" + taskOutput.toString) + "," +
    ("isSuspended=" + isSuspended.toString) + ")"
}

object BrowserTaskSearchResult {
  /**
   * Lets generic conversion code find this type's JS mapping implicitly, reusing toJson and
   * fromJson unchanged.
   */
  implicit val toJs=new ToJs[BrowserTaskSearchResult] {override def toJs(t: BrowserTaskSearchResult): Dynamic = t.toJson}
  implicit val fromJs=new FromJs[BrowserTaskSearchResult] {override def fromJs(js: Dynamic): BrowserTaskSearchResult = BrowserTaskSearchResult.fromJson(js)}
  /**
   * Reverses toJson: required fields are read with unchecked casts, while each optional field is
   * resolved first into an Option.
   */
  def fromJson(json:Dynamic):BrowserTaskSearchResult= {
    val allocatedTo:Option[String]={
      val allocatedToUndefOr = json.selectDynamic("allocatedTo")
      // Both an explicit null and a missing key give None, so an object with allocatedTo set to
      // null decodes the same as one without the key.
      if (allocatedToUndefOr == null || js.isUndefined(allocatedToUndefOr)) None
      else {
        val allocatedToAction = allocatedToUndefOr.asInstanceOf[js.UndefOr[String]]
        allocatedToAction.toOption
      }
    }
    val taskOutput:Option[String]={
      val taskOutputUndefOr = json.selectDynamic("taskOutput")
      if (taskOutputUndefOr == null || js.isUndefined(taskOutputUndefOr)) None
      else {
        val taskOutputAction = taskOutputUndefOr.asInstanceOf[js.UndefOr[String]]
        taskOutputAction.toOption
      }
    }
    // The type is inferred as Option[js.Date]. A present value is taken as a date string and
    // parsed with the js.Date constructor, mirroring toISOString in toJson.
    val endTime={
      val endTimeUndefOr = json.selectDynamic("endTime")
      if (endTimeUndefOr == null || js.isUndefined(endTimeUndefOr)) None
      else {
        Some(new js.Date(endTimeUndefOr.asInstanceOf[String]))
      }
    }

    // readyTime is required and is parsed from its string just like endTime. The named arguments
    // keep each value bound to the right field despite the interleaved defaults.
    BrowserTaskSearchResult(
      flowId=json.selectDynamic("flowId").asInstanceOf[String],
      displayId=json.selectDynamic("displayId").asInstanceOf[String],
      cid=json.selectDynamic("cid").asInstanceOf[String],
      flowName = json.selectDynamic("flowName").asInstanceOf[String],
      flowState=json.selectDynamic("flowState").asInstanceOf[String],
      taskName = json.selectDynamic("taskName").asInstanceOf[String],
      priority=json.selectDynamic("priority").asInstanceOf[Int],
      readyTime=new js.Date(json.selectDynamic("readyTime").asInstanceOf[String]),
      allocatedTo=allocatedTo,
      taskState=json.selectDynamic("taskState").asInstanceOf[String],
      endTime=endTime,
      taskInput = json.selectDynamic("taskInput").asInstanceOf[String],
      taskOutput = taskOutput,
      isSuspended=json.selectDynamic("isSuspended").asInstanceOf[Boolean]
    )
  }
}
