/*
 * Implements the flow name list and report URL handlers, each replacing one State field with the
 * payload as given.
 */
package com.quamevex.monitorapp.store

import com.quamevex.monitorapp.data._

import scala.scalajs.js.Array

object MonitorMutationsCode extends MonitorHandlers {
  //fq flow name related mutations
  override val mutateFqFlowNameList: (State, Array[FqFlowName]) => Unit = (state, fqFlowNameList) => {
    state.fqFlowNameList = fqFlowNameList
  }

  override def mutateReportUrl: (State, String) => Unit = (state, url) => {
    state.reportUrl = url
  }
}
