/*
 * Module singleton that takes its name, conf and lifecycle from BrowserApiTrait.
 */
package browserapi

object BrowserApiObject extends BrowserApiTrait
