/*
 * Play controller trait that wraps six abstract lookup functions in final JSON actions. Each
 * action is built by a view object's requestToResult, whose handler receives the request as
 * implicit, typed with that object's Pre. The handler passes the request to the matching abstract
 * function and returns its result as JSON in a 200 response. Implementers supply only the
 * functions, and each return type needs a Json Writes in scope.
 */
package browserapi.reader.browsertask

import com.quamevex.browserdata.data.{BrowserSubFlowTaskDetails, BrowserTaskDetails, BrowserTaskError, BrowserTaskSearchResult}
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request}

trait BrowserTaskWebReaderTrait extends Controller {

  /**
   * Final, so subclasses cannot change the wrapping; they change behaviour by defining searchByCid
   * instead.
   */
  final def searchByCidView: Action[AnyContent] = SearchByCidView.requestToResult { implicit request =>

    Ok(Json.toJson(searchByCid(request)))
  }

  /**
   * Declared as a function value rather than a method with a parameter, so an implementer may
   * define it as a val holding a lambda.
   */
  def searchByCid: Request[SearchByCidView.Pre] => List[BrowserTaskSearchResult]

  final def searchByDisplayIdView: Action[AnyContent] = SearchByDisplayIdView.requestToResult { implicit request =>

    Ok(Json.toJson(searchByDisplayId(request)))
  }

  /**
   * Unlike the others, the result type comes from the view object's own Output.
   */
  def searchByDisplayId: Request[SearchByDisplayIdView.Pre] => SearchByDisplayIdView.Output

  final def getBrowserTaskDetailsView: Action[AnyContent] = GetBrowserTaskDetailsView.requestToResult { implicit request =>

    Ok(Json.toJson(getBrowserTaskDetails(request)))
  }

  def getBrowserTaskDetails: Request[GetBrowserTaskDetailsView.Pre] => BrowserTaskDetails

  final def getBrowserSubFlowTaskDetailsView: Action[AnyContent] = GetBrowserSubFlowTaskDetailsView.requestToResult { implicit request =>

    Ok(Json.toJson(getBrowserSubFlowTaskDetails(request)))
  }

  def getBrowserSubFlowTaskDetails: Request[GetBrowserSubFlowTaskDetailsView.Pre] => BrowserSubFlowTaskDetails

  final def getBrowserSubTaskListView: Action[AnyContent] = GetBrowserSubTaskListView.requestToResult { implicit request =>

    Ok(Json.toJson(getBrowserSubTaskList(request)))
  }

  def getBrowserSubTaskList: Request[GetBrowserSubTaskListView.Pre] => List[BrowserTaskDetails]

  final def getTaskErrorListView: Action[AnyContent] = GetTaskErrorListView.requestToResult { implicit request =>

    Ok(Json.toJson(getTaskErrorList(request)))
  }

  def getTaskErrorList: Request[GetTaskErrorListView.Pre] => List[BrowserTaskError]
}
