/*
 * Gives the module its name, a lazily built configuration and a lifecycle, plus a lifecycle base
 * whose start runs the general hook before the server-only one and whose stop reverses that order.
 */
package com.quamevex.monitordata

import com.iteration3.Smile
import com.iteration3.smile._

trait MonitorDataTrait extends SmileModuleObject {
  val moduleName = "MonitorData"

  lazy val conf = Conf(moduleName)

  lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[MonitorDataLifeCycle]
}

class MonitorDataLifeCycleTrait extends SmileModuleLifeCycle {
  def start() {
    onStart()

    if (Smile.isServerMode) onServerStart()
  }

  def stop() {
    // Server-only teardown runs first so that onStop runs after the server-specific parts are
    // down.
    if (Smile.isServerMode) onServerStop()

    onStop()
  }

  protected def onStart() {}

  protected def onServerStart() {}

  protected def onStop() {}

  protected def onServerStop() {}
}
