/*
 * Dispatches GET requests to eighteen reader actions by matching the request path against a shared
 * prefix plus a fixed path text, using Play's GeneratedRouter. Each action has a lazily built
 * Route, which tests the verb and path, and an invoker, which binds the action to its HandlerDef
 * metadata. The routes partial function tries them in order and hands the first match to call.
 * Every route, invoker and documentation entry reads the one mutable prefix. Because the lazy
 * values keep the prefix they first see, withPrefix has to run before the first request is routed.
 */
package browserapi

import play.core.routing._
import play.core.routing.HandlerInvokerFactory._

import play.api.mvc._

/**
 * Shared default instance. withPrefix mutates and returns this same object, so setting a prefix on
 * it changes routing for everything that uses Routes.
 */
object Routes extends Routes

/**
 * Routing table for the reader actions. It relies on GeneratedRouter for the call helper used in
 * routes and for the Route, StaticPart and PathPattern types.
 */
class Routes extends GeneratedRouter {

  /**
   * Delegates error responses to LazyHttpErrorHandler, which looks up the application's configured
   * handler only when an error is first handled, not when this router is built.
   */
  override val errorHandler: play.api.http.HttpErrorHandler = play.api.http.LazyHttpErrorHandler

  /**
   * Starts at the root. It is read through prefix by every route pattern, HandlerDef path,
   * defaultPrefix and documentation, so all of them share this one value.
   */
  private var _prefix = "/"

  /**
   * Changes this instance in place and returns it rather than building a new router. Route,
   * invoker and defaultPrefix values already read keep their old prefix, so the call must come
   * before routing starts.
   */
  def withPrefix(prefix: String): Routes = {
    _prefix = prefix
    // Keeps RoutesPrefix holding the same value as _prefix, so both places agree after each
    // change.
    RoutesPrefix.setPrefix(_prefix)
    this
  }

  def prefix: String = _prefix

  /**
   * Separator placed between the prefix and each path text: empty when the prefix already ends in
   * a slash, otherwise a slash. With "/" it is "", giving "/tag/get-flow-tag-list"; with "/api" it
   * is "/", giving "/api/tag/get-flow-tag-list". Being lazy, it fixes the first prefix it sees.
   */
  lazy val defaultPrefix: String = { if (prefix.endsWith("/")) "" else "/" }

  /**
   * Lists each route as (verb, full path, action name). It repeats the slash rule inline instead
   * of reading defaultPrefix, so every call reflects the current prefix. The trailing Nil widens
   * the element type beyond the tuple type, which is why the fold below matches on Any and casts.
   */
  def documentation: Seq[(String, String, String)] = List(
    ("GET", this.prefix, "browserapi.controllers.Application.index"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "loggedinuser/load-user-details", "browserapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browserflow/search-by-cid", "browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByCidView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browserflow/search-by-display-id", "browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByDisplayIdView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browserflow/search-by-source", "browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchBySourceView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browserflow/get-browser-flow-details", "browserapi.reader.browserflow.BrowserFlowWebReaderCode.getBrowserFlowDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browserflow/get-flow-name-list", "browserapi.reader.browserflow.BrowserFlowWebReaderCode.getFlowNameListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browsertask/search-by-cid", "browserapi.reader.browsertask.BrowserTaskWebReaderCode.searchByCidView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browsertask/search-by-display-id", "browserapi.reader.browsertask.BrowserTaskWebReaderCode.searchByDisplayIdView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browsertask/get-browser-task-details", "browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserTaskDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browsertask/get-browser-sub-flow-task-details", "browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserSubFlowTaskDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browsertask/get-browser-sub-task-list", "browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserSubTaskListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browsertask/get-task-error-list", "browserapi.reader.browsertask.BrowserTaskWebReaderCode.getTaskErrorListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "browseruser/get-browser-user-details", "browserapi.reader.browseruser.BrowserUserWebReaderCode.getBrowserUserDetailsView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "comment/get-comment-list", "browserapi.reader.comment.CommentWebReaderCode.getCommentListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "comment/get-flow-comment-list", "browserapi.reader.comment.CommentWebReaderCode.getFlowCommentListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "comment/get-task-comment-list", "browserapi.reader.comment.CommentWebReaderCode.getTaskCommentListView"),
    ("GET", this.prefix + (if (this.prefix.endsWith("/")) "" else "/") + "tag/get-flow-tag-list", "browserapi.reader.tag.TagWebReaderCode.getFlowTagListView"),
    Nil
  ).foldLeft(List.empty[(String, String, String)]) { (s, e) => e.asInstanceOf[Any] match {
    // single entries are appended, nested lists are flattened in
    case r @ (_, _, _) => s :+ r.asInstanceOf[(String, String, String)]
    // Only the trailing Nil reaches this case here. Concatenating it adds nothing, so the result
    // is exactly the eighteen tuples in declaration order.
    case l => s ++ l.asInstanceOf[List[(String, String, String)]]
  }}

