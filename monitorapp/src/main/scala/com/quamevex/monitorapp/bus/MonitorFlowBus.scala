/*
 * Wraps a shared EventBus with JS-exported emit, on and off methods for monitor flow events. Each
 * group of three is joined only by a fixed string key starting with "MonitorFlow-": emit publishes
 * its arguments under the key, on registers a plain js.Function under it, and off passes just the
 * key. The payload types are checked only on the emitting side, since every on takes an untyped
 * function.
 */
package com.quamevex.monitorapp.bus

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

import com.quamevex.monitorapp.data._

import com.iteration3.solbenor.util.EventBus

/**
  * This is like a pseudo event bus for monitor flow events.
  */
object MonitorFlowBus {

	// ------------------------------------------------------------------------------
  // Loading of Monitor Flow details

	@JSExport
	def emitMonitorFlowDetailsLoaded(flowDetails:MonitorFlowDetails): Unit = {
    // This key string is the only link to onMonitorFlowDetailsLoaded and
    // offMonitorFlowDetailsLoaded, so all three must spell it the same.
    EventBus.emit("MonitorFlow-monitorFlowDetailsLoaded", flowDetails)
	}

	/**
	 * f is untyped, so nothing here checks that it takes the MonitorFlowDetails value passed by
	 * the emit above.
	 */
	@JSExport
	def onMonitorFlowDetailsLoaded(f: js.Function): Unit = EventBus.on("MonitorFlow-monitorFlowDetailsLoaded", f)

  // No handler is passed, only the key, so this call cannot single out one listener among several
  // registered for the event.
  @JSExport
  def offMonitorFlowDetailsLoaded(): Unit = EventBus.off("MonitorFlow-monitorFlowDetailsLoaded")

	// ------------------------------------------------------------------------------
  // Flow Created / Init Document Schema 

  @JSExport
  def emitFlowCreated(flowId:String): Unit = {
    // The payload is just the flow id string, not a details object.
    EventBus.emit("MonitorFlow-flowCreated", flowId)
  }

	@JSExport
	def onFlowCreated(f: js.Function): Unit = EventBus.on("MonitorFlow-flowCreated", f)

  @JSExport
  def offFlowCreated(): Unit = EventBus.off("MonitorFlow-flowCreated")

  
  @JSExport
  def emitInitDocumentSchemaLoaded(netInitDocumentSchemaMap:js.Array[NetInitDocumentSchemaMap]): Unit = {
    // The whole js.Array is handed over as one argument, not spread into separate values.
    EventBus.emit("MonitorFlow-initDocumentSchemaLoaded", netInitDocumentSchemaMap)
  }

	@JSExport
	def onInitDocumentSchemaLoaded(f: js.Function): Unit = EventBus.on("MonitorFlow-initDocumentSchemaLoaded", f)

  @JSExport
  def offInitDocumentSchemaLoaded(): Unit = EventBus.off("MonitorFlow-initDocumentSchemaLoaded")
  
  @JSExport
  def emitDocumentSchemaLoaded(documentSchemaStr:String): Unit = {
    // The schema travels as a raw string; nothing here parses or checks it.
    EventBus.emit("MonitorFlow-documentSchemaLoaded", documentSchemaStr)
  }

	@JSExport
	def onDocumentSchemaLoaded(f: js.Function): Unit = EventBus.on("MonitorFlow-documentSchemaLoaded", f)

  @JSExport
  def offDocumentSchemaLoaded(): Unit = EventBus.off("MonitorFlow-documentSchemaLoaded")


	// ------------------------------------------------------------------------------
  // Flow priority change

  @JSExport
  def emitFlowPriorityChanged(flowId:String, newPriority:Int): Unit = {
    // This is the only event with two payload values: flowId first, then newPriority, for example
    // "f1" and 3. A listener should take them in that order.
    EventBus.emit("MonitorFlow-flowPriorityChanged", flowId, newPriority)
  }

	@JSExport
	def onFlowPriorityChanged(f: js.Function): Unit = EventBus.on("MonitorFlow-flowPriorityChanged", f)

  @JSExport
  def offFlowPriorityChanged(): Unit = EventBus.off("MonitorFlow-flowPriorityChanged")


	// ------------------------------------------------------------------------------
  // Flow cancelled / reset / force complete

