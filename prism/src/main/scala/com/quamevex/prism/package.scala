/*
 * Groups task and flow states into named categories for the prism package, so a caller tests a
 * state's category by membership in a list.
 */
package com.quamevex

import com.quamevex.valey.enums.{FlowState, TaskState}
import com.quamevex.valey.enums.TaskState._

package object prism {
  val READY_TASK_STATE_LIST: List[TaskState] = List(TO_BE_ALLOCATED, TO_BE_PULLED, RESOURCE_UNAVAILABLE)
  val STARTED_TASK_STATE_LIST: List[TaskState] = List(STARTED, PARTIALLY_COMPLETED)
  val COMPLETED_TASK_STATE_LIST: List[TaskState] = List(COMPLETED, FORCE_COMPLETED)
  val ERROR_TASK_STATE_LIST: List[TaskState] = List(EXCEPTION_Q, EXIT_Q)
  /**
   * Qualified as FlowState because the TaskState._ import puts same-named task states in scope.
   */
  val FLOW_TERMINATED: List[FlowState] = List(FlowState.COMPLETED, FlowState.FORCE_COMPLETED, FlowState.CANCELLED, FlowState.RESET)
}
