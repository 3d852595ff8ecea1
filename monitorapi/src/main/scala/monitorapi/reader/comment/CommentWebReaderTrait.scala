/*
 * Wires the comment list routes: each final view passes the request through its view object's
 * requestToResult and renders the list the implementing controller returns as a 200 JSON body, so
 * implementers supply only the two functions. QueryLogicRef fetches the flow and task query logic
 * from the injector on first use.
 */
package monitorapi.reader.comment

import com.iteration3.Smile
import com.quamevex.browserdata.data.Comment
import com.quamevex.prismquery.querylogic.{FlowQueryLogic, TaskQueryLogic}
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request}

trait CommentWebReaderTrait extends Controller {

  final def getFlowCommentListView: Action[AnyContent] = GetFlowCommentListView.requestToResult { request =>
    Ok(Json.toJson(getFlowCommentList(request)))
  }

  def getFlowCommentList: Request[GetFlowCommentListView.Pre] => List[Comment]

  final def getTaskCommentListView: Action[AnyContent] = GetTaskCommentListView.requestToResult { request =>
    Ok(Json.toJson(getTaskCommentList(request)))
  }

  def getTaskCommentList: Request[GetTaskCommentListView.Pre] => List[Comment]
}

class DomainLogicRef

class QueryLogicRef {
  lazy val flowQryCtx: FlowQueryLogic = Smile.grab[FlowQueryLogic]
  lazy val taskQryCtx: TaskQueryLogic = Smile.grab[TaskQueryLogic]
}
