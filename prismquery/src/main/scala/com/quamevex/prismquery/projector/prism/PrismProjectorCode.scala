/*
 * Handles failures of the prism projection: no event counts as already projected, and any
 * exception is logged, mailed to support, and answered by stopping now and restarting later.
 */
package com.quamevex.prismquery.projector.prism

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.stream.{DownstreamEHStrategy, EventContext}
import com.quamevex.prismquery.PrismQueryObject
import com.quamevex.valeystream.stream.ValeyStreamEvent

object PrismProjectorCode extends PrismProjector.Group {
  /**
   * Always false, so no event is reported as already projected.
   */
  override def alreadyProjected(context: EventContext): Boolean = false

  override def handleException(event: ValeyStreamEvent,
                               context: EventContext,
                               throwable: Throwable): DownstreamEHStrategy =
    {
      appLogger.error("Projection Stopped Error occurred. Restarting in  5 mins.. \n " +
        s"Event #: ${context.seqNo} \n Event: $event" + throwable.stackTraceString)

      PrismQueryObject.mailSupport(
        s"${SmileModule.releaseName} : SSDataProjector Stopped {env: ${Smile.envName}} Restarting in  5 mins..",
        s"Event #: ${context.seqNo} \n Event: $event" + throwable.stackTraceString)

      // 5 * 60 = 300, matching the five minutes named in the log and mail text.
      DownstreamEHStrategy.StopNowStartLater(5 * 60)
    }

}
