/*
 * Holds one task row of a user-details report and converts it to and from plain JavaScript
 * objects. toJson writes the fields into a dynamic literal, storing the state as its id and dates
 * as ISO strings, and fromJson reads that same shape back, so the key names in both must stay
 * identical. The companion's implicit ToJs and FromJs instances just forward to these two methods.
 * Exported fields and the two Option getters let JavaScript read the case class directly.
 */
package solbenor.com.quamevex.reportdata.data

import com.iteration3.solbenor.Implicits._
import com.iteration3.solbenor.{FromJs, ToJs}
import solbenor.com.quamevex.valey.enums.TaskState
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
 * The two dates are the only defaulted members; because they sit before isSuspended, a call that
 * leaves them out must pass isSuspended by name.
 */
case class ReportUserDetailsTask(
                               @(JSExport @field) taskId : String,
                               @(JSExport @field) taskName : String,
                               @(JSExport @field) taskState : TaskState,
                               @(JSExport @field) priority : Int,
                               @(JSExport @field) readyTime : js.Date,
                               allocatedTime : Option[js.Date] = None,
                               startedTime : Option[js.Date] = None,
                               @(JSExport @field) isSuspended : Boolean 
                             ) {
        // Exposed to JS under the plain property name, as undefined when absent
        @JSExport("allocatedTime")
        def allocatedTimeJS =
                allocatedTime.orUndefined
        
        @JSExport("startedTime")
        def startedTimeJS =
                startedTime.orUndefined
                        
        /**
         * Each reference field is checked for null before printing; the Option dates print as
         * Some(...) or None rather than as bare dates.
         */
        override def toString() = {
                "ReportUserDetailsTask(" +
                (if(taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
                (if(taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
                (if(taskState == null) "taskState=null" else "taskState=" + taskState.toString) + "," +
                "priority=" + priority.toString + "," +
                (if(readyTime == null) "readyTime=null" else "readyTime=" + readyTime.toString) + "," +
                (if(allocatedTime == null) "allocatedTime=null" else "allocatedTime=" + allocatedTime.toString) + "," +
                (if(startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
                "isSuspended=" + isSuspended.toString + ")"
        }
    
     def toJson : js.Dynamic = {
        var ret = js.Dynamic.literal();

        ret.updateDynamic("taskId")(taskId)
        ret.updateDynamic("taskName")(taskName)
        // A null state leaves the key out, which fromJson reads as undefined and turns back into
        // null.
        if(taskState != null){
             ret.updateDynamic("taskState")(taskState.id)
        }
        ret.updateDynamic("priority")(priority)
        // readyTime is written without a null check, so it must be set before serializing.
        ret.updateDynamic("readyTime")(readyTime.toISOString())
        // An absent date leaves its key out rather than storing null; fromJson maps both a missing
        // key and null back to None.
        if(allocatedTime.isDefined){
             ret.updateDynamic("allocatedTime")(allocatedTime.get.toISOString())
        }
        if(startedTime.isDefined){
             ret.updateDynamic("startedTime")(startedTime.get.toISOString())
        }
        ret.updateDynamic("isSuspended")(isSuspended)
        ret.asInstanceOf[js.Dynamic]
     }
}

object ReportUserDetailsTask {
     implicit val toJs = new ToJs[ReportUserDetailsTask] {
        override def toJs(t:ReportUserDetailsTask) : js.Dynamic = {
            t.toJson
        }
    }

    implicit val fromJs = new FromJs[ReportUserDetailsTask] {
        override def fromJs(js:scalajs.js.Dynamic) : ReportUserDetailsTask = {
           fromJson(js)
        }
    }

    /**
     * Values are cast without checks, so ids, name, state and dates must be strings, priority a
     * number and isSuspended a boolean; for example, an object with no startedTime key yields
     * startedTime = None.
     */
    def fromJson(json : js.Dynamic ) = {
            ReportUserDetailsTask(
                taskId = json.selectDynamic("taskId").asInstanceOf[String],
                taskName = json.selectDynamic("taskName").asInstanceOf[String],
                taskState = if((json.selectDynamic("taskState") != null) && (!js.isUndefined(json.selectDynamic("taskState")))) TaskState.withId(json.selectDynamic("taskState").asInstanceOf[String]) else null,
                priority = json.selectDynamic("priority").asInstanceOf[Int],
                readyTime = new js.Date(json.selectDynamic("readyTime").asInstanceOf[String]),
                allocatedTime = if((json.selectDynamic("allocatedTime") != null) && (!js.isUndefined(json.selectDynamic("allocatedTime")))) Some(new js.Date(json.selectDynamic("allocatedTime").asInstanceOf[String])) else None,
                startedTime = if((json.selectDynamic("startedTime") != null) && (!js.isUndefined(json.selectDynamic("startedTime")))) Some(new js.Date(json.selectDynamic("startedTime").asInstanceOf[String])) else None,
                isSuspended = json.selectDynamic("isSuspended").asInstanceOf[Boolean]
            )

    }
}
