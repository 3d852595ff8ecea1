/*
 * Wires the tag list routes: each final view runs its view object's requestToResult around the
 * abstract function and returns the tags as a 200 JSON body. QueryLogicRef fetches the flow and
 * task query logic from the injector on first use.
 */
package monitorapi.reader.tag

import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request}
import com.iteration3.Smile
import com.quamevex.prism.data.Tag
import com.quamevex.prismquery.querylogic.{FlowQueryLogic, TaskQueryLogic}

trait TagWebReaderTrait extends Controller {

  final def getFlowTagListView: Action[AnyContent] = GetFlowTagListView.requestToResult { request =>
    Ok(Json.toJson(getFlowTagList(request)))
  }

  def getFlowTagList: Request[GetFlowTagListView.Pre] => List[Tag]

  final def getTaskTagListView: Action[AnyContent] = GetTaskTagListView.requestToResult { request =>
    Ok(Json.toJson(getTaskTagList(request)))
  }

  def getTaskTagList: Request[GetTaskTagListView.Pre] => List[Tag]
}

class DomainLogicRef

class QueryLogicRef {
  lazy val flowQryCtx: FlowQueryLogic = Smile.grab[FlowQueryLogic]
  lazy val taskQryCtx: TaskQueryLogic = Smile.grab[TaskQueryLogic]
}
