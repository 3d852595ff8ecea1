/*
 * Holds one error record for a flow and exposes its fields to JavaScript, with Option and List
 * fields shown as undefined-or-value and JS arrays. toJson builds a plain JS object from a record.
 * The companion's fromJson reads an object with the same keys back into a record. The implicit
 * ToJs and FromJs instances hand each conversion to these two methods.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

import solbenor.com.quamevex.valey.enums.FlowState

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce

/**
 * The optional fields default to None or Nil, so callers name only what they have; the two dates
 * and the remaining fields are required.
 */
case class MonitorFlowError(
    @JSExport flowId: String,
    @JSExport flowState: FlowState,
    summary:Option[String] = None,
    details:Option[String] = None,
    documentData:Option[String] = None,
    constraintList:List[String] = Nil,
    @JSExport errorTime: js.Date,
    @JSExport errorDate: js.Date,
    @JSExport isHistory: Boolean
) {  
    // Option and List fields are exported to JS under their plain names in JS-friendly form
    @JSExport("summary") def summaryJS: js.UndefOr[String] = summary.orUndefined
    @JSExport("details") def detailsJS: js.UndefOr[String] = details.orUndefined
    @JSExport("documentData") def documentDataJS: js.UndefOr[String] = documentData.orUndefined
    @JSExport("constraintList") def constraintListJS:js.Array[String] = constraintList.toJSArray
    
    /**
     * A None option or a null flowState leaves its key off the object instead of writing null,
     * while constraintList is always written, as an empty array if Nil.
     */
    def toJson:js.Dynamic = {
        val ret = js.Dynamic.literal()
        
        ret.updateDynamic("flowId")(flowId)
        // flowState is stored by its id, which fromJson passes to FlowState.withId to restore it.
        if (flowState != null) ret.updateDynamic("flowState")(flowState.id)
        if (summary.isDefined) ret.updateDynamic("summary")(summary.get)
        if (details.isDefined) ret.updateDynamic("details")(details.get)
        if (documentData.isDefined) ret.updateDynamic("documentData")(documentData.get)
        ret.updateDynamic("constraintList")(constraintList.toJSArray)
        // Dates become ISO strings, and an invalid js.Date makes toISOString throw a RangeError.
        ret.updateDynamic("errorTime")(errorTime.toISOString)
        ret.updateDynamic("errorDate")(errorDate.toISOString)
        ret.updateDynamic("isHistory")(isHistory)

        ret
    }

    /**
     * Each reference field is checked for null first, so printing a half-filled record gives
     * "field=null" instead of throwing.
     */
    override def toString(): String = {
        "MonitorFlowError(" +
            (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
            (if (flowState == null) "flowState=null" else "flowState=" + flowState.toString) + "," +
            (if (summary == null) "summary=null" else "summary=" + summary.toString) + "," +
            (if (details == null) "details=null" else "details=" + details.toString) + "," +
            (if (documentData == null) "documentData=null" else "documentData=" + documentData.toString) + "," +
            (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString) + "," +
            (if (errorTime == null) "errorTime=null" else "errorTime=" + errorTime.toString) + "," +
            (if (errorDate == null) "errorDate=null" else "errorDate=" + errorDate.toString) + "," +
            "isHistory=" + isHistory.toString +
            ")"
    }
}

object MonitorFlowError {
    /**
     * These implicits let generic ToJs and FromJs code convert this type without knowing its
     * shape.
     */
    implicit val toJs:ToJs[MonitorFlowError] = new ToJs[MonitorFlowError] {
        def toJs(t: MonitorFlowError): js.Dynamic = t.toJson
    }
    
    implicit val fromJs:FromJs[MonitorFlowError] = new FromJs[MonitorFlowError] {
        def fromJs(js: scalajs.js.Dynamic): MonitorFlowError = fromJson(js)
    }     
    
    /**
     * A missing or null optional key yields None, Nil or a null flowState; required keys are cast
     * unchecked, and the dates are parsed by the JS Date constructor.
     */
    def fromJson(json:js.Dynamic) = {
        MonitorFlowError(
            flowId = json.flowId.asInstanceOf[String],
            flowState = if ((json.flowState != null) &&
                (!js.isUndefined(json.flowState))) FlowState.withId(json.flowState.asInstanceOf[String]) else null,
            summary = if ((json.summary != null) &&
                (!js.isUndefined(json.summary))) json.summary.asInstanceOf[js.UndefOr[String]].toOption else None,
            details = if ((json.details != null) &&
                (!js.isUndefined(json.details))) json.details.asInstanceOf[js.UndefOr[String]].toOption else None,
            documentData = if ((json.documentData != null) &&
                (!js.isUndefined(json.documentData))) json.documentData.asInstanceOf[js.UndefOr[String]].toOption else None,
            constraintList = if ((json.constraintList != null) &&
                (!js.isUndefined(json.constraintList))) json.constraintList.asInstanceOf[js.Array[String]].toList else Nil,
            errorTime = new js.Date(json.errorTime.asInstanceOf[String]),
            errorDate = new js.Date(json.errorDate.asInstanceOf[String]),
            isHistory = json.isHistory.asInstanceOf[Boolean]            
        )          
    } 
}
