/*
 * Routes 19 GET URLs under a settable prefix to the report API's controller actions for the
 * logged-in user, comments, tags, report flows, report tasks and report users. For each endpoint,
 * a lazy Route matches the verb and path, and a lazy invoker wraps the controller action with its
 * HandlerDef. A case in routes joins the two, and documentation lists the same endpoints as (verb,
 * path, controller method) triples. The prefix is the only mutable state, so withPrefix has to run
 * before any route or invoker is first used, because each lazy value keeps the prefix it saw when
 * it was built. None of the endpoints take path parameters.
 */
package reportapi

import play.core.routing._
import play.core.routing.HandlerInvokerFactory._

import play.api.mvc._

/**
 * Shared instance of the router. withPrefix changes this object and returns it, so a prefix set
 * through Routes applies to every caller that uses the object.
 */
object Routes extends Routes

/**
 * Each endpoint lives in four places that must agree: a route pattern, an invoker, a case in
 * routes and an entry in documentation. The numeric suffix in the member names, 0 to 18, only
 * keeps those names distinct.
 */
class Routes extends GeneratedRouter {

  /**
   * Play's LazyHttpErrorHandler, given as the error handler for this router instead of an injected
   * one.
   */
  override val errorHandler: play.api.http.HttpErrorHandler = play.api.http.LazyHttpErrorHandler

  /**
   * Starts as "/" and is written only by withPrefix. The route and invoker values below are lazy,
   * so any of them already forced keeps the prefix it read then. A later change reaches
   * documentation, which rereads the prefix, but not those values.
   */
  private var _prefix = "/"

  /**
   * Stores the prefix, passes it on to RoutesPrefix and returns this so the call can be chained.
   * It does not normalise its argument, so "api" with no leading slash is used exactly as given.
   */
  def withPrefix(prefix: String): Routes = {
    _prefix = prefix
    RoutesPrefix.setPrefix(_prefix)
    this
  }

  /**
   * Read by defaultPrefix, documentation, every route pattern and every HandlerDef path below.
   */
  def prefix: String = _prefix

  /**
   * The separator placed between prefix and path fragment. For prefix "/" it is "", giving "/" +
   * "" + "reportflow/search" = "/reportflow/search". For "/api" it is "/", giving
   * "/api/reportflow/search". Being lazy, it is computed once, from the prefix in force at first
   * use.
   */
  lazy val defaultPrefix: String = { if (prefix.endsWith("/")) "" else "/" }

  /**
   * Lists the 19 endpoints as (verb, full path, controller method) triples, in the same order as
   * the cases in routes. Each path uses the same slash rule as defaultPrefix, but recomputes it on
   * every call, so it always follows the current prefix. The trailing Nil is itself an element of
   * the outer list, and the fold below flattens it away.
   */
  def documentation: Seq[(String, String, String)] = List(
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "loggedinuser/load-user-details", "reportapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "comment/get-comment-list", "reportapi.reader.comment.CommentWebReaderCode.getCommentListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "comment/get-flow-comment-list", "reportapi.reader.comment.CommentWebReaderCode.getFlowCommentListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "comment/get-task-comment-list", "reportapi.reader.comment.CommentWebReaderCode.getTaskCommentListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "tag/get-flow-tag-list", "reportapi.reader.tag.TagWebReaderCode.getFlowTagListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reportflow/search", "reportapi.reader.reportflow.ReportFlowWebReaderCode.searchView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reportflow/export", "reportapi.reader.reportflow.ReportFlowWebReaderCode.exportView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reportflow/get-flow-name-list", "reportapi.reader.reportflow.ReportFlowWebReaderCode.getFlowNameListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reportflow/get-report-flow-details", "reportapi.reader.reportflow.ReportFlowWebReaderCode.getReportFlowDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reporttask/search", "reportapi.reader.reporttask.ReportTaskWebReaderCode.searchView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reporttask/export", "reportapi.reader.reporttask.ReportTaskWebReaderCode.exportView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reporttask/get-task-name-list", "reportapi.reader.reporttask.ReportTaskWebReaderCode.getTaskNameListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reporttask/get-report-task-details", "reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportTaskDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reporttask/get-report-sub-flow-task-details", "reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportSubFlowTaskDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reporttask/get-report-sub-task-list", "reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportSubTaskListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reporttask/get-task-error-list", "reportapi.reader.reporttask.ReportTaskWebReaderCode.getTaskErrorListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reportuser/search", "reportapi.reader.reportuser.ReportUserWebReaderCode.searchView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reportuser/export", "reportapi.reader.reportuser.ReportUserWebReaderCode.exportView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "reportuser/get-report-user-details", "reportapi.reader.reportuser.ReportUserWebReaderCode.getReportUserDetailsView"),
    Nil
  ).foldLeft(List.empty[(String, String, String)]) { (s, e) => e.asInstanceOf[Any] match {
    // Any three-element tuple is appended as a single entry, which keeps the listing order.
    case r @ (_, _, _) => s :+ r.asInstanceOf[(String, String, String)]
    // Any other element is taken as a list of triples and concatenated. The only such element here
    // is Nil, which adds nothing, so the result has 19 entries.
    case l => s ++ l.asInstanceOf[List[(String, String, String)]]
  }}

