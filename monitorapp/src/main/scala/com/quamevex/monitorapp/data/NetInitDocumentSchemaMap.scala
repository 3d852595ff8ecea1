/*
 * Pairs a net name with its init document schema string, both mutable and defaulting to null. The
 * class and its companion follow one cycle: toJson writes both fields, fromDynamic or from
 * (through ToJs) rebuilds an instance, and schemaInfo describes the two fields.
 */
package com.quamevex.monitorapp.data

import scala.scalajs.js
import js.annotation._
import js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class NetInitDocumentSchemaMap (
  var netName : String = null,
  var initDocumentSchema : String = null
) extends js.Object {

  def asDynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    
		ret.updateDynamic("netName")(netName)
		ret.updateDynamic("initDocumentSchema")(initDocumentSchema)
    
    ret
  }

}

@ScalaJSDefined
object NetInitDocumentSchemaMap extends js.Object {
  
  def createNew() = {
    new NetInitDocumentSchemaMap()
  }
  
  /**
   * A key that is undefined or null becomes null, and any other value is cast to String without
   * checking.
   */
  def fromDynamic(json:js.Dynamic) = {
    new NetInitDocumentSchemaMap(
			(if (js.isUndefined(json.netName) || json.netName == null) null else json.netName).asInstanceOf[String],
			(if (js.isUndefined(json.initDocumentSchema) || json.initDocumentSchema == null) null else json.initDocumentSchema).asInstanceOf[String]
    )
  }
  
  def from[T : ToJs](t:T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }
  
  
  
  /**
   * Both fields are required, have String type and carry empty extras, so neither is hidden.
   */
  def schemaInfo() = {
     def hidden = s""""visible" : false"""
     
    js.JSON.parse(s"""  {
 "title" : "NetInitDocumentSchemaMap",
 "type": "object",
 "properties": {
   
"netName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"initDocumentSchema": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "netName" , "initDocumentSchema" ]
 }
      """).asInstanceOf[js.Object]
  }
  
}
