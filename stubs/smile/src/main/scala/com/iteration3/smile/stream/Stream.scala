// Stand-in for the maker's event stream: the events, their position and time, and an in-process stream that delivers them in order.
package com.iteration3.smile.stream

import java.util.concurrent.{Executors, ThreadFactory, TimeUnit}
import scala.collection.mutable
import com.iteration3.smile.DateTime
import com.iteration3.smile.actor.SmileActorController

trait Event {
  def resolve: Event = this
}

case class EventContext(seqNo: Long, timestamp: DateTime, ref: Option[Any])

sealed trait DownstreamEHStrategy

object DownstreamEHStrategy {
  case class StopNowStartLater(seconds: Int) extends DownstreamEHStrategy
}

/**
 * Delivers each published event, numbered from 1 and stamped with the publish time, to every subscriber, in order,
 * in the publisher's thread. When a subscriber asks to stop, delivery pauses and later resumes with that same event.
 */
object EventStream {
  type Handler = (Event, EventContext, SmileActorController) => Unit

  private var handlers = List.empty[Handler]
  private val pending = mutable.Queue.empty[(Event, EventContext)]
  private var seqNo = 0L
  private var stopped = false
  private lazy val timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory {
    def newThread(r: Runnable): Thread = { val t = new Thread(r, "event-stream-restart"); t.setDaemon(true); t }
  })

  def subscribe(handler: Handler): Unit = synchronized { handlers :+= handler }

  def publish(event: Event): Unit = synchronized {
    seqNo += 1
    pending.enqueue((event, EventContext(seqNo, DateTime.now, None)))
    deliver()
  }

  private def deliver(): Unit = synchronized {
    while (!stopped && pending.nonEmpty) {
      val (event, context) = pending.head
      var stopFor: Option[Int] = None
      val controller = new SmileActorController { def stopNowStartLater(seconds: Int): Unit = stopFor = Some(seconds) }
      handlers.foreach(_(event.resolve, context, controller))
      stopFor match {
        case Some(seconds) =>
          stopped = true
          timer.schedule(new Runnable { def run(): Unit = EventStream.synchronized { stopped = false; deliver() } }, seconds, TimeUnit.SECONDS)
        case None => pending.dequeue()
      }
    }
  }
}
