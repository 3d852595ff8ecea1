/*
 * Gives JavaScript code a named publish/subscribe channel for each monitor-task event, all routed
 * through the shared EventBus. Each event has three methods that share one string key of the form
 * "MonitorTask-<event>". Emit hands a typed payload to the bus, on registers a JavaScript
 * callback, and off drops registrations by that key alone. Producers and consumers never reference
 * each other and only agree on the key, so an event's emit, on and off must keep using the same
 * literal.
 */
package com.quamevex.monitorapp.bus

import com.iteration3.solbenor.util.EventBus
import com.quamevex.monitorapp.data._

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

object MonitorTaskBus {

  /* event emitters and listeners */
  @JSExport def emitMonitorTaskDetailsLoaded(taskDetails: MonitorTaskDetails): Unit = EventBus.emit("MonitorTask-monitorTaskDetailsLoaded", taskDetails)

  /**
   * Callbacks are untyped js.Function, so nothing checks at registration that the handler accepts
   * a MonitorTaskDetails; the payload shape is only a convention between emitter and listener.
   */
  @JSExport def onMonitorTaskDetailsLoaded(f: js.Function): Unit = EventBus.on("MonitorTask-monitorTaskDetailsLoaded", f)

  /**
   * Takes no handler argument, so it cannot single out one callback; it passes only the event key
   * to the bus.
   */
  @JSExport def offMonitorTaskDetailsLoaded(): Unit = EventBus.off("MonitorTask-monitorTaskDetailsLoaded")

  @JSExport def emitMonitorSubFlowTaskDetailsLoaded(subFlowTaskDetails: MonitorSubFlowTaskDetails): Unit = EventBus.emit("MonitorTask-monitorSubFlowTaskDetailsLoaded", subFlowTaskDetails)

  @JSExport def onMonitorSubFlowTaskDetailsLoaded(f: js.Function): Unit = EventBus.on("MonitorTask-monitorSubFlowTaskDetailsLoaded", f)

  @JSExport def offMonitorSubFlowTaskDetailsLoaded(): Unit = EventBus.off("MonitorTask-monitorSubFlowTaskDetailsLoaded")

  @JSExport def emitMonitorSubTaskListLoaded(subTaskList: js.Array[MonitorTaskDetails]): Unit = EventBus.emit("MonitorTask-monitorSubTaskListLoaded", subTaskList)

  @JSExport def onMonitorSubTaskListLoaded(f: js.Function): Unit = EventBus.on("MonitorTask-monitorSubTaskListLoaded", f)

  @JSExport def offMonitorSubTaskListLoaded(): Unit = EventBus.off("MonitorTask-monitorSubTaskListLoaded")

  @JSExport def emitTaskErrorListLoaded(taskErrorList: js.Array[MonitorTaskError]): Unit = EventBus.emit("MonitorTask-taskErrorListLoaded", taskErrorList)

  @JSExport def onTaskErrorListLoaded(f: js.Function): Unit = EventBus.on("MonitorTask-taskErrorListLoaded", f)

  @JSExport def offTaskErrorListLoaded(): Unit = EventBus.off("MonitorTask-taskErrorListLoaded")

  /**
   * The schema may be undefined, and that undefined value is forwarded as the payload, so
   * listeners must handle a missing schema.
   */
  @JSExport def emitTaskOutputSchemaLoaded(schema: js.UndefOr[String]): Unit = EventBus.emit("MonitorTask-taskOutputSchemaLoaded", schema)

  @JSExport def onTaskOutputSchemaLoaded(f: js.Function): Unit = EventBus.on("MonitorTask-taskOutputSchemaLoaded", f)

  @JSExport def offTaskOutputSchemaLoaded(): Unit = EventBus.off("MonitorTask-taskOutputSchemaLoaded")

  /**
   * This allocation event and the proceed and rescue events below carry only the task id string,
   * not the task details.
   */
  @JSExport def emitTaskDeallocated(taskId: String): Unit = EventBus.emit("MonitorTask-taskDeallocated", taskId)

  @JSExport def onTaskDeallocated(f: js.Function): Unit = EventBus.on("MonitorTask-taskDeallocated", f)

  @JSExport def offTaskDeallocated(): Unit = EventBus.off("MonitorTask-taskDeallocated")

  @JSExport def emitTaskAllocated(taskId: String): Unit = EventBus.emit("MonitorTask-taskAllocated", taskId)

  @JSExport def onTaskAllocated(f: js.Function): Unit = EventBus.on("MonitorTask-taskAllocated", f)

  @JSExport def offTaskAllocated(): Unit = EventBus.off("MonitorTask-taskAllocated")

  @JSExport def emitTaskProceeded(taskId: String): Unit = EventBus.emit("MonitorTask-taskProceeded", taskId)

  @JSExport def onTaskProceeded(f: js.Function): Unit = EventBus.on("MonitorTask-taskProceeded", f)

  @JSExport def offTaskProceeded(): Unit = EventBus.off("MonitorTask-taskProceeded")

  @JSExport def emitTaskRescued(taskId: String): Unit = EventBus.emit("MonitorTask-taskRescued", taskId)

  @JSExport def onTaskRescued(f: js.Function): Unit = EventBus.on("MonitorTask-taskRescued", f)

  @JSExport def offTaskRescued(): Unit = EventBus.off("MonitorTask-taskRescued")

  /**
   * The payload is the list of users a task can be allocated to, emitted as one array rather than
   * one event per user.
   */
  @JSExport def emitUserListToAllocateTaskLoaded(allocateToUserList: js.Array[AllocateToUser]): Unit = {
    EventBus.emit("MonitorTask-userListToAllocateTaskLoaded", allocateToUserList)
  }

  @JSExport def onUserListToAllocateTaskLoaded(f: js.Function): Unit = {
    EventBus.on("MonitorTask-userListToAllocateTaskLoaded", f)
  }

  @JSExport def offUserListToAllocateTaskLoaded(): Unit = {
    EventBus.off("MonitorTask-userListToAllocateTaskLoaded")
  }
}
