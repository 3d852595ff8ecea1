/*
 * Maps HTTP requests to the bench reader and task writer handlers. Each endpoint has a lazily
 * built Route pattern and invoker, and routes tries the patterns in turn and invokes the handler
 * of the first match. Every pattern is built from a shared prefix set by withPrefix, and the lazy
 * values read that prefix once, so withPrefix must come before the first dispatch. The companion
 * object is a ready-made instance, so setting its prefix affects every caller.
 */
package lanvotor

import play.core.routing._
import play.core.routing.HandlerInvokerFactory._

import play.api.mvc._

/**
 * Shared singleton: withPrefix on it changes the prefix for all code that uses Routes.
 */
object Routes extends Routes

/**
 * The bench API router: one route, one invoker and one case per endpoint, numbered 0 to 17.
 */
class Routes extends GeneratedRouter {

  /**
   * LazyHttpErrorHandler looks up the running application's error handler when an error is
   * handled, not when this router is built.
   */
  override val errorHandler: play.api.http.HttpErrorHandler = play.api.http.LazyHttpErrorHandler

  /**
   * Starts as "/", so paths without a prefix, such as /task/start, match; withPrefix is its only
   * writer.
   */
  private var _prefix = "/"

  /**
   * Stores the prefix, passes it to RoutesPrefix and returns this for chaining. Route patterns and
   * defaultPrefix are lazy and read the prefix only on first use, so a call made after the first
   * dispatch leaves matching on the old prefix.
   */
  def withPrefix(prefix: String): Routes = {
    _prefix = prefix
    RoutesPrefix.setPrefix(_prefix)
    this
  }

  def prefix: String = _prefix

  /**
   * Separator between the prefix and each route path. Prefix "/" gives "", so
   * bench/get-started-task-list matches /bench/get-started-task-list; prefix "/api" gives "/",
   * which yields /api/bench/get-started-task-list.
   */
  lazy val defaultPrefix: String = { if (prefix.endsWith("/")) "" else "/" }

  /**
   * One (verb, path, handler) triple per route, in dispatch order. Being a def, it rebuilds the
   * paths from the current prefix on every call, adding a slash by the same rule as defaultPrefix.
   */
  def documentation: Seq[(String, String, String)] = List(
    ("GET", this.prefix, "lanvotor.controllers.Application.index"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "lanvotor", "lanvotor.swagger.LanvoTorSwaggerSpec.lanvoTor"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/get-bench-task-summary", "lanvotor.reader.bench.BenchWebReaderCode.getBenchTaskSummaryView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/get-to-be-pulled-task-list", "lanvotor.reader.bench.BenchWebReaderCode.getToBePulledTaskListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/get-allocated-task-list", "lanvotor.reader.bench.BenchWebReaderCode.getAllocatedTaskListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/get-started-task-list", "lanvotor.reader.bench.BenchWebReaderCode.getStartedTaskListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/get-completed-task-list", "lanvotor.reader.bench.BenchWebReaderCode.getCompletedTaskListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/get-executive-task-details", "lanvotor.reader.bench.BenchWebReaderCode.getExecutiveTaskDetailsView"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/exit-check-with-output", "lanvotor.reader.bench.BenchWebReaderCode.exitCheckWithOutputView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "bench/get-task-comment-list", "lanvotor.reader.bench.BenchWebReaderCode.getTaskCommentListView"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/start", "lanvotor.writer.task.TaskWebWriterCode.startAction"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/pull-task", "lanvotor.writer.task.TaskWebWriterCode.pullTaskAction"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/save-and-complete", "lanvotor.writer.task.TaskWebWriterCode.saveAndCompleteAction"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/complete", "lanvotor.writer.task.TaskWebWriterCode.completeAction"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/save", "lanvotor.writer.task.TaskWebWriterCode.saveAction"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/suspend", "lanvotor.writer.task.TaskWebWriterCode.suspendAction"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/resume", "lanvotor.writer.task.TaskWebWriterCode.resumeAction"),
    ("POST", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "task/add-comment", "lanvotor.writer.task.TaskWebWriterCode.addCommentAction")
  )

