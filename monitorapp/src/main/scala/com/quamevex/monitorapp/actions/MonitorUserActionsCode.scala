/*
 * Runs the monitor-user screen's backend calls: searching users, deallocating or reassigning their
 * tasks, and loading one user's details. On a successful response, each action either writes
 * results into the Store or emits them on MonitorUserBus for listeners. Every Left response goes
 * to handleErrorMessage, which shows it as a Toastr error. reassignTaskList ends by calling
 * loadMonitorUserDetails, so the shown details are reloaded after the reassignments.
 */
package com.quamevex.monitorapp.actions

import com.iteration3.solbenor.{ClientErrors, ClientExceptions, ErrorResponse, Forbidden, OtherResponse, ServerError, ServerTimeout, Unauthorized}
import com.iteration3.solbenor.util.Toastr
import com.quamevex.monitorapp.bus.MonitorUserBus
import com.quamevex.monitorapp.data.{MonitorUserDetails, MonitorUserSearchForm, MonitorUserSearchResultGrid}
import com.quamevex.monitorapp.service.monitoruserreader.{GetMonitorUserDetails, MonitorUserReaderBackend, Search}
import com.quamevex.monitorapp.service.valeytaskwriter.{DeallocateAll, Reassign, ValeyTaskWriterBackend}
import com.quamevex.monitorapp.store.Store

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._

object MonitorUserActionsCode {
  def search: (Store, MonitorUserSearchForm) => Unit = (store, monitorUserSearchForm) => {

    // The form becomes the backend's input type by passing through its JSON form.
    val input = Search.Input.fromJson(monitorUserSearchForm.toJson)

    // The form is stored before the request is sent, so the store holds the latest criteria even
    // when the search fails.
    store.MUTATE_MONITOR_USER_SEARCH(monitorUserSearchForm)

    MonitorUserReaderBackend.search(input).onSuccess {
      case (_, Right(outputList)) =>
        // Each output item is converted to a grid row through JSON, and the rows are collected
        // into a js.Array for the store.
        val list = outputList.map(o => MonitorUserSearchResultGrid.fromDynamic(o.toJson)).toJSArray

        store.MUTATE_MONITOR_USER_SEARCH_RESULT_LIST(list)
        Toastr.success("Search result loaded.")

      case (_, Left(errorResponse)) => handleErrorMessage(errorResponse)

    }
  }

  def deallocateAllForUser: (Store, String) => Unit = (store, userName) => {

    // The request names the logged-in user as the one acting; userName is the user whose tasks are
    // cleared.
    val by = store.state.userDetails.userName

    ValeyTaskWriterBackend.deallocateAll(DeallocateAll.Input(userName, Some(by))).onSuccess {
      case (_, Right(_)) =>

        Toastr.success(s"All $userName tasks deallocated")

        MonitorUserBus.emitAllTaskDeallocatedForUser(userName)

      case (_, Left(errorResponse)) => handleErrorMessage(errorResponse)
    }
  }

  def reassignTaskList: (Store, js.Array[String], String, String) => Unit = (store, taskIdList, allocateTo, userName) => {

    val by = store.state.userDetails.userName

    Toastr.success("Processing the request.")

    // This sends one reassign request per task ID, and each failure shows its own toast. For
    // example, three IDs can give up to three error toasts.
    val reassignFutures = taskIdList.map((taskId) => {
      val reassignFuture = ValeyTaskWriterBackend.reassign(Reassign.Input(taskId, allocateTo, Some(by)))
      reassignFuture.onSuccess {
        case (_, Right(_)) =>
        //Do nothing

        case (_, Left(errorResponse)) => handleErrorMessage(errorResponse)
      }
      reassignFuture
    })

    //Wait for all tasks to be updated
    Future.sequence(reassignFutures.toSeq).onComplete { _ =>
      loadMonitorUserDetails(userName)
    }
  }

  def loadMonitorUserDetails:  String => Unit = userName => {
    MonitorUserReaderBackend.getMonitorUserDetails(GetMonitorUserDetails.Input(userName)).onSuccess {
      case (_, Right(details)) =>

        MonitorUserBus.emitMonitorUserDetailsLoaded(MonitorUserDetails.fromDynamic(details.toJson))

      case (_, Left(errorResponse)) => handleErrorMessage(errorResponse)
    }
  }

  /**
   * ClientErrors messages are joined with newlines, ClientExceptions messages get an "Error : "
   * prefix, and Forbidden and Unauthorized share one message.
   */
  private def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      case ClientErrors(errors) => Toastr.error(errors.map(e => e.message).mkString("\n"))
      case ClientExceptions(errors) => Toastr.error(s"Error : ${errors.map(e => e.message).mkString("\n")}")
      case Forbidden(_) | Unauthorized(_) => Toastr.error("You are not Authorized")
      case ServerError(body) => Toastr.error("Server error; Try again later")
      case ServerTimeout() => Toastr.error("Server is not responding; Try again later")
      case OtherResponse(statusCode, body) => Toastr.error("Unexpected server response; Try again later")
      case _ => Toastr.error("Request failed; Try again later")
    }
  }
}
