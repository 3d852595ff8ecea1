/*
 * Pairs a fully qualified flow name with its flow name as a JS-visible object and converts it to
 * and from plain JS objects. toJson always writes both keys, even when null. fromDynamic reads
 * them back, mapping a missing or null key to null.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.annotation.{ScalaJSDefined, _}

@ScalaJSDefined
class FqFlowName(
                  var fqFlowName: String = null,
                  var flowName: String = null
                ) extends js.Object {

  /**
    * Helper method to obtain native JS object.
    */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /**
    * JSON encoder
    */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.fqFlowName = this.fqFlowName
    ret.flowName = this.flowName
    ret
  }
}

/**
  * FqFlowName - companion javascript static class
  */
@ScalaJSDefined
object FqFlowName extends js.Object {
  /**
    * Creates new FqFlowName
    */
  def createNew(): FqFlowName = new FqFlowName()

  /**
    * Decodes FqFlowName from JS.
    */
  def fromDynamic(json: js.Dynamic): FqFlowName = new FqFlowName(
    fqFlowName = (if (js.isUndefined(json.fqFlowName) || json.fqFlowName == null) null else json.fqFlowName).asInstanceOf[String],
    flowName = (if (js.isUndefined(json.flowName) || json.flowName == null) null else json.flowName).asInstanceOf[String]
  )

  /**
   * Routes t through its implicit ToJs instance and then through fromDynamic, so keys other than
   * fqFlowName and flowName are dropped.
   */
  def from[T: ToJs](t: T): FqFlowName = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * Both fields are listed as required, each with an empty extra object.
   */
  def schemaInfo(): js.Object = js.JSON.parse(
    s"""  {
 "title" : "FqFlowName",
 "type": "object",
 "properties": {
   
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"flowName": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "fqFlowName" , "flowName" ]
 }
      """).asInstanceOf[js.Object]

  private def hidden = s""""visible" : false"""
}
