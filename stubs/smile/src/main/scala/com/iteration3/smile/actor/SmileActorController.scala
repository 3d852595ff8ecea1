// Stand-in for the maker's framework: what a stream consumer is told to do after a failed event.
package com.iteration3.smile.actor

trait SmileActorController {
  /** Stop consuming now and start again, from the failed event, after the given seconds. */
  def stopNowStartLater(seconds: Int): Unit
}

object SmileActorController {
  /** For consumers that nothing restarts (fixtures): the request is dropped. */
  object NoController extends SmileActorController {
    def stopNowStartLater(seconds: Int): Unit = ()
  }
}
