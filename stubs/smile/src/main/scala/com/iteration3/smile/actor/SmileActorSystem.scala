// Stand-in for the maker's framework: the actor system processors run in, and the diagnostics mixed into their actors.
package com.iteration3.smile.actor

import akka.actor.{Actor, ActorRef, ActorSystem, InvalidActorNameException, Props}
import com.iteration3.smile.{RichThrowable, appLogger}
import com.iteration3.smile.stream.EventStream

/** Processors subscribe on akkaActorSystem.eventStream; the engine's events are passed on to it, each once. */
class SmileActorSystem(val akkaActorSystem: ActorSystem) {
  private var lastSeqNo = 0L
  EventStream.subscribe { (event, context, _) =>
    if (context.seqNo > lastSeqNo) {
      lastSeqNo = context.seqNo
      akkaActorSystem.eventStream.publish(event)
    }
  }

  /** A top-level actor that its owner stops itself, and may then create again under the same name. */
  def createRootActorUnmanaged(props: Props, name: String): ActorRef = createRootActor(props, name, 20)

  private def createRootActor(props: Props, name: String, tries: Int): ActorRef =
    try akkaActorSystem.actorOf(props, name) catch {
      // the name of a stopped actor is freed a moment after its stop is reported
      case e: InvalidActorNameException if tries > 1 => Thread.sleep(50); createRootActor(props, name, tries - 1)
    }
}

/** Logs what its actor fails on or leaves unhandled. */
trait ActorDiagnostics extends Actor {
  override def preRestart(reason: Throwable, message: Option[Any]): Unit = {
    appLogger.error(s"actor ${self.path} failed on $message: ${reason.stackTraceString}")
    super.preRestart(reason, message)
  }

  override def unhandled(message: Any): Unit = {
    appLogger.warn(s"actor ${self.path} did not handle $message")
    super.unhandled(message)
  }
}
