/*
 * Connects Scala code to a JavaScript store. Store is a facade whose commit takes a mutation type
 * string and a payload, and Ext adds one typed method per type string. Mutations exposes the
 * handler objects' functions as JavaScript functions. Each type string used by Ext equals a field
 * name in Mutations, and that field holds the handler which writes the payload into State.
 */
package com.quamevex.browserapp.store

import com.quamevex.browserapp.data._
import com.quamevex.reportapp.data.UserDetails

import scala.scalajs.js
import scala.scalajs.js.annotation.{ScalaJSDefined, RawJSType, ExposedJSMember}
import scala.scalajs.js.Any.{fromFunction1, fromFunction2, fromFunction3}

/**
 * This facade provides access to our central Store, allowing us to commit our Mutations to update the State.
 */
@js.native
trait Store extends js.Any {
  /**
   * Implemented by the JavaScript object; the typed helpers in Ext discard its return value.
   */
  def commit(mtype: String, payload: js.Any): js.Any = js.native
  def state: State = js.native
}

object Store {
  /**
   * Being a value class, it lets calls such as store.MUTATE_USER_DETAILS(details) become direct
   * commit calls. Keep each string equal to the Mutations field of the same name.
   */
  implicit class Ext(val store: Store) extends AnyVal {
    def MUTATE_USER_DETAILS(userDetails: UserDetails): Unit = store.commit("MUTATE_USER_DETAILS", userDetails)
    def MUTATE_BROWSER_FLOW_SEARCH(browserFlowSearchForm: BrowserFlowSearchForm): Unit = store.commit("MUTATE_BROWSER_FLOW_SEARCH", browserFlowSearchForm)
    def MUTATE_BROWSER_FLOW_SEARCH_RESULT_LIST(browserFlowSearchResultSummary: BrowserFlowSearchResultSummary): Unit = store.commit("MUTATE_BROWSER_FLOW_SEARCH_RESULT_LIST", browserFlowSearchResultSummary)
    def MUTATE_BROWSER_TASK_SEARCH(browserTaskSearchForm: BrowserTaskSearchForm): Unit = store.commit("MUTATE_BROWSER_TASK_SEARCH", browserTaskSearchForm)
    def MUTATE_BROWSER_TASK_SEARCH_RESULT_LIST(browserTaskSearchResultSummary: BrowserTaskSearchResultSummary): Unit = store.commit("MUTATE_BROWSER_TASK_SEARCH_RESULT_LIST", browserTaskSearchResultSummary)
  }
}

@ScalaJSDefined
class Mutations extends js.Object {
  /**
   * fromFunction2 wraps each Scala handler as a two-argument JavaScript function that takes the
   * state and the payload, in that order.
   */
  val MUTATE_USER_DETAILS: js.Function = fromFunction2(LoggedInUserMutationsCode.mutateUserDetails)
  val MUTATE_BROWSER_FLOW_SEARCH: js.Function = fromFunction2(SearchMutationsCode.mutateBrowserFlowSearch)
  val MUTATE_BROWSER_FLOW_SEARCH_RESULT_LIST: js.Function = fromFunction2(SearchMutationsCode.mutateBrowserFlowSearchResultList)
  val MUTATE_BROWSER_TASK_SEARCH: js.Function = fromFunction2(SearchMutationsCode.mutateBrowserTaskSearch)
  val MUTATE_BROWSER_TASK_SEARCH_RESULT_LIST: js.Function = fromFunction2(SearchMutationsCode.mutateBrowserTaskSearchResultList)
}
