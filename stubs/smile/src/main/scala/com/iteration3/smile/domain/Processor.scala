// Stand-in for the maker's framework: processors, the consumers behind their actors, and what a processor does after a failed message.
package com.iteration3.smile.domain

import akka.actor.ActorRef

/** One named message consumer behind an actor. */
trait Processor {
  def fqName: String
  def isDurable: Boolean = true
  def subscribeEventClassList: List[Class[_]]
  def start(): ActorRef
  def stop(): Unit
  def restart(): Unit
}

/** What a processor's actor hands each message to. */
trait EventConsumers

sealed trait ProcessorEHStrategy

object ProcessorEHStrategy {
  case object Retry extends ProcessorEHStrategy
  case object Restart extends ProcessorEHStrategy
  case object RestartRetry extends ProcessorEHStrategy
  case object Stop extends ProcessorEHStrategy
  case object Ignore extends ProcessorEHStrategy
}
