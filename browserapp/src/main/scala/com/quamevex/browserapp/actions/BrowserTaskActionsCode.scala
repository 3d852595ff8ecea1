/*
 * Runs browser-task searches for the UI. Each entry point first records the search form in the
 * `Store`, then queries `BrowserTaskReaderBackend`. A successful result becomes grid rows, stored
 * in a summary whose count is the row count. An error response becomes a toast through
 * `handleErrorMessage`. The form is stored before the request, so it keeps the query even when the
 * search fails.
 */
package com.quamevex.browserapp.actions

import com.iteration3.solbenor.{ClientErrors, ClientExceptions, ErrorResponse, Forbidden, OtherResponse, ServerError, ServerTimeout, Unauthorized}
import com.iteration3.solbenor.util.Toastr
import com.quamevex.browserapp.data.{BrowserTaskSearchForm, BrowserTaskSearchResultGrid, BrowserTaskSearchResultSummary}
import com.quamevex.browserapp.service.browsertaskreader.{BrowserTaskReaderBackend, SearchByCid, SearchByDisplayId}
import com.quamevex.browserapp.store.Store
import com.quamevex.browserapp.store.Store.Ext

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters._

object BrowserTaskActionsCode {

  // Shows a toast for the error responses the user can act on; server errors and other responses show a generic toast
  private def handleErrorMessage(error: ErrorResponse): Unit = error match {
    case ClientErrors(list) =>
      Toastr.error(list.map(_.message).mkString("\n"))
    case ClientExceptions(list) =>
      Toastr.error("Error : " + list.map(_.message).mkString("\n"))
    case Forbidden(_)    => Toastr.error("You are not Authorized")
    case Unauthorized(_) => Toastr.error("You are not Authorized")
    case ServerError(body) =>
      Toastr.error("Server error; Try again later")
    case ServerTimeout() =>
      Toastr.error("Server is not responding; Try again later")

    case OtherResponse(status, body) =>
      Toastr.error("Unexpected server response; Try again later")
    // Any other `ErrorResponse` is ignored without a toast.
    case _ =>
  }

  def searchByCid: (Store, String) => Unit = (store, searchStr) => {
    // CID searches label the form "ID", so searching "42" stores ("ID", "42").
    store.MUTATE_BROWSER_TASK_SEARCH(new BrowserTaskSearchForm("ID", searchStr))
    // `onSuccess` reacts only to a completed future, so a failed future gives no toast and no
    // store update.
    BrowserTaskReaderBackend.searchByCid(
      SearchByCid.Input(searchStr)
    ).onSuccess {
      case (_, Right(outputList)) =>
        // Each output is converted to JSON and parsed into a grid row, and the length of the JS
        // array becomes the summary count.
        val list = outputList.map(output => BrowserTaskSearchResultGrid.fromDynamic(output.toJson)).toJSArray
        store.MUTATE_BROWSER_TASK_SEARCH_RESULT_LIST(new BrowserTaskSearchResultSummary(list.length, list))
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def searchByDisplayId: (Store, String) => Unit = (store, searchStr) => {
    // Display-id searches store the form under the "Name" label.
    store.MUTATE_BROWSER_TASK_SEARCH(new BrowserTaskSearchForm("Name", searchStr))
    BrowserTaskReaderBackend.searchByDisplayId(
      SearchByDisplayId.Input(searchStr)
    ).onSuccess {
      // A null successful output matches no case, so nothing is stored or shown.
      case (_, Right(output)) if output != null =>

        val list = (output.resultList.map(output => {
          BrowserTaskSearchResultGrid.fromDynamic(output.toJson)
        })).toJSArray
        store.MUTATE_BROWSER_TASK_SEARCH_RESULT_LIST(new BrowserTaskSearchResultSummary(list.length, list))
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }
}
