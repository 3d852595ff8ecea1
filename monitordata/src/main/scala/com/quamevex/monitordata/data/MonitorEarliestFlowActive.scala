/*
 * Holds one flow entry (ids, team, network, state, names, priority, creation time and an optional
 * source) and converts it to and from JSON with Play JSON. The case class's toJson passes itself
 * to the companion's hand-written Writes, and fromJson runs the companion's Reads, so both
 * directions use the same eleven keys. Reading returns a JsResult, so bad input comes back as an
 * error value rather than an exception.
 */
package com.quamevex.monitordata.data
import com.quamevex.valey.enums.FlowState
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._

case class MonitorEarliestFlowActive(flowId: String,displayId: String,cid: String,teamCode: String,netName: String,flowState: FlowState,fqFlowName: String,flowName: String,priority: Int,createdTime: DateTime,source: Option[String]=None) extends PropertyCollection with Jsonable {

  /**
   * The cast is needed because Json.toJson is typed as JsValue; jsonWrites builds its result with
   * Json.obj, so the value is a JsObject at runtime.
   */
  def toJson: JsObject = Json.toJson(this)(MonitorEarliestFlowActive.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each reference field is null-checked so that printing a half-filled instance does not throw; a
   * null flowId prints as "flowId=null". priority is an Int, so it needs no check.
   */
  override def toString(): String = "MonitorEarliestFlowActive(" + (if (this.flowId == null) "flowId=null" else "flowId=" + this.flowId.toString) + "," +(if (this.displayId == null) "displayId=null" else "displayId=" + this.displayId.toString) + "," +(if (this.cid == null) "cid=null" else "cid=" + this.cid.toString) + "," +(if (this.teamCode == null) "teamCode=null" else "teamCode=" + this.teamCode.toString) + "," +(if (this.netName == null) "netName=null" else "netName=" + this.netName.toString) + "," +(if (this.flowState == null) "flowState=null" else "flowState=" + this.flowState.toString) + "," +(if (this.fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + this.fqFlowName.toString) + "," +(if (this.flowName == null) "flowName=null" else "flowName=" + this.flowName.toString) + "," +"priority=" + this.priority.toString + "," +(if (this.createdTime == null) "createdTime=null" else "createdTime=" + this.createdTime.toString) + "," +(if (this.source == null) "source=null" else "source=" + this.source.toString) + ")"
}

object MonitorEarliestFlowActive extends  JsonReader[MonitorEarliestFlowActive] {

  implicit val jsonWrites = new Writes[MonitorEarliestFlowActive] {
    def writes(me: MonitorEarliestFlowActive): JsObject = Json.obj(
      "flowId" -> Json.toJson(me.flowId),
      "displayId" -> Json.toJson(me.displayId),
      "cid" -> Json.toJson(me.cid),
      "teamCode" -> Json.toJson(me.teamCode),
      "netName" -> Json.toJson(me.netName),
      "flowState" -> Json.toJson(me.flowState),
      "fqFlowName" -> Json.toJson(me.fqFlowName),
      "flowName" -> Json.toJson(me.flowName),
      "priority" -> Json.toJson(me.priority),
      "createdTime" -> Json.toJson(me.createdTime),
      "source" -> Json.toJson(me.source)
    )
  }

  /**
   * A missing or mistyped field gives a JsError instead of throwing.
   */
  def fromJson(json: JsObject): JsResult[MonitorEarliestFlowActive] = {
    json.validate(jsonReads)
  }

  /**
   * The readers are combined in the order of the constructor's parameters, as apply requires.
   * Every field except source must be present; a missing or null source reads as None.
   */
  implicit val jsonReads: Reads[MonitorEarliestFlowActive] = (
    (JsPath \ "flowId").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "cid").read[String] and
    (JsPath \ "teamCode").read[String] and
    (JsPath \ "netName").read[String] and
    (JsPath \ "flowState").read[FlowState] and
    (JsPath \ "fqFlowName").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "createdTime").read[DateTime] and
    (JsPath \ "source").readNullable[String]
  )(MonitorEarliestFlowActive.apply _)

}
