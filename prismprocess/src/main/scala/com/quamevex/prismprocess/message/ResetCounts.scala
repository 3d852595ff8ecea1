/*
 * Message with no payload that DbCleanerProcessorCode handles by clearing daily summary counters.
 */
package com.quamevex.prismprocess.message

import com.iteration3.smile._

case object ResetCounts extends IMessage
