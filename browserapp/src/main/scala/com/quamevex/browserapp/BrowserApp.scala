/*
 * Gathers the page's action objects and buses into JS dictionaries keyed by name, and exports them
 * with the initial state and the Mutations constructor under the top-level name BrowserApp.
 */
package com.quamevex.browserapp

import com.quamevex.browserapp.actions._
import com.quamevex.browserapp.bus._
import com.quamevex.browserapp.store.Mutations
import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

/** The start of the browser page: its actions, buses, initial state and Vuex mutations. */
@JSExportTopLevel("BrowserApp") @JSExportAll
object BrowserApp {
  val actions = js.Dictionary[Any]("BrowserFlowActions" -> BrowserFlowActions, "BrowserTaskActions" -> BrowserTaskActions,
    "CommentActions" -> CommentActions, "TagActions" -> TagActions)
  val buses = js.Dictionary[Any]("BrowserFlowBus" -> BrowserFlowBus, "CommentBus" -> CommentBus, "TagBus" -> TagBus)
  val StateInit = store.StateInit
  /**
   * constructorOf yields the JS class itself, so JavaScript can create Mutations with new.
   */
  val Mutations = js.constructorOf[Mutations]
}
