/*
 * Runs an Akka actor subscribed to fourteen flow and task exception event classes and hands every
 * Message it receives to the Consumers implementation bound in Smile. Consumers.consumeGeneric
 * dispatches by event type to an abstract process overload. If that throws, it asks
 * handleException for a strategy: retry in line, restart or stop the processor on the async
 * service, or ignore. An AtomicBoolean guards start and stop, so repeated calls do nothing. The
 * actor must pass its context through preStart before Consumers.context is read.
 */
package com.quamevex.prismprocess.processor.mailsupport

import akka.actor.{Actor, ActorContext, ActorRef, Props}
import akka.pattern.gracefulStop
import com.iteration3.Smile
import com.iteration3.smile.actor.ActorDiagnostics
import com.iteration3.smile.domain._
import com.iteration3.smile.flow.{DoTask, StartedTaskList}
import com.iteration3.smile.{AsyncService, Message, PrivateMessage, appLogger, error}
import com.quamevex.prismprocess.PrismProcessObject.conf
import com.quamevex.prismprocess.processor.mailsupport.MailSupportProcessor.Consumers
import com.quamevex.valeystream.stream._

import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import scala.concurrent.Await
import scala.concurrent.duration.DurationInt
import scala.util.{Failure, Try}

object MailSupportProcessor {
  val actorName = "processor-PrismProcess-MailSupport"
  val fqName = "PrismProcess::MailSupport"
  /**
   * Read on first use, default 3. With 3, a message that always fails is tried four times. The
   * first call passes -1, so handleException sees counts 0, 1, 2 and 3, and only the first three
   * pass rc < MAX_RETRY_COUNT.
   */
  lazy val MAX_RETRY_COUNT = conf.getInt("processor.MailSupport.maxRetryCount").getOrElse(3)

  trait Consumers extends EventConsumers {

    private var _theContext: ActorContext = _
    /**
     * Throws until preStart(context) has stored the actor context. The stored overload is final
     * and sets the field before calling preStart(), so an override of preStart() can already read
     * context.
     */
    def context: ActorContext = Option(_theContext).getOrElse(sys.error(s"processor ${processor.fqName} is not started or super prestart is not called while overriding prestart"))
    final def preStart(context: ActorContext): Unit = {
      _theContext = context
      preStart()
    }
    def preStart(): Unit = ()
    def postStop(): Unit = ()

    def processor: Processor = Smile.grab[MailSupportProcessor]

    def consumeGeneric(message: Message, sender: Option[ActorRef]): Unit = {
      consumeGeneric(message, -1, sender)
    }

    def handleException(message: Message, t: Throwable, retryCount: Int, sender: Option[ActorRef]): ProcessorEHStrategy

    def clientException(message: Message, t: Throwable): Throwable = t

    def consumeGeneric(message: Message, retryCount: Int, sender: Option[ActorRef]): Unit = {
      // Messages of any other type fall into the empty case and never fail, so they never reach
      // handleException.
      val re = Try {
        message match {
          case m: FlowExitCheckException => process(m)
          case m: FlowConnectorException => process(m)
          case m: FlowTaskInputCreationException => process(m)
          case m: FlowGenericException => process(m)
          case m: FlowListenerExceptionOccurred => process(m)
          case m: FlowTimeoutExceptionOccurred => process(m)
          case m: TaskCreationException => process(m)
          case m: TaskExecutionException => process(m)
          case m: TaskExitCheckException => process(m)
          case m: TaskMapException => process(m)
          case m: TaskReduceException => process(m)
          case m: TaskGenericException => process(m)
          case m: TaskListenerExceptionOccurred => process(m)
          case m: TaskTimeoutExceptionOccurred => process(m)
          case _ =>
        }
      }
      re match {
        case Failure(ex) => {
          val rc = retryCount + 1
          handleException(message, ex, rc, sender) match {
            case ProcessorEHStrategy.Retry   =>
              if (rc < MAX_RETRY_COUNT) {
                // When called from the actor, the retry runs at once on the same thread,
                // recursively, before the actor takes its next message.
                consumeGeneric(message, rc, sender)
              }
            case ProcessorEHStrategy.Restart =>
              // Restart and stop block while awaiting the processor actor's graceful stop. That
              // stop cannot finish while the actor is still inside this receive, so these calls
              // are handed to the async service.
              Smile.grab[AsyncService].execute {
                processor.restart()
              }
            case ProcessorEHStrategy.RestartRetry =>
              // After the restart, the message is retried straight on this Consumers instance, not
              // sent through the new actor.
              Smile.grab[AsyncService].execute {
                processor.restart()
                if (rc < MAX_RETRY_COUNT) {
                  consumeGeneric(message, rc, sender)
                }
              }
            case ProcessorEHStrategy.Stop    =>
              Smile.grab[AsyncService].execute {
                processor.stop()
              }
            case ProcessorEHStrategy.Ignore  =>
          }
        }
        case _ =>
      }
    }

