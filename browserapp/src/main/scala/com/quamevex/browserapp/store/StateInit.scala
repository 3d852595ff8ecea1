package com.quamevex.browserapp.store

import scala.scalajs.js.annotation.{JSExport}

/** Used to bootstrap the application and provide the global state  */
object StateInit {
    /** Provides the initial global state  */
    @JSExport
    def init(): com.quamevex.browserapp.store.State = {
        // Each call builds a new State with default fields, so no instance is shared between
        // callers.
        new State()
    }
}
