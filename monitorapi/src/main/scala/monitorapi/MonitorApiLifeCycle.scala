/*
 * Declares the concrete lifecycle class, which keeps every start and stop behaviour of its parent
 * unchanged.
 */
package monitorapi

class MonitorApiLifeCycle extends MonitorApiLifeCycleTrait
