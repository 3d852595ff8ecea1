/*
 * Declares the search handlers: for flows, tasks and users, one stores the search form and one
 * stores the result grid array in State. The Mutations class in Store exposes their
 * implementations under matching names.
 */
package com.quamevex.monitorapp.store

import com.quamevex.monitorapp.data._

import scala.scalajs.js.Array

trait SearchHandlers {
  // search related mutations
  def mutateMonitorFlowSearch: (State, MonitorFlowSearchForm) => Unit

  def mutateMonitorFlowSearchResultList: (State, Array[MonitorFlowSearchResultGrid]) => Unit

  def mutateMonitorTaskSearch: (State, MonitorTaskSearchForm) => Unit

  def mutateMonitorTaskSearchResultList: (State, Array[MonitorTaskSearchResultGrid]) => Unit

  def mutateMonitorUserSearch: (State, MonitorUserSearchForm) => Unit

  def mutateMonitorUserSearchResultList: (State, Array[MonitorUserSearchResultGrid]) => Unit

}
