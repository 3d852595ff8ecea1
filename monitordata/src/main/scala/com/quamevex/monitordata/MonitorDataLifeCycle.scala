/*
 * Concrete lifecycle class that adds nothing to the inherited start and stop hooks.
 */
package com.quamevex.monitordata

class MonitorDataLifeCycle extends MonitorDataLifeCycleTrait
