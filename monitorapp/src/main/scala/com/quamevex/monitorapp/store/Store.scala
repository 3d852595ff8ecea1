/*
 * Connects Scala code to a native JavaScript store. Store types the store's commit and state.
 * Store.Ext adds one typed method per mutation, which commits that mutation's string name with its
 * payload. Mutations is a JavaScript object that exposes the handler functions as fields under
 * those same names. Each name string passed to commit in Ext must therefore exactly equal a
 * Mutations field name, or the typed call will not reach its handler.
 */
package com.quamevex.monitorapp.store

import com.quamevex.monitorapp.data._

import scala.scalajs.js
import scala.scalajs.js.annotation.{ScalaJSDefined, _}

/**
 * Facade over an existing JavaScript object; the bodies are js.native, so calls go straight to
 * that object's own commit and state members.
 */
@js.native
trait Store extends js.Object {
  def commit(mtype: String, payload: js.Any): js.Any = js.native

  def state: State = js.native
}

object Store {

  /**
   * Being an AnyVal implicit class, it adds these methods to any Store without a wrapper
   * allocation; each method discards the js.Any returned by commit.
   */
  implicit class Ext(val store: Store) extends AnyVal {

    import store._

    def MUTATE_USER_DETAILS(userDetails: UserDetails): Unit = commit("MUTATE_USER_DETAILS", userDetails)

    def MUTATE_TASK_STATE_LIST(taskList: js.Array[String]): Unit = commit("MUTATE_TASK_STATE_LIST", taskList)

    def MUTATE_MONITOR_FLOW_SEARCH(monitorFlowSearchForm: MonitorFlowSearchForm): Unit = commit("MUTATE_MONITOR_FLOW_SEARCH", monitorFlowSearchForm)

    def MUTATE_MONITOR_FLOW_SEARCH_RESULT_LIST(monitorFlowSearchResultList: js.Array[MonitorFlowSearchResultGrid]): Unit = commit("MUTATE_MONITOR_FLOW_SEARCH_RESULT_LIST", monitorFlowSearchResultList)

    def MUTATE_MONITOR_TASK_SEARCH(monitorTaskSearchForm: MonitorTaskSearchForm): Unit = commit("MUTATE_MONITOR_TASK_SEARCH", monitorTaskSearchForm)

    def MUTATE_MONITOR_TASK_SEARCH_RESULT_LIST(monitorTaskSearchResultList: js.Array[MonitorTaskSearchResultGrid]): Unit = commit("MUTATE_MONITOR_TASK_SEARCH_RESULT_LIST", monitorTaskSearchResultList)

    def MUTATE_MONITOR_USER_SEARCH(monitorUserSearchForm: MonitorUserSearchForm): Unit = commit("MUTATE_MONITOR_USER_SEARCH", monitorUserSearchForm)

    def MUTATE_MONITOR_USER_SEARCH_RESULT_LIST(monitorUserSearchResultList: js.Array[MonitorUserSearchResultGrid]): Unit = commit("MUTATE_MONITOR_USER_SEARCH_RESULT_LIST", monitorUserSearchResultList)

    def MUTATE_FQ_FLOW_NAME_LIST(fqFlowNameList: js.Array[FqFlowName]): Unit = commit("MUTATE_FQ_FLOW_NAME_LIST", fqFlowNameList)

    def MUTATE_REPORT_URL(url: String): Unit = commit("MUTATE_REPORT_URL", url)
  }

}

@ScalaJSDefined
class Mutations extends js.Object {
  /**
   * Assigning a Scala function to js.Function converts it into a JavaScript function that takes
   * the state and then the payload.
   */
  val MUTATE_USER_DETAILS: js.Function = LoggedInUserMutationsCode.mutateUserDetails

  val MUTATE_TASK_STATE_LIST: js.Function = LoggedInUserMutationsCode.mutateTaskStateList

  val MUTATE_MONITOR_FLOW_SEARCH: js.Function = SearchMutationsCode.mutateMonitorFlowSearch

  val MUTATE_MONITOR_FLOW_SEARCH_RESULT_LIST: js.Function = SearchMutationsCode.mutateMonitorFlowSearchResultList

  val MUTATE_MONITOR_TASK_SEARCH: js.Function = SearchMutationsCode.mutateMonitorTaskSearch

  val MUTATE_MONITOR_TASK_SEARCH_RESULT_LIST: js.Function = SearchMutationsCode.mutateMonitorTaskSearchResultList

  val MUTATE_MONITOR_USER_SEARCH: js.Function = SearchMutationsCode.mutateMonitorUserSearch

  val MUTATE_MONITOR_USER_SEARCH_RESULT_LIST: js.Function = SearchMutationsCode.mutateMonitorUserSearchResultList

  val MUTATE_FQ_FLOW_NAME_LIST: js.Function = MonitorMutationsCode.mutateFqFlowNameList

  val MUTATE_REPORT_URL: js.Function = MonitorMutationsCode.mutateReportUrl

}
