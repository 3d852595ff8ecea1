/*
 * Declares an object with no members and no events.
 */
package com.quamevex.browserapp.bus

object BrowserTaskBus {

}
