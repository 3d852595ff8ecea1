/*
 * Defines a controller shape in which every final *View action wraps the abstract request-to-data
 * function of the same name and returns its result as a JSON 200 response. Each action obtains its
 * Action from the requestToResult of a matching view object, and that object's Pre type fixes what
 * the typed request carries. Implementers therefore supply only the data functions, and
 * Json.toJson needs an implicit Writes in scope for each returned type.
 */
package lanvotor.reader.bench

import com.iteration3.Smile
import com.quamevex.benchdata.data.{AllocatedTask, BenchTaskSummary, Comment, CompletedTask, ExecutiveTaskDetails, StartedTask, ToBePulledTask}
import com.quamevex.prismquery.querylogic.TaskQueryLogic
import play.api.libs.json.Json
import play.api.mvc._

trait BenchWebReaderTrait extends Controller {

  final def getBenchTaskSummaryView: Action[AnyContent] =
    // requestToResult receives a function from the typed request to a Result, and the body's only
    // work is mapping the data to Ok with a JSON body.
    GetBenchTaskSummaryView.requestToResult {
      request => Ok(Json.toJson(getBenchTaskSummary(request)))
    }

  /**
   * The abstract members are function values rather than methods, so an implementer can define
   * each one as a val or a def that returns a lambda.
   */
  def getBenchTaskSummary: Request[GetBenchTaskSummaryView.Pre] => BenchTaskSummary

  final def getToBePulledTaskListView: Action[AnyContent] =
    GetToBePulledTaskListView.requestToResult {
      request => Ok(Json.toJson(getToBePulledTaskList(request)))
    }

  def getToBePulledTaskList: Request[GetToBePulledTaskListView.Pre] => List[ToBePulledTask]

  final def getAllocatedTaskListView: Action[AnyContent] =
    GetAllocatedTaskListView.requestToResult {
      request => Ok(Json.toJson(getAllocatedTaskList(request)))
    }

  def getAllocatedTaskList: Request[GetAllocatedTaskListView.Pre] => List[AllocatedTask]

  final def getStartedTaskListView: Action[AnyContent] =
    GetStartedTaskListView.requestToResult {
      request => Ok(Json.toJson(getStartedTaskList(request)))
    }

  def getStartedTaskList: Request[GetStartedTaskListView.Pre] => List[StartedTask]

  final def getCompletedTaskListView: Action[AnyContent] =
    GetCompletedTaskListView.requestToResult {
      request => Ok(Json.toJson(getCompletedTaskList(request)))
    }

  def getCompletedTaskList: Request[GetCompletedTaskListView.Pre] => List[CompletedTask]

  final def getExecutiveTaskDetailsView: Action[AnyContent] =
    GetExecutiveTaskDetailsView.requestToResult {
      request => Ok(Json.toJson(getExecutiveTaskDetails(request)))
    }

  def getExecutiveTaskDetails: Request[GetExecutiveTaskDetailsView.Pre] => ExecutiveTaskDetails

  final def exitCheckWithOutputView: Action[AnyContent] =
    ExitCheckWithOutputView.requestToResult {
      request => Ok(Json.toJson(exitCheckWithOutput(request)))
    }

  /**
   * Unlike the other lists, the element type here is the view object's own Output type, so its
   * JSON Writes must be resolvable for that type.
   */
  def exitCheckWithOutput: Request[ExitCheckWithOutputView.Pre] => List[ExitCheckWithOutputView.Output]

  final def getTaskCommentListView: Action[AnyContent] =
    GetTaskCommentListView.requestToResult {
      request => Ok(Json.toJson(getTaskCommentList(request)))
    }

  def getTaskCommentList: Request[GetTaskCommentListView.Pre] => List[Comment]
}

class DomainLogicRef
class QueryLogicRef {
  /**
   * Being lazy, the grab call runs on first access rather than when the QueryLogicRef is
   * constructed, and its result is then kept for later accesses.
   */
  lazy val taskQryCtx = Smile.grab[TaskQueryLogic]
}
