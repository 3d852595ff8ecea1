/*
 * Implements the search handlers by assigning each payload to its matching State field. Each
 * handler replaces the previous form or result summary outright, without reading or merging the
 * old value.
 */
package com.quamevex.browserapp.store

import com.quamevex.browserapp.data._

import scala.scalajs.js.Any.{fromFunction1, fromFunction2, fromFunction3}

object SearchMutationsCode extends SearchHandlers {

  override val mutateBrowserFlowSearch: (State, BrowserFlowSearchForm) => Unit =
    (state, browserFlowSearchForm) => state.browserFlowSearchForm = browserFlowSearchForm

  override val mutateBrowserFlowSearchResultList: (State, BrowserFlowSearchResultSummary) => Unit =
    (state, browserFlowSearchResultSummary) => state.browserFlowSearchResultSummary = browserFlowSearchResultSummary

  /**
   * Declared as def rather than val, so each access builds a new function. Mutations reads it once
   * when it is constructed and keeps that one instance.
   */
  override def mutateBrowserTaskSearch: (State, BrowserTaskSearchForm) => Unit =
    (state, browserTaskSearchForm) => state.browserTaskSearchForm = browserTaskSearchForm

  override def mutateBrowserTaskSearchResultList: (State, BrowserTaskSearchResultSummary) => Unit =
    (state, browserTaskSearchResultSummary) => state.browserTaskSearchResultSummary = browserTaskSearchResultSummary

}