  /**
   * Matches a GET whose whole path equals the prefix, "/" by default. There is no separator or
   * path text, so with prefix "/api" the path "/api" matches but "/api/" does not.
   */
  private[this] lazy val browserapi_controllers_Application_index0_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix)))
  )

  /**
   * Built on first use, like every invoker. The action is passed by name, so it is not evaluated
   * here. The HandlerDef records no parameter types, verb GET, an empty comment and the prefix as
   * its path.
   */
  private[this] lazy val browserapi_controllers_Application_index0_invoker = createInvoker(
    browserapi.controllers.Application.index,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.controllers.Application",
      "index",
      Nil,
      "GET",
      """""",
      this.prefix + """"""
    )
  )

  /**
   * Three static parts joined in order: prefix, separator, then fixed text. With the default
   * prefix, only "/loggedinuser/load-user-details" matches.
   */
  private[this] lazy val browserapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView1_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("loggedinuser/load-user-details")))
  )

  /**
   * The Nil parameter list matches the route having only static parts, so no path values reach
   * loadUserDetailsView.
   */
  private[this] lazy val browserapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView1_invoker = createInvoker(
    browserapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.loggedinuser.LoggedInUserWebReaderCode",
      "loadUserDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """loggedinuser/load-user-details"""
    )
  )

  /**
   * With prefix "/api" the separator is "/", so the full match is
   * "/api/browserflow/search-by-cid". With "/api/" the separator is "" and the match is the same
   * path.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByCidView2_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browserflow/search-by-cid")))
  )

  /**
   * Binds searchByCidView to its HandlerDef once, on first read, and reuses it for later requests.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByCidView2_invoker = createInvoker(
    browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByCidView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browserflow.BrowserFlowWebReaderCode",
      "searchByCidView",
      Nil,
      "GET",
      """""",
      this.prefix + """browserflow/search-by-cid"""
    )
  )

  /**
   * Static match for the display-id flow search; the same prefix and separator rule applies.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByDisplayIdView3_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browserflow/search-by-display-id")))
  )

  /**
   * Invoker for searchByDisplayIdView, with no parameter types and verb GET.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByDisplayIdView3_invoker = createInvoker(
    browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByDisplayIdView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browserflow.BrowserFlowWebReaderCode",
      "searchByDisplayIdView",
      Nil,
      "GET",
      """""",
      this.prefix + """browserflow/search-by-display-id"""
    )
  )

  /**
   * Static match for "browserflow/search-by-source" after the prefix and separator.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchBySourceView4_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browserflow/search-by-source")))
  )

  /**
   * Invoker for searchBySourceView; built lazily, so it captures the prefix current at first use.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchBySourceView4_invoker = createInvoker(
    browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchBySourceView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browserflow.BrowserFlowWebReaderCode",
      "searchBySourceView",
      Nil,
      "GET",
      """""",
      this.prefix + """browserflow/search-by-source"""
    )
  )

  /**
   * Static match for the flow details path; no dynamic segment, so any identifiers are not taken
   * from the path.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_getBrowserFlowDetailsView5_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browserflow/get-browser-flow-details")))
  )

  /**
   * Invoker for getBrowserFlowDetailsView with an empty parameter list.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_getBrowserFlowDetailsView5_invoker = createInvoker(
    browserapi.reader.browserflow.BrowserFlowWebReaderCode.getBrowserFlowDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browserflow.BrowserFlowWebReaderCode",
      "getBrowserFlowDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """browserflow/get-browser-flow-details"""
    )
  )

  /**
   * Static match for the flow name list path.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_getFlowNameListView6_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browserflow/get-flow-name-list")))
  )

  /**
   * Invoker for getFlowNameListView; its HandlerDef names BrowserFlowWebReaderCode as controller.
   */
  private[this] lazy val browserapi_reader_browserflow_BrowserFlowWebReaderCode_getFlowNameListView6_invoker = createInvoker(
    browserapi.reader.browserflow.BrowserFlowWebReaderCode.getFlowNameListView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browserflow.BrowserFlowWebReaderCode",
      "getFlowNameListView",
      Nil,
      "GET",
      """""",
      this.prefix + """browserflow/get-flow-name-list"""
    )
  )

  /**
   * Same path text as the flow cid search but under "browsertask/", so the two never match the
   * same request.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByCidView7_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browsertask/search-by-cid")))
  )

  /**
   * Invoker for the task searchByCidView. It differs from the flow invoker of the same method name
   * only by controller object.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByCidView7_invoker = createInvoker(
    browserapi.reader.browsertask.BrowserTaskWebReaderCode.searchByCidView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browsertask.BrowserTaskWebReaderCode",
      "searchByCidView",
      Nil,
      "GET",
      """""",
      this.prefix + """browsertask/search-by-cid"""
    )
  )

  /**
   * Static match for the task display-id search.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByDisplayIdView8_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browsertask/search-by-display-id")))
  )

  /**
   * Invoker for the task searchByDisplayIdView.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByDisplayIdView8_invoker = createInvoker(
    browserapi.reader.browsertask.BrowserTaskWebReaderCode.searchByDisplayIdView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browsertask.BrowserTaskWebReaderCode",
      "searchByDisplayIdView",
      Nil,
      "GET",
      """""",
      this.prefix + """browsertask/search-by-display-id"""
    )
  )

  /**
   * Static match for task details.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserTaskDetailsView9_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browsertask/get-browser-task-details")))
  )

  /**
   * Invoker for getBrowserTaskDetailsView.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserTaskDetailsView9_invoker = createInvoker(
    browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserTaskDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browsertask.BrowserTaskWebReaderCode",
      "getBrowserTaskDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """browsertask/get-browser-task-details"""
    )
  )

  /**
   * Static match for sub-flow task details.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubFlowTaskDetailsView10_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browsertask/get-browser-sub-flow-task-details")))
  )

  /**
   * Invoker for getBrowserSubFlowTaskDetailsView.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubFlowTaskDetailsView10_invoker = createInvoker(
    browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserSubFlowTaskDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browsertask.BrowserTaskWebReaderCode",
      "getBrowserSubFlowTaskDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """browsertask/get-browser-sub-flow-task-details"""
    )
  )

  /**
   * Static match for the sub-task list.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubTaskListView11_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browsertask/get-browser-sub-task-list")))
  )

  /**
   * Invoker for getBrowserSubTaskListView.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubTaskListView11_invoker = createInvoker(
    browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserSubTaskListView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browsertask.BrowserTaskWebReaderCode",
      "getBrowserSubTaskListView",
      Nil,
      "GET",
      """""",
      this.prefix + """browsertask/get-browser-sub-task-list"""
    )
  )

  /**
   * Static match for the task error list.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getTaskErrorListView12_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browsertask/get-task-error-list")))
  )

  /**
   * Invoker for getTaskErrorListView.
   */
  private[this] lazy val browserapi_reader_browsertask_BrowserTaskWebReaderCode_getTaskErrorListView12_invoker = createInvoker(
    browserapi.reader.browsertask.BrowserTaskWebReaderCode.getTaskErrorListView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browsertask.BrowserTaskWebReaderCode",
      "getTaskErrorListView",
      Nil,
      "GET",
      """""",
      this.prefix + """browsertask/get-task-error-list"""
    )
  )

  /**
   * Static match for browser user details, the only route under "browseruser/".
   */
  private[this] lazy val browserapi_reader_browseruser_BrowserUserWebReaderCode_getBrowserUserDetailsView13_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("browseruser/get-browser-user-details")))
  )

  /**
   * Invoker for getBrowserUserDetailsView on BrowserUserWebReaderCode.
   */
  private[this] lazy val browserapi_reader_browseruser_BrowserUserWebReaderCode_getBrowserUserDetailsView13_invoker = createInvoker(
    browserapi.reader.browseruser.BrowserUserWebReaderCode.getBrowserUserDetailsView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.browseruser.BrowserUserWebReaderCode",
      "getBrowserUserDetailsView",
      Nil,
      "GET",
      """""",
      this.prefix + """browseruser/get-browser-user-details"""
    )
  )

  /**
   * Static match for the general comment list; the flow and task variants below have distinct
   * paths.
   */
  private[this] lazy val browserapi_reader_comment_CommentWebReaderCode_getCommentListView14_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-comment-list")))
  )

  /**
   * Invoker for getCommentListView.
   */
  private[this] lazy val browserapi_reader_comment_CommentWebReaderCode_getCommentListView14_invoker = createInvoker(
    browserapi.reader.comment.CommentWebReaderCode.getCommentListView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.comment.CommentWebReaderCode",
      "getCommentListView",
      Nil,
      "GET",
      """""",
      this.prefix + """comment/get-comment-list"""
    )
  )

  /**
   * Static match for flow comments.
   */
  private[this] lazy val browserapi_reader_comment_CommentWebReaderCode_getFlowCommentListView15_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-flow-comment-list")))
  )

  /**
   * Invoker for getFlowCommentListView.
   */
  private[this] lazy val browserapi_reader_comment_CommentWebReaderCode_getFlowCommentListView15_invoker = createInvoker(
    browserapi.reader.comment.CommentWebReaderCode.getFlowCommentListView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.comment.CommentWebReaderCode",
      "getFlowCommentListView",
      Nil,
      "GET",
      """""",
      this.prefix + """comment/get-flow-comment-list"""
    )
  )

  /**
   * Static match for task comments.
   */
  private[this] lazy val browserapi_reader_comment_CommentWebReaderCode_getTaskCommentListView16_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-task-comment-list")))
  )

  /**
   * Invoker for getTaskCommentListView.
   */
  private[this] lazy val browserapi_reader_comment_CommentWebReaderCode_getTaskCommentListView16_invoker = createInvoker(
    browserapi.reader.comment.CommentWebReaderCode.getTaskCommentListView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.comment.CommentWebReaderCode",
      "getTaskCommentListView",
      Nil,
      "GET",
      """""",
      this.prefix + """comment/get-task-comment-list"""
    )
  )

  /**
   * Static match for the flow tag list, the last route tried.
   */
  private[this] lazy val browserapi_reader_tag_TagWebReaderCode_getFlowTagListView17_route = Route("GET",
    PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("tag/get-flow-tag-list")))
  )

  /**
   * Invoker for getFlowTagListView on TagWebReaderCode.
   */
  private[this] lazy val browserapi_reader_tag_TagWebReaderCode_getFlowTagListView17_invoker = createInvoker(
    browserapi.reader.tag.TagWebReaderCode.getFlowTagListView,
    HandlerDef(this.getClass.getClassLoader,
      "browserapi",
      "browserapi.reader.tag.TagWebReaderCode",
      "getFlowTagListView",
      Nil,
      "GET",
      """""",
      this.prefix + """tag/get-flow-tag-list"""
    )
  )

  /**
   * Cases are tried top to bottom and the first matching route wins. A request that matches none
   * lies outside this partial function, so this router does not handle it. Reading a case forces
   * its lazy route, fixing the prefix used from then on.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {

    // The extractor checks both verb and path, so a POST to "/" does not match. params is unused
    // because every pattern here is static.
    case browserapi_controllers_Application_index0_route(params) =>
      // The handler expression goes by name into GeneratedRouter's call, which produces the
      // Handler for this request.
      call { 
        // The invoker supplies the HandlerDef built once in its lazy val; the action reference is
        // passed again as the value to invoke.
        browserapi_controllers_Application_index0_invoker.call(browserapi.controllers.Application.index)
      }
  
    // Logged-in user details; the first case that needs a path text after the prefix.
    case browserapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView1_route(params) =>
      call { 
        browserapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView1_invoker.call(browserapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView)
      }
  
    // Flow search by cid. The task search by cid further down is reached only for the
    // "browsertask/" path.
    case browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByCidView2_route(params) =>
      call { 
        browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByCidView2_invoker.call(browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByCidView)
      }
  
    // Flow search by display id.
    case browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByDisplayIdView3_route(params) =>
      call { 
        browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchByDisplayIdView3_invoker.call(browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchByDisplayIdView)
      }
  
    // Flow search by source.
    case browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchBySourceView4_route(params) =>
      call { 
        browserapi_reader_browserflow_BrowserFlowWebReaderCode_searchBySourceView4_invoker.call(browserapi.reader.browserflow.BrowserFlowWebReaderCode.searchBySourceView)
      }
  
    // Flow details.
    case browserapi_reader_browserflow_BrowserFlowWebReaderCode_getBrowserFlowDetailsView5_route(params) =>
      call { 
        browserapi_reader_browserflow_BrowserFlowWebReaderCode_getBrowserFlowDetailsView5_invoker.call(browserapi.reader.browserflow.BrowserFlowWebReaderCode.getBrowserFlowDetailsView)
      }
  
    // Flow name list.
    case browserapi_reader_browserflow_BrowserFlowWebReaderCode_getFlowNameListView6_route(params) =>
      call { 
        browserapi_reader_browserflow_BrowserFlowWebReaderCode_getFlowNameListView6_invoker.call(browserapi.reader.browserflow.BrowserFlowWebReaderCode.getFlowNameListView)
      }
  
    // Task search by cid.
    case browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByCidView7_route(params) =>
      call { 
        browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByCidView7_invoker.call(browserapi.reader.browsertask.BrowserTaskWebReaderCode.searchByCidView)
      }
  
    // Task search by display id.
    case browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByDisplayIdView8_route(params) =>
      call { 
        browserapi_reader_browsertask_BrowserTaskWebReaderCode_searchByDisplayIdView8_invoker.call(browserapi.reader.browsertask.BrowserTaskWebReaderCode.searchByDisplayIdView)
      }
  
    // Task details.
    case browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserTaskDetailsView9_route(params) =>
      call { 
        browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserTaskDetailsView9_invoker.call(browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserTaskDetailsView)
      }
  
    // Sub-flow task details.
    case browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubFlowTaskDetailsView10_route(params) =>
      call { 
        browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubFlowTaskDetailsView10_invoker.call(browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserSubFlowTaskDetailsView)
      }
  
    // Sub-task list.
    case browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubTaskListView11_route(params) =>
      call { 
        browserapi_reader_browsertask_BrowserTaskWebReaderCode_getBrowserSubTaskListView11_invoker.call(browserapi.reader.browsertask.BrowserTaskWebReaderCode.getBrowserSubTaskListView)
      }
  
    // Task error list.
    case browserapi_reader_browsertask_BrowserTaskWebReaderCode_getTaskErrorListView12_route(params) =>
      call { 
        browserapi_reader_browsertask_BrowserTaskWebReaderCode_getTaskErrorListView12_invoker.call(browserapi.reader.browsertask.BrowserTaskWebReaderCode.getTaskErrorListView)
      }
  
    // Browser user details.
    case browserapi_reader_browseruser_BrowserUserWebReaderCode_getBrowserUserDetailsView13_route(params) =>
      call { 
        browserapi_reader_browseruser_BrowserUserWebReaderCode_getBrowserUserDetailsView13_invoker.call(browserapi.reader.browseruser.BrowserUserWebReaderCode.getBrowserUserDetailsView)
      }
  
    // General comment list.
    case browserapi_reader_comment_CommentWebReaderCode_getCommentListView14_route(params) =>
      call { 
        browserapi_reader_comment_CommentWebReaderCode_getCommentListView14_invoker.call(browserapi.reader.comment.CommentWebReaderCode.getCommentListView)
      }
  
    // Flow comment list.
    case browserapi_reader_comment_CommentWebReaderCode_getFlowCommentListView15_route(params) =>
      call { 
        browserapi_reader_comment_CommentWebReaderCode_getFlowCommentListView15_invoker.call(browserapi.reader.comment.CommentWebReaderCode.getFlowCommentListView)
      }
  
    // Task comment list.
    case browserapi_reader_comment_CommentWebReaderCode_getTaskCommentListView16_route(params) =>
      call { 
        browserapi_reader_comment_CommentWebReaderCode_getTaskCommentListView16_invoker.call(browserapi.reader.comment.CommentWebReaderCode.getTaskCommentListView)
      }
  
    // Flow tag list. A request that has failed every case up to here and fails this one too is
    // left unhandled by this router.
    case browserapi_reader_tag_TagWebReaderCode_getFlowTagListView17_route(params) =>
      call { 
        browserapi_reader_tag_TagWebReaderCode_getFlowTagListView17_invoker.call(browserapi.reader.tag.TagWebReaderCode.getFlowTagListView)
      }
  }

}
