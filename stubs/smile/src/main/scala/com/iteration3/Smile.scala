// Stand-in for the maker's framework entry point (com.iteration3.Smile): a Guice lookup, the run mode and the configuration.
package com.iteration3

import scala.reflect.ClassTag
import com.google.inject.{Guice, Injector, Module}
import com.typesafe.config.{Config, ConfigFactory}
import com.iteration3.smile.Conf

object Smile {
  @volatile private var injector: Injector = _
  @volatile private var serverMode = false

  /** Builds the injector behind grab from the modules' binders; called once by the program's start. */
  def init(modules: Seq[Module], server: Boolean): Unit = synchronized {
    injector = Guice.createInjector(modules: _*)
    serverMode = server
  }

  private def theInjector: Injector = synchronized {
    if (injector == null) injector = Guice.createInjector()
    injector
  }

  def grab[T]()(implicit ct: ClassTag[T]): T = theInjector.getInstance(ct.runtimeClass).asInstanceOf[T]

  def isServerMode: Boolean = serverMode

  lazy val config: Config = ConfigFactory.load()

  lazy val conf: Conf = new Conf(config)

  def envName: String = conf.getString("smile.env").getOrElse("dev")

  lazy val actorSystem = new smile.actor.SmileActorSystem(akka.actor.ActorSystem("smile", config))
}