  /**
   * The only pattern with neither defaultPrefix nor a path part, so it matches the prefix alone:
   * "/" by default, or exactly "/api" after withPrefix("/api").
   */
  private[this] lazy val lanvotor_controllers_Application_index0_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix)))
  )

  /**
   * createInvoker pairs the handler with a HandlerDef that records class loader, package,
   * controller, method name, parameter types, verb, comment and path.
   */
  private[this] lazy val lanvotor_controllers_Application_index0_invoker = createInvoker(
    lanvotor.controllers.Application.index,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.controllers.Application",
      "index",
      Nil,
      "GET",
      """""",
      this.prefix + """"""
    )
  )

  /**
   * Made only of static parts, so the whole path must equal prefix + defaultPrefix + "lanvotor":
   * /lanvotor by default, or /api/lanvotor with the prefix "/api/".
   */
  private[this] lazy val lanvotor_swagger_LanvoTorSwaggerSpec_lanvoTor1_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("lanvotor")))
  )

  /**
   * Nil parameter types: the route captures no path values, so the handler is referenced without
   * arguments.
   */
  private[this] lazy val lanvotor_swagger_LanvoTorSwaggerSpec_lanvoTor1_invoker = createInvoker(
    lanvotor.swagger.LanvoTorSwaggerSpec.lanvoTor,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.swagger.LanvoTorSwaggerSpec",
      "lanvoTor",
      Nil,
      "GET",
      """""",
      this.prefix + """lanvotor"""
    )
  )

  /**
   * GET only; a POST to /bench/get-bench-task-summary does not match here and falls through to
   * later cases.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getBenchTaskSummaryView2_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/get-bench-task-summary")))
  )

  /**
   * The verb recorded in this HandlerDef, GET, is the same verb the route above requires.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getBenchTaskSummaryView2_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.getBenchTaskSummaryView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "getBenchTaskSummaryView",
      Nil,
      "GET",
      """""",
      this.prefix + """bench/get-bench-task-summary"""
    )
  )

  /**
   * The pattern has to match the whole path, so /bench/get-to-be-pulled-task-list/ with a trailing
   * slash does not match.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getToBePulledTaskListView3_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/get-to-be-pulled-task-list")))
  )

  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getToBePulledTaskListView3_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.getToBePulledTaskListView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "getToBePulledTaskListView",
      Nil,
      "GET",
      """""",
      this.prefix + """bench/get-to-be-pulled-task-list"""
    )
  )

  /**
   * With the prefix "/lanvotor", this matches GET /lanvotor/bench/get-allocated-task-list.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getAllocatedTaskListView4_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/get-allocated-task-list")))
  )

  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getAllocatedTaskListView4_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.getAllocatedTaskListView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "getAllocatedTaskListView",
      Nil,
      "GET",
      """""",
      this.prefix + """bench/get-allocated-task-list"""
    )
  )

  /**
   * Needs the exact path prefix + defaultPrefix + "bench/get-started-task-list", with GET.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getStartedTaskListView5_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/get-started-task-list")))
  )

  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getStartedTaskListView5_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.getStartedTaskListView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "getStartedTaskListView",
      Nil,
      "GET",
      """""",
      this.prefix + """bench/get-started-task-list"""
    )
  )

  /**
   * GET route for completed tasks; no part of its path is dynamic.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getCompletedTaskListView6_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/get-completed-task-list")))
  )

  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getCompletedTaskListView6_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.getCompletedTaskListView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "getCompletedTaskListView",
      Nil,
      "GET",
      """""",
      this.prefix + """bench/get-completed-task-list"""
    )
  )

  /**
   * GET route for executive task details under bench/.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getExecutiveTaskDetailsView7_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/get-executive-task-details")))
  )

  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getExecutiveTaskDetailsView7_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.getExecutiveTaskDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "getExecutiveTaskDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """bench/get-executive-task-details"""
    )
  )

  /**
   * The only POST route under bench/; a GET to this path matches no case.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_exitCheckWithOutputView8_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/exit-check-with-output")))
  )

  /**
   * The handler lives in the reader package, yet the route and this HandlerDef both name POST.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_exitCheckWithOutputView8_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.exitCheckWithOutputView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "exitCheckWithOutputView",
      Nil,
      "POST",
      """""",
      this.prefix + """bench/exit-check-with-output"""
    )
  )

  /**
   * GET route for a task's comments under bench/.
   */
  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getTaskCommentListView9_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("bench/get-task-comment-list")))
  )

  private[this] lazy val lanvotor_reader_bench_BenchWebReaderCode_getTaskCommentListView9_invoker = createInvoker(
    lanvotor.reader.bench.BenchWebReaderCode.getTaskCommentListView,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.reader.bench.BenchWebReaderCode",
      "getTaskCommentListView",
      Nil,
      "GET",
      """""",
      this.prefix + """bench/get-task-comment-list"""
    )
  )

  /**
   * This route and every following task/ route up to task/add-comment accept POST only.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_startAction10_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/start")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_startAction10_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.startAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "startAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/start"""
    )
  )

  /**
   * Matches POST prefix + defaultPrefix + "task/pull-task", e.g. /task/pull-task by default.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_pullTaskAction11_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/pull-task")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_pullTaskAction11_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.pullTaskAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "pullTaskAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/pull-task"""
    )
  )

  /**
   * save-and-complete is its own exact path; the task/save pattern does not match it, and this
   * pattern does not match task/save.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_saveAndCompleteAction12_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/save-and-complete")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_saveAndCompleteAction12_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.saveAndCompleteAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "saveAndCompleteAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/save-and-complete"""
    )
  )

  /**
   * Matches POST /task/complete by default; a GET to the same path finds no handler here.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_completeAction13_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/complete")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_completeAction13_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.completeAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "completeAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/complete"""
    )
  )

  /**
   * Exact match on task/save, kept apart from task/save-and-complete above.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_saveAction14_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/save")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_saveAction14_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.saveAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "saveAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/save"""
    )
  )

  /**
   * Matches POST /task/suspend by default.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_suspendAction15_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/suspend")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_suspendAction15_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.suspendAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "suspendAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/suspend"""
    )
  )

  /**
   * Matches POST /task/resume by default.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_resumeAction16_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/resume")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_resumeAction16_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.resumeAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "resumeAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/resume"""
    )
  )

  /**
   * The last route; with the prefix "/api/" it matches POST /api/task/add-comment.
   */
  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_addCommentAction17_route = Route("POST",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("task/add-comment")))
  )

  private[this] lazy val lanvotor_writer_task_TaskWebWriterCode_addCommentAction17_invoker = createInvoker(
    lanvotor.writer.task.TaskWebWriterCode.addCommentAction,
    HandlerDef(this.getClass.getClassLoader,
      "lanvotor",
      "lanvotor.writer.task.TaskWebWriterCode",
      "addCommentAction",
      Nil,
      "POST",
      """""",
      this.prefix + """task/add-comment"""
    )
  )

  /**
   * Tries the cases in written order and runs the first match. Every pattern is a distinct static
   * path, so at most one case fits a given verb and path. When none fits, the partial function is
   * undefined and this router gives no handler.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {

    // The first match builds the lazy invoker, and call then wraps the invocation as the Handler
    // for this request.
    case lanvotor_controllers_Application_index0_route(params) =>
      call {
        lanvotor_controllers_Application_index0_invoker.call(lanvotor.controllers.Application.index)
      }

    // Reached only for GET on prefix + defaultPrefix + "lanvotor".
    case lanvotor_swagger_LanvoTorSwaggerSpec_lanvoTor1_route(params) =>
      call {
        lanvotor_swagger_LanvoTorSwaggerSpec_lanvoTor1_invoker.call(lanvotor.swagger.LanvoTorSwaggerSpec.lanvoTor)
      }

    // The first of the bench reader cases; each one calls its own numbered invoker.
    case lanvotor_reader_bench_BenchWebReaderCode_getBenchTaskSummaryView2_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_getBenchTaskSummaryView2_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.getBenchTaskSummaryView)
      }

    case lanvotor_reader_bench_BenchWebReaderCode_getToBePulledTaskListView3_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_getToBePulledTaskListView3_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.getToBePulledTaskListView)
      }

    case lanvotor_reader_bench_BenchWebReaderCode_getAllocatedTaskListView4_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_getAllocatedTaskListView4_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.getAllocatedTaskListView)
      }

    case lanvotor_reader_bench_BenchWebReaderCode_getStartedTaskListView5_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_getStartedTaskListView5_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.getStartedTaskListView)
      }

    case lanvotor_reader_bench_BenchWebReaderCode_getCompletedTaskListView6_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_getCompletedTaskListView6_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.getCompletedTaskListView)
      }

    case lanvotor_reader_bench_BenchWebReaderCode_getExecutiveTaskDetailsView7_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_getExecutiveTaskDetailsView7_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.getExecutiveTaskDetailsView)
      }

    // The POST bench route is dispatched here, after the GET bench cases.
    case lanvotor_reader_bench_BenchWebReaderCode_exitCheckWithOutputView8_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_exitCheckWithOutputView8_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.exitCheckWithOutputView)
      }

    case lanvotor_reader_bench_BenchWebReaderCode_getTaskCommentListView9_route(params) =>
      call {
        lanvotor_reader_bench_BenchWebReaderCode_getTaskCommentListView9_invoker.call(lanvotor.reader.bench.BenchWebReaderCode.getTaskCommentListView)
      }

    // The task writer cases start here, all for POST requests.
    case lanvotor_writer_task_TaskWebWriterCode_startAction10_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_startAction10_invoker.call(lanvotor.writer.task.TaskWebWriterCode.startAction)
      }

    case lanvotor_writer_task_TaskWebWriterCode_pullTaskAction11_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_pullTaskAction11_invoker.call(lanvotor.writer.task.TaskWebWriterCode.pullTaskAction)
      }

    case lanvotor_writer_task_TaskWebWriterCode_saveAndCompleteAction12_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_saveAndCompleteAction12_invoker.call(lanvotor.writer.task.TaskWebWriterCode.saveAndCompleteAction)
      }

    case lanvotor_writer_task_TaskWebWriterCode_completeAction13_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_completeAction13_invoker.call(lanvotor.writer.task.TaskWebWriterCode.completeAction)
      }

    case lanvotor_writer_task_TaskWebWriterCode_saveAction14_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_saveAction14_invoker.call(lanvotor.writer.task.TaskWebWriterCode.saveAction)
      }

    case lanvotor_writer_task_TaskWebWriterCode_suspendAction15_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_suspendAction15_invoker.call(lanvotor.writer.task.TaskWebWriterCode.suspendAction)
      }

    case lanvotor_writer_task_TaskWebWriterCode_resumeAction16_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_resumeAction16_invoker.call(lanvotor.writer.task.TaskWebWriterCode.resumeAction)
      }

    // The final case; any request that has not matched by now is left unhandled by this router.
    case lanvotor_writer_task_TaskWebWriterCode_addCommentAction17_route(params) =>
      call {
        lanvotor_writer_task_TaskWebWriterCode_addCommentAction17_invoker.call(lanvotor.writer.task.TaskWebWriterCode.addCommentAction)
      }
  }
}
