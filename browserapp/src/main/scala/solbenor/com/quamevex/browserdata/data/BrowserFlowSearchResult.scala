/*
 * Converts a flow search result between a Scala case class and a plain JavaScript object. fromJson
 * reads a dynamic object into BrowserFlowSearchResult, toJson writes one back, and the implicit
 * ToJs/FromJs instances send both directions through these two methods. Dates travel as ISO
 * strings and are rebuilt as js.Date, and absent optional fields are left out rather than written
 * as null. Exported fields and getters let JavaScript read instances directly, with Option and
 * List members shown as undefined-or-value and JS arrays.
 */
package solbenor.com.quamevex.browserdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.Dynamic
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.{ToJs, FromJs}
import solbenor.com.quamevex.prism.data.Tag

object BrowserFlowSearchResult {
  /**
   * A null or undefined source, endTime or tagList becomes None or Nil. Every other field is cast
   * without a check, and createdTime must be a string the js.Date constructor can parse.
   */
  def fromJson(json: Dynamic): BrowserFlowSearchResult = new BrowserFlowSearchResult(
    flowId = json.flowId.asInstanceOf[String],
    displayId = json.displayId.asInstanceOf[String],
    cid = json.cid.asInstanceOf[String],
    source = if ((json.source == null) || js.isUndefined(json.source)) None else json.source.asInstanceOf[js.UndefOr[String]].toOption,
    netName = json.netName.asInstanceOf[String],
    priority = json.priority.asInstanceOf[Int],
    flowName = json.flowName.asInstanceOf[String],
    flowState = json.flowState.asInstanceOf[String],
    createdTime = new js.Date(json.createdTime.asInstanceOf[String]),
    endTime = if ((json.endTime == null) || js.isUndefined(json.endTime)) None else Some(new js.Date(json.endTime.asInstanceOf[String])),
    completedCount = json.completedCount.asInstanceOf[Int],
    totalCount = json.totalCount.asInstanceOf[Int],
    documentData = json.documentData.asInstanceOf[String],
    tagList = if ((json.tagList == null) || js.isUndefined(json.tagList)) Nil else json.tagList.asInstanceOf[js.Array[Dynamic]].toList.map(Tag.fromJson)
  )
  /**
   * Both instances only delegate, so any change to the JSON shape belongs in toJson and fromJson
   * alone.
   */
  implicit val toJs: ToJs[BrowserFlowSearchResult] = new ToJs[BrowserFlowSearchResult]{ def toJs(t: BrowserFlowSearchResult) = t.toJson }
  implicit val fromJs: FromJs[BrowserFlowSearchResult] = new FromJs[BrowserFlowSearchResult]{ def fromJs(js: Dynamic) = fromJson(js) }
}

case class BrowserFlowSearchResult(
  @(JSExport @field) flowId: String,
  @(JSExport @field) displayId: String,
  @(JSExport @field) cid: String,
  source: Option[String] = None,
  @(JSExport @field) netName: String,
  @(JSExport @field) priority: Int,
  @(JSExport @field) flowName: String,
  @(JSExport @field) flowState: String,
  @(JSExport @field) createdTime: js.Date,
  endTime: Option[js.Date] = None,
  @(JSExport @field) completedCount: Int,
  @(JSExport @field) totalCount: Int,
  @(JSExport @field) documentData: String,
  tagList: List[Tag] = Nil
) {
  /**
   * Option and List fields carry no JSExport of their own, so these getters expose them under the
   * field's name: None becomes undefined and the List becomes a JS array.
   */
  @JSExport("source")
  def sourceJS: js.UndefOr[String] = source.orUndefined
  @JSExport("endTime")
  def endTimeJS: js.UndefOr[js.Date] = endTime.orUndefined
  @JSExport("tagList")
  def tagListJS: js.Array[Tag] = tagList.toJSArray

  /**
   * The source and endTime keys are written only when defined, so fromJson reads a missing key
   * back as None. tagList is always written, as an empty array when Nil. Dates go out through
   * toISOString, which the js.Date string constructor in fromJson reads back.
   */
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("cid")(cid)
    if (source.isDefined) ret.updateDynamic("source")(source.get)
    ret.updateDynamic("netName")(netName)
    ret.updateDynamic("priority")(priority)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("flowState")(flowState)
    ret.updateDynamic("createdTime")(createdTime.toISOString())
    if (endTime.isDefined) ret.updateDynamic("endTime")(endTime.get.toISOString())
    ret.updateDynamic("completedCount")(completedCount)
    ret.updateDynamic("totalCount")(totalCount)
    ret.updateDynamic("documentData")(documentData)
    ret.updateDynamic("tagList")(tagList.map(_.toJson).toJSArray)
    ret
  }

  /**
   * Prints fields in declaration order, writing name=null for a null reference field instead of
   * throwing. The Int fields can't be null, so they skip the check.
   */
  override def toString() =
    "BrowserFlowSearchResult(" +
    {if (null==flowId) "flowId=null" else "flowId="+flowId.toString} + "," +
    {if (null==displayId) "displayId=null" else "displayId="+displayId.toString} + "," +
    {if (null==cid) "cid=null" else "cid="+cid.toString} + "," +
    {if (null==source) "source=null" else "source="+source.toString} + "," +
    {if (null==netName) "netName=null" else "netName="+netName.toString} + "," +
    "priority="+priority.toString + "," +
    {if (null==flowName) "flowName=null" else "flowName="+flowName.toString} + "," +
    {if (null==flowState) "flowState=null" else "flowState="+flowState.toString} + "," +
    {if (null==createdTime) "createdTime=null" else "createdTime="+createdTime.toString} + "," +
    {if (null==endTime) "endTime=null" else "endTime="+endTime.toString} + "," +
    "completedCount="+completedCount.toString + "," +
    "totalCount="+totalCount.toString + "," +
    {if (null==documentData) "documentData=null" else "documentData="+documentData.toString} + "," +
    {if (null==tagList) "tagList=null" else "tagList="+tagList.toString} +
    ")"
}
