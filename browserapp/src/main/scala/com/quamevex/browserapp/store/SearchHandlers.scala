/*
 * Declares the handler contract for search data: four functions, each taking the shared State and
 * one payload, covering the flow and task search forms and their result summaries.
 */
package com.quamevex.browserapp.store

import com.quamevex.browserapp.data._

import scala.scalajs.js.Any.{fromFunction1, fromFunction2, fromFunction3}

/**
 * Mutation handlers for Search related data.
 */
trait SearchHandlers {

  def mutateBrowserFlowSearch: (State, BrowserFlowSearchForm) => Unit
  def mutateBrowserFlowSearchResultList: (State, BrowserFlowSearchResultSummary) => Unit
  def mutateBrowserTaskSearch: (State, BrowserTaskSearchForm) => Unit
  def mutateBrowserTaskSearchResultList: (State, BrowserTaskSearchResultSummary) => Unit

}
