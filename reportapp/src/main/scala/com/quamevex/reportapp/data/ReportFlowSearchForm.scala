/*
 * Models a flow search form as a JavaScript object: a fully qualified flow name plus an optional
 * date range. fromDynamic builds one from loose dynamic data, and from reaches it through a ToJs
 * instance; toJson writes it back, and schemaInfo describes its fields as a parsed JSON schema.
 */
package com.quamevex.reportapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.UndefOr
import scala.scalajs.js.JSConverters._
import js.Dynamic.{ literal => l }

import com.iteration3.solbenor._

@ScalaJSDefined
class ReportFlowSearchForm(

                            var fqFlowName: String = null, var fromDate: UndefOr[js.Date]=None.orUndefined, var toDate: UndefOr[js.Date]=None.orUndefined
                             ) extends js.Object {

  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /**
   * fqFlowName is always written, even when null; each date is written only when defined, as the
   * js.Date object rather than a string.
   */
  def toJson: js.Dynamic = {
    val ret = l()
    ret.updateDynamic("fqFlowName")(fqFlowName)
    if (fromDate.isDefined) ret.updateDynamic("fromDate")(fromDate.get)
    if (toDate.isDefined) ret.updateDynamic("toDate")(toDate.get)
    ret
  }

}

@ScalaJSDefined
object ReportFlowSearchForm extends js.Object {

  def createNew() = new ReportFlowSearchForm()

  /**
   * Each date arrives as a string parsed by new js.Date; an absent or null one stays undefined.
   */
  def fromDynamic(json: js.Dynamic) = new ReportFlowSearchForm(
    fqFlowName = if (!js.isUndefined(json.fqFlowName) && (json.fqFlowName != null))
      json.fqFlowName.asInstanceOf[String] else null,

    fromDate = if (!js.isUndefined(json.fromDate) && (json.fromDate != null))
      Some(new js.Date(json.fromDate.asInstanceOf[String])).orUndefined else None.orUndefined,

    toDate = if (!js.isUndefined(json.toDate) && (json.toDate != null))
      Some(new js.Date(json.toDate.asInstanceOf[String])).orUndefined else None.orUndefined
  )

  /** Factory method that converts T through its ToJs instance and builds an instance from the result */
  def from[T: ToJs](t: T): ReportFlowSearchForm = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    def hidden = s""""visible" : false"""

    // Only fqFlowName is listed as required, since both dates are optional.
    js.JSON.parse(s"""  {
 "title" : "ReportFlowSearchForm",
 "type": "object",
 "properties": {
   
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fromDate": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     ,
"toDate": {
    "type": "JsDate" 
   
   , "extra": {}
        }
     
 },
 "required": [   "fqFlowName" ]
 }
      """).asInstanceOf[js.Object]
  }

}
