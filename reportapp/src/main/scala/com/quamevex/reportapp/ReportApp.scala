/*
 * Exposes the report page's pieces to JavaScript through one top-level ReportApp object, with
 * every member exported. Actions and buses are handed over as dictionaries keyed by name. Forms
 * and Mutations go as constructors, so the JavaScript side can create them with new.
 */
package com.quamevex.reportapp

import com.quamevex.reportapp.actions._
import com.quamevex.reportapp.bus._
import com.quamevex.reportapp.data.{ReportTaskSearchForm, ReportUserSearchForm}
import com.quamevex.reportapp.store.Mutations
import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

/** The start of the report page: its actions, buses, search forms, initial state and Vuex mutations. */
@JSExportTopLevel("ReportApp") @JSExportAll
object ReportApp {
  val actions = js.Dictionary[Any]("CommentActions" -> CommentActions, "LoggedInUserActions" -> LoggedInUserActions,
    "ReportFlowActions" -> ReportFlowActions, "ReportTaskActions" -> ReportTaskActions, "ReportUserActions" -> ReportUserActions,
    "TagActions" -> TagActions)
  val buses = js.Dictionary[Any]("CommentBus" -> CommentBus, "ReportFlowBus" -> ReportFlowBus, "ReportTaskBus" -> ReportTaskBus,
    "TagBus" -> TagBus)
  val forms = js.Dictionary[Any]("ReportTaskSearchForm" -> js.constructorOf[ReportTaskSearchForm],
    "ReportUserSearchForm" -> js.constructorOf[ReportUserSearchForm])
  /**
   * Passed as a value, unlike Mutations below, which goes as a constructor.
   */
  val StateInit = store.StateInit
  val Mutations = js.constructorOf[Mutations]
}