  @JSExport
  def emitFlowCancelled(flowId:String): Unit = {
    // Uses the same single flowId payload shape as flowCreated and flowForceComplete, under its
    // own key.
    EventBus.emit("MonitorFlow-flowCancelled", flowId)
  }

	@JSExport
	def onFlowCancelled(f: js.Function): Unit = EventBus.on("MonitorFlow-flowCancelled", f)

  @JSExport
  def offFlowCancelled(): Unit = EventBus.off("MonitorFlow-flowCancelled")

  @JSExport
  def emitFlowReset(newFlowId:String): Unit = {
    // The argument is named as a new flow id, so listeners should not treat it as the id of the
    // flow that was reset.
    EventBus.emit("MonitorFlow-flowReset", newFlowId)
  }

	@JSExport
	def onFlowReset(f: js.Function): Unit = EventBus.on("MonitorFlow-flowReset", f)

  @JSExport
  def offFlowReset(): Unit = EventBus.off("MonitorFlow-flowReset")

  @JSExport
  def emitFlowForceComplete(flowId:String): Unit = {
    // The payload is the flowId of the flow being forced to complete.
    EventBus.emit("MonitorFlow-flowForceComplete", flowId)
  }

	@JSExport
	def onFlowForceComplete(f: js.Function): Unit = EventBus.on("MonitorFlow-flowForceComplete", f)

  @JSExport
  def offFlowForceComplete(): Unit = EventBus.off("MonitorFlow-flowForceComplete")


	// ------------------------------------------------------------------------------
  // Flow Error List 

  @JSExport
  def emitFlowErrorListLoaded(flowErrorList:js.Array[MonitorFlowError]): Unit = {
    // Sends the loaded error list as one js.Array argument.
    EventBus.emit("MonitorFlow-flowErrorListLoaded", flowErrorList)
  }

	@JSExport
	def onFlowErrorListLoaded(f: js.Function): Unit = EventBus.on("MonitorFlow-flowErrorListLoaded", f)

  @JSExport
  def offFlowErrorListLoaded(): Unit = EventBus.off("MonitorFlow-flowErrorListLoaded")


  // ------------------------------------------------------------------------------
  // Stall Set List 

  @JSExport
  def emitStallSetListLoaded(stallSetList:js.Array[StallSetGrid]): Unit = {
    // Sends the stall set grid rows as one js.Array argument.
    EventBus.emit("MonitorFlow-stallSetListLoaded", stallSetList)
  }

	@JSExport
	def onStallSetListLoaded(f: js.Function): Unit = EventBus.on("MonitorFlow-stallSetListLoaded", f)

  @JSExport
  def offStallSetListLoaded(): Unit = EventBus.off("MonitorFlow-stallSetListLoaded")


  // ------------------------------------------------------------------------------
  // Stall Entry List 

  @JSExport
  def emitStallEntryListLoaded(stallEntryList:js.Array[StallEntryGrid]): Unit = {
    // Sends the stall entry grid rows as one js.Array argument, under a key separate from stall
    // sets.
    EventBus.emit("MonitorFlow-stallEntryListLoaded", stallEntryList)
  }

	@JSExport
	def onStallEntryListLoaded(f: js.Function): Unit = EventBus.on("MonitorFlow-stallEntryListLoaded", f)

  @JSExport
  def offStallEntryListLoaded(): Unit = EventBus.off("MonitorFlow-stallEntryListLoaded")

  
  // ------------------------------------------------------------------------------
  // Earliest Active Flow List 

  @JSExport
  def emitEarliestActiveFlowListLoaded(earliestActiveFlowMapList:js.Array[MonitorTeamEarliestFlowMap]): Unit = {
    // Sends the team-to-earliest-flow map list as one js.Array argument.
    EventBus.emit("MonitorFlow-earliestActiveFlowListLoaded", earliestActiveFlowMapList)
  }

	@JSExport
	def onEarliestActiveFlowListLoaded(f: js.Function): Unit = EventBus.on("MonitorFlow-earliestActiveFlowListLoaded", f)

  // Like the other off methods, this clears by key alone and takes no handler.
  @JSExport
  def offEarliestActiveFlowListLoaded(): Unit = EventBus.off("MonitorFlow-earliestActiveFlowListLoaded")

}
