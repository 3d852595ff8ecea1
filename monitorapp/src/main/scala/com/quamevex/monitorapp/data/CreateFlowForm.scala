/*
 * Holds the inputs for creating a flow: a fully qualified name, a team code, an optional priority
 * and net, and an initial document. It converts them to and from plain JS objects. toJson and
 * fromDynamic use the same five keys, so toJson output decodes back through fromDynamic.
 * schemaInfo describes the fields, with priority and net the only ones not marked required.
 */
package com.quamevex.monitorapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{ScalaJSDefined, _}

@ScalaJSDefined
class CreateFlowForm(
                      var fqFlowName: String = null,
                      var teamCode: String = null,
                      var priority: js.UndefOr[Int] = None.orUndefined,
                      var net: js.UndefOr[String] = None.orUndefined,
                      var initDocument: String = null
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
    //field fqFlowName
    ret.fqFlowName = this.fqFlowName
    //field teamCode
    ret.teamCode = this.teamCode
    //field priority
    if (this.priority.isDefined) {
      // For example, decoding {priority: null} gives an undefined priority, and toJson then leaves
      // the priority key out.
      ret.priority = this.priority.get
    }
    //field net
    if (this.net.isDefined) {
      ret.net = this.net.get
    }
    //field initDocument
    ret.initDocument = this.initDocument
    ret
  }
}

/**
  * CreateFlowForm - companion javascript static class
  */
@ScalaJSDefined
object CreateFlowForm extends js.Object {
  /**
    * Creates new CreateFlowForm
    */
  def createNew(): CreateFlowForm = new CreateFlowForm()

  /**
    * Decodes CreateFlowForm from JS.
    */
  def fromDynamic(json: js.Dynamic): CreateFlowForm = new CreateFlowForm(
    fqFlowName = (if (js.isUndefined(json.fqFlowName) || json.fqFlowName == null) null else json.fqFlowName).asInstanceOf[String],
    teamCode = (if (js.isUndefined(json.teamCode) || json.teamCode == null) null else json.teamCode).asInstanceOf[String],
    priority = (if (js.isUndefined(json.priority) || json.priority == null) None.orUndefined else json.priority).asInstanceOf[js.UndefOr[Int]],
    net = (if (js.isUndefined(json.net) || json.net == null) None.orUndefined else json.net).asInstanceOf[js.UndefOr[String]],
    initDocument = (if (js.isUndefined(json.initDocument) || json.initDocument == null) null else json.initDocument).asInstanceOf[String]
  )

  /**
   * Turns t into a JS value with its implicit ToJs instance, then decodes it with fromDynamic. A
   * missing or null key becomes null, or undefined for priority and net.
   */
  def from[T: ToJs](t: T): CreateFlowForm = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * All five properties carry an empty extra object, so no field is hidden or given a formatter.
   */
  def schemaInfo(): js.Object = js.JSON.parse(
    s"""  {
 "title" : "CreateFlowForm",
 "type": "object",
 "properties": {
   
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"priority": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"net": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"initDocument": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "fqFlowName" , "teamCode" , "initDocument" ]
 }
      """).asInstanceOf[js.Object]

  private def hidden = s""""visible" : false"""
}
