/*
 * Defines the LanvoTor module and a lifecycle base whose stop runs the server and general hooks in
 * the reverse of start's order.
 */
package lanvotor

import com.iteration3.Smile
import com.iteration3.smile.{Conf, SmileModuleLifeCycle, SmileModuleObject}

trait LanvoTorTrait extends SmileModuleObject {
  val moduleName = "LanvoTor"
  lazy val conf: Conf = Conf(moduleName)
  /**
   * Lazy, so the lifecycle is fetched from Smile only on first use.
   */
  lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[LanvoTorLifeCycle]
}

class LanvoTorLifeCycleTrait extends SmileModuleLifeCycle {
  def start(): Unit = {
    onStart()
    if (Smile.isServerMode) onServerStart()
  }
  def stop(): Unit = {
    if (Smile.isServerMode) onServerStop()
    onStop()
  }
  protected def onStart(): Unit = {}
  protected def onServerStart(): Unit = {}
  protected def onStop(): Unit = {}
  protected def onServerStop(): Unit = {}
}
