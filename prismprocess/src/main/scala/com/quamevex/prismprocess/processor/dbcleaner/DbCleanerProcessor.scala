/*
 * Runs database cleanup as an Akka root actor that listens on the event stream for CleanUpDb and
 * ResetCounts and hands each message to a Consumers implementation obtained from Smile.
 * DbCleanerProcessor's start and stop each flip an AtomicBoolean, so only one caller creates or
 * tears down the actor and its subscriptions. The actor passes messages to consumeGeneric, which
 * dispatches to the two abstract process methods. On failure, consumeGeneric applies the strategy
 * that handleException returns. The final preStart(ActorContext) must run before context is read.
 */
package com.quamevex.prismprocess.processor.dbcleaner

import akka.actor.{Actor, ActorContext, ActorRef, Props}
import akka.pattern.gracefulStop
import com.iteration3.Smile
import com.iteration3.smile.actor.ActorDiagnostics
import com.iteration3.smile.domain._
import com.iteration3.smile.flow.{DoTask, StartedTaskList}
import com.iteration3.smile.{AsyncService, Message, PrivateMessage, appLogger, error}
import com.quamevex.prismprocess.PrismProcessObject.conf
import com.quamevex.prismprocess.message.{CleanUpDb, ResetCounts}
import com.quamevex.prismprocess.processor.dbcleaner.DbCleanerProcessor.Consumers

import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import scala.concurrent.Await
import scala.concurrent.duration.DurationInt
import scala.util.{Failure, Try}

object DbCleanerProcessor {
  val actorName = "processor-PrismProcess-DbCleaner"
  val fqName = "PrismProcess::DbCleaner"
  /**
   * Lazy, so the config is read on first use; it defaults to 3 when the key is absent.
   */
  lazy val MAX_RETRY_COUNT = conf.getInt("processor.DbCleaner.maxRetryCount").getOrElse(3)

  trait Consumers extends EventConsumers {

    private var _theContext: ActorContext = _
    /**
     * Only the final preStart overload sets the field, so this throws until the actor has started.
     */
    def context: ActorContext = Option(_theContext).getOrElse(sys.error(s"processor ${processor.fqName} is not started or super prestart is not called while overriding prestart"))
    final def preStart(context: ActorContext): Unit = {
      _theContext = context
      preStart()
    }
    def preStart(): Unit = ()
    def postStop(): Unit = ()

    def processor: Processor = Smile.grab[DbCleanerProcessor]

    /**
     * Starting at -1 makes the first failure report a retry count of 0.
     */
    def consumeGeneric(message: Message, sender: Option[ActorRef]): Unit = {
      consumeGeneric(message, -1, sender)
    }

    def handleException(message: Message, t: Throwable, retryCount: Int, sender: Option[ActorRef]): ProcessorEHStrategy

    def clientException(message: Message, t: Throwable): Throwable = t

