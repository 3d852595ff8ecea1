/*
 * Message with no payload that DbCleanerProcessorCode handles by removing completed flows.
 */
package com.quamevex.prismprocess.message

import com.iteration3.smile._

case object CleanUpDb extends IMessage
