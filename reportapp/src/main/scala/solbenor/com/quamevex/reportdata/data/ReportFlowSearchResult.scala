/*
 * Converts report flow search results between a Scala case class and plain JavaScript objects. The
 * companion's fromJson reads each field off a dynamic object and parses the two timestamps from
 * strings into js.Date. toJson writes the timestamps back as ISO strings, so the two methods
 * round-trip. The implicit ToJs and FromJs instances only delegate to these methods, so generic
 * code can convert the type. Most fields are also exported to JS directly, and the optional end
 * time is exposed through a separate getter.
 */
package solbenor.com.quamevex.reportdata.data

import scala.scalajs.js

import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._
object ReportFlowSearchResult {
 
  implicit val toJs = new ToJs[ReportFlowSearchResult]{
  def toJs(t: ReportFlowSearchResult): js.Dynamic = 
    t.toJson
  }
  
  implicit val fromJs = new FromJs[ReportFlowSearchResult]{
  def fromJs(js: scalajs.js.Dynamic): ReportFlowSearchResult = 
      ReportFlowSearchResult.fromJson(js)
  }
  
  /**
   * Each field is read by name and cast to its declared type, and createdTime must hold a string
   * the js.Date constructor can parse.
   */
  def fromJson(json: js.Dynamic): ReportFlowSearchResult = {
    ReportFlowSearchResult(
      flowId = json.flowId.asInstanceOf[String],
      displayId = json.displayId.asInstanceOf[String],
      priority = json.priority.asInstanceOf[Int],
      cid = json.cid.asInstanceOf[String],
      flowName  = json.flowName.asInstanceOf[String],
      flowState = json.flowState.asInstanceOf[String],
      createdTime = new js.Date(json.createdTime.asInstanceOf[String]),
      endTime = {if (json.endTime != null && !js.isUndefined(json.endTime)) 
        Some(new js.Date(json.endTime.asInstanceOf[String])) 
      else None},
      documentData = json.documentData.asInstanceOf[String]
      )
  }
}

case class ReportFlowSearchResult(@(JSExport @field) flowId: String,
  @(JSExport @field) displayId:  String,
  @(JSExport @field) priority:  Int,
  @(JSExport @field) cid: String,
  @(JSExport @field) flowName: String,
  @(JSExport @field) flowState: String,
  @(JSExport @field) createdTime: js.Date,
  endTime: Option[js.Date] = None,
  @(JSExport @field) documentData: String  
) {

  
  // exported to JS under the name "endTime"
  @JSExport("endTime")
  def endTimeJS: js.UndefOr[js.Date] = endTime.orUndefined
  
  /**
   * Dates are written as ISO strings, which is the form fromJson parses back.
   */
  def toJson: js.Dynamic = {
     val ret = js.Dynamic.literal()
                  
                  ret.updateDynamic("flowId")(flowId)
                  ret.updateDynamic("displayId")(displayId)
                  ret.updateDynamic("priority")(priority)
                  ret.updateDynamic("cid")(cid)
                  ret.updateDynamic("flowName")(flowName) 
                  ret.updateDynamic("flowState")(flowState)
                  ret.updateDynamic("createdTime")(createdTime.toISOString())
                  // A None end time leaves the key out entirely rather than writing null.
                  if (endTime.isDefined)
                    ret.updateDynamic("endTime")(endTime.get.toISOString())
                  ret.updateDynamic("documentData")(documentData)
      ret
  }  
  
    // Each reference field is checked for null, and endTime prints as Some(...) or None. priority
    // is an Int, so it needs no check.
    override def toString(): String = {
  
    "ReportFlowSearchResult("+
        {if (flowId == null) "flowId=null" else "flowId="+ flowId.toString() }+","+
        {if (displayId == null) "displayId=null" else "displayId="+ displayId.toString() }+","+
          "priority="+ priority.toString()+","+
        {if (cid == null) "cid=null" else "cid="+ cid.toString() }+","+
        {if (flowName == null) "flowName=null" else "flowName="+ flowName.toString() }+","+
        {if (flowState == null) "flowState=null" else "flowState="+ flowState.toString() }+","+
        {if (createdTime == null) "createdTime=null" else "createdTime="+createdTime.toString()}+","+
        {if (endTime == null) "endTime=null" else "endTime="+endTime.toString()}+","+
        {if (documentData == null) "documentData=null" else "documentData="+documentData.toString()}+")"
   }
  
}
