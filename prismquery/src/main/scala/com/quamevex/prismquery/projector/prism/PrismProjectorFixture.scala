/*
 * Test fixture that passes events straight to the prism projection handler, one at a time in the
 * order given.
 */
package com.quamevex.prismquery.projector.prism

import com.iteration3.smile.DateTime
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.stream.{Event, EventContext}
import com.iteration3.smile.test.ProjectionFixture

class PrismProjectorFixture extends ProjectionFixture {
  val handler: PrismProjectorHandler.type = PrismProjectorHandler

  /**
   * Fire one or more events into the projection fixture
   */
  def fire(events: Event*): Unit = {
    val timestamp = DateTime.now

    for ((event, index) <- events.zipWithIndex) {
      val event2 = event.resolve
      // Sequence numbers start at 1, so three events get seqNo 1, 2, 3. All of them share one
      // timestamp and no controller.
      handler.handleGeneric(event2,
        EventContext(seqNo = index + 1, timestamp = timestamp, ref = None),
        controller = SmileActorController.NoController)
    }
  }

}
