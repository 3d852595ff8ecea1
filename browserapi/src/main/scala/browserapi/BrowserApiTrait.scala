/*
 * Sets up the module object and a lifecycle base. Start runs onStart and then onServerStart; stop
 * reverses that order. The server hooks run only in server mode.
 */
package browserapi

trait BrowserApiTrait extends com.iteration3.smile.SmileModuleObject {
  override val moduleName = "BrowserApi"
  /**
   * Lazy, so Conf is built from moduleName on first access, not while the trait is being
   * initialised.
   */
  override lazy val conf: com.iteration3.smile.Conf = com.iteration3.smile.Conf(moduleName)
  override lazy val lifecycle: com.iteration3.smile.SmileModuleLifeCycle = com.iteration3.Smile.grab[BrowserApiLifeCycle]
}

class BrowserApiLifeCycleTrait extends com.iteration3.smile.SmileModuleLifeCycle {
  override def start(): Unit = {
    onStart()
    if (com.iteration3.Smile.isServerMode) onServerStart()
  }
  override def stop(): Unit = {
    if (com.iteration3.Smile.isServerMode) onServerStop()
    onStop()
  }
  protected def onStart(): Unit = {}
  protected def onServerStart(): Unit = {}
  protected def onStop(): Unit = {}
  protected def onServerStop(): Unit = {}
}
