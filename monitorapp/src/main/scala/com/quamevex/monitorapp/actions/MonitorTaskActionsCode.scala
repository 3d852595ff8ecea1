/*
 * Wraps calls to the task reader and task writer backends as actions for a task-monitoring UI.
 * Reader actions turn each successful result into a data class by passing its toJson through
 * fromDynamic. The search results are written into the Store, and the other results are announced
 * on MonitorTaskBus. Writer actions show a success toast, then emit a bus event or reload task
 * details on a 2000 ms timer. Each single-task action sends a Left result to handleErrorMessage.
 * Only success handlers are attached, so a Future that itself fails shows nothing.
 */
package com.quamevex.monitorapp.actions

import com.iteration3.solbenor.util.Toastr
import com.iteration3.solbenor._
import com.quamevex.monitorapp.bus.MonitorTaskBus
import com.quamevex.monitorapp.data._
import com.quamevex.monitorapp.service.monitortaskreader._
import com.quamevex.monitorapp.service.valeytaskwriter._
import com.quamevex.monitorapp.store.Store
import com.quamevex.monitorapp.store.Store.Ext

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.timers._

object MonitorTaskActionsCode {

  /**
   * The form is saved to the store before the request is sent, so the store keeps the latest
   * criteria even when the search fails. The request input is built by round-tripping the form
   * through JSON, and the result list is replaced only on a Right.
   */
  def search = (store : Store, monitorTaskSearchForm : MonitorTaskSearchForm) => {

    val input = Search.Input.fromJson(monitorTaskSearchForm.toJson)
    store.MUTATE_MONITOR_TASK_SEARCH(monitorTaskSearchForm)

    MonitorTaskReaderBackend.search(input).onSuccess{
      case (response, Right(outputList)) =>

        val list = outputList.map( output => MonitorTaskSearchResultGrid.fromDynamic(output.toJson )).toJSArray

        store.MUTATE_MONITOR_TASK_SEARCH_RESULT_LIST(list)

        Toastr.success("Search result loaded.")

      case (response, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * Results are published on the bus, not stored. Rescue, retry and force-complete call this again
   * after their delay to refresh the details view.
   */
  def loadMonitorTaskDetails = (taskId : String) => {

     MonitorTaskReaderBackend.getMonitorTaskDetails(GetMonitorTaskDetails.Input(taskId)).onSuccess{
       case (response, Right(output)) =>

         val details = MonitorTaskDetails.fromDynamic(output.toJson)
         MonitorTaskBus.emitMonitorTaskDetailsLoaded(details)

       case (response, Left(error)) =>
         handleErrorMessage(error)
     }
  }

  def loadMonitorSubFlowTaskDetails = (taskId : String) => {

     MonitorTaskReaderBackend.getMonitorSubFlowTaskDetails(GetMonitorSubFlowTaskDetails.Input(taskId)).onSuccess{
       case (response, Right(output)) =>

         val details = MonitorSubFlowTaskDetails.fromDynamic(output.toJson)
         MonitorTaskBus.emitMonitorSubFlowTaskDetailsLoaded(details)

       case (response, Left(error)) =>
         handleErrorMessage(error)
     }
  }

  def loadMonitorSubTaskList = (taskId : String) => {


     MonitorTaskReaderBackend.getMonitorSubTaskList(GetMonitorSubTaskList.Input(taskId)).onSuccess{
       case (response, Right(outputList)) =>

         val subTaskList:js.Array[MonitorTaskDetails] = outputList.map( output => MonitorTaskDetails.fromDynamic(output.toJson )).toJSArray
         MonitorTaskBus.emitMonitorSubTaskListLoaded(subTaskList)

       case (response, Left(error)) =>
         handleErrorMessage(error)
     }
  }

  def loadTaskErrorList = (taskId : String) => {

     MonitorTaskReaderBackend.getTaskErrorList(GetTaskErrorList.Input(taskId)).onSuccess{
       case (response, Right(outputList)) =>

         val list = outputList.map( output => MonitorTaskError.fromDynamic(output.toJson )).toJSArray

         MonitorTaskBus.emitTaskErrorListLoaded(list)

       case (response, Left(error)) =>
         handleErrorMessage(error)
     }
  }

  /**
   * Unlike the other loaders, the schema output is emitted exactly as received, with no
   * fromDynamic conversion.
   */
  def loadTaskOutputSchema = (fqTaskName : String) => {

     MonitorTaskReaderBackend.getTaskOutputSchema(GetTaskOutputSchema.Input(fqTaskName)).onSuccess{
       case (response, Right(output)) =>

         MonitorTaskBus.emitTaskOutputSchemaLoaded(output)

       case (response, Left(error)) =>
         handleErrorMessage(error)
     }
  }

  /**
   * Sends one deallocate request per id, all started at once, each stamped with the current user's
   * name from the store. No bus event is emitted here, unlike deallocateTask.
   */
  def deallocateTaskList = (store: Store, taskIdList : js.Array[String]) => {

    val deAllocatedBy = store.state.userDetails.userName

    // each task yields (taskId -> succeeded)
    val listOfFResult = taskIdList.toList.map{ taskId =>

      ValeyTaskWriterBackend.deallocate(Deallocate.Input(taskId,Some(deAllocatedBy))).map{
        case (response, Right(output)) =>
          taskId -> true

        // A Left becomes false and does not reach handleErrorMessage. Failures are reported
        // together in one toast below.
        case (response, Left(error)) =>
          taskId -> false
      }

    }

    // The combined Future completes only when every request has answered. If any request's Future
    // fails outright, the combined one fails and no toast is shown.
    val resultList : Future[List[(String,Boolean)]] = Future.sequence(listOfFResult)

    resultList.onSuccess{ case list =>

      // For example, with ids a, b and c where only b returns a Left, failedList is (b -> false)
      // and the toast reads "Deallocate failed for Task b".
      val failedList = list.filterNot( _._2)
      if( failedList.nonEmpty){
        Toastr.error(s"Deallocate failed for Task ${failedList.map( _._1).mkString(",")}")
      } else {
        Toastr.success("Task(s) de-allocated")
      }
    }
  }

  /**
   * The task is assigned to allocatedTo, while the signed-in user from the store is recorded as
   * the one who allocated it.
   */
  def allocateTask = (store: Store, taskId: String, allocatedTo : String) => {


    val allocatedBy = store.state.userDetails.userName

    ValeyTaskWriterBackend.assign(Assign.Input(taskId,allocatedTo,Some(allocatedBy))).onSuccess{
      case (response, Right(output)) =>

        Toastr.success("Task allocated")

        // Listeners hear of the allocation only after a 2000 ms timer, not at the moment the
        // response arrives.
        setTimeout(2000){
          MonitorTaskBus.emitTaskAllocated(taskId)
        }

      case (response, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def deallocateTask = (store: Store, taskId:String) => {

    val deallocatedBy = store.state.userDetails.userName

    ValeyTaskWriterBackend.deallocate(Deallocate.Input(taskId,Some(deallocatedBy))).onSuccess{
      case (response, Right(output)) =>

        Toastr.success("Task deallocated")

        setTimeout(2000){
          MonitorTaskBus.emitTaskDeallocated(taskId)
        }

      case (response, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def proceedTask = (store: Store, taskId:String) => {

    ValeyTaskWriterBackend.proceed(Proceed.Input(taskId)).onSuccess{
      case (response, Right(output)) =>

        Toastr.success("Task proceeded")

        setTimeout(2000){
          MonitorTaskBus.emitTaskProceeded(taskId)
        }

      case (response, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * The rescued event goes out at once, and the details reload follows 2000 ms later.
   */
  def rescueTask = (store: Store, taskId : String, outputJson : String) => {

    ValeyTaskWriterBackend.rescue(Rescue.Input(taskId, outputJson)).onSuccess {
      case (response, Right(output)) =>

        Toastr.success("Task rescued")

        MonitorTaskBus.emitTaskRescued(taskId)

        setTimeout(2000) {
          loadMonitorTaskDetails(taskId)
        }

      case (response, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * No bus event is emitted here; callers see the result only through the delayed details reload.
   */
  def retryTask = (taskId : String) => {

    ValeyTaskWriterBackend.retry(Retry.Input(taskId)).onSuccess{
      case (response, Right(output)) =>

        Toastr.success("Task retried.")

        setTimeout(2000) {
          loadMonitorTaskDetails(taskId)
        }

      case (response, Left(error)) =>
        handleErrorMessage(error)
    }

  }

  /**
   * The comment is always wrapped in Some, so an empty string is still sent as a value rather than
   * as absent.
   */
  def forceCompleteTask = ( taskId : String,comment : String) => {

    ValeyTaskWriterBackend.forceComplete(ForceComplete.Input(taskId,Some(comment))).onSuccess{
      case (response, Right(output)) =>

        Toastr.success("Task force completed")

        setTimeout(2000) {
          loadMonitorTaskDetails(taskId)
        }

      case (response, Left(error)) =>
        handleErrorMessage(error)
    }

  }

  /**
   * Fetches the users this task may be assigned to; a chosen name is what allocateTask takes as
   * allocatedTo.
   */
  def loadUserListToAllocateTask = (taskId : String) => {

     MonitorTaskReaderBackend.getUserListToAllocateTask(GetUserListToAllocateTask.Input(taskId)).onSuccess{
       case (response, Right(outputList)) =>

         val userList = outputList.map( output => AllocateToUser.fromDynamic(output.toJson )).toJSArray

         MonitorTaskBus.emitUserListToAllocateTaskLoaded(userList)

       case (response, Left(error)) =>
         handleErrorMessage(error)
     }
  }


  // shows a toast for the error kinds that have a user-facing message
  private def handleErrorMessage(error: ErrorResponse) = {
    // ServerError, OtherResponse and any other kind show a generic error toast.
    error match {
      // Messages are joined one per line with no prefix. The ClientExceptions case below does the
      // same but adds "Error : " in front.
      case ClientErrors(list) =>
        Toastr.error(list.map(e => e.message).mkString("\n"))

      case ClientExceptions(list) =>
        Toastr.error("Error : " + list.map(e => e.message).mkString("\n"))

      // Forbidden and Unauthorized show the same text, and the map each carries is not used.
      case Forbidden(map) =>

        Toastr.error("You are not Authorized" )

      case Unauthorized(map) =>
        Toastr.error("You are not Authorized" )

      case ServerError(list) =>
        Toastr.error("Server error; Try again later" )

      case ServerTimeout() =>
        Toastr.error("Server is not responding; Try again later" )

      case OtherResponse(i, response) =>
        Toastr.error("Unexpected server response; Try again later" )

      case _ =>
        Toastr.error("Request failed; Try again later" )
    }
  }


}
