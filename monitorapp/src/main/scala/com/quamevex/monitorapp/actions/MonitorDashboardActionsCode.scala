/*
 * Fetches dashboard summary lists and a report URL from the dashboard reader backend. A Right
 * reply becomes client data, either a JS array emitted on the dashboard bus or a URL written into
 * the store. A Left reply goes to the shared handler, which shows an error toast.
 */
package com.quamevex.monitorapp.actions

import com.iteration3.solbenor.Implicits._
import com.iteration3.solbenor._
import com.iteration3.solbenor.util.Toastr
import com.quamevex.monitorapp.data._
import com.quamevex.monitorapp.service.monitordashboardreader._
import com.quamevex.monitorapp.bus.{MonitorDashboardBus => Bus}
import com.quamevex.monitorapp.store._
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import js.JSConverters._

object MonitorDashboardActionsCode {

  /**
   * Each loader is a value that holds a zero-argument function, so the request goes out only when
   * that function is called. Each item is rebuilt through toJson and fromDynamic before it is
   * emitted.
   */
  def loadMonitorFlowDashboardSummaryList : () => Unit = () => {
     MonitorDashboardReaderBackend.getMonitorFlowDashboardSummaryList() onSuccess {
       case (_, Right(outputList)) => Bus.emitMonitorFlowDashboardSummaryListLoaded(outputList.map(output => MonitorFlowDashboardSummary.fromDynamic(output.toJson)).toJSArray)
       case (_, Left(error))      => handleErrorMessage(error)
     }
  }

  def loadMonitorTaskDashboardSummaryList : () => Unit = () => {
     MonitorDashboardReaderBackend.getMonitorTaskDashboardSummaryList() onSuccess {
       case (_, Right(outputList)) => Bus.emitMonitorTaskDashboardSummaryListLoaded(outputList.map(output => MonitorTaskDashboardSummary.fromDynamic(output.toJson)).toJSArray)
       case (_, Left(error))      => handleErrorMessage(error)
     }
  }

  def loadMonitorUserDashboardSummaryList : () => Unit = () => {
     MonitorDashboardReaderBackend.getMonitorUserDashboardSummaryList() onSuccess {
       case (_, Right(outputList)) => Bus.emitMonitorUserDashboardSummaryListLoaded(outputList.map(output => MonitorUserDashboardSummary.fromDynamic(output.toJson)).toJSArray)
       case (_, Left(error))      => handleErrorMessage(error)
     }
  }

  /**
   * The caller passes in the store, and only the url field of the reply is kept.
   */
  def getReportUrl: Store => Unit = (store: Store) => {
     MonitorDashboardReaderBackend.getReportUrl() onSuccess {
       case (_, Right(output)) => store.MUTATE_REPORT_URL(output.url)
       case (_, Left(error))      => handleErrorMessage(error)
     }
  }

  private def handleErrorMessage(error : ErrorResponse): Unit = {
    error match {
      // Client Error
      case ClientErrors(list) =>
        // All client error messages go into one toast, one per line, so "a" and "b" give "a\nb".
        Toastr.error(list.map(clientError => clientError.message).mkString("\n"))
      case ClientExceptions(list) =>
        Toastr.error("Error : " + list.map(clientException => clientException.message).mkString("\n"))
      case Forbidden(message) =>
        // Forbidden and Unauthorized both ignore their message and show the same text.
        Toastr.error("You are not Authorized")
      case Unauthorized(message) =>
        Toastr.error("You are not Authorized")
      // Server errors show a generic toast
      case ServerError(message) =>
        Toastr.error("Server error; Try again later")
      case ServerTimeout() =>
        Toastr.error("Server is not responding; Try again later")
      // Other responses show a generic toast
      case OtherResponse(message, statusCode) =>
        Toastr.error("Unexpected server response; Try again later")
      // Any other ErrorResponse shows no toast.
      case _ =>
    }
  }

}
