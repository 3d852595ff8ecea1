/*
 * Singleton module for BrowserData, taking its name, Conf and lazily grabbed lifecycle unchanged
 * from BrowserDataTrait.
 */
package com.quamevex.browserdata

object BrowserDataObject extends BrowserDataTrait
