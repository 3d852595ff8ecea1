/*
 * Holds one row of a user task search result (flow and task identifiers, state, timestamps, task
 * input and output) and makes it readable from JavaScript through exported fields and getters.
 * toJson turns the row into a plain JavaScript object, writing dates as ISO strings and leaving
 * out empty optional fields. The companion's fromJson reads such an object back and parses the
 * date strings into js.Date values. The implicit ToJs and FromJs instances only delegate to these
 * two methods, so any code that resolves those type classes gets the same mapping.
 */
package solbenor.com.quamevex.reportdata.data
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.{FromJs, ToJs}
import scala.scalajs.js.JSConverters._

case class ReportUserSearchResult(@JSExport flowId: String,
                                  @JSExport displayId: String,
                                  @JSExport priority: Int,
                                  @JSExport cid: String,
                                  @JSExport flowName: String,
                                  @JSExport flowState: String,
                                  @JSExport taskName: String,
                                  @JSExport readyTime: js.Date,
                                  startedTime: Option[js.Date] = None,
                                  allocatedTime: Option[js.Date] = None,
                                  endTime: Option[js.Date] = None,
                                  @JSExport taskInput: String,
                                  taskOutput: Option[String] = None) {
  // Optional fields are exposed to JavaScript as undefined-or-value under their plain names
  @JSExport("startedTime")
  def startedTimeJS : js.UndefOr[js.Date] = startedTime.orUndefined
  @JSExport("allocatedTime")
  def allocatedTimeJS : js.UndefOr[js.Date] = allocatedTime.orUndefined
  @JSExport("endTime")
  def endTimeJS : js.UndefOr[js.Date] = endTime.orUndefined
  @JSExport("taskOutput")
  def taskOutputJS : js.UndefOr[String] = taskOutput.orUndefined
  /**
   * Builds the object key by key. An empty optional field gets no key at all rather than null. For
   * example, with startedTime = None the result has no "startedTime" property, and fromJson maps
   * that undefined back to None.
   */
  def toJson: js.Dynamic = {
    val ret = (js.Dynamic.literal()).asInstanceOf[js.Dynamic]
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("priority")(priority)
    ret.updateDynamic("cid")(cid)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("flowState")(flowState)
    ret.updateDynamic("taskName")(taskName)
    // Dates are written with toISOString because fromJson passes the stored string straight to the
    // js.Date constructor, which lets a date survive a round trip.
    ret.updateDynamic("readyTime")(readyTime.toISOString())
    if (startedTime.isDefined) {
      ret.updateDynamic("startedTime")(startedTime.get.toISOString())
    }
    if (allocatedTime.isDefined) {
      ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString())
    }
    if (endTime.isDefined) {
      ret.updateDynamic("endTime")(endTime.get.toISOString())
    }
    ret.updateDynamic("taskInput")(taskInput)
    if (taskOutput.isDefined) {
      ret.updateDynamic("taskOutput")(taskOutput.get)
    }
    ret
  }
  /**
   * Prints every field as name=value and uses "null" for null references. Option fields print as
   * Some(...) or None, and dates use js.Date's own toString rather than the ISO form that toJson
   * writes.
   */
  override def toString(): String = {
    "ReportUserSearchResult(" +
      (if (flowId == null) "flowId=null" else "flowId="+flowId.toString()) + "," +
      (if (displayId == null) "displayId=null" else "displayId="+displayId.toString()) + "," +
      ("priority="+priority.toString()) + "," +
      (if (cid == null) "cid=null" else "cid="+cid.toString()) + "," +
      (if (flowName == null) "flowName=null" else "flowName="+flowName.toString()) + "," +
      (if (flowState == null) "flowState=null" else "flowState="+flowState.toString()) + "," +
      (if (taskName == null) "taskName=null" else "taskName="+taskName.toString()) + "," +
      (if (readyTime == null) "readyTime=null" else "readyTime="+readyTime.toString()) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime="+startedTime.toString()) + "," +
      (if (allocatedTime == null) "allocatedTime=null" else "allocatedTime="+allocatedTime.toString()) + "," +
      (if (endTime == null) "endTime=null" else "endTime="+endTime.toString()) + "," +
      (if (taskInput == null) "taskInput=null" else "taskInput="+taskInput.toString()) + "," +
      (if (taskOutput == null) "taskOutput=null" else "taskOutput="+taskOutput.toString()) +
      ")"
  }
}

// Conversions to ReportUserSearchResult from js.Dynamic and back

object ReportUserSearchResult {
  def fromJson(json: js.Dynamic): ReportUserSearchResult = {
    // Required fields are taken by unchecked casts. Each optional field becomes Some only when its
    // key holds a value that is neither null nor undefined, and None otherwise.
    ReportUserSearchResult(flowId = json.flowId.asInstanceOf[java.lang.String],
      displayId = json.displayId.asInstanceOf[java.lang.String],
      priority = json.priority.asInstanceOf[Int],
      cid = json.cid.asInstanceOf[java.lang.String],
      flowName = json.flowName.asInstanceOf[java.lang.String],
      flowState = json.flowState.asInstanceOf[java.lang.String],
      taskName = json.taskName.asInstanceOf[java.lang.String],
      readyTime = new js.Date(json.readyTime.asInstanceOf[java.lang.String]),
      startedTime = if (json.startedTime != null && ! js.isUndefined(json.startedTime)) Some(new js.Date(json.startedTime.asInstanceOf[java.lang.String])) else None,
      allocatedTime = if (json.allocatedTime != null && ! js.isUndefined(json.allocatedTime)) Some(new js.Date(json.allocatedTime.asInstanceOf[java.lang.String])) else None,
      endTime = if (json.endTime != null && ! js.isUndefined(json.endTime)) Some(new js.Date(json.endTime.asInstanceOf[java.lang.String])) else None,
      taskInput = json.taskInput.asInstanceOf[java.lang.String],
      taskOutput =
        if (json.taskOutput != null && ! js.isUndefined(json.taskOutput))
          json.taskOutput.asInstanceOf[js.UndefOr[X forSome { type X <: java.lang.String}]].toOption
        else None
    )
  }

  /**
   * Serialises through the instance's toJson, so this instance and toJson cannot drift apart.
   */
  implicit val toJs : ToJs[ReportUserSearchResult] = new ToJs[ReportUserSearchResult] {
    override def toJs(t: ReportUserSearchResult): js.Dynamic = {
      t.toJson
    }
  }

  /**
   * The parameter named js shadows the scala.scalajs.js package inside this method, which is why
   * its type is spelled scalajs.js.Dynamic.
   */
  implicit val fromJs : FromJs[ReportUserSearchResult] = new FromJs[ReportUserSearchResult] {
    override def fromJs(js: scalajs.js.Dynamic): ReportUserSearchResult = {
      ReportUserSearchResult.fromJson(js)
    }
  }

}
