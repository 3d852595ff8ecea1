// Stand-in for the maker's framework: publishing a message to the other processes, and running work off the caller's thread.
package com.iteration3.smile

import scala.concurrent.Future
import com.iteration3.Smile

trait SmileAsyncService {
  def publish(message: Message): Unit
}

trait AsyncService {
  def execute(body: => Unit): Unit
}

/** Runs blocks off the caller's thread, and hands published messages to the processes listening on the actor system's event stream. */
class LocalAsyncService extends AsyncService with SmileAsyncService {
  def execute(body: => Unit): Unit = {
    implicit val ec = Smile.actorSystem.akkaActorSystem.dispatcher
    Future(body).onFailure { case t => appLogger.error(s"async execution failed: ${t.stackTraceString}") }
  }

  def publish(message: Message): Unit = Smile.actorSystem.akkaActorSystem.eventStream.publish(message)
}
