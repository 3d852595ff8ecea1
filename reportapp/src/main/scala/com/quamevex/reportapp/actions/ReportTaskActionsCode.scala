/*
 * Runs the report-task search and the task-name lookup for a flow, both against
 * ReportTaskReaderBackend. search first writes the form into the store, then sends the request.
 * When it succeeds, the rows are turned into grid entries and stored as a summary with the total
 * count. loadTaskNameListForFlow stores nothing and publishes the names on ReportTaskBus. A Left
 * response from either call goes through handleErrorMessage, which shows a toast.
 */
package com.quamevex.reportapp.actions

import scala.scalajs.js
import js.JSConverters._
import scala.concurrent.ExecutionContext.Implicits.global
import com.iteration3.solbenor.{ ErrorResponse, ClientErrors, ClientExceptions, Forbidden, ServerError, OtherResponse, Unauthorized, ServerTimeout }
import com.iteration3.solbenor.Implicits._
import com.iteration3.solbenor.util.Toastr
import com.quamevex.reportapp.bus.ReportTaskBus
import com.quamevex.reportapp.service.reporttaskreader.GetTaskNameList
import com.quamevex.reportapp.service.reporttaskreader.ReportTaskReaderBackend
import com.quamevex.reportapp.service.reporttaskreader.Search
import com.quamevex.reportapp.data.ReportTaskSearchForm
import com.quamevex.reportapp.data.ReportTaskSearchResultGrid
import com.quamevex.reportapp.data.ReportTaskSearchResultSummary
import com.quamevex.reportapp.store.Store

object ReportTaskActionsCode {

  /**
   * Turns a failed response into a toast; only ClientErrors, ClientExceptions, Forbidden,
   * Unauthorized, ServerError, ServerTimeout and OtherResponse show one.
   */
  private def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      case ClientErrors(errors) =>
        Toastr.error(errors.map(_.message).mkString("\n"))
      case ClientExceptions(exceptions) =>
        Toastr.error("Error : " + exceptions.map(_.message).mkString("\n"))
      case Forbidden(_) | Unauthorized(_) =>
        Toastr.error("You are not Authorized")
      case ServerError(_) =>
        Toastr.error("Server error; Try again later")
      case ServerTimeout() =>
        Toastr.error("Server is not responding; Try again later")
      case OtherResponse(_, _) =>
        Toastr.error("Unexpected server response; Try again later")
      case _ =>
    }
  }

  def search = (store: Store, form: ReportTaskSearchForm) => {

    // The form is written to the store before the request is sent, so the store holds the current
    // criteria even when the search later returns an error.
    store.MUTATE_REPORT_TASK_SEARCH(form)

    ReportTaskReaderBackend.search(
      Search.Input(
        fqFlowName = form.fqFlowName,
        taskName = form.taskName.toOption,
        fromDate = form.fromDate,
        toDate = form.toDate)
    ).onSuccess {
        case (rd, Right(Search.Output(totalCount, resultList))) =>
          // Each row is serialized with toJson and rebuilt through
          // ReportTaskSearchResultGrid.fromDynamic. The rows are then collected into a JS array,
          // which is the form the summary takes.
          val list = resultList.map { r => ReportTaskSearchResultGrid.fromDynamic(r.toJson) }.toJSArray
          val summary = new ReportTaskSearchResultSummary(totalCount, list)
          store.MUTATE_REPORT_TASK_SEARCH_RESULT_SUMMARY(summary)
        case (_, Left(errorResponse)) => handleErrorMessage(errorResponse)
      }
  }

  def loadTaskNameListForFlow = (fqFlowName: String) => {

    // Only the fully qualified flow name is sent. The result is passed on as a bus event rather
    // than kept in the store.
    ReportTaskReaderBackend.getTaskNameList(GetTaskNameList.Input(
      fqFlowName = fqFlowName
    )).onSuccess {
        case (_, Right(resultList)) => {
          val taskNameList = resultList.taskNameListJS
          // Update the list of task names in the selected flow
          ReportTaskBus.emitTaskNameListForFlowLoaded(taskNameList)
        }
        case (rd, Left(errorResponse)) => handleErrorMessage(errorResponse)
      }
  }

}
