/*
 * Names the ReportApi module, lazily builds its Conf from that name and obtains its lifecycle
 * through Smile.grab. The lifecycle runs empty, overridable hooks: start calls onStart and then,
 * in server mode, onServerStart, while stop reverses that order, running the server hook first.
 */
package reportapi

import com.iteration3.Smile
import com.iteration3.smile.{Conf, SmileModuleLifeCycle, SmileModuleObject}

trait ReportApiTrait extends SmileModuleObject {
  val moduleName: String = "ReportApi"
  override lazy val conf: Conf = Conf(moduleName)

  override lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[ReportApiLifeCycle]

}


class ReportApiLifeCycleTrait extends SmileModuleLifeCycle {
  def start() = {
    onStart()

    if (Smile.isServerMode)
      onServerStart()
  }

  def stop() = {
    if (Smile.isServerMode)
      onServerStop()

    onStop()
  }

  protected def onStart(): Unit = {

  }

  protected def onServerStart(): Unit = {

  }

  protected def onStop(): Unit = {

  }

  protected def onServerStop(): Unit = {

  }

}
