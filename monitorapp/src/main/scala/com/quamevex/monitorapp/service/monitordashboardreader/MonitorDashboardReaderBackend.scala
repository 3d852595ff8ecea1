/*
 * Thin client for the monitor dashboard API: each method in MonitorDashboardReaderBackend sends an
 * empty Input to a fixed /monitor-api/monitordashboard path through BackendService and returns a
 * Future. That Future pairs the raw XMLHttpRequest with either an ErrorResponse or the decoded
 * result. The companion objects below give each Input, and the report URL's Output, implicit
 * ToJs/FromJs instances. Implicit search finds those instances in companion scope, so call sites
 * never import them.
 */
package com.quamevex.monitorapp.service.monitordashboardreader

import solbenor.com.quamevex.monitordata.data.MonitorFlowDashboardSummary
import solbenor.com.quamevex.monitordata.data.MonitorUserDashboardSummary
import solbenor.com.quamevex.monitordata.data.MonitorTaskDashboardSummary

import com.iteration3.solbenor._

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import js.annotation.JSExport
import org.scalajs.dom.raw.XMLHttpRequest

object MonitorDashboardReaderBackend {
  /**
   * Uses get, so the body is decoded as one GetReportUrl.Output, not a list.
   */
  def getReportUrl() : Future[(XMLHttpRequest, Either[ErrorResponse, GetReportUrl.Output])] = BackendService.get[GetReportUrl.Output](s"/monitor-api/monitordashboard/get-report-url", GetReportUrl.Input(), false)

  /**
   * getMany decodes a list of MonitorFlowDashboardSummary; the empty Input means no parameters are
   * sent.
   */
  def getMonitorFlowDashboardSummaryList() : Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorFlowDashboardSummary]])] = BackendService.getMany[MonitorFlowDashboardSummary](s"/monitor-api/monitordashboard/get-monitor-flow-dashboard-summary-list", GetMonitorFlowDashboardSummaryList.Input(), false)
  def getMonitorTaskDashboardSummaryList() : Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorTaskDashboardSummary]])] = BackendService.getMany[MonitorTaskDashboardSummary](s"/monitor-api/monitordashboard/get-monitor-task-dashboard-summary-list", GetMonitorTaskDashboardSummaryList.Input(), false)
  def getMonitorUserDashboardSummaryList() : Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorUserDashboardSummary]])] = BackendService.getMany[MonitorUserDashboardSummary](s"/monitor-api/monitordashboard/get-monitor-user-dashboard-summary-list", GetMonitorUserDashboardSummaryList.Input(), false)
}

object GetReportUrl {
  /**
   * Has no fields, so toJson always yields the empty object {}.
   */
  case class Input () {
    def toJson : js.Dynamic = {
      js.Dynamic.literal()
    }
  }
  object Input {
    /**
     * Delegates to toJson, so changing Input's serialized form only needs toJson edited.
     */
    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      def toJs(t : Input) : js.Dynamic = t.toJson
    } 
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      def fromJs(js : scalajs.js.Dynamic) : Input = fromJson(js)
    } 
    /**
     * Ignores its argument, because an empty Input has nothing to read back.
     */
    def fromJson(json : js.Dynamic) : Input = {
      Input(
      )
    }
  }
  

  /**
   * The meta-annotation puts JSExport on the underlying field, so JavaScript sees url as a
   * property of that name.
   */
  case class Output ( @(JSExport @field) url : String ) {
    def toJson : js.Dynamic = {
      val ret = js.Dynamic.literal()
      // Writes under the same "url" key that fromJson reads, so toJson and fromJson round-trip.
      ret.updateDynamic("url")(url)

      ret
    }
  }
  object Output {
    implicit val toJs : ToJs[Output] = new ToJs[Output] {
      def toJs(t : Output) : js.Dynamic = t.toJson
    } 
    implicit val fromJs : FromJs[Output] = new FromJs[Output] {
      def fromJs(js : scalajs.js.Dynamic) : Output = fromJson(js)
    } 
    def fromJson(json : js.Dynamic) : Output = {
      // Casts the "url" property to String without further conversion.
      Output(
        url = json.selectDynamic("url").asInstanceOf[String]
      )
    }
  }
  
}

/**
 * Has no Output type, because getMany decodes straight into MonitorFlowDashboardSummary.
 */
object GetMonitorFlowDashboardSummaryList {
  case class Input () {
    def toJson : js.Dynamic = {
      js.Dynamic.literal()
    }
  }
  object Input {
    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      def toJs(t : Input) : js.Dynamic = t.toJson
    } 
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      def fromJs(js : scalajs.js.Dynamic) : Input = fromJson(js)
    } 
    def fromJson(json : js.Dynamic) : Input = {
      Input(
      )
    }
  }
  
}

object GetMonitorTaskDashboardSummaryList {
  case class Input () {
    def toJson : js.Dynamic = {
      js.Dynamic.literal()
    }
  }
  object Input {
    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      def toJs(t : Input) : js.Dynamic = t.toJson
    } 
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      def fromJs(js : scalajs.js.Dynamic) : Input = fromJson(js)
    } 
    def fromJson(json : js.Dynamic) : Input = {
      Input(
      )
    }
  }
  
}

/**
 * Same empty-Input shape, used by getMonitorUserDashboardSummaryList.
 */
object GetMonitorUserDashboardSummaryList {
  case class Input () {
    def toJson : js.Dynamic = {
      js.Dynamic.literal()
    }
  }
  object Input {
    implicit val toJs : ToJs[Input] = new ToJs[Input] {
      def toJs(t : Input) : js.Dynamic = t.toJson
    } 
    implicit val fromJs : FromJs[Input] = new FromJs[Input] {
      def fromJs(js : scalajs.js.Dynamic) : Input = fromJson(js)
    } 
    def fromJson(json : js.Dynamic) : Input = {
      Input(
      )
    }
  }
  
}
