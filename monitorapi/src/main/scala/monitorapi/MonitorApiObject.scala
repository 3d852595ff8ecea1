/*
 * Singleton that exposes the module definition from MonitorApiTrait.
 */
package monitorapi

object MonitorApiObject extends MonitorApiTrait