  /**
   * Matches a GET whose path is exactly the three static parts joined together, which is
   * "/loggedinuser/load-user-details" under the default prefix. The pattern has no dynamic parts,
   * so the extracted params are empty. A trailing slash or an extra segment does not match.
   */
  private[this] lazy val reportapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView0_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("loggedinuser/load-user-details")))
  )

  /**
   * Pairs the controller action with a HandlerDef that records the class loader, the package, the
   * controller and method names, an empty parameter list, the verb, an empty comment and the path.
   * The controller and method strings here must name the same action that is passed as the first
   * argument.
   */
  private[this] lazy val reportapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView0_invoker = createInvoker(
    reportapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.loggedinuser.LoggedInUserWebReaderCode",
      "loadUserDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """loggedinuser/load-user-details"""
    )
  )

  /**
   * GET "/comment/get-comment-list" under the default prefix. Its handler returns the comments of
   * the flow given by the flowId input.
   */
  private[this] lazy val reportapi_reader_comment_CommentWebReaderCode_getCommentListView1_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-comment-list")))
  )

  /**
   * Invoker for the route above; its HandlerDef path is built from this.prefix and the fragment.
   */
  private[this] lazy val reportapi_reader_comment_CommentWebReaderCode_getCommentListView1_invoker = createInvoker(
    reportapi.reader.comment.CommentWebReaderCode.getCommentListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.comment.CommentWebReaderCode",
      "getCommentListView",
      Nil,
      "GET",
      """""",
      this.prefix + """comment/get-comment-list"""
    )
  )

  /**
   * Under a prefix "/reports", defaultPrefix is "/", so this matches
   * "/reports/comment/get-flow-comment-list".
   */
  private[this] lazy val reportapi_reader_comment_CommentWebReaderCode_getFlowCommentListView2_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-flow-comment-list")))
  )

  /**
   * This is the invoker that the routes case for get-flow-comment-list calls.
   */
  private[this] lazy val reportapi_reader_comment_CommentWebReaderCode_getFlowCommentListView2_invoker = createInvoker(
    reportapi.reader.comment.CommentWebReaderCode.getFlowCommentListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.comment.CommentWebReaderCode",
      "getFlowCommentListView",
      Nil,
      "GET",
      """""",
      this.prefix + """comment/get-flow-comment-list"""
    )
  )

  /**
   * GET "/comment/get-task-comment-list". Its handler looks up the task by taskId and returns the
   * comments of that task's flow.
   */
  private[this] lazy val reportapi_reader_comment_CommentWebReaderCode_getTaskCommentListView3_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-task-comment-list")))
  )

  private[this] lazy val reportapi_reader_comment_CommentWebReaderCode_getTaskCommentListView3_invoker = createInvoker(
    reportapi.reader.comment.CommentWebReaderCode.getTaskCommentListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.comment.CommentWebReaderCode",
      "getTaskCommentListView",
      Nil,
      "GET",
      """""",
      this.prefix + """comment/get-task-comment-list"""
    )
  )

  /**
   * The only tag endpoint, "tag/get-flow-tag-list", handled by TagWebReaderCode.
   */
  private[this] lazy val reportapi_reader_tag_TagWebReaderCode_getFlowTagListView4_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("tag/get-flow-tag-list")))
  )

  private[this] lazy val reportapi_reader_tag_TagWebReaderCode_getFlowTagListView4_invoker = createInvoker(
    reportapi.reader.tag.TagWebReaderCode.getFlowTagListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.tag.TagWebReaderCode",
      "getFlowTagListView",
      Nil,
      "GET",
      """""",
      this.prefix + """tag/get-flow-tag-list"""
    )
  )

  /**
   * Report flow search. It differs from "reporttask/search" and "reportuser/search" only in its
   * first segment, so each of the three matches only its own path.
   */
  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_searchView5_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reportflow/search")))
  )

  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_searchView5_invoker = createInvoker(
    reportapi.reader.reportflow.ReportFlowWebReaderCode.searchView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reportflow.ReportFlowWebReaderCode",
      "searchView",
      Nil,
      "GET",
      """""",
      this.prefix + """reportflow/search"""
    )
  )

  /**
   * Report flow export, a GET like every other endpoint here.
   */
  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_exportView6_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reportflow/export")))
  )

  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_exportView6_invoker = createInvoker(
    reportapi.reader.reportflow.ReportFlowWebReaderCode.exportView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reportflow.ReportFlowWebReaderCode",
      "exportView",
      Nil,
      "GET",
      """""",
      this.prefix + """reportflow/export"""
    )
  )

  /**
   * Matches the flow-name-list path under the prefix; any query string is not part of the path
   * match.
   */
  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_getFlowNameListView7_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reportflow/get-flow-name-list")))
  )

  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_getFlowNameListView7_invoker = createInvoker(
    reportapi.reader.reportflow.ReportFlowWebReaderCode.getFlowNameListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reportflow.ReportFlowWebReaderCode",
      "getFlowNameListView",
      Nil,
      "GET",
      """""",
      this.prefix + """reportflow/get-flow-name-list"""
    )
  )

  /**
   * Report flow details, handled by ReportFlowWebReaderCode.getReportFlowDetailsView.
   */
  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_getReportFlowDetailsView8_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reportflow/get-report-flow-details")))
  )

  private[this] lazy val reportapi_reader_reportflow_ReportFlowWebReaderCode_getReportFlowDetailsView8_invoker = createInvoker(
    reportapi.reader.reportflow.ReportFlowWebReaderCode.getReportFlowDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reportflow.ReportFlowWebReaderCode",
      "getReportFlowDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """reportflow/get-report-flow-details"""
    )
  )

  /**
   * First of the seven reporttask endpoints, which cover indexes 9 to 15.
   */
  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_searchView9_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reporttask/search")))
  )

  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_searchView9_invoker = createInvoker(
    reportapi.reader.reporttask.ReportTaskWebReaderCode.searchView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reporttask.ReportTaskWebReaderCode",
      "searchView",
      Nil,
      "GET",
      """""",
      this.prefix + """reporttask/search"""
    )
  )

  /**
   * Report task export, matched exactly as "reporttask/export" after the prefix.
   */
  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_exportView10_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reporttask/export")))
  )

  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_exportView10_invoker = createInvoker(
    reportapi.reader.reporttask.ReportTaskWebReaderCode.exportView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reporttask.ReportTaskWebReaderCode",
      "exportView",
      Nil,
      "GET",
      """""",
      this.prefix + """reporttask/export"""
    )
  )

  /**
   * Task-name list for report tasks, handled by ReportTaskWebReaderCode.
   */
  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskNameListView11_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reporttask/get-task-name-list")))
  )

  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskNameListView11_invoker = createInvoker(
    reportapi.reader.reporttask.ReportTaskWebReaderCode.getTaskNameListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reporttask.ReportTaskWebReaderCode",
      "getTaskNameListView",
      Nil,
      "GET",
      """""",
      this.prefix + """reporttask/get-task-name-list"""
    )
  )

  /**
   * Report task details; the name differs from the sub-flow variant at index 13, and each path
   * must be matched in full.
   */
  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportTaskDetailsView12_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reporttask/get-report-task-details")))
  )

  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportTaskDetailsView12_invoker = createInvoker(
    reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportTaskDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reporttask.ReportTaskWebReaderCode",
      "getReportTaskDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """reporttask/get-report-task-details"""
    )
  )

  /**
   * The longest static fragment here, "reporttask/get-report-sub-flow-task-details", still matched
   * as a single literal part.
   */
  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubFlowTaskDetailsView13_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reporttask/get-report-sub-flow-task-details")))
  )

  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubFlowTaskDetailsView13_invoker = createInvoker(
    reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportSubFlowTaskDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reporttask.ReportTaskWebReaderCode",
      "getReportSubFlowTaskDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """reporttask/get-report-sub-flow-task-details"""
    )
  )

  /**
   * Sub-task list of a report task.
   */
  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubTaskListView14_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reporttask/get-report-sub-task-list")))
  )

  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubTaskListView14_invoker = createInvoker(
    reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportSubTaskListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reporttask.ReportTaskWebReaderCode",
      "getReportSubTaskListView",
      Nil,
      "GET",
      """""",
      this.prefix + """reporttask/get-report-sub-task-list"""
    )
  )

  /**
   * Error list of a report task, the last of the reporttask group.
   */
  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskErrorListView15_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reporttask/get-task-error-list")))
  )

  private[this] lazy val reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskErrorListView15_invoker = createInvoker(
    reportapi.reader.reporttask.ReportTaskWebReaderCode.getTaskErrorListView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reporttask.ReportTaskWebReaderCode",
      "getTaskErrorListView",
      Nil,
      "GET",
      """""",
      this.prefix + """reporttask/get-task-error-list"""
    )
  )

  /**
   * First of the three reportuser endpoints, at indexes 16 to 18.
   */
  private[this] lazy val reportapi_reader_reportuser_ReportUserWebReaderCode_searchView16_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reportuser/search")))
  )

  private[this] lazy val reportapi_reader_reportuser_ReportUserWebReaderCode_searchView16_invoker = createInvoker(
    reportapi.reader.reportuser.ReportUserWebReaderCode.searchView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reportuser.ReportUserWebReaderCode",
      "searchView",
      Nil,
      "GET",
      """""",
      this.prefix + """reportuser/search"""
    )
  )

  /**
   * Report user export.
   */
  private[this] lazy val reportapi_reader_reportuser_ReportUserWebReaderCode_exportView17_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reportuser/export")))
  )

  private[this] lazy val reportapi_reader_reportuser_ReportUserWebReaderCode_exportView17_invoker = createInvoker(
    reportapi.reader.reportuser.ReportUserWebReaderCode.exportView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reportuser.ReportUserWebReaderCode",
      "exportView",
      Nil,
      "GET",
      """""",
      this.prefix + """reportuser/export"""
    )
  )

  /**
   * Last endpoint. Its pattern, invoker, routes case and documentation entry all use index 18.
   */
  private[this] lazy val reportapi_reader_reportuser_ReportUserWebReaderCode_getReportUserDetailsView18_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("reportuser/get-report-user-details")))
  )

  private[this] lazy val reportapi_reader_reportuser_ReportUserWebReaderCode_getReportUserDetailsView18_invoker = createInvoker(
    reportapi.reader.reportuser.ReportUserWebReaderCode.getReportUserDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "reportapi",
      "reportapi.reader.reportuser.ReportUserWebReaderCode",
      "getReportUserDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """reportuser/get-report-user-details"""
    )
  )

  /**
   * Play tries the cases in order and stops at the first match. Every pattern is a distinct static
   * path under the same prefix, so at most one case can match a request, and the order does not
   * change which handler runs. A request that matches no case is outside this partial function, so
   * isDefinedAt is false for it. Forcing a route or invoker here is what fixes its prefix.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {

    // The extractor on the lazy Route applies the verb and path test. The bound params are not
    // used, because there are no dynamic parts.
    case reportapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView0_route(params) =>
      call { 
        reportapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView0_invoker.call(reportapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView)
      }
  
    case reportapi_reader_comment_CommentWebReaderCode_getCommentListView1_route(params) =>
      call { 
        reportapi_reader_comment_CommentWebReaderCode_getCommentListView1_invoker.call(reportapi.reader.comment.CommentWebReaderCode.getCommentListView)
      }
  
    case reportapi_reader_comment_CommentWebReaderCode_getFlowCommentListView2_route(params) =>
      call { 
        reportapi_reader_comment_CommentWebReaderCode_getFlowCommentListView2_invoker.call(reportapi.reader.comment.CommentWebReaderCode.getFlowCommentListView)
      }
  
    case reportapi_reader_comment_CommentWebReaderCode_getTaskCommentListView3_route(params) =>
      call { 
        reportapi_reader_comment_CommentWebReaderCode_getTaskCommentListView3_invoker.call(reportapi.reader.comment.CommentWebReaderCode.getTaskCommentListView)
      }
  
    case reportapi_reader_tag_TagWebReaderCode_getFlowTagListView4_route(params) =>
      call { 
        reportapi_reader_tag_TagWebReaderCode_getFlowTagListView4_invoker.call(reportapi.reader.tag.TagWebReaderCode.getFlowTagListView)
      }
  
    case reportapi_reader_reportflow_ReportFlowWebReaderCode_searchView5_route(params) =>
      call { 
        reportapi_reader_reportflow_ReportFlowWebReaderCode_searchView5_invoker.call(reportapi.reader.reportflow.ReportFlowWebReaderCode.searchView)
      }
  
    case reportapi_reader_reportflow_ReportFlowWebReaderCode_exportView6_route(params) =>
      call { 
        reportapi_reader_reportflow_ReportFlowWebReaderCode_exportView6_invoker.call(reportapi.reader.reportflow.ReportFlowWebReaderCode.exportView)
      }
  
    case reportapi_reader_reportflow_ReportFlowWebReaderCode_getFlowNameListView7_route(params) =>
      call { 
        reportapi_reader_reportflow_ReportFlowWebReaderCode_getFlowNameListView7_invoker.call(reportapi.reader.reportflow.ReportFlowWebReaderCode.getFlowNameListView)
      }
  
    case reportapi_reader_reportflow_ReportFlowWebReaderCode_getReportFlowDetailsView8_route(params) =>
      call { 
        reportapi_reader_reportflow_ReportFlowWebReaderCode_getReportFlowDetailsView8_invoker.call(reportapi.reader.reportflow.ReportFlowWebReaderCode.getReportFlowDetailsView)
      }
  
    case reportapi_reader_reporttask_ReportTaskWebReaderCode_searchView9_route(params) =>
      call { 
        reportapi_reader_reporttask_ReportTaskWebReaderCode_searchView9_invoker.call(reportapi.reader.reporttask.ReportTaskWebReaderCode.searchView)
      }
  
    case reportapi_reader_reporttask_ReportTaskWebReaderCode_exportView10_route(params) =>
      call { 
        reportapi_reader_reporttask_ReportTaskWebReaderCode_exportView10_invoker.call(reportapi.reader.reporttask.ReportTaskWebReaderCode.exportView)
      }
  
    case reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskNameListView11_route(params) =>
      call { 
        reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskNameListView11_invoker.call(reportapi.reader.reporttask.ReportTaskWebReaderCode.getTaskNameListView)
      }
  
    case reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportTaskDetailsView12_route(params) =>
      call { 
        reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportTaskDetailsView12_invoker.call(reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportTaskDetailsView)
      }
  
    case reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubFlowTaskDetailsView13_route(params) =>
      call { 
        reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubFlowTaskDetailsView13_invoker.call(reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportSubFlowTaskDetailsView)
      }
  
    case reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubTaskListView14_route(params) =>
      call { 
        reportapi_reader_reporttask_ReportTaskWebReaderCode_getReportSubTaskListView14_invoker.call(reportapi.reader.reporttask.ReportTaskWebReaderCode.getReportSubTaskListView)
      }
  
    case reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskErrorListView15_route(params) =>
      call { 
        reportapi_reader_reporttask_ReportTaskWebReaderCode_getTaskErrorListView15_invoker.call(reportapi.reader.reporttask.ReportTaskWebReaderCode.getTaskErrorListView)
      }
  
    case reportapi_reader_reportuser_ReportUserWebReaderCode_searchView16_route(params) =>
      call { 
        reportapi_reader_reportuser_ReportUserWebReaderCode_searchView16_invoker.call(reportapi.reader.reportuser.ReportUserWebReaderCode.searchView)
      }
  
    case reportapi_reader_reportuser_ReportUserWebReaderCode_exportView17_route(params) =>
      call { 
        reportapi_reader_reportuser_ReportUserWebReaderCode_exportView17_invoker.call(reportapi.reader.reportuser.ReportUserWebReaderCode.exportView)
      }
  
    // Any further endpoint needs a case here as well as its own route, invoker and documentation
    // entry.
    case reportapi_reader_reportuser_ReportUserWebReaderCode_getReportUserDetailsView18_route(params) =>
      call { 
        reportapi_reader_reportuser_ReportUserWebReaderCode_getReportUserDetailsView18_invoker.call(reportapi.reader.reportuser.ReportUserWebReaderCode.getReportUserDetailsView)
      }
  
  }

}
