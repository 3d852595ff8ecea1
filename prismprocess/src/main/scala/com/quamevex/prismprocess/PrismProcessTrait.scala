package com.quamevex.prismprocess

import com.iteration3.Smile
import com.iteration3.smile.{SmileModuleObject, SmileModuleLifeCycle, Conf}

import com.quamevex.prismprocess.processor.dbcleaner.DbCleanerProcessor
import com.quamevex.prismprocess.processor.mailsupport.MailSupportProcessor

trait PrismProcessTrait extends SmileModuleObject {
  val moduleName: String = "PrismProcess"

  /**
   * Lazy, so the config is loaded only on first use.
   */
  lazy val conf: Conf = Conf(moduleName)

  lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[PrismProcessLifeCycle]
}

class PrismProcessLifeCycleTrait extends SmileModuleLifeCycle {
  /**
   * onStart always runs; onServerStart runs after it and only in server mode.
   */
  def start(): Unit = {
    // execute onStart event
    onStart()

    // only for server mode
    if(Smile.isServerMode) {
      // execute onServerStart event
      onServerStart()
    }
  }

  /**
   * The reverse of start: onServerStop runs only in server mode, before onStop.
   */
  def stop(): Unit = {
    // only for server mode
    if(Smile.isServerMode) {
      // execute onServerStop event
      onServerStop()
    }

    // execute onStop event
    onStop()
  }

  protected def onStart(): Unit = {
    // Override and do somethings
  }

  protected def onServerStart(): Unit = {
    // Override and do somethings
  }

  protected def onStop(): Unit = {
    // Override and do somethings
  }

  protected def onServerStop(): Unit = {
    // Override and do somethings
  }

  /**
   * A missing run flag counts as true, so each processor starts unless explicitly disabled.
   */
  def startAllProcesses(): Unit = {
    // Start all data processes
    if(PrismProcessObject.conf.getBoolean("processor.DbCleaner.run").getOrElse(true)) {
      Smile.grab[DbCleanerProcessor].start()
    }

    if(PrismProcessObject.conf.getBoolean("processor.MailSupport.run").getOrElse(true)) {
      Smile.grab[MailSupportProcessor].start()
    }
  }

  /**
   * Checks the same flag as startAllProcesses, so a disabled processor is never stopped.
   */
  def stopAllProcesses(): Unit = {
    // Stop all data processes
    if(PrismProcessObject.conf.getBoolean("processor.DbCleaner.run").getOrElse(true)) {
      Smile.grab[DbCleanerProcessor].stop()
    }

    if(PrismProcessObject.conf.getBoolean("processor.MailSupport.run").getOrElse(true)) {
      Smile.grab[MailSupportProcessor].stop()
    }
  }

  /**
   * Same rule as processors: a missing flag means the timer runs.
   */
  def startAllTimers(): Unit = {
    // Start all timers
    if(PrismProcessObject.conf.getBoolean("timer.EveryNight.run").getOrElse(true)) {
      Smile.grab[EveryNightTimer].start()
    }

    if(PrismProcessObject.conf.getBoolean("timer.EveryDay.run").getOrElse(true)) {
      Smile.grab[EveryDayTimer].start()
    }
  }

  def stopAllTimers(): Unit = {
    // Stop all timers
    if(PrismProcessObject.conf.getBoolean("timer.EveryNight.run").getOrElse(true)) {
      Smile.grab[EveryNightTimer].stop()
    }

    if(PrismProcessObject.conf.getBoolean("timer.EveryDay.run").getOrElse(true)) {
      Smile.grab[EveryDayTimer].stop()
    }
  }

  def startAllReactors(): Unit = {
    // Start all reactors
  }

  def stopAllReactors(): Unit = {
    // Stop all reactors
  }

}
