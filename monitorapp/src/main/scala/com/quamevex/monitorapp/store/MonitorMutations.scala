/*
 * Declares handlers that store the flow name list and the report URL in State.
 */
package com.quamevex.monitorapp.store

import com.quamevex.monitorapp.data._

import scala.scalajs.js.Array

trait MonitorHandlers {
  def mutateFqFlowNameList: (State, Array[FqFlowName]) => Unit

  def mutateReportUrl: (State, String) => Unit
}
