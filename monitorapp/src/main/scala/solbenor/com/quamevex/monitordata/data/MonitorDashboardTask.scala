/*
 * Holds one dashboard row of per-task status counts for a flow within a team, and converts it to
 * and from a plain JavaScript object. The companion's fromJson reads the same keys that toJson
 * writes, so a row written by toJson and then read by fromJson gives back equal field values. The
 * implicit ToJs and FromJs instances route generic conversions through that pair. Each of six
 * statuses (ready, allocated, started, error, suspended, completed) carries an Int count and a
 * String breakup.
 */
package solbenor.com.quamevex.monitordata.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor._

import scala.scalajs.js;

object MonitorDashboardTask {
  /**
   * Implicit instances so generic solbenor code can convert this type; both delegate to toJson and
   * fromJson.
   */
  implicit val toJs = new ToJs[MonitorDashboardTask]{
    def toJs(t:MonitorDashboardTask):js.Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs = new FromJs[MonitorDashboardTask]{
    def fromJs(js:scalajs.js.Dynamic): MonitorDashboardTask = {
      fromJson(js)
    }
  }

  /**
   * Builds a row by reading each key off the dynamic object and casting it to the declared type.
   * Arguments are passed by position, so their order must match the case class parameters;
   * swapping two String lines such as readyBreakup and allocatedBreakup would compile and silently
   * mix up the fields.
   */
  def fromJson(json:js.Dynamic):MonitorDashboardTask={
    new MonitorDashboardTask(json.teamCode.asInstanceOf[String]
      ,json.fqFlowName.asInstanceOf[String]
      ,json.taskName.asInstanceOf[String]
      ,json.readyCount.asInstanceOf[Int]
      ,json.readyBreakup.asInstanceOf[String]
      ,json.allocatedCount.asInstanceOf[Int]
      ,json.allocatedBreakup.asInstanceOf[String]
      ,json.startedCount.asInstanceOf[Int]
      ,json.startedBreakup.asInstanceOf[String]
      ,json.errorCount.asInstanceOf[Int]
      ,json.errorBreakup.asInstanceOf[String]
      ,json.suspendedCount.asInstanceOf[Int]
      ,json.suspendedBreakup.asInstanceOf[String]
      ,json.completedCount.asInstanceOf[Int]
      ,json.completedBreakup.asInstanceOf[String]
      )
  }
}

case class MonitorDashboardTask(
                                  @(JSExport @field) teamCode:String
                                  ,@(JSExport @field) fqFlowName:String
                                  ,@(JSExport @field) taskName:String
                                  ,@(JSExport @field) readyCount:Int
                                  ,@(JSExport @field) readyBreakup:String
                                  ,@(JSExport @field) allocatedCount:Int
                                  ,@(JSExport @field) allocatedBreakup:String
                                  ,@(JSExport @field) startedCount:Int
                                  ,@(JSExport @field) startedBreakup:String
                                  ,@(JSExport @field) errorCount:Int
                                  ,@(JSExport @field) errorBreakup:String
                                  ,@(JSExport @field) suspendedCount:Int
                                  ,@(JSExport @field) suspendedBreakup:String
                                  ,@(JSExport @field) completedCount:Int
                                  ,@(JSExport @field) completedBreakup:String

                                 ) {


  /**
   * Writes the fields one key at a time into a fresh JavaScript object, using key names identical
   * to the ones fromJson reads; renaming a key here needs the same change there.
   */
  def toJson:js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("teamCode")( teamCode)
    ret.updateDynamic("fqFlowName")( fqFlowName)
    ret.updateDynamic("taskName")( taskName)
    ret.updateDynamic("readyCount")( readyCount)
    ret.updateDynamic("readyBreakup")( readyBreakup)
    ret.updateDynamic("allocatedCount")( allocatedCount)
    ret.updateDynamic("allocatedBreakup")( allocatedBreakup)
    ret.updateDynamic("startedCount")( startedCount)
    ret.updateDynamic("startedBreakup")( startedBreakup)
    ret.updateDynamic("errorCount")( errorCount)
    ret.updateDynamic("errorBreakup")( errorBreakup)
    ret.updateDynamic("suspendedCount")( suspendedCount)
    ret.updateDynamic("suspendedBreakup")( suspendedBreakup)
    ret.updateDynamic("completedCount")( completedCount)
    ret.updateDynamic("completedBreakup")( completedBreakup)

    // The same object is returned; each call builds a new one.
    ret
  }

  /**
   * Prints every field as name=value in parameter order. A null String prints as name=null instead
   * of throwing, while Int counts are always printed, for example
   * "MonitorDashboardTask(teamCode=null,...,readyCount=0,...)".
   */
  override def toString():String = {
    "MonitorDashboardTask(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      ("readyCount=" + readyCount.toString) + "," +
      (if (readyBreakup == null) "readyBreakup=null" else "readyBreakup=" + readyBreakup.toString) + "," +
      ("allocatedCount=" + allocatedCount.toString) + "," +
      (if (allocatedBreakup == null) "allocatedBreakup=null" else "allocatedBreakup=" + allocatedBreakup.toString) + "," +
      ("startedCount=" + startedCount.toString) + "," +
      (if (startedBreakup == null) "startedBreakup=null" else "startedBreakup=" + startedBreakup.toString) + "," +
      ("errorCount=" + errorCount.toString) + "," +
      (if (errorBreakup == null) "errorBreakup=null" else "errorBreakup=" + errorBreakup.toString) + "," +
      ("suspendedCount=" + suspendedCount.toString) + "," +
      (if (suspendedBreakup == null) "suspendedBreakup=null" else "suspendedBreakup=" + suspendedBreakup.toString) + "," +
      ("completedCount=" + completedCount.toString) + "," +
      (if (completedBreakup == null) "completedBreakup=null" else "completedBreakup=" + completedBreakup.toString) + ")"
  }

}
