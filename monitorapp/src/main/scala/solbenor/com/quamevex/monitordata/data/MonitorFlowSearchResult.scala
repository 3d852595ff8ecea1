/*
 * Holds one flow search result for the monitor UI and converts it to and from plain JavaScript
 * objects. Most constructor fields are exported to JS as properties, while source and tagList are
 * exported through getters that turn the Option and List into JS types. toJson writes flowState as
 * its id, createdTime as an ISO string and tags through Tag's own converter, and the companion's
 * fromJson reverses each of these. The implicit ToJs and FromJs instances only delegate to these
 * two methods, so generic code can convert the type either way.
 */
package solbenor.com.quamevex.monitordata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import js.JSConverters._
import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs
import solbenor.com.quamevex.valey.enums.FlowState
import solbenor.com.quamevex.prism.data.Tag

case class MonitorFlowSearchResult(
  @(JSExport @field) flowId:         String,
  @(JSExport @field) displayId:      String,
  @(JSExport @field) cid:            String,
  @(JSExport @field) teamCode:       String,
  @(JSExport @field) netName:        String,
  @(JSExport @field) flowState:      FlowState,
  @(JSExport @field) fqFlowName:     String,
  @(JSExport @field) flowName:       String,
  @(JSExport @field) priority:       Int,
  @(JSExport @field) createdTime:    js.Date,
  @(JSExport @field) readyCount:     Int,
  @(JSExport @field) allocatedCount: Int,
  @(JSExport @field) startedCount:   Int,
  @(JSExport @field) errorCount:     Int,
  @(JSExport @field) completedCount: Int,
  @(JSExport @field) documentData:   String,
  source:                            Option[String] = None,
  tagList:                           List[Tag]      = Nil) {

  // Exported to JS under the property name "source"
  @JSExport("source")
  def sourceJS: js.UndefOr[String] = source.orUndefined

  // Exported to JS under the property name "tagList"
  @JSExport("tagList")
  def tagListJS: js.Array[Tag] = tagList.toJSArray  

  /**
   * Builds a new JS object key by key, so the key names written here must match the ones fromJson
   * reads back.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("flowId")(flowId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("cid")(cid)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("netName")(netName)
    // A null flowState leaves the key out, and fromJson turns the missing key back into null.
    if (flowState != null) ret.updateDynamic("flowState")(flowState.id)
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("priority")(priority)
    // Stored as ISO text because fromJson rebuilds the date by passing this string to the js.Date
    // constructor.
    ret.updateDynamic("createdTime")(createdTime.toISOString())
    ret.updateDynamic("readyCount")(readyCount)
    ret.updateDynamic("allocatedCount")(allocatedCount)
    ret.updateDynamic("startedCount")(startedCount)
    ret.updateDynamic("errorCount")(errorCount)
    ret.updateDynamic("completedCount")(completedCount)
    ret.updateDynamic("documentData")(documentData)
    // None leaves the key out, so fromJson sees undefined and returns None; Some("x") is written
    // as the bare string "x".
    if (source.isDefined) {
      ret.updateDynamic("source")(source.get)
    }
    // An empty tagList still writes an empty array rather than leaving the key out.
    ret.updateDynamic("tagList")(tagList.map(_.toJson).toJSArray)
    ret
  }

  /**
   * Checks each reference field for null before printing it, so a value built by fromJson with
   * missing keys can still be printed; Int counts need no check, and source prints in Option form
   * such as Some(x) or None.
   */
  override def toString(): String =
    "MonitorFlowSearchResult(" +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
      (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
      (if (cid == null) "cid=null" else "cid=" + cid.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (netName == null) "netName=null" else "netName=" + netName.toString) + "," +
      (if (flowState == null) "flowState=null" else "flowState=" + flowState.toString) + "," +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
      ("readyCount=" + readyCount.toString) + "," +
      ("allocatedCount=" + allocatedCount.toString) + "," +
      ("startedCount=" + startedCount.toString) + "," +
      ("errorCount=" + errorCount.toString) + "," +
      ("completedCount=" + completedCount.toString) + "," +
      (if (documentData == null) "documentData=null" else "documentData=" + documentData.toString) + "," +
      (if (source == null) "source=null" else "source=" + source.toString) + "," +
      (if (tagList == null) "tagList=null" else "tagList=" + tagList.toString) + ")"
}

object MonitorFlowSearchResult {
  /**
   * Casts each required key to its Scala type. For flowState, source and tagList, a null or
   * undefined value gives null, None or Nil instead of a lookup or conversion. A flowState that is
   * present is read as a string and looked up with FlowState.withId. Each tagList element is
   * rebuilt with Tag.fromJson.
   */
  def fromJson(json: js.Dynamic): MonitorFlowSearchResult =
    new MonitorFlowSearchResult(
      flowId         = json.selectDynamic("flowId").asInstanceOf[String],
      displayId      = json.selectDynamic("displayId").asInstanceOf[String],
      cid            = json.selectDynamic("cid").asInstanceOf[String],
      teamCode       = json.selectDynamic("teamCode").asInstanceOf[String],
      netName        = json.selectDynamic("netName").asInstanceOf[String],
      flowState      = { if (json.selectDynamic("flowState") != null && !js.isUndefined(json.selectDynamic("flowState"))) FlowState.withId(json.selectDynamic("flowState").asInstanceOf[String]) else null },
      fqFlowName     = json.selectDynamic("fqFlowName").asInstanceOf[String],
      flowName       = json.selectDynamic("flowName").asInstanceOf[String],
      priority       = json.selectDynamic("priority").asInstanceOf[Int],
      createdTime    = new js.Date(json.selectDynamic("createdTime").asInstanceOf[String]),
      readyCount     = json.selectDynamic("readyCount").asInstanceOf[Int],
      allocatedCount = json.selectDynamic("allocatedCount").asInstanceOf[Int],
      startedCount   = json.selectDynamic("startedCount").asInstanceOf[Int],
      errorCount     = json.selectDynamic("errorCount").asInstanceOf[Int],
      completedCount = json.selectDynamic("completedCount").asInstanceOf[Int],
      documentData   = json.selectDynamic("documentData").asInstanceOf[String],
      source         = { if (json.selectDynamic("source") != null && !js.isUndefined(json.selectDynamic("source"))) json.selectDynamic("source").asInstanceOf[js.UndefOr[String]].toOption else None },
      tagList        = { if (json.selectDynamic("tagList") != null && !js.isUndefined(json.selectDynamic("tagList"))) json.selectDynamic("tagList").asInstanceOf[js.Array[js.Dynamic]].toList.map(Tag.fromJson(_)) else Nil })

  /**
   * Generic conversion code that needs a ToJs for this type gets this one, which only calls
   * toJson.
   */
  implicit val toJs: ToJs[MonitorFlowSearchResult] = new ToJs[MonitorFlowSearchResult] {
    def toJs(t: MonitorFlowSearchResult): js.Dynamic = t.toJson
  }

  /**
   * Only calls fromJson; the parameter named js hides the js package, which is why its type is
   * written as scalajs.js.Dynamic.
   */
  implicit val fromJs: FromJs[MonitorFlowSearchResult] = new FromJs[MonitorFlowSearchResult] {
    def fromJs(js: scalajs.js.Dynamic): MonitorFlowSearchResult = fromJson(js)
  }
}
