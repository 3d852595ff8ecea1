/*
 * Converts a sub-flow task record between a Scala case class and a plain JavaScript object, in
 * both directions. fromJson reads ten named properties off a js.Dynamic and builds the record,
 * turning the timestamp string into a js.Date. toJson writes the same ten keys back, with the date
 * as an ISO string, so a record can go out and come back in with the same field names. The
 * companion's implicit ToJs and FromJs instances only delegate to these two methods, so generic
 * code that asks for those type classes converts this type the same way.
 */
package solbenor.com.quamevex.monitordata.data
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.{FromJs, ToJs}

object MonitorSubFlowTaskDetails {
  /**
   * Each property is cast to String as it stands; a JavaScript null passes through as a Scala
   * null, which toString below prints as name=null.
   */
  def fromJson(json:js.Dynamic):MonitorSubFlowTaskDetails = {
    MonitorSubFlowTaskDetails(
      taskId = json.taskId.asInstanceOf[String],
      subFlowId = json.subFlowId.asInstanceOf[String],
      subFlowName = json.subFlowName.asInstanceOf[String],
      subFlowNetName = json.subFlowNetName.asInstanceOf[String],
      subFlowFqName = json.subFlowFqName.asInstanceOf[String],
      subFlowState = json.subFlowState.asInstanceOf[String],
      subTeam = json.subTeam.asInstanceOf[String],
      subFlowDisplayId = json.subFlowDisplayId.asInstanceOf[String],
      subFlowCid = json.subFlowCid.asInstanceOf[String],
      subFlowLastUpdatedTime = new js.Date(json.subFlowLastUpdatedTime.asInstanceOf[String])
    )
  }

  /**
   * Lets code that needs a ToJs for this type pick it up implicitly; the conversion is whatever
   * toJson produces.
   */
  implicit val toJs = new ToJs[MonitorSubFlowTaskDetails] {
    override def toJs(t: MonitorSubFlowTaskDetails): js.Dynamic = {
      t.toJson
    }

  }
  implicit val fromJs = new FromJs[MonitorSubFlowTaskDetails] {
    // Inside this body, js names the parameter, not the scala.scalajs.js package.
    override def fromJs(js: scalajs.js.Dynamic): MonitorSubFlowTaskDetails = {
      fromJson(js)
    }

  }
}
/**
 * Field-level JSExport makes each constructor field visible as a property to JavaScript code
 * holding the Scala object.
 */
case class MonitorSubFlowTaskDetails(
                                @(JSExport @scala.annotation.meta.field)
                                taskId:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowId:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowName:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowNetName:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowFqName:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowState:String,

                                @(JSExport @scala.annotation.meta.field)
                                subTeam:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowDisplayId:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowCid:String,

                                @(JSExport @scala.annotation.meta.field)
                                subFlowLastUpdatedTime:js.Date
                                ) {
  /**
   * Keys match the property names fromJson reads, so the object this returns can be fed back to
   * fromJson.
   */
  def toJson:js.Dynamic = {
    // Starts from an empty object literal and adds one key per field.
    val ret = js.Dynamic.literal()
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("subFlowId")(subFlowId)
    ret.updateDynamic("subFlowName")(subFlowName)
    ret.updateDynamic("subFlowNetName")(subFlowNetName)
    ret.updateDynamic("subFlowFqName")(subFlowFqName)
    ret.updateDynamic("subFlowState")(subFlowState)
    ret.updateDynamic("subTeam")(subTeam)
    ret.updateDynamic("subFlowDisplayId")(subFlowDisplayId)
    ret.updateDynamic("subFlowCid")(subFlowCid)
    // The date leaves as an ISO 8601 string rather than a Date object, the string form that the
    // js.Date constructor in fromJson parses back.
    ret.updateDynamic("subFlowLastUpdatedTime")(subFlowLastUpdatedTime.toISOString())

    ret
  }

  // Lists every field as name=value, writing name=null for missing values
  override def toString(): String = {
    "MonitorSubFlowTaskDetails(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (subFlowId == null) "subFlowId=null" else "subFlowId=" + subFlowId.toString) + "," +
      (if (subFlowName == null) "subFlowName=null" else "subFlowName=" + subFlowName.toString) + "," +
      (if (subFlowNetName == null) "subFlowNetName=null" else "subFlowNetName=" + subFlowNetName.toString) + "," +
      (if (subFlowFqName == null) "subFlowFqName=null" else "subFlowFqName=" + subFlowFqName.toString) + "," +
      (if (subFlowState == null) "subFlowState=null" else "subFlowState=" + subFlowState.toString) + "," +
      (if (subTeam == null) "subTeam=null" else "subTeam=" + subTeam.toString) + "," +
      (if (subFlowDisplayId == null) "subFlowDisplayId=null" else "subFlowDisplayId=" + subFlowDisplayId.toString) + "," +
      (if (subFlowCid == null) "subFlowCid=null" else "subFlowCid=" + subFlowCid.toString) + "," +
      (if (subFlowLastUpdatedTime == null) "subFlowLastUpdatedTime=null" else "subFlowLastUpdatedTime=" + subFlowLastUpdatedTime.toString) +
      ")"
  }
}
