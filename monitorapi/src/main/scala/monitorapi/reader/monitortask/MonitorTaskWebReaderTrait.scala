/*
 * Defines the JSON read endpoints for monitor tasks as a Play controller trait, plus two holders
 * that fetch logic services lazily. Each final action hands its request to the matching view
 * object's requestToResult, which supplies a Request typed with that object's Pre. The action then
 * calls the abstract function of the same name and returns Ok with the result serialized by
 * Json.toJson. Implementers supply only the functions, while the actions, the JSON encoding and
 * the Ok status stay fixed.
 */
package monitorapi.reader.monitortask

import com.iteration3.Smile
import com.quamevex.monitordata.data.{AllocateToUser, MonitorSubFlowTaskDetails, MonitorTaskDetails, MonitorTaskError, MonitorTaskSearchResult}
import com.quamevex.resourceconnector.domainlogic.FlowConnectorDomainLogic
import com.quamevex.prismquery.querylogic.TaskQueryLogic
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request}

trait MonitorTaskWebReaderTrait extends Controller {

  /**
   * Being final, the action cannot be overridden, so to change what search returns, change search
   * itself.
   */
  final def searchView: Action[AnyContent] = SearchView.requestToResult { request =>
    Ok { Json.toJson { search(request) } }
  }

  /**
   * Declared as a function value rather than a method with parameters, so a subclass can assign
   * any function from request to list, for example as a val.
   */
  def search: Request[SearchView.Pre] => List[MonitorTaskSearchResult]

  final def getMonitorTaskDetailsView: Action[AnyContent] = GetMonitorTaskDetailsView.requestToResult { request =>
    Ok { Json.toJson { getMonitorTaskDetails(request) } }
  }

  def getMonitorTaskDetails: Request[GetMonitorTaskDetailsView.Pre] => MonitorTaskDetails

  final def getTaskErrorListView: Action[AnyContent] = GetTaskErrorListView.requestToResult { request =>
    Ok { Json.toJson { getTaskErrorList(request) } }
  }

  def getTaskErrorList: Request[GetTaskErrorListView.Pre] => List[MonitorTaskError]

  final def getMonitorSubFlowTaskDetailsView: Action[AnyContent] = GetMonitorSubFlowTaskDetailsView.requestToResult { request =>
    Ok { Json.toJson { getMonitorSubFlowTaskDetails(request) } }
  }

  def getMonitorSubFlowTaskDetails: Request[GetMonitorSubFlowTaskDetailsView.Pre] => MonitorSubFlowTaskDetails

  final def getMonitorSubTaskListView: Action[AnyContent] = GetMonitorSubTaskListView.requestToResult { request =>
    Ok { Json.toJson { getMonitorSubTaskList(request) } }
  }

  def getMonitorSubTaskList: Request[GetMonitorSubTaskListView.Pre] => List[MonitorTaskDetails]

  final def getUserListToAllocateTaskView: Action[AnyContent] = GetUserListToAllocateTaskView.requestToResult { request =>
    Ok { Json.toJson { getUserListToAllocateTask(request) } }
  }

  def getUserListToAllocateTask: Request[GetUserListToAllocateTaskView.Pre] => List[AllocateToUser]

  final def getTaskOutputSchemaView: Action[AnyContent] = GetTaskOutputSchemaView.requestToResult { request =>
    Ok { Json.toJson { getTaskOutputSchema(request) } }
  }

  /**
   * Both None and Some go through Json.toJson, so a missing schema is still answered with Ok
   * rather than a not-found status.
   */
  def getTaskOutputSchema: Request[GetTaskOutputSchemaView.Pre] => Option[String]

  final def getTaskOutputDecoratorView: Action[AnyContent] = GetTaskOutputDecoratorView.requestToResult { request =>
    Ok { Json.toJson { getTaskOutputDecorator(request) } }
  }

  def getTaskOutputDecorator: Request[GetTaskOutputDecoratorView.Pre] => Option[String]

}

class DomainLogicRef {
  /**
   * Resolved through Smile.grab on first read and then kept for the life of the instance, so
   * creating the holder does no lookup.
   */
  lazy val flowConnector: FlowConnectorDomainLogic = Smile.grab[FlowConnectorDomainLogic]
}

class QueryLogicRef {
  lazy val taskQryCtx: TaskQueryLogic = Smile.grab[TaskQueryLogic]
}
