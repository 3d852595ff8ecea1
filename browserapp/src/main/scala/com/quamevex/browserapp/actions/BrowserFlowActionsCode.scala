/*
 * Browser-side actions that run flow searches and detail loads against the reader backend and
 * route the results into the app. Each search first writes its form (a type label plus the raw
 * text) to the store, then sends the request. When the future completes, the rows are converted
 * through their JSON into grid rows and stored as a count-plus-array summary. Detail loads skip
 * the store and emit on the bus instead. Every error response goes to the shared toast handler.
 */
package com.quamevex.browserapp.actions

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js

import com.iteration3.solbenor.ClientErrors
import com.iteration3.solbenor.ClientExceptions
import com.iteration3.solbenor.ErrorResponse
import com.iteration3.solbenor.Forbidden
import com.iteration3.solbenor.OtherResponse
import com.iteration3.solbenor.ServerError
import com.iteration3.solbenor.ServerTimeout
import com.iteration3.solbenor.Unauthorized
import com.iteration3.solbenor.util.Toastr
import js.JSConverters._

import com.quamevex.browserapp.data.BrowserFlowDetails
import com.quamevex.browserapp.data.BrowserFlowSearchForm
import com.quamevex.browserapp.data.BrowserFlowSearchResultGrid
import com.quamevex.browserapp.data.BrowserFlowSearchResultSummary
import com.quamevex.browserapp.service.browserflowreader.BrowserFlowReaderBackend
import com.quamevex.browserapp.service.browserflowreader.GetBrowserFlowDetails
import com.quamevex.browserapp.service.browserflowreader.SearchByCid
import com.quamevex.browserapp.service.browserflowreader.SearchByDisplayId
import com.quamevex.browserapp.service.browserflowreader.SearchBySource
import com.quamevex.browserapp.store.Store
import com.quamevex.browserapp.bus.BrowserFlowBus

object BrowserFlowActionsCode {

  def searchByCid: (Store, String) => Unit = {(store, searchStr) =>
    // The form is stored before the request is sent, so the store shows the query even when the
    // backend later reports an error.
    store.MUTATE_BROWSER_FLOW_SEARCH(new BrowserFlowSearchForm("ID", searchStr))
    BrowserFlowReaderBackend.searchByCid(SearchByCid.Input(searchStr)).onSuccess {
      case (s, Right(output)) =>
        // Here the successful output is iterated directly, while the other two searches
        // destructure an Output first. Three matches give a summary of 3 with a three-element JS
        // array.
        val list = for {
          r <- output
        } yield {
          BrowserFlowSearchResultGrid.fromDynamic(r.toJson)
        }
        store.MUTATE_BROWSER_FLOW_SEARCH_RESULT_LIST(new BrowserFlowSearchResultSummary(list.length, list.toJSArray))
      case (s, Left(error)) => handleErrorMessage(error)
    }
  }

  def searchByDisplayId: (Store, String) => Unit = {(store, searchStr) =>
    store.MUTATE_BROWSER_FLOW_SEARCH(new BrowserFlowSearchForm("Name", searchStr))
    BrowserFlowReaderBackend.searchByDisplayId(SearchByDisplayId.Input(searchStr)).onSuccess {
      // Only the second field of Output supplies rows; the first is ignored by the wildcard.
      case (s, Right(SearchByDisplayId.Output(_, list))) =>
        val results = for {
          r <- list
        } yield {
          BrowserFlowSearchResultGrid.fromDynamic(r.toJson)
        }
        store.MUTATE_BROWSER_FLOW_SEARCH_RESULT_LIST(new BrowserFlowSearchResultSummary(results.length, results.toJSArray))
      case (s, Left(error)) => handleErrorMessage(error)
    }
  }
  def searchBySource: (Store, String) => Unit = {(store, searchStr) =>
    // The "Source" label marks which search type produced the current results.
    store.MUTATE_BROWSER_FLOW_SEARCH(new BrowserFlowSearchForm("Source", searchStr))
    BrowserFlowReaderBackend.searchBySource(SearchBySource.Input(searchStr)).onSuccess {
      case (s, Right(SearchBySource.Output(_, list))) =>
        val results = for {
          r <- list
        } yield {
          BrowserFlowSearchResultGrid.fromDynamic(r.toJson)
        }
        store.MUTATE_BROWSER_FLOW_SEARCH_RESULT_LIST(new BrowserFlowSearchResultSummary(results.length, results.toJSArray))
      case (s, Left(error)) => handleErrorMessage(error)
    }
  }
  def loadBrowserFlowDetails: String => Unit = {flowId =>
    // The store is not touched here; listeners on the bus receive the converted details.
    BrowserFlowReaderBackend.getBrowserFlowDetails(GetBrowserFlowDetails.Input(flowId)).onSuccess {
      case (s, Right(output)) =>
        BrowserFlowBus.emitBrowserFlowDetailsLoaded(BrowserFlowDetails.fromDynamic(output.toJson))
      case (s, Left(error)) => handleErrorMessage(error)
    }
  }

  private[actions] def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      // Multiple client messages are joined by newlines into one toast; messages "a" and "b"
      // produce "a\nb".
      case c: ClientErrors      => Toastr.error(c.list.map(_.message).mkString("\n"))
      case c: ClientExceptions  => Toastr.error("Error : " + c.list.map(_.message).mkString("\n"))
      // Forbidden and Unauthorized both show the same wording.
      case w: Forbidden         => Toastr.error("You are not Authorized")
      case u: Unauthorized      => Toastr.error("You are not Authorized")
      case s: ServerError       => Toastr.error("Server error; Try again later")
      case s: ServerTimeout     => Toastr.error("Server is not responding; Try again later")
      case u: OtherResponse     => Toastr.error("Unexpected server response; Try again later")
      // Any other ErrorResponse subtype ends here and shows no toast at all.
      case _                    =>
    }

  }
}
