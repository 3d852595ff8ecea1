/*
 * Gives the module object its name, a lazily built configuration and its lifecycle. Also defines a
 * base lifecycle whose start and stop run overridable no-op hooks, with the server-only hooks run
 * only when Smile.isServerMode holds.
 */
package monitorapi

import com.iteration3.Smile
import com.iteration3.smile.Conf
import com.iteration3.smile.SmileModuleLifeCycle
import com.iteration3.smile.SmileModuleObject

trait MonitorApiTrait extends SmileModuleObject {

  override val moduleName: String = "MonitorApi"

  lazy override val conf = Conf(moduleName)

  lazy override val lifecycle: SmileModuleLifeCycle =
    Smile.grab[MonitorApiLifeCycle]

}

class MonitorApiLifeCycleTrait extends SmileModuleLifeCycle {

  override def start(): Unit = {
    onStart()
    if (Smile.isServerMode) {
      onServerStart()
    }
  }

  /**
   * Tears down in the reverse order of start: the server hook runs first, then the general hook.
   */
  override def stop(): Unit = {
    if (Smile.isServerMode) {
      onServerStop()
    }
    onStop()
  }

  protected def onStart(): Unit = {}

  protected def onServerStart(): Unit = {}

  protected def onStop(): Unit = {}

  protected def onServerStop(): Unit = {}

}
