/*
 * Fetches report-flow data from the reader backend and hands the results to the store or the flow
 * bus. Each action starts an asynchronous backend call. A Right result is rebuilt from its JSON
 * form, then committed through a store mutation or emitted as a bus event. Every Left goes to one
 * shared handler that shows an error toast.
 */
package com.quamevex.reportapp.actions

import com.iteration3.solbenor.ErrorResponse
import com.iteration3.solbenor.ClientErrors
import com.iteration3.solbenor.ClientExceptions
import com.iteration3.solbenor.Forbidden
import com.iteration3.solbenor.Unauthorized
import com.iteration3.solbenor.ServerError
import com.iteration3.solbenor.ServerTimeout
import com.iteration3.solbenor.OtherResponse
import com.iteration3.solbenor.util.Toastr
import com.quamevex.reportapp.bus.ReportFlowBus
import com.quamevex.reportapp.data.{FqFlowName, ReportFlowDetails}
import com.quamevex.reportapp.data.ReportFlowSearchForm
import com.quamevex.reportapp.data.ReportFlowSearchResultGrid
import com.quamevex.reportapp.data.ReportFlowSearchResultSummary
import com.quamevex.reportapp.service.reportflowreader.GetReportFlowDetails
import com.quamevex.reportapp.service.reportflowreader.ReportFlowReaderBackend
import com.quamevex.reportapp.service.reportflowreader.Search
import com.quamevex.reportapp.store.Store
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.Date
import scala.scalajs.js.JSConverters._

object ReportFlowActionsCode {

  def search = (store: Store, fqFlowName: String, fromDate: Date, toDate: Date) => {
    // the form is committed before the request goes out, so the store holds the search criteria
    // even when the search later fails.
    store.MUTATE_REPORT_FLOW_SEARCH(new ReportFlowSearchForm(fqFlowName,fromDate,toDate))
    ReportFlowReaderBackend.search(Search.Input(fqFlowName,fromDate,toDate)).onSuccess {
      case (_, Right(Search.Output(totalCount, resultList))) =>
        // each result row is rebuilt from its JSON into a grid row, and the whole list becomes a
        // JS array for the store.
        val list = resultList.map(output => ReportFlowSearchResultGrid.fromDynamic(output.toJson)).toJSArray
        store.MUTATE_REPORT_FLOW_SEARCH_RESULT_SUMMARY(new ReportFlowSearchResultSummary(totalCount,list))
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def loadAllFqFlowNameList = (store: Store) => {
    ReportFlowReaderBackend.getFlowNameList() onSuccess {
      case (_, Right(resultList)) =>
        // the short flow name is the last "::"-separated segment
        val fqFlowNameList = resultList.fqFlowNameList.map(output => new FqFlowName(output, output.split("::").last)).toJSArray
        store.MUTATE_FQ_FLOW_NAME_LIST(fqFlowNameList)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }

  }

  /**
   * details are not put in the store; listeners receive them only through the bus event.
   */
  def loadReportFlowDetails = (flowId:String) => {
    ReportFlowReaderBackend.getReportFlowDetails(GetReportFlowDetails.Input(flowId)).onSuccess{
      case (_, Right(output)) =>
        val data: ReportFlowDetails = ReportFlowDetails.fromDynamic(output.toJson)
        ReportFlowBus.emitReportFlowDetailsLoaded(data)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * Forbidden and Unauthorized share one message, and client error lists are joined with one
   * message per line.
   */
  private def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      case ClientErrors(list) =>
        Toastr.error(list.map {
          _.message
        }.mkString("\n"))
      case ClientExceptions(list) =>
        Toastr.error("Error : " + list.map {
          _.message
        }.mkString("\n"))
      case Forbidden(_) =>
        Toastr.error("You are not Authorized")
      case Unauthorized(_) =>
        Toastr.error("You are not Authorized")
      case ServerError(error) =>
        Toastr.error("Server error; Try again later")
      case ServerTimeout() =>
        Toastr.error(s"Server is not responding; Try again later")
      case OtherResponse(status, content) =>
        Toastr.error("Unexpected server response; Try again later")
      // any other response shows nothing.
      case _ =>
    }
  }

}
