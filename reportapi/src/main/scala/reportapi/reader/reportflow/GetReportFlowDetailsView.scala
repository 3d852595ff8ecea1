/*
 * Defines the read action that fetches report flow details by a single flowId. A request map or
 * JSON body becomes an Input, which createPre wraps in a Pre together with the request and the two
 * logic references. Pre's flowIdMustExist constraint checks the id through the query context.
 * conditionStatusCodeList maps a failure of that constraint to a status code. The trait at the end
 * binds Action's Input and Pre types to these classes.
 */
package reportapi.reader.reportflow

import _root_.com.quamevex.reportdata.data._
import play.api.libs.json.Json
import com.iteration3.Smile
import play.api.libs.json.Reads
import com.iteration3.smile._
import play.api.libs.json.JsPath
import play.api.libs.json.Writes
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import com.iteration3.smile.common._
import play.api.mvc.Request
import play.api.http.Status
import play.api.mvc.RequestHeader
import com.iteration3.smile.kplay.action.SecuredGetable
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.Action

  
object GetReportFlowDetailsView extends Action[GetReportFlowDetailsViewTypes]{
    
    
    /**
     * The JSON form of Input is an object with one field, "flowId", in both directions.
     */
    object Input extends JsonReader[Input] {
    
            
	    implicit val jsonWrites = new Writes[Input] {
            def writes(me: Input) = Json.obj(
				            "flowId" -> Json.toJson(me.flowId) 
            )
	    }
        
        // Validation goes through the implicit jsonReads below, so a missing or malformed "flowId"
        // yields a JsError rather than an exception.
        def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

 	    implicit val jsonReads: Reads[Input] = (			        
		    (JsPath \ "flowId").read[Id] map Input.apply _ 
	    )
    }
    
    case class Input(		
	    flowId: Id
	) extends ActionInput with SecuredGetable {
        val routerUrlFragment = "report-api/reportflow/get-report-flow-details"
        /**
         * The cast cannot fail, because jsonWrites always builds a Json.obj.
         */
        def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
        
        override def toString() = 
            // A null flowId prints as text, e.g. Input(null) gives
            // GetReportFlowDetailsView.Input(flowId=null).
            s"""GetReportFlowDetailsView.Input(${ "flowId=" + (if(flowId != null) flowId.toString else "null") })"""
    }
    

    val appId = "ReportApi"
	val fqName = "reader::ReportApi::ReportFlow.getReportFlowDetails"
	
	val authenticate = true
	val roleList: List[String] = Nil
	
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList: List[String] = Nil
    
    //represents the domain logic which is used in pre-condition 
    type DomainLogicRef = reportapi.reader.reportflow.DomainLogicRef
    //represents the queries which are used in pre-condition 
    type QueryLogicRef = reportapi.reader.reportflow.QueryLogicRef
    
    case class Pre(request: RequestHeader, input: Input, 
		domainLogicRef: DomainLogicRef, 
		queryLogicRef: QueryLogicRef
    ) extends ActionPre[Input] {

        import input._
        import queryLogicRef._

        /**
         * Because this is lazy, the existence query runs only when the constraint function is
         * invoked, and at most once per Pre.
         */
        lazy val flowIdMustExist = flowQryCtx.flowIdExists(flowId)

        def messages = Map(
            "flowIdMustExist" -> "Flow must exist."
        )

        /**
         * These keys must match those in messages and conditionStatusCodeList so a failed check
         * finds its text and its status.
         */
        def constraints = Map(
            "flowIdMustExist" -> (() => flowIdMustExist)
        )

        /**
         * Computed on first access, which is when the constraint thunks actually run.
         */
        lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(
            constraints, messages)
    }
    
    // A failed flowIdMustExist check is reported as 412 Precondition Failed.
    val conditionStatusCodeList: List[(String, Int)] = List(		
	    ("flowIdMustExist" -> Status.PRECONDITION_FAILED)
    ) ++ Nil
    
    // Returns the handler unchanged; it only fixes the handler's type to take Request[Pre].
    def pre(f: Request[Pre] => ReportFlowDetails): Request[Pre] => ReportFlowDetails = f

    /**
     * Doesn't use PRE condition - less secure.
     */
    def apply(f: Request[Input] => ReportFlowDetails): Request[Pre] => ReportFlowDetails = rp => f(rp.map(pre => pre.input))
    
    // Converts the raw map to JSON with MapUtil.toJson, then applies the same "flowId" validation
    // as a JSON body.
    override def createInput(data: Map[String, Any]): JsResult[Input] = GetReportFlowDetailsView.Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
    
    // The queryLogicRef obtained here supplies the flowQryCtx that flowIdMustExist queries.
    override def createPre(request: RequestHeader, input: Input): Pre = {
		GetReportFlowDetailsView.Pre(request, input, 
			Smile.grab[DomainLogicRef], 
			Smile.grab[QueryLogicRef]
		)
	}

}

trait GetReportFlowDetailsViewTypes extends ActionTypes {
    type Input = GetReportFlowDetailsView.Input
    type Pre = GetReportFlowDetailsView.Pre
}
