/*
 * Concrete lifecycle class; it keeps BrowserApiLifeCycleTrait's hook ordering unchanged.
 */
package browserapi

class BrowserApiLifeCycle extends BrowserApiLifeCycleTrait
