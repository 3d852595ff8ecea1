/*
 * Turns monitor-screen requests into backend calls and routes the results to the UI. Each public
 * member is a function value that sends one request to a flow reader or writer backend and waits
 * for its Future. On success it either turns the returned outputs into a JS array, or it takes one
 * field. It then writes the result into the Store, emits it on MonitorFlowBus, or shows a toast.
 * Every Left response goes to handleErrorMessage. The stall and release calls reload their stall
 * lists 2000 ms after success.
 */
package com.quamevex.monitorapp.actions

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce
import scala.scalajs.js.timers.setTimeout
import com.iteration3.solbenor.ClientErrors
import com.iteration3.solbenor.ClientExceptions
import com.iteration3.solbenor.ErrorResponse
import com.iteration3.solbenor.Forbidden
import com.iteration3.solbenor.OtherResponse
import com.iteration3.solbenor.ServerError
import com.iteration3.solbenor.ServerTimeout
import com.iteration3.solbenor.Unauthorized
import com.iteration3.solbenor.util.Toastr
import com.quamevex.monitorapp.bus.MonitorFlowBus
import com.quamevex.monitorapp.data.FqFlowName
import com.quamevex.monitorapp.data.MonitorFlowDetails
import com.quamevex.monitorapp.data.MonitorFlowError
import com.quamevex.monitorapp.data.MonitorFlowSearchForm
import com.quamevex.monitorapp.data.MonitorFlowSearchResultGrid
import com.quamevex.monitorapp.data.MonitorTeamEarliestFlowMap
import com.quamevex.monitorapp.data.NetInitDocumentSchemaMap
import com.quamevex.monitorapp.data.StallEntryGrid
import com.quamevex.monitorapp.data.StallSetGrid
import com.quamevex.monitorapp.service.monitorflowreader.GetFlowErrorList
import com.quamevex.monitorapp.service.monitorflowreader.GetFlowNameList
import com.quamevex.monitorapp.service.monitorflowreader.GetMonitorFlowDetails
import com.quamevex.monitorapp.service.monitorflowreader.MonitorFlowReaderBackend
import com.quamevex.monitorapp.service.monitorflowreader.Search
import com.quamevex.reportapp.service.valeyflowreader.GetDocumentSchema
import com.quamevex.reportapp.service.valeyflowreader.GetFlowStallList
import com.quamevex.reportapp.service.valeyflowreader.GetFlowStallSetList
import com.quamevex.reportapp.service.valeyflowreader.GetNetInitDocumentSchemaMap
import com.quamevex.reportapp.service.valeyflowreader.ValeyFlowReaderBackend
import com.quamevex.reportapp.service.valeyflowwriter.Cancel
import com.quamevex.reportapp.service.valeyflowwriter.ChangePriority
import com.quamevex.reportapp.service.valeyflowwriter.Create
import com.quamevex.reportapp.service.valeyflowwriter.ForceComplete
import com.quamevex.reportapp.service.valeyflowwriter.Release
import com.quamevex.reportapp.service.valeyflowwriter.ReleaseOne
import com.quamevex.reportapp.service.valeyflowwriter.Rescue
import com.quamevex.reportapp.service.valeyflowwriter.Reset
import com.quamevex.reportapp.service.valeyflowwriter.Stall
import com.quamevex.reportapp.service.valeyflowwriter.StallAll
import com.quamevex.reportapp.service.valeyflowwriter.ValeyFlowWriterBackend
import com.quamevex.monitorapp.store.Store
import com.quamevex.monitorapp.store.Store.Ext
import org.scalajs.dom.raw.XMLHttpRequest

