/*
 * Saves a user-report search form in the store, then queries the report-user reader backend with
 * the form's user name and date range. On a successful reply it turns each result into a grid row
 * and stores the total count and rows as a summary. Error replies become a toast message and leave
 * the store unchanged.
 */
package com.quamevex.reportapp.actions

import com.iteration3.solbenor.util.Toastr
import com.iteration3.solbenor.{Forbidden, Unauthorized, OtherResponse, ServerTimeout, ServerError, ClientExceptions, ClientErrors, ErrorResponse}
import com.quamevex.reportapp.data.{ReportUserSearchResultSummary, ReportUserSearchForm,ReportUserSearchResultGrid}
import com.quamevex.reportapp.service.reportuserreader.{ReportUserReaderBackend, Search}
import com.quamevex.reportapp.store.Store
import concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters._

/*
Put the actual implementation of any action listed under actions package
in this file with changed function signiture including function name if needed
 */
object ReportUserActionsCode {

  def search = (store: Store, reportUserSearchForm: ReportUserSearchForm) => {
    // The form is committed before the request is sent, so the store holds the submitted criteria
    // even if the request later fails.
    store.MUTATE_REPORT_USER_SEARCH(reportUserSearchForm)
    ReportUserReaderBackend.search(Search.Input(
      reportUserSearchForm.userName,
      reportUserSearchForm.fromDate,
      reportUserSearchForm.toDate)).onSuccess {
      case (_, Right(Search.Output(totalCount, resultList))) =>
        val list = resultList.map { r =>
          // Each result is passed through its JSON form to build a grid row.
          ReportUserSearchResultGrid.fromDynamic(r.toJson)
        }.toJSArray
        val v: ReportUserSearchResultSummary = new ReportUserSearchResultSummary(totalCount, list)
        store.MUTATE_REPORT_USER_SEARCH_RESULT_SUMMARY(v)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  private def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      case ClientErrors(list) =>
        // Client errors show their messages one per line; for messages "a" and "b" the toast reads
        // "a\nb".
        Toastr.error(list.map {
          _.message
        }.mkString("\n"))
      case ClientExceptions(list) =>
        Toastr.error("Error : " + list.map {
          _.message
        }.mkString("\n"))
      case _: Forbidden =>
        Toastr.error("You are not Authorized")
      case _: Unauthorized =>
        Toastr.error("You are not Authorized")
      case _: ServerError =>
        Toastr.error("Server error; Try again later")
      case _: ServerTimeout =>
        Toastr.error("Server is not responding; Try again later")
      case _: OtherResponse =>
        Toastr.error("Unexpected server response; Try again later")
      // Any other error kind shows no toast.
      case _ =>
    }
  }

}
