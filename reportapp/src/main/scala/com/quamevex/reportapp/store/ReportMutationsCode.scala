/*
 * Supplies each handler as a lambda that assigns its payload straight onto the matching State
 * field. The old value is replaced outright, with no merging, copying or checks. Mutations later
 * turns these Scala functions into JS functions.
 */
package com.quamevex.reportapp.store

import com.quamevex.reportapp.data._

import scala.scalajs.js

object ReportMutationsCode extends ReportHandlers {

  /**
   * Being a def, every access builds a new lambda; Mutations reads each one only once per
   * instance, so this makes no difference there.
   */
  override def mutateUserDetails: (State, UserDetails) => Unit =
    (state, userDetails) => state.userDetails = userDetails

  /**
   * A val, so this one function object is created when the object initialises and is shared by
   * every access.
   */
  override val mutateFqFlowNameList: (State, js.Array[FqFlowName]) => Unit =
    (state, fqFlowNameList) => state.fqFlowNameList = fqFlowNameList

  override def mutateReportFlowSearch: (State, ReportFlowSearchForm) => Unit =
    (state, reportFlowSearchForm) => state.reportFlowSearch = reportFlowSearchForm

  override def mutateReportFlowSearchResultSummary: (State, ReportFlowSearchResultSummary) => Unit =
    (state, reportFlowSearchResultSummary) => state.reportFlowSearchResultSummary = reportFlowSearchResultSummary

  override def mutateReportTaskSearch: (State, ReportTaskSearchForm) => Unit =
    (state, reportTaskSearchForm) => state.reportTaskSearch = reportTaskSearchForm

  override def mutateReportTaskSearchResultSummary: (State, ReportTaskSearchResultSummary) => Unit =
    (state, reportTaskSearchResultSummary) => state.reportTaskSearchResultSummary = reportTaskSearchResultSummary

  override def mutateReportUserSearch: (State, ReportUserSearchForm) => Unit =
    (state, reportUserSearchForm) => state.reportUserSearch = reportUserSearchForm
  override def mutateReportUserSearchResultSummary: (State, ReportUserSearchResultSummary) => Unit =
    (state, reportUserSearchResultSummary) => state.reportUserSearchResultSummary = reportUserSearchResultSummary

}