    def process(event: FlowExitCheckException): Unit
    def process(event: FlowConnectorException): Unit
    def process(event: FlowTaskInputCreationException): Unit
    def process(event: FlowGenericException): Unit
    def process(event: FlowListenerExceptionOccurred): Unit
    def process(event: FlowTimeoutExceptionOccurred): Unit
    def process(event: TaskCreationException): Unit
    def process(event: TaskExecutionException): Unit
    def process(event: TaskExitCheckException): Unit
    def process(event: TaskMapException): Unit
    def process(event: TaskReduceException): Unit
    def process(event: TaskGenericException): Unit
    def process(event: TaskListenerExceptionOccurred): Unit
    def process(event: TaskTimeoutExceptionOccurred): Unit

  }
}

class MailSupportProcessor extends Processor {
  val fqName = MailSupportProcessor.fqName
  override val isDurable = false
  val subscribeEventClassList: List[Class[_ <: ValeyStreamEvent]] = List(classOf[FlowExitCheckException], classOf[FlowConnectorException],
    classOf[FlowTaskInputCreationException], classOf[FlowGenericException], classOf[FlowListenerExceptionOccurred],
    classOf[FlowTimeoutExceptionOccurred], classOf[TaskCreationException], classOf[TaskExecutionException], classOf[TaskExitCheckException],
    classOf[TaskMapException], classOf[TaskReduceException], classOf[TaskGenericException], classOf[TaskListenerExceptionOccurred],
    classOf[TaskTimeoutExceptionOccurred])

  val shouldRun = conf.getBoolean("processor.MailSupport.run").getOrElse(true)

  val actorName = MailSupportProcessor.actorName

  private var _actor: ActorRef = _
  /**
   * _actor is null before start and after stop, so this raises an error outside the started state.
   */
  def actorRef: ActorRef = Option(_actor).getOrElse(error(s"processor ${fqName} not in STARTED state!"))

  private val started = new AtomicBoolean(false)
  def isStarted: Boolean = started.get()

  def restart(): Unit = {
    stop()
    start()
  }

  def start(): ActorRef = {
    // compareAndSet lets only one caller create and subscribe the actor; every later call just
    // returns the existing reference.
    val startedNow = started.compareAndSet(false, true)
    if (startedNow) {
      _actor = Smile.actorSystem.createRootActorUnmanaged(Props[MailSupportProcessorActor], actorName)
      appLogger.info("processor PrismProcess::MailSupport started ...")

      // The subscribed classes are the same fourteen that consumeGeneric dispatches.
      subscribeEventClassList.foreach(eventClass => Smile.actorSystem.akkaActorSystem.eventStream.subscribe(actorRef, eventClass))
    }
    actorRef
  }

  /**
   * stops this processor - blocks up to 30 seconds
   */
  def stop(): Unit = stop(30)

  def stop(waitForSec: Int): Unit = {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      // The actor is unsubscribed first, so no new events queue up for an actor that is shutting
      // down.
      Smile.actorSystem.akkaActorSystem.eventStream.unsubscribe(actorRef)

      try {
        // The same waitForSec bound caps both the graceful stop and the wait for it, so stop()
        // returns within about 30 seconds.
        Await.ready(gracefulStop(_actor, waitForSec.seconds), waitForSec.seconds)
        appLogger.info("processor PrismProcess::MailSupport stopped ...")
      } catch {
        case e: TimeoutException => appLogger.warn("processor PrismProcess::MailSupport did not have a graceful stop!")
      }
      // Cleared after the wait whatever its outcome, so actorRef fails and a later start creates a
      // fresh actor.
      _actor = null
    }
  }

}

class MailSupportProcessorActor extends JustMailSupportProcessorActor with ActorDiagnostics

class JustMailSupportProcessorActor extends Actor {
  /**
   * Grabbed once when the actor is built; an actor created by a restart grabs it again.
   */
  private val consumers = Smile.grab[Consumers]

  override def receive: Receive = {
    // Case order matters. PrivateMessage, DoTask and StartedTaskList keep their sender for
    // replies, while any other Message is passed with no sender. Anything that is not a Message
    // matches no case.
    case message: PrivateMessage => consumers.consumeGeneric(message, -1, Some(sender()))
    case dotask: DoTask => consumers.consumeGeneric(dotask, -1, Some(sender()))
    case startedTaskList: StartedTaskList => consumers.consumeGeneric(startedTaskList, -1, Some(sender()))
    case message: Message => consumers.consumeGeneric(message, -1, None)
  }

  /**
   * Hands the actor context to the Consumers so its context accessor works for the actor's
   * lifetime.
   */
  override def preStart(): Unit = consumers.preStart(context)

  override def postStop(): Unit = consumers.postStop()
}
