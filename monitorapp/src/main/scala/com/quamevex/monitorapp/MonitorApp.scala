/*
 * Collects the page's action objects, event buses, search-form constructors, initial state and
 * mutations class into one object exported to JavaScript as MonitorApp. JSExportAll makes each val
 * readable there, so JavaScript code reaches each part through these dictionaries by string key.
 */
package com.quamevex.monitorapp

import com.quamevex.monitorapp.actions._
import com.quamevex.monitorapp.bus._
import com.quamevex.monitorapp.data.{MonitorFlowSearchForm, MonitorTaskSearchForm, MonitorUserSearchForm}
import com.quamevex.monitorapp.store.Mutations
import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

/** The start of the monitor page: its actions, buses, search forms, initial state and Vuex mutations. */
@JSExportTopLevel("MonitorApp") @JSExportAll
object MonitorApp {
  /**
   * Each key is the Scala object's own name, and anything that looks an object up by key must use
   * these exact strings.
   */
  val actions = js.Dictionary[Any]("CommentActions" -> CommentActions, "LoggedInUserActions" -> LoggedInUserActions,
    "MonitorDashboardActions" -> MonitorDashboardActions, "MonitorFlowActions" -> MonitorFlowActions,
    "MonitorTaskActions" -> MonitorTaskActions, "MonitorUserActions" -> MonitorUserActions, "TagActions" -> TagActions)
  val buses = js.Dictionary[Any]("CommentBus" -> CommentBus, "MonitorDashboardBus" -> MonitorDashboardBus,
    "MonitorFlowBus" -> MonitorFlowBus, "MonitorTaskBus" -> MonitorTaskBus, "MonitorUserBus" -> MonitorUserBus, "TagBus" -> TagBus)
  /**
   * js.constructorOf hands over the class itself rather than an instance, so JavaScript can build
   * a fresh form with new.
   */
  val forms = js.Dictionary[Any]("MonitorFlowSearchForm" -> js.constructorOf[MonitorFlowSearchForm],
    "MonitorTaskSearchForm" -> js.constructorOf[MonitorTaskSearchForm], "MonitorUserSearchForm" -> js.constructorOf[MonitorUserSearchForm])
  val StateInit = store.StateInit
  /**
   * Also a class constructor rather than an instance, so JavaScript creates Mutations objects
   * itself with new.
   */
  val Mutations = js.constructorOf[Mutations]
}
