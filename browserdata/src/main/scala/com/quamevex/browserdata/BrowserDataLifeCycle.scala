/*
 * Concrete lifecycle that BrowserDataTrait obtains through Smile.grab; it overrides no hook, so
 * start and stop do nothing.
 */
package com.quamevex.browserdata

class BrowserDataLifeCycle extends BrowserDataLifeCycleTrait
