/*
 * Each override returns a function that takes the store State and a new value and writes that
 * value into one State field. The six setters come in pairs, a search form and its result array,
 * for flows, tasks and users. None of them read or merge the old value.
 */
package com.quamevex.monitorapp.store

import com.quamevex.monitorapp.data.{MonitorFlowSearchForm, MonitorFlowSearchResultGrid, MonitorTaskSearchForm, MonitorTaskSearchResultGrid, MonitorUserSearchForm, MonitorUserSearchResultGrid}

import scala.scalajs.js

// not called from javascript
object SearchMutationsCode extends SearchHandlers {

  // -- search setters --------------------------------------

  override def mutateMonitorFlowSearch: (State, MonitorFlowSearchForm) => Unit = (state, monitorFlowSearch) => state.monitorFlowSearch = monitorFlowSearch

  /**
   * The whole flow result array is written in one step, so an empty array leaves the flow result
   * list empty.
   */
  override def mutateMonitorFlowSearchResultList: (State, js.Array[MonitorFlowSearchResultGrid]) => Unit = (state, monitorFlowSearchResultList) => state.monitorFlowSearchResultList = monitorFlowSearchResultList

  override def mutateMonitorTaskSearch: (State, MonitorTaskSearchForm) => Unit = (state, monitorTaskSearch) => state.monitorTaskSearch = monitorTaskSearch

  /**
   * Same pattern for task results: the given array is stored as it stands, with no filtering.
   */
  override def mutateMonitorTaskSearchResultList: (State, js.Array[MonitorTaskSearchResultGrid]) => Unit = (state, monitorTaskSearchResultList) => state.monitorTaskSearchResultList = monitorTaskSearchResultList

  override def mutateMonitorUserSearch: (State, MonitorUserSearchForm) => Unit = (state, monitorUserSearch) => state.monitorUserSearch = monitorUserSearch

  /**
   * User results are stored the same way as flow and task results.
   */
  override def mutateMonitorUserSearchResultList: (State, js.Array[MonitorUserSearchResultGrid]) => Unit = (state, monitorUserSearchResultList) => state.monitorUserSearchResultList = monitorUserSearchResultList

}
