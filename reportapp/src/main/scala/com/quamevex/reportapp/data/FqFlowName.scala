/*
 * Holds two string fields as a Scala.js object and converts them to and from plain JS values.
 * Instances come from createNew, fromDynamic, or from, which first turns any ToJs value into a
 * dynamic. toJson copies both fields into a fresh literal, and schemaInfo returns a fixed schema
 * for the same two fields.
 */
package com.quamevex.reportapp.data
import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.Object
import scala.scalajs.js.JSON

import scala.scalajs.js.{Dynamic => DYN}

import scala.scalajs.js.annotation.ScalaJSDefined

@ScalaJSDefined
class FqFlowName (
          var fqFlowName: String = null,
          var flowName: String = null) extends Object {
  def asDynamic = this.asInstanceOf[DYN]
  /**
   * Builds a new literal instead of returning this, so the result carries only these two fields,
   * with null values kept as null.
   */
  def toJson : DYN = {
    val ret = DYN.literal()
    ret.fqFlowName = fqFlowName
    ret.flowName = flowName
    ret
  }
}

@ScalaJSDefined
object FqFlowName extends Object {
	def createNew() : FqFlowName = {
      return new FqFlowName()
  }

  	// A field is read only when it is defined and non-null, so undefined becomes null; for
  	// example, {flowName: "a"} gives fqFlowName null and flowName "a".
  	def fromDynamic(json: DYN): FqFlowName = new FqFlowName(
      		if(!js.isUndefined(json.fqFlowName) && json.fqFlowName != null) json.fqFlowName.asInstanceOf[String] else null,
  		if(!js.isUndefined(json.flowName) && json.flowName != null) json.flowName.asInstanceOf[String] else null  	)

	def from[T: ToJs](t: T): FqFlowName = fromDynamic(implicitly[ToJs[T]].toJs(t))

  	def schemaInfo(): Object = {
      // Unused marker for hidden schema properties
      def hidden = "\"visible\" : false"
      // The schema is parsed on every call, so each caller gets its own object; it lists both
      // fields as required.
      JSON.parse("  {\n \"title\" : \"FqFlowName\",\n \"type\": \"object\",\n \"properties\": {\n   \n\"fqFlowName\": {\n    \"type\": \"String\" \n   \n   , \"extra\": {}\n        }\n     ,\n\"flowName\": {\n    \"type\": \"String\" \n   \n   , \"extra\": {}\n        }\n     \n },\n \"required\": [   \"fqFlowName\" , \"flowName\" ]\n }\n      ").asInstanceOf[Object]
    }
}
