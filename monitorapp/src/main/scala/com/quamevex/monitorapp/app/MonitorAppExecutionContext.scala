/*
 * Supplies, for import, an implicit ExecutionContext that runs future callbacks on the JavaScript
 * event queue.
 */
package com.quamevex.monitorapp.app

object MonitorAppExecutionContext {
  implicit val queryExecutionContext: scala.concurrent.ExecutionContext = scala.scalajs.concurrent.JSExecutionContext.queue
}
