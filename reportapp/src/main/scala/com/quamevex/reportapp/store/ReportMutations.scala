/*
 * Declares the state-update handlers, one per State field, each as a function value taking the
 * State and the new value and returning nothing.
 */
package com.quamevex.reportapp.store

import com.quamevex.reportapp.data._

import scala.scalajs.js

trait ReportHandlers {

  def mutateUserDetails: (State, UserDetails) => Unit

  def mutateFqFlowNameList: (State, js.Array[FqFlowName]) => Unit

  def mutateReportFlowSearch: (State, ReportFlowSearchForm) => Unit

  def mutateReportFlowSearchResultSummary: (State, ReportFlowSearchResultSummary) => Unit

  def mutateReportTaskSearch: (State, ReportTaskSearchForm) => Unit

  def mutateReportTaskSearchResultSummary: (State, ReportTaskSearchResultSummary) => Unit

  def mutateReportUserSearch: (State, ReportUserSearchForm) => Unit

  def mutateReportUserSearchResultSummary: (State, ReportUserSearchResultSummary) => Unit

}
