package com.quamevex.browserdata

import com.iteration3._
import com.iteration3.smile._

// THIS TWO CLASSES FORM THE PROTOCOL OF GRABBING AN OBJECT
// Any object that needs to get "grabbed" sould follow similar lines as following two

trait BrowserDataTrait extends SmileModuleObject {
  override val moduleName = "BrowserData"

  override lazy val conf = Conf(moduleName)

  override lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[BrowserDataLifeCycle]
} 

class BrowserDataLifeCycleTrait extends SmileModuleLifeCycle {
  override def start() = {
    onStart
    // Server hooks run only in server mode, after the general onStart.
    if (Smile.isServerMode) onServerStart
  }

  override def stop() = {
    // Reverse of start: server-mode teardown runs before the general onStop.
    if (Smile.isServerMode) onServerStop
    onStop
  }

  protected def onStart() = {}

  protected def onServerStart() = {}

  protected def onStop() = {}

  protected def onServerStop() = {}
}
