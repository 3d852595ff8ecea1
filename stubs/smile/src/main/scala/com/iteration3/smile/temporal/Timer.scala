// Stand-in for the maker's framework: a module's timers and its RabbitMQ connection.
package com.iteration3.smile.temporal

import java.time.{Duration, LocalTime, ZonedDateTime}
import scala.concurrent.duration._
import akka.actor.Cancellable
import com.rabbitmq.client.Connection
import com.iteration3.Smile
import com.iteration3.smile.{Conf, appLogger, error}
import com.iteration3.smile.primitive.DateTime

trait RabbitGateway {
  def createConnection(): Connection
}

/**
 * A daily tick. Timer "<Module>::<Name>" reads from the module's section `timer.<Name>.time` (HH:mm, India time) and
 * `timer.<Name>.message` (the name of the message object), and publishes that message on the actor system's event stream.
 */
class Timer(name: String) {
  private val Array(module, timerName) = name.split("::")
  private var tick: Option[Cancellable] = None

  private def setting(key: String): String =
    Conf(module).getString(s"timer.$timerName.$key").getOrElse(error(s"timer $name: $module.timer.$timerName.$key is not set"))

  def message: AnyRef = Class.forName(setting("message") + "$").getField("MODULE$").get(null)

  def fire(): Unit = Smile.actorSystem.akkaActorSystem.eventStream.publish(message)

  def start(): Unit = synchronized {
    if (tick.isEmpty) {
      message
      val now = ZonedDateTime.now(DateTime.India)
      val today = now.`with`(LocalTime.parse(setting("time")))
      val next = if (today.isAfter(now)) today else today.plusDays(1)
      val system = Smile.actorSystem.akkaActorSystem
      tick = Some(system.scheduler.schedule(Duration.between(now, next).toMillis.millis, 1.day)(fire())(system.dispatcher))
      appLogger.info(s"timer $name started, next tick $next")
    }
  }

  def stop(): Unit = synchronized {
    tick.foreach(_.cancel())
    tick = None
  }
}
