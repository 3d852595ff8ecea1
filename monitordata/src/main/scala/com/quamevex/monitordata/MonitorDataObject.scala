/*
 * Singleton entry point that exposes this module's name, configuration and lifecycle from the
 * trait.
 */
package com.quamevex.monitordata

object MonitorDataObject extends MonitorDataTrait