    /**
     * Try catches non-fatal exceptions from process; message types other than the two handled ones
     * fall through and do nothing.
     */
    def consumeGeneric(message: Message, retryCount: Int, sender: Option[ActorRef]): Unit = {
      val re = Try {
        message match {
          case m: CleanUpDb.type =>
            process(m)
          case m: ResetCounts.type =>
            process(m)
          case _ =>
        }
      }
      re match {
        case Failure(ex) => {
          // With MAX_RETRY_COUNT 3, failures give rc 0, 1, 2 and each retries, and rc 3 gives up.
          // That is one attempt plus three retries, all recursive on the same thread.
          val rc = retryCount + 1
          handleException(message, ex, rc, sender) match {
            case ProcessorEHStrategy.Retry   =>
              if (rc < MAX_RETRY_COUNT) {
                consumeGeneric(message, rc, sender)
              }
            case ProcessorEHStrategy.Restart =>
              // restart calls stop, which blocks waiting for this actor to terminate, so it runs
              // on AsyncService rather than inside the actor's own message handling.
              Smile.grab[AsyncService].execute {
                processor.restart()
              }
            case ProcessorEHStrategy.RestartRetry =>
              Smile.grab[AsyncService].execute {
                processor.restart()
                // The retry after a restart also runs on the async thread, not the actor's.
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

    def process(message: CleanUpDb.type): Unit
    def process(message: ResetCounts.type): Unit

  }
}

class DbCleanerProcessor extends Processor {
  val fqName =  DbCleanerProcessor.fqName
  override val  isDurable = false
  val  subscribeEventClassList: List[Nothing] = Nil

  val shouldRun = conf.getBoolean("processor.DbCleaner.run").getOrElse(true)

  val actorName = DbCleanerProcessor.actorName

  private var  _actor: ActorRef = _
  def actorRef: ActorRef = Option(_actor).getOrElse(error(s"processor ${fqName} not in STARTED state!"))

  private val started = new AtomicBoolean(false)
  def isStarted: Boolean = started.get()

  def restart(): Unit = {
    stop()
    start()
  }

  def start(): ActorRef = {
    // The compare-and-set lets one concurrent caller create the actor; every other call just
    // returns the current reference.
    val startedNow = started.compareAndSet(false, true)
    if (startedNow) {
      _actor = Smile.actorSystem.createRootActorUnmanaged(DbCleanerActorConfig.dressUp(Props[DbCleanerProcessorActor]), actorName)
      appLogger.info("processor PrismProcess::DbCleaner started ...")

      defaultEventProcessing()
      // Subscribing by the singletons' classes makes any publish of CleanUpDb or ResetCounts reach
      // this actor.
      Smile.actorSystem.akkaActorSystem.eventStream.subscribe(actorRef, CleanUpDb.getClass)
      Smile.actorSystem.akkaActorSystem.eventStream.subscribe(actorRef, ResetCounts.getClass)

    }
    actorRef
  }

  //need to call this explicitly if overriding start
  private def defaultEventProcessing(): Unit = {
  }

  /**
   * stops this processor - blocks up to 30 seconds
   */
  def stop(): Unit = stop(30)

  def stop(waitForSec: Int): Unit = {
    // A second or concurrent stop sees false and does nothing.
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      Smile.actorSystem.akkaActorSystem.eventStream.unsubscribe(actorRef)

      try {
        // gracefulStop and Await share the same bound. On timeout, only a warning is logged, and
        // the reference is still cleared below.
        Await.ready(gracefulStop(_actor, waitForSec.seconds), waitForSec.seconds)
        appLogger.info("processor PrismProcess::DbCleaner stopped ...")
      } catch {
        case e: TimeoutException => appLogger.warn("processor PrismProcess::DbCleaner did not have a graceful stop!")
      }
      // Once cleared, actorRef throws until the next start.
      _actor = null
    }
  }

}

class DbCleanerProcessorActor extends JustDbCleanerProcessorActor with ActorDiagnostics

class JustDbCleanerProcessorActor extends Actor {
  /**
   * Resolved when each actor instance is constructed, so an actor created by restart gets Smile's
   * current Consumers.
   */
  private val consumers = Smile.grab[Consumers]

  override def receive: Receive = {
    // The PrivateMessage, DoTask and StartedTaskList cases forward the sender and must precede the
    // general Message case. Other messages, such as event-stream ones, pass no sender.
    case message: PrivateMessage => consumers.consumeGeneric(message, -1, Some(sender()))
    case dotask: DoTask => consumers.consumeGeneric(dotask, -1, Some(sender()))
    case startedTaskList: StartedTaskList => consumers.consumeGeneric(startedTaskList, -1, Some(sender()))
    case message: Message => consumers.consumeGeneric(message, -1, None)
  }

  /**
   * Supplies the context that Consumers.context reads.
   */
  override def preStart(): Unit = consumers.preStart(context)

  override def postStop(): Unit = consumers.postStop()
}