object MonitorFlowActionsCode {
  /**
   * The form is written into the Store before the request is sent, so it stays stored even when
   * the search fails. The form reaches Search.Input through a JSON round-trip, not a direct
   * mapping.
   */
  def search: (Store, MonitorFlowSearchForm) => Unit = (store, monitorFlowSearch) => {
    store.MUTATE_MONITOR_FLOW_SEARCH(monitorFlowSearch)
    val input = Search.Input.fromJson(monitorFlowSearch.toJson)

    // onSuccess runs only when the Future completes normally. A failed Future, or a pair that
    // matches neither case, gives no toast and leaves the Store unchanged.
    MonitorFlowReaderBackend.search(input) onSuccess {
      case (xhr: XMLHttpRequest, Right(outputList)) =>
        // Each output is rebuilt as a grid row from its JSON form, and backend order is kept. An
        // empty result gives an empty array, which still replaces the old list and still shows the
        // success toast.
        val list = (
          for {
            output <- outputList
            monitorFlowSearchResult = MonitorFlowSearchResultGrid.fromDynamic(output.toJson)
          } yield {
            monitorFlowSearchResult
          }
        ).toJSArray
        store.MUTATE_MONITOR_FLOW_SEARCH_RESULT_LIST(list)
        Toastr.success ("Search result loaded.");

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * Nothing is stored here. The parsed details reach the UI only through the bus event, so only
   * current listeners get them.
   */
  def loadMonitorFlowDetails: String => Unit = flowId => {
    MonitorFlowReaderBackend.getMonitorFlowDetails(GetMonitorFlowDetails.Input(flowId)) onSuccess {
      case (xhr: XMLHttpRequest, Right(output)) =>
        val details = MonitorFlowDetails.fromDynamic(output.toJson)
        MonitorFlowBus.emitMonitorFlowDetailsLoaded(details)
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * Takes no input. Each returned entry becomes a MonitorTeamEarliestFlowMap, and the whole array
   * is emitted as one event.
   */
  def loadEarliestActiveFlowList: () => Unit = () => {
    MonitorFlowReaderBackend.getEarliestActiveFlowList() onSuccess {
      case (xhr: XMLHttpRequest, Right(outputList)) =>
        val earliestActiveFlowMapList = (
          for {
            output <- outputList
            earliestActiveFlowMap = MonitorTeamEarliestFlowMap.fromDynamic(output.toJson)
          } yield {
            earliestActiveFlowMap
          }
        ).toJSArray
        MonitorFlowBus.emitEarliestActiveFlowListLoaded(earliestActiveFlowMapList)
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * The argument order differs from Create.Input. The first, fourth, fifth and sixth arguments go
   * first, and teamCode and source go last, always wrapped in Some, even when they are empty
   * strings.
   */
  def createFlow: (String, String, String, String, Int, String) => Unit = (
    fqFlowName, teamCode, source, netName, priority, initDocument
    ) => {
    ValeyFlowWriterBackend.create(
      Create.Input(
        fqFlowName, netName, priority, initDocument, Some(teamCode), Some(source)
      )
    ) onSuccess {
      case (xhr: XMLHttpRequest, Right(output)) =>
        // The bus event with the new flow id fires 2000 ms after the success reply, and no toast
        // is shown.
        setTimeout(2000) {
          MonitorFlowBus.emitFlowCreated(output.flowId)
        }
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def cancel: (String, String) => Unit = (flowId, reason) => {
    // An empty reason is sent as None, so "" gives None and "late" gives Some("late").
    val reasonOpt: Option[String] = if (reason.isEmpty) None else Some(reason)
    ValeyFlowWriterBackend.cancel (Cancel.Input (flowId, reasonOpt)) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        Toastr.success ("Flow has been cancelled")
        // The event carries the caller's flowId, because the cancel output is ignored.
        MonitorFlowBus.emitFlowCancelled(flowId)
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def changePriority: (String, Int) => Unit = (flowId, priority) => {
    ValeyFlowWriterBackend.changePriority (ChangePriority.Input (flowId, priority)) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        Toastr.success ("Flow priority has been changed")
        // Listeners get the priority that was requested, not a value read back from the backend.
        MonitorFlowBus.emitFlowPriorityChanged(flowId, priority)
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def reset: (String) => Unit = flowId => {
    ValeyFlowWriterBackend.reset(Reset.Input(flowId)) onSuccess {
      case (xhr: XMLHttpRequest, Right(output)) =>
        Toastr.success("Reset has been triggered.")
        // The event carries output.newFlowId from the reply, not the flowId that was passed in.
        MonitorFlowBus.emitFlowReset(output.newFlowId)
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def forceComplete: (String, String) => Unit = (flowId, reason) => {
    // Unlike cancel, the reason is always wrapped in Some, so an empty string is sent as Some("").
    ValeyFlowWriterBackend.forceComplete(ForceComplete.Input(flowId, Some(reason))) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        Toastr.success("Flow has been force completed")
        MonitorFlowBus.emitFlowForceComplete(flowId)
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * documentJson is passed through as a string with no parsing or checks on the client.
   */
  def rescue: (String, String) => Unit = (flowId, documentJson) => {
    ValeyFlowWriterBackend.rescue(Rescue.Input(flowId, documentJson)) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        Toastr.success("Flow rescue requested.")
        // Emits the same force-complete event with the caller's flowId, so listeners cannot tell a
        // rescue from a force completion.
        MonitorFlowBus.emitFlowForceComplete(flowId)
      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def loadInitDocumentSchema: String => Unit = fqFlowName => {
    ValeyFlowReaderBackend.getNetInitDocumentSchemaMap(GetNetInitDocumentSchemaMap.Input(fqFlowName)) onSuccess {
      // Each schema map output is converted through its JSON form, and the whole list is emitted
      // as one array.
      case (xhr: XMLHttpRequest, Right(outputList: Seq[GetNetInitDocumentSchemaMap.Output])) =>
        val list = (
          for {
            output <- outputList
            monitorFlowInitDocumentSchemaMap = NetInitDocumentSchemaMap.fromDynamic(output.toJson)
          } yield {
            monitorFlowInitDocumentSchemaMap
          }
        ).toJSArray
        MonitorFlowBus.emitInitDocumentSchemaLoaded(list)

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def loadDocumentSchema: String => Unit = fqFlowName => {
    ValeyFlowReaderBackend.getDocumentSchema(GetDocumentSchema.Input(fqFlowName)) onSuccess {
      case (xhr: XMLHttpRequest, Right(output: GetDocumentSchema.Output)) =>
        // Only the documentSchema field of the output is emitted, with no conversion.
        MonitorFlowBus.emitDocumentSchemaLoaded(output.documentSchema)

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def loadFlowErrorList: String => Unit = flowId => {
    // Each error entry is rebuilt as a MonitorFlowError, in backend order. An empty list is still
    // emitted.
    MonitorFlowReaderBackend.getFlowErrorList(GetFlowErrorList.Input(flowId)) onSuccess {
      case (xhr: XMLHttpRequest, Right(outputList)) =>
        val list = (
          for {
            output <- outputList
            monitorFlowError = MonitorFlowError.fromDynamic(output.toJson)
          } yield {
            monitorFlowError
          }
        ).toJSArray
        MonitorFlowBus.emitFlowErrorListLoaded(list)

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def loadAllFqFlowNameList: Store => Unit = store => {
    MonitorFlowReaderBackend.getFlowNameList() onSuccess {
      // Unlike the other loaders, this one writes the result into the Store instead of emitting it
      // on the bus.
      case (xhr: XMLHttpRequest, Right(resultList: GetFlowNameList.Output)) =>
        val fqFlowNameList = (
          for {
            output <- resultList.fqFlowNameList
            // flowName is the part after the last "::", so "a::b::c" gives "c". A name with no
            // "::" is kept whole.
            monitorFlowError = new FqFlowName(
              fqFlowName = output,
              flowName = output.split("::").last
            )
          } yield {
            monitorFlowError
          }
          ).toJSArray
        store.MUTATE_FQ_FLOW_NAME_LIST(fqFlowNameList)

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def stallFlow: (String, String) => Unit = (fqFlowName, netName) => {
    // The toast shows at once, and the stall set list reloads 2000 ms later.
    ValeyFlowWriterBackend.stall(Stall.Input(fqFlowName, netName)) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        setTimeout(2000) {
          loadStallSetList()
        }
        Toastr.success("Flow has been stalled.");

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def stallAllFlow: String => Unit = fqFlowName => {
    // Stalls by flow name alone, with no net name. On success it follows the same
    // toast-then-delayed-reload steps as stallFlow.
    ValeyFlowWriterBackend.stallAll(StallAll.Input(fqFlowName)) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        setTimeout(2000) {
          loadStallSetList()
        }
        Toastr.success("Flow has been stalled.");

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def releaseFlow: (String, String) => Unit = (fqFlowName, netName) => {
    // Release takes the same two names as stallFlow, and on success it also refreshes the stall
    // set list after 2000 ms.
    ValeyFlowWriterBackend.release(Release.Input(fqFlowName, netName)) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        setTimeout(2000) {
          loadStallSetList()
        }
        Toastr.success("Flow has been released.");

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def releaseOneFlow: (String, String, String) => Unit = (flowId, fqFlowName, netName) => {
    // Only flowId goes to the backend. fqFlowName and netName are used only to reload the matching
    // stall entry list 2000 ms after success.
    ValeyFlowWriterBackend.releaseOne(ReleaseOne.Input(flowId)) onSuccess {
      case (xhr: XMLHttpRequest, Right(_)) =>
        setTimeout(2000) {
          loadStallEntryList(fqFlowName, netName)
        }
        Toastr.success("Flow has been released.");

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * This is called with no argument. The stall and release actions call it after their delay, and
   * each call sends a fresh backend request.
   */
  def loadStallSetList: () => Unit = () => {
    ValeyFlowReaderBackend.getFlowStallSetList() onSuccess {
      case (xhr: XMLHttpRequest, Right(outputList: Seq[GetFlowStallSetList.Output])) =>
        val stallSetList = (
          for {
            output <- outputList
            // Each stall set output becomes a StallSetGrid row through its JSON form, and the rows
            // are emitted together.
            e = StallSetGrid.fromDynamic(output.toJson)
          } yield {
            e
          }
          ).toJSArray
        MonitorFlowBus.emitStallSetListLoaded(stallSetList)

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  def loadStallEntryList: (String, String) => Unit = (fqFlowName, netName) => {
    // An empty netName is sent as None, so "" gives None and "net1" gives Some("net1").
    val netNameOpt: Option[String] = if (netName.isEmpty) None else Some(netName)
    ValeyFlowReaderBackend.getFlowStallList(GetFlowStallList.Input(fqFlowName, netNameOpt)) onSuccess {
      case (xhr: XMLHttpRequest, Right(outputList: Seq[GetFlowStallList.Output])) =>
        val stallSetList = (
          for {
            output <- outputList
            // Each entry becomes a StallEntryGrid row through its JSON form. All the rows go out
            // in one bus event.
            e = StallEntryGrid.fromDynamic(output.toJson)
          } yield {
            e
          }
          ).toJSArray
        MonitorFlowBus.emitStallEntryListLoaded(stallSetList)

      case (xhr: XMLHttpRequest, Left(error: ErrorResponse)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * Any unmatched response ends silently, with no toast. Forbidden
   * and Unauthorized show the same text. Several client messages are joined one per line. For
   * example, List("a", "b") becomes "a\nb", and the exception case adds the "Error : " prefix.
   */
  private def handleErrorMessage(error: ErrorResponse): Unit = error match {
    // Only the message of each client error is shown, with no extra prefix.
    case ClientErrors(list) => Toastr.error(list.map(_.message).mkString("\n"));
    case clientExceptions: ClientExceptions => Toastr.error(s"Error : "+clientExceptions.list.map(_.message).mkString("\n"))
    case forbidden: Forbidden => Toastr.error("You are not Authorized")
    case unauthorized: Unauthorized => Toastr.error("You are not Authorized")
    // ServerError, ServerTimeout and OtherResponse each get their own fixed text, and no details
    // from the response are shown.
    case serverError: ServerError => Toastr.error("Server error; Try again later")
    case serverTimeout: ServerTimeout => Toastr.error("Server is not responding; Try again later")
    case otherResponse: OtherResponse => Toastr.error("Unexpected server response; Try again later")
    // This wildcard keeps the match from throwing a MatchError for any other ErrorResponse
    // subtype.
    case _ =>
  }
}
