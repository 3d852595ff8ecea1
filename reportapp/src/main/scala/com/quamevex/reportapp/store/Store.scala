/*
 * Gives typed Scala access to a JS store object and exposes the update handlers to it. Code calls
 * a named method on Ext, which forwards to the native commit with a type string and the payload.
 * Mutations holds the handler functions under fields with those same names, each converted from a
 * Scala lambda to a JS function.
 */
package com.quamevex.reportapp.store

import com.quamevex.reportapp.data._

import scala.scalajs.js
import scala.scalajs.js.annotation._

@js.native
trait Store extends js.Object {

  /**
   * The mtype string selects the handler and payload is passed to it; every Ext method discards
   * the returned value.
   */
  def commit(mtype: String, payload: js.Any): js.Any = js.native

  /**
   * Native getter for the State object that the handlers assign into.
   */
  def state: State = js.native
}

object Store {

  /**
   * A value class that adds one method per handler to Store. Each method passes its typed argument
   * to commit under a string equal to its own name. The compiler never checks those strings, so
   * they must be kept equal to the Mutations field names by hand.
   */
  implicit class Ext(val store: Store) extends AnyVal {

    def MUTATE_USER_DETAILS(userDetails: UserDetails): Unit = {
      store.commit("MUTATE_USER_DETAILS", userDetails)
    }

    def MUTATE_FQ_FLOW_NAME_LIST(fqFlowNameList: js.Array[FqFlowName]): Unit = {
      store.commit("MUTATE_FQ_FLOW_NAME_LIST", fqFlowNameList)
    }

    def MUTATE_REPORT_FLOW_SEARCH(reportFlowSearchForm: ReportFlowSearchForm): Unit = {
      store.commit("MUTATE_REPORT_FLOW_SEARCH", reportFlowSearchForm)
    }

    def MUTATE_REPORT_FLOW_SEARCH_RESULT_SUMMARY(reportFlowSearchResultSummary: ReportFlowSearchResultSummary): Unit = {
      store.commit("MUTATE_REPORT_FLOW_SEARCH_RESULT_SUMMARY", reportFlowSearchResultSummary)
    }

    def MUTATE_REPORT_TASK_SEARCH(reportTaskSearchForm: ReportTaskSearchForm): Unit = {
      store.commit("MUTATE_REPORT_TASK_SEARCH", reportTaskSearchForm)
    }

    def MUTATE_REPORT_TASK_SEARCH_RESULT_SUMMARY(reportTaskSearchResultSummary: ReportTaskSearchResultSummary): Unit = {
      store.commit("MUTATE_REPORT_TASK_SEARCH_RESULT_SUMMARY", reportTaskSearchResultSummary)
    }

    def MUTATE_REPORT_USER_SEARCH(reportUserSearchForm: ReportUserSearchForm): Unit = {
      store.commit("MUTATE_REPORT_USER_SEARCH", reportUserSearchForm)
    }

    def MUTATE_REPORT_USER_SEARCH_RESULT_SUMMARY(reportUserSearchResultSummary: ReportUserSearchResultSummary): Unit = {
      store.commit("MUTATE_REPORT_USER_SEARCH_RESULT_SUMMARY", reportUserSearchResultSummary)
    }
  }

}

/**
 * ScalaJSDefined makes this a real JS object whose vals become JS properties, so a handler can be
 * looked up by its name string.
 */
@ScalaJSDefined
class Mutations extends js.Object {

  /**
   * The js.Function ascription triggers Scala.js's implicit conversion from a Scala Function2 to a
   * JS function. The handler def is evaluated once, when Mutations is constructed.
   */
  val MUTATE_USER_DETAILS: js.Function = ReportMutationsCode.mutateUserDetails: js.Function

  val MUTATE_FQ_FLOW_NAME_LIST: js.Function = ReportMutationsCode.mutateFqFlowNameList: js.Function

  val MUTATE_REPORT_FLOW_SEARCH: js.Function = ReportMutationsCode.mutateReportFlowSearch: js.Function

  val MUTATE_REPORT_FLOW_SEARCH_RESULT_SUMMARY: js.Function = ReportMutationsCode.mutateReportFlowSearchResultSummary: js.Function

  val MUTATE_REPORT_TASK_SEARCH: js.Function = ReportMutationsCode.mutateReportTaskSearch: js.Function

  val MUTATE_REPORT_TASK_SEARCH_RESULT_SUMMARY: js.Function = ReportMutationsCode.mutateReportTaskSearchResultSummary: js.Function

  val MUTATE_REPORT_USER_SEARCH: js.Function = ReportMutationsCode.mutateReportUserSearch: js.Function

  val MUTATE_REPORT_USER_SEARCH_RESULT_SUMMARY: js.Function = ReportMutationsCode.mutateReportUserSearchResultSummary: js.Function

}
