package com.quamevex.prismprocess

class PrismProcessLifeCycle extends PrismProcessLifeCycleTrait {
  override def onServerStart(): Unit = {
    // Start all reactors
    startAllReactors()

    // Start all data processes
    startAllProcesses()

    // Start all timers
    startAllTimers()
  }

  /**
   * Stop runs in the reverse order of start: timers, then processes, then reactors.
   */
  override def onServerStop(): Unit = {
    // Stop all timers
    stopAllTimers()

    // Stop all data processes
    stopAllProcesses()

    // Stop all reactors
    stopAllReactors()
  }

}
