/*
 * Holds the details of one monitored flow as a Scala.js value that JavaScript code can read, and
 * converts it to and from plain JS objects. Constructor fields marked JSExport are visible to JS
 * directly, while Option and List fields reach JS through getters that turn None into undefined
 * and the list into a JS array. toJson writes dates as ISO strings and the flow state as its id,
 * and it leaves out absent optional values. fromJson reverses this: a null or missing optional
 * becomes None, a missing state becomes null, and a missing task list becomes an empty list. The
 * companion's implicit ToJs and FromJs instances hand off to these two methods.
 */
package solbenor.com.quamevex.monitordata.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce
import scala.scalajs.js.annotation.JSExport

import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

import solbenor.com.quamevex.valey.enums.FlowState

/**
 * The Option and List parameters carry no field export, so JS reads them only through the getters
 * below, which are exported under the same names.
 */
case class MonitorFlowDetails(
    @(JSExport @scala.annotation.meta.field)
    val teamCode: String,

    @(JSExport @scala.annotation.meta.field)
    val fqFlowName: String,
    @(JSExport @scala.annotation.meta.field)
    val flowName: String,
    @(JSExport @scala.annotation.meta.field)
    val netName: String,
    @(JSExport @scala.annotation.meta.field)
    val cid: String,
    @(JSExport @scala.annotation.meta.field)
    val displayId: String,
    @(JSExport @scala.annotation.meta.field)
    val priority: Int,

    @(JSExport @scala.annotation.meta.field)
    val createdTime: js.Date,
    val startedTime: Option[js.Date] = None,
    @(JSExport @scala.annotation.meta.field)
    val lastUpdatedTime: js.Date,
    val endTime: Option[js.Date] = None,

    @(JSExport @scala.annotation.meta.field)
    val flowState: FlowState,

    @(JSExport @scala.annotation.meta.field)
    val readyCount: Int,
    @(JSExport @scala.annotation.meta.field)
    val allocatedCount: Int,
    @(JSExport @scala.annotation.meta.field)
    val startedCount: Int,
    @(JSExport @scala.annotation.meta.field)
    val completedCount: Int,

    @(JSExport @scala.annotation.meta.field)
    val documentData: String,

    val taskList: List[MonitorFlowDetailsTask] = List(),

    val source: Option[String] = None,
    val linkedFlowId: Option[String] = None,
    val activeLinkedFlowId: Option[String] = None,
    val parentTaskId: Option[String] = None
) {

  // js friendly getters

  @JSExport("startedTime")
  def startedTimeJS: js.UndefOr[js.Date] = startedTime.orUndefined

  /**
   * A None value becomes undefined rather than null, so JS callers must test for undefined.
   */
  @JSExport("endTime")
  def endTimeJS: js.UndefOr[js.Date] = endTime.orUndefined

  /**
   * toJSArray builds a new JS array on each access, so changes JS makes to the returned array do
   * not reach taskList.
   */
  @JSExport("taskList")
  def taskListJS: js.Array[MonitorFlowDetailsTask] = {
      taskList.toJSArray
  }

  @JSExport("source")
  def sourceJS: js.UndefOr[String] = source.orUndefined

  @JSExport("linkedFlowId")
  def linkedFlowIdJS: js.UndefOr[String] = linkedFlowId.orUndefined

  @JSExport("activeLinkedFlowId")
  def activeLinkedFlowIdJS: js.UndefOr[String] = activeLinkedFlowId.orUndefined

  @JSExport("parentTaskId")
  def parentTaskIdJS: js.UndefOr[String] = parentTaskId.orUndefined

  /**
   * Builds a plain object whose keys match the exported names. For example, a createdTime of new
   * js.Date(0) is written as "1970-01-01T00:00:00.000Z".
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamCode")(teamCode.asInstanceOf[js.Any])
    ret.updateDynamic("fqFlowName")(fqFlowName.asInstanceOf[js.Any])
    ret.updateDynamic("flowName")(flowName.asInstanceOf[js.Any])
    ret.updateDynamic("netName")(netName.asInstanceOf[js.Any])
    ret.updateDynamic("cid")(cid.asInstanceOf[js.Any])
    ret.updateDynamic("displayId")(displayId.asInstanceOf[js.Any])
    ret.updateDynamic("priority")(priority.asInstanceOf[js.Any])
    ret.updateDynamic("createdTime")(createdTime.toISOString().asInstanceOf[js.Any])
    // An absent optional value leaves its key out entirely instead of writing null. fromJson then
    // reads the missing key as undefined and gives back None.
    if(!startedTime.isEmpty) {
		ret.updateDynamic("startedTime")(startedTime.get.toISOString().asInstanceOf[js.Any])
	}
    ret.updateDynamic("lastUpdatedTime")(lastUpdatedTime.toISOString().asInstanceOf[js.Any])
    if(!endTime.isEmpty) {
		ret.updateDynamic("endTime")(endTime.get.toISOString().asInstanceOf[js.Any])
	}
    // flowState can be null when fromJson found no state. In that case the key is skipped, and a
    // later fromJson turns it back into null.
    if(flowState != null) {
		ret.updateDynamic("flowState")(flowState.id.asInstanceOf[js.Any])
	}
    ret.updateDynamic("readyCount")(readyCount.asInstanceOf[js.Any])
    ret.updateDynamic("allocatedCount")(allocatedCount.asInstanceOf[js.Any])
    ret.updateDynamic("startedCount")(startedCount.asInstanceOf[js.Any])
    ret.updateDynamic("completedCount")(completedCount.asInstanceOf[js.Any])
    ret.updateDynamic("documentData")(documentData.asInstanceOf[js.Any])
	// The taskList key is always written, with each task converted by its own toJson. An empty
	// list becomes [] rather than a missing key.
	ret.updateDynamic("taskList")(taskList.map(_.toJson).toJSArray)
    if(!source.isEmpty) {
		ret.updateDynamic("source")(source.get.asInstanceOf[js.Any])
	}
    if(!linkedFlowId.isEmpty) {
		ret.updateDynamic("linkedFlowId")(linkedFlowId.get.asInstanceOf[js.Any])
	}
    if(!activeLinkedFlowId.isEmpty) {
		ret.updateDynamic("activeLinkedFlowId")(activeLinkedFlowId.get.asInstanceOf[js.Any])
	}
    if(!parentTaskId.isEmpty) {
		ret.updateDynamic("parentTaskId")(parentTaskId.get.asInstanceOf[js.Any])
	}
    ret
  }

  // Fields are listed in constructor order. Dates print through js.Date's toString, and taskList
  // prints through List's toString, which calls each task's toString.
  override def toString() = {
    // The parameter takes Any, so Options print as Some(...) or None.
    // The null check covers fields that fromJson can leave null, such as flowState.
    def attrToString( key: String,  value: Any) = {
        if ( value == null) s"$key=null" else s"$key=${value.toString()}"
    }

    "MonitorFlowDetails(" +
      attrToString("teamCode", teamCode ) +","+
      attrToString("fqFlowName", fqFlowName ) +","+
      attrToString("flowName", flowName ) +","+
      attrToString("netName", netName ) +","+
      attrToString("cid", cid ) +","+
      attrToString("displayId", displayId ) +","+
      attrToString("priority", priority ) +","+
      attrToString("createdTime", createdTime ) +","+
      attrToString("startedTime", startedTime ) +","+
      attrToString("lastUpdatedTime", lastUpdatedTime ) +","+
      attrToString("endTime", endTime ) +","+
      attrToString("flowState", flowState ) +","+
      attrToString("readyCount", readyCount ) +","+
      attrToString("allocatedCount", allocatedCount ) +","+
      attrToString("startedCount", startedCount ) +","+
      attrToString("completedCount", completedCount ) +","+
      attrToString("documentData", documentData ) +","+
      attrToString("taskList", taskList ) +","+
      attrToString("source", source ) +","+
      attrToString("linkedFlowId", linkedFlowId ) +","+
      attrToString("activeLinkedFlowId", activeLinkedFlowId ) +","+
      attrToString("parentTaskId", parentTaskId) +
    ")"
  }

}

object MonitorFlowDetails {

	/**
	 * Lets generic code that needs a ToJs turn this type into JS by calling toJson.
	 */
	implicit val toJs = new ToJs[MonitorFlowDetails] {
		def toJs(t: MonitorFlowDetails): js.Dynamic = {
			t.toJson
		}
	}

	/**
	 * Lets generic code that needs a FromJs build this type by calling fromJson.
	 */
	implicit val fromJs = new FromJs[MonitorFlowDetails] {
		def fromJs(js: scalajs.js.Dynamic):MonitorFlowDetails ={
			MonitorFlowDetails.fromJson(js)
		}
	}

  // Reads the keys that toJson writes. Required keys are cast straight to their types with no
  // presence check. Optional keys are checked for both null and undefined, so {"endTime": null}
  // and a missing endTime both give None. The flowState id is turned back into a FlowState through
  // FlowState.withId, and date strings are parsed by the js.Date constructor.
  def fromJson(json: js.Dynamic): MonitorFlowDetails = {
    new MonitorFlowDetails(
      json.teamCode.asInstanceOf[String],
      json.fqFlowName.asInstanceOf[String],
      json.flowName.asInstanceOf[String],
      json.netName.asInstanceOf[String],
      json.cid.asInstanceOf[String],
      json.displayId.asInstanceOf[String],
      json.priority.asInstanceOf[Int],

      new js.Date(json.createdTime.asInstanceOf[String]),
      if (json.startedTime != null && !js.isUndefined(json.startedTime)) Some(new js.Date(json.startedTime.asInstanceOf[String])) else None,
      new js.Date(json.lastUpdatedTime.asInstanceOf[String]),
      if (json.endTime != null && !js.isUndefined(json.endTime)) Some(new js.Date(json.endTime.asInstanceOf[String])) else None,

      if (json.flowState != null && !js.isUndefined(json.flowState)) FlowState.withId(json.flowState.asInstanceOf[String]) else null,

      json.readyCount.asInstanceOf[Int],
      json.allocatedCount.asInstanceOf[Int],
      json.startedCount.asInstanceOf[Int],
      json.completedCount.asInstanceOf[Int],

      json.documentData.asInstanceOf[String],

      if (json.taskList != null && !js.isUndefined(json.taskList)) json.taskList.asInstanceOf[js.Array[js.Dynamic]].toList.map( obj => {
            // Each array element is decoded by MonitorFlowDetailsTask.fromJson, and toList
            // followed by map keeps the array order.
            MonitorFlowDetailsTask.fromJson(obj.asInstanceOf[js.Dynamic]);
        }
      ) else List(),

      if (json.source != null && !js.isUndefined(json.source)) json.source.asInstanceOf[js.UndefOr[String]].toOption else None,
      if (json.linkedFlowId != null && !js.isUndefined(json.linkedFlowId)) json.linkedFlowId.asInstanceOf[js.UndefOr[String]].toOption else None,
      if (json.activeLinkedFlowId != null && !js.isUndefined(json.activeLinkedFlowId)) json.activeLinkedFlowId.asInstanceOf[js.UndefOr[String]].toOption else None,
      if (json.parentTaskId != null && !js.isUndefined(json.parentTaskId))  json.parentTaskId.asInstanceOf[js.UndefOr[String]].toOption else None
    )
  }

}
