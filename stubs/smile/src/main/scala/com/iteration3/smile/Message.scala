// Stand-in for the maker's framework: the messages that processes exchange.
package com.iteration3.smile

trait Message

/** A message of a process to itself or its own module. */
trait IMessage extends Message

/** A message whose sender waits for a reply. */
trait PrivateMessage extends Message
