/*
 * Sends GET requests on a fixed set of literal paths to controller and reader actions, acting as a
 * Play router. Each endpoint has a lazily built Route pattern and a lazily built invoker. The
 * routes partial function tests the patterns top to bottom and, on the first match, passes the
 * request to that endpoint's invoker. Every path starts from a mutable prefix set through
 * withPrefix, which also feeds documentation, a list of verb, path and action triples. Patterns,
 * invokers and defaultPrefix are lazy vals that read the prefix when first used, so withPrefix
 * must run before the first request is matched.
 */
package monitorapi

import play.core.routing._
import play.core.routing.HandlerInvokerFactory._

import play.api.mvc._

/**
 * The companion object is a ready-made shared instance. withPrefix changes and returns that same
 * instance rather than a copy, so calling it on Routes changes the prefix for every user of this
 * object.
 */
object Routes extends Routes

/**
 * GeneratedRouter supplies the createInvoker and call helpers used below. The class holds one
 * Route and invoker pair per endpoint: 28 pairs, numbered 0 to 27 at the end of their field names,
 * in the same order as documentation and the cases in routes.
 */
class Routes extends GeneratedRouter {

  /**
   * The router is built with no constructor arguments, so its error handler comes from Play's
   * LazyHttpErrorHandler rather than being passed in.
   */
  override val errorHandler: play.api.http.HttpErrorHandler = play.api.http.LazyHttpErrorHandler
  

  /**
   * Sets the path prefix for this instance and returns it. For example, withPrefix("/api") makes
   * routes built afterwards match "/api/monitor" instead of "/monitor". A route or invoker already
   * forced by an earlier request keeps the prefix it saw then.
   */
  def withPrefix(prefix: String): Routes = {
    // This field is what prefix returns, so defaultPrefix, documentation and every route and
    // invoker below read this value.
    _prefix = prefix
    // Passes the same value to RoutesPrefix.setPrefix, so this router's field and RoutesPrefix are
    // both set in one call.
    RoutesPrefix.setPrefix(prefix)
    // Returning this lets a call such as new Routes().withPrefix(p) be used directly wherever a
    // Routes is expected.
    this
  }

  /**
   * Starts as "/", so when withPrefix is never called the index route matches exactly "/" and the
   * others match "/monitor", "/tag/get-flow-tag-list" and so on.
   */
  private var _prefix: String = "/"
  /**
   * Read-only view of the prefix. Outside code changes it only through withPrefix.
   */
  def prefix: String = _prefix

  /**
   * This is the separator placed between the prefix and each endpoint's own path, and it is empty
   * when the prefix already ends in a slash. With "/" it is "", so "/" + "" + "monitor" gives
   * "/monitor". With "/api" it is "/", so the result is "/api/monitor". As a lazy val it is
   * computed once, on first read, and does not follow later prefix changes.
   */
  lazy val defaultPrefix: String = if (prefix.endsWith("/")) "" else "/"

  // Entries are route tuples or nested lists of them, flattened into one list
  def documentation: Seq[(String, String, String)] = List(
    ("""GET""", this.prefix, """monitorapi.controllers.Application.index"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitor""", """monitorapi.swagger.MonitorApiSwaggerSpec.monitor"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """loggedinuser/load-user-details""", """monitorapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitordashboard/get-monitor-flow-dashboard-summary-list""", """monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorFlowDashboardSummaryListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitordashboard/get-monitor-task-dashboard-summary-list""", """monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorTaskDashboardSummaryListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitordashboard/get-monitor-user-dashboard-summary-list""", """monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorUserDashboardSummaryListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitordashboard/get-report-url""", """monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getReportUrlView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """comment/get-flow-comment-list""", """monitorapi.reader.comment.CommentWebReaderCode.getFlowCommentListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """comment/get-task-comment-list""", """monitorapi.reader.comment.CommentWebReaderCode.getTaskCommentListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """tag/get-flow-tag-list""", """monitorapi.reader.tag.TagWebReaderCode.getFlowTagListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """tag/get-task-tag-list""", """monitorapi.reader.tag.TagWebReaderCode.getTaskTagListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitorflow/search""", """monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.searchView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitorflow/get-monitor-flow-details""", """monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getMonitorFlowDetailsView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitorflow/get-flow-error-list""", """monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowErrorListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitorflow/get-flow-name-list""", """monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowNameListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitorflow/get-earliest-active-flow-list""", """monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getEarliestActiveFlowListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitorflow/get-document-decorator""", """monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getDocumentDecoratorView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitorflow/get-net-init-document-decorator-map""", """monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getNetInitDocumentDecoratorMapView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/search""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.searchView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/get-monitor-task-details""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorTaskDetailsView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/get-task-error-list""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskErrorListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/get-monitor-sub-flow-task-details""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubFlowTaskDetailsView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/get-monitor-sub-task-list""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubTaskListView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/get-user-list-to-allocate-task""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getUserListToAllocateTaskView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/get-task-output-schema""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputSchemaView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitortask/get-task-output-decorator""", """monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputDecoratorView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitoruser/search""", """monitorapi.reader.monitoruser.MonitorUserWebReaderCode.searchView"""),
    ("""GET""", this.prefix + (if(this.prefix.endsWith("/")) "" else "/") + """monitoruser/get-monitor-user-details""", """monitorapi.reader.monitoruser.MonitorUserWebReaderCode.getMonitorUserDetailsView"""),
    Nil
  ).foldLeft(List.empty[(String,String,String)]) { (s,e) => e match {
    // A three-element tuple is appended to the end of the accumulated list. The list literal mixes
    // tuples with a List, so its elements have a wider common type, and the cast recovers the
    // string triple. Every tuple written above holds three strings.
    case r @ (_,_,_) => s :+ r.asInstanceOf[(String,String,String)]
    // Any non-tuple element is treated as a list of triples and concatenated. The trailing Nil is
    // the only such element and adds nothing, so the result is the 28 route triples in the order
    // written.
    case l => s ++ l.asInstanceOf[List[(String,String,String)]]
  }}


  /**
   * Index route. Its pattern is the prefix alone, with no separator or suffix. With prefix "/" it
   * matches only "/". With "/api" it matches only "/api", not "/api/", because static parts must
   * make up the whole request path. private[this] makes the field visible to this instance alone.
   */
  private[this] lazy val monitorapi_controllers_Application_index0_route = Route("GET", PathPattern(List(StaticPart(this.prefix))))
  /**
   * createInvoker's first argument, the action expression, fixes the action's type, which selects
   * the HandlerInvokerFactory brought in by the wildcard import. The HandlerDef records the class
   * loader, the router package "monitorapi", the controller class, the method name, no parameter
   * types (Nil), the verb and the path.
   */
  private[this] lazy val monitorapi_controllers_Application_index0_invoker = createInvoker(
    monitorapi.controllers.Application.index(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.controllers.Application", "index", Nil,"GET", """""", this.prefix + """""")
  )

  /**
   * The pattern has three static parts: prefix, separator and "monitor". Only a GET on exactly
   * that concatenation matches.
   */
  private[this] lazy val monitorapi_swagger_MonitorApiSwaggerSpec_monitor1_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitor"))))
  /**
   * The HandlerDef names MonitorApiSwaggerSpec.monitor, so anything that reads the handler
   * definition of a matched request sees that class and method.
   */
  private[this] lazy val monitorapi_swagger_MonitorApiSwaggerSpec_monitor1_invoker = createInvoker(
    monitorapi.swagger.MonitorApiSwaggerSpec.monitor(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.swagger.MonitorApiSwaggerSpec", "monitor", Nil,"GET", """""", this.prefix + """monitor""")
  )

  /**
   * "loggedinuser/load-user-details" is one static part, slash included, so the route has no path
   * variables. With prefix "/" it matches "/loggedinuser/load-user-details" exactly.
   */
  private[this] lazy val monitorapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView2_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("loggedinuser/load-user-details"))))
  /**
   * The parameter-type list is Nil and the action is called with no arguments, so the router binds
   * nothing from the path or query. Any input loadUserDetailsView needs must be read from the
   * request itself.
   */
  private[this] lazy val monitorapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView2_invoker = createInvoker(
    monitorapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.loggedinuser.LoggedInUserWebReaderCode", "loadUserDetailsView", Nil,"GET", """""", this.prefix + """loggedinuser/load-user-details""")
  )

  /**
   * This is the first of four monitordashboard routes. Each pattern is a full literal, so a GET on
   * "/monitordashboard" alone matches none of them and leaves routes undefined for that request.
   */
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorFlowDashboardSummaryListView3_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitordashboard/get-monitor-flow-dashboard-summary-list"))))
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorFlowDashboardSummaryListView3_invoker = createInvoker(
    monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorFlowDashboardSummaryListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode", "getMonitorFlowDashboardSummaryListView", Nil,"GET", """""", this.prefix + """monitordashboard/get-monitor-flow-dashboard-summary-list""")
  )

  /**
   * A trailing slash breaks the match.
   * "/monitordashboard/get-monitor-task-dashboard-summary-list/" differs from the built literal,
   * so this case does not fire.
   */
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorTaskDashboardSummaryListView4_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitordashboard/get-monitor-task-dashboard-summary-list"))))
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorTaskDashboardSummaryListView4_invoker = createInvoker(
    monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorTaskDashboardSummaryListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode", "getMonitorTaskDashboardSummaryListView", Nil,"GET", """""", this.prefix + """monitordashboard/get-monitor-task-dashboard-summary-list""")
  )

  /**
   * With prefix "/api" this pattern becomes "/api" + "/" +
   * "monitordashboard/get-monitor-user-dashboard-summary-list". The separator comes from
   * defaultPrefix, which is frozen at its first read.
   */
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorUserDashboardSummaryListView5_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitordashboard/get-monitor-user-dashboard-summary-list"))))
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorUserDashboardSummaryListView5_invoker = createInvoker(
    monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorUserDashboardSummaryListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode", "getMonitorUserDashboardSummaryListView", Nil,"GET", """""", this.prefix + """monitordashboard/get-monitor-user-dashboard-summary-list""")
  )

  /**
   * The report-URL route is a plain GET with no parameters. Whatever it returns comes from
   * getReportUrlView alone, called through the invoker in the matching case.
   */
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getReportUrlView6_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitordashboard/get-report-url"))))
  private[this] lazy val monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getReportUrlView6_invoker = createInvoker(
    monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getReportUrlView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode", "getReportUrlView", Nil,"GET", """""", this.prefix + """monitordashboard/get-report-url""")
  )

  /**
   * The two comment routes differ only in their final literal, "get-flow-comment-list" versus
   * "get-task-comment-list", so each request reaches exactly one of them.
   */
  private[this] lazy val monitorapi_reader_comment_CommentWebReaderCode_getFlowCommentListView7_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-flow-comment-list"))))
  /**
   * The invoker is forced the first time its case matches. Scala initializes a lazy val once, even
   * when several first requests race.
   */
  private[this] lazy val monitorapi_reader_comment_CommentWebReaderCode_getFlowCommentListView7_invoker = createInvoker(
    monitorapi.reader.comment.CommentWebReaderCode.getFlowCommentListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.comment.CommentWebReaderCode", "getFlowCommentListView", Nil,"GET", """""", this.prefix + """comment/get-flow-comment-list""")
  )

  /**
   * Matches "/comment/get-task-comment-list" under the default prefix. Its invoker is built only
   * if a request actually reaches this case.
   */
  private[this] lazy val monitorapi_reader_comment_CommentWebReaderCode_getTaskCommentListView8_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("comment/get-task-comment-list"))))
  private[this] lazy val monitorapi_reader_comment_CommentWebReaderCode_getTaskCommentListView8_invoker = createInvoker(
    monitorapi.reader.comment.CommentWebReaderCode.getTaskCommentListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.comment.CommentWebReaderCode", "getTaskCommentListView", Nil,"GET", """""", this.prefix + """comment/get-task-comment-list""")
  )

  /**
   * The tag routes pair with the comment routes: one literal for flows and one for tasks, each
   * with its own reader method on TagWebReaderCode.
   */
  private[this] lazy val monitorapi_reader_tag_TagWebReaderCode_getFlowTagListView9_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("tag/get-flow-tag-list"))))
  private[this] lazy val monitorapi_reader_tag_TagWebReaderCode_getFlowTagListView9_invoker = createInvoker(
    monitorapi.reader.tag.TagWebReaderCode.getFlowTagListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.tag.TagWebReaderCode", "getFlowTagListView", Nil,"GET", """""", this.prefix + """tag/get-flow-tag-list""")
  )

  /**
   * As with every route here, the pattern is built from this.prefix when first forced. A
   * withPrefix call after that point leaves this pattern unchanged.
   */
  private[this] lazy val monitorapi_reader_tag_TagWebReaderCode_getTaskTagListView10_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("tag/get-task-tag-list"))))
  private[this] lazy val monitorapi_reader_tag_TagWebReaderCode_getTaskTagListView10_invoker = createInvoker(
    monitorapi.reader.tag.TagWebReaderCode.getTaskTagListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.tag.TagWebReaderCode", "getTaskTagListView", Nil,"GET", """""", this.prefix + """tag/get-task-tag-list""")
  )

  /**
   * This route shares the final segment "search" with monitortask and monitoruser. The leading
   * "monitorflow/" is part of the literal, so the three never overlap.
   */
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_searchView11_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitorflow/search"))))
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_searchView11_invoker = createInvoker(
    monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.searchView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode", "searchView", Nil,"GET", """""", this.prefix + """monitorflow/search""")
  )

  /**
   * Flow details are served at "/monitorflow/get-monitor-flow-details" under the default prefix.
   * Any flow identifier must arrive outside the path, because the pattern is fully static.
   */
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getMonitorFlowDetailsView12_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitorflow/get-monitor-flow-details"))))
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getMonitorFlowDetailsView12_invoker = createInvoker(
    monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getMonitorFlowDetailsView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode", "getMonitorFlowDetailsView", Nil,"GET", """""", this.prefix + """monitorflow/get-monitor-flow-details""")
  )

  /**
   * Flow error list route. Matching is case-sensitive string equality on the path, so
   * "/monitorflow/Get-Flow-Error-List" would not match.
   */
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowErrorListView13_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitorflow/get-flow-error-list"))))
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowErrorListView13_invoker = createInvoker(
    monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowErrorListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode", "getFlowErrorListView", Nil,"GET", """""", this.prefix + """monitorflow/get-flow-error-list""")
  )

  /**
   * Flow name list route. It is built lazily like the rest, so it costs nothing until routes tests
   * this case for the first time.
   */
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowNameListView14_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitorflow/get-flow-name-list"))))
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowNameListView14_invoker = createInvoker(
    monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowNameListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode", "getFlowNameListView", Nil,"GET", """""", this.prefix + """monitorflow/get-flow-name-list""")
  )

  /**
   * Matches "/monitorflow/get-earliest-active-flow-list". With prefix "/api" it matches
   * "/api/monitorflow/get-earliest-active-flow-list".
   */
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getEarliestActiveFlowListView15_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitorflow/get-earliest-active-flow-list"))))
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getEarliestActiveFlowListView15_invoker = createInvoker(
    monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getEarliestActiveFlowListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode", "getEarliestActiveFlowListView", Nil,"GET", """""", this.prefix + """monitorflow/get-earliest-active-flow-list""")
  )

  /**
   * The document decorator route. A later route's literal starts with
   * "monitorflow/get-net-init-document-decorator", but both are whole-path literals, so neither
   * can capture the other's requests.
   */
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getDocumentDecoratorView16_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitorflow/get-document-decorator"))))
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getDocumentDecoratorView16_invoker = createInvoker(
    monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getDocumentDecoratorView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode", "getDocumentDecoratorView", Nil,"GET", """""", this.prefix + """monitorflow/get-document-decorator""")
  )

  /**
   * The longest monitorflow literal. Like the others, it has no dynamic segment, so params in its
   * case carries nothing this router uses.
   */
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getNetInitDocumentDecoratorMapView17_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitorflow/get-net-init-document-decorator-map"))))
  private[this] lazy val monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getNetInitDocumentDecoratorMapView17_invoker = createInvoker(
    monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getNetInitDocumentDecoratorMapView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitorflow.MonitorFlowWebReaderCode", "getNetInitDocumentDecoratorMapView", Nil,"GET", """""", this.prefix + """monitorflow/get-net-init-document-decorator-map""")
  )

  /**
   * This is the first of eight monitortask routes, all GET on literal paths under "monitortask/",
   * handled by MonitorTaskWebReaderCode methods.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_searchView18_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/search"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_searchView18_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.searchView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "searchView", Nil,"GET", """""", this.prefix + """monitortask/search""")
  )

  /**
   * Task details route, the task counterpart of the flow details route, with the same static shape
   * and no bound parameters.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorTaskDetailsView19_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/get-monitor-task-details"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorTaskDetailsView19_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorTaskDetailsView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "getMonitorTaskDetailsView", Nil,"GET", """""", this.prefix + """monitortask/get-monitor-task-details""")
  )

  /**
   * Task error list route. It matches "/monitortask/get-task-error-list" under the default prefix.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskErrorListView20_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/get-task-error-list"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskErrorListView20_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskErrorListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "getTaskErrorListView", Nil,"GET", """""", this.prefix + """monitortask/get-task-error-list""")
  )

  /**
   * Sub-flow task details route. Its literal differs from "get-monitor-task-details" by the
   * inserted "sub-flow", so the two paths are distinct.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubFlowTaskDetailsView21_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/get-monitor-sub-flow-task-details"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubFlowTaskDetailsView21_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubFlowTaskDetailsView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "getMonitorSubFlowTaskDetailsView", Nil,"GET", """""", this.prefix + """monitortask/get-monitor-sub-flow-task-details""")
  )

  /**
   * Sub-task list route. It is reached only after the earlier cases in routes have failed to
   * match, so all earlier route patterns are forced before this one.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubTaskListView22_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/get-monitor-sub-task-list"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubTaskListView22_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubTaskListView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "getMonitorSubTaskListView", Nil,"GET", """""", this.prefix + """monitortask/get-monitor-sub-task-list""")
  )

  /**
   * The allocation user-list route. Its handler is on MonitorTaskWebReaderCode, not on the
   * monitoruser reader, so changes to that method belong in the task reader.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getUserListToAllocateTaskView23_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/get-user-list-to-allocate-task"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getUserListToAllocateTaskView23_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getUserListToAllocateTaskView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "getUserListToAllocateTaskView", Nil,"GET", """""", this.prefix + """monitortask/get-user-list-to-allocate-task""")
  )

  /**
   * The output schema and output decorator routes follow. Each binds one fixed path to one reader
   * method, with no overloads and no parameters.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputSchemaView24_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/get-task-output-schema"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputSchemaView24_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputSchemaView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "getTaskOutputSchemaView", Nil,"GET", """""", this.prefix + """monitortask/get-task-output-schema""")
  )

  /**
   * Task output decorator route, the last monitortask entry. Its invoker's HandlerDef path is
   * built from this.prefix on first use.
   */
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputDecoratorView25_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitortask/get-task-output-decorator"))))
  private[this] lazy val monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputDecoratorView25_invoker = createInvoker(
    monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputDecoratorView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitortask.MonitorTaskWebReaderCode", "getTaskOutputDecoratorView", Nil,"GET", """""", this.prefix + """monitortask/get-task-output-decorator""")
  )

  /**
   * This is the first of the two monitoruser routes. Its "search" literal is distinguished from
   * the other search routes by the "monitoruser/" stem.
   */
  private[this] lazy val monitorapi_reader_monitoruser_MonitorUserWebReaderCode_searchView26_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitoruser/search"))))
  private[this] lazy val monitorapi_reader_monitoruser_MonitorUserWebReaderCode_searchView26_invoker = createInvoker(
    monitorapi.reader.monitoruser.MonitorUserWebReaderCode.searchView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitoruser.MonitorUserWebReaderCode", "searchView", Nil,"GET", """""", this.prefix + """monitoruser/search""")
  )

  /**
   * This is the last route pattern. A GET on "/monitoruser/get-monitor-user-details" forces all 28
   * route patterns, because every earlier case is tested first.
   */
  private[this] lazy val monitorapi_reader_monitoruser_MonitorUserWebReaderCode_getMonitorUserDetailsView27_route = Route("GET", PathPattern(List(StaticPart(this.prefix), StaticPart(this.defaultPrefix), StaticPart("monitoruser/get-monitor-user-details"))))
  /**
   * The user-details invoker is built only when the final case matches, like every other invoker
   * here.
   */
  private[this] lazy val monitorapi_reader_monitoruser_MonitorUserWebReaderCode_getMonitorUserDetailsView27_invoker = createInvoker(
    monitorapi.reader.monitoruser.MonitorUserWebReaderCode.getMonitorUserDetailsView(),
    HandlerDef(this.getClass.getClassLoader, "monitorapi", "monitorapi.reader.monitoruser.MonitorUserWebReaderCode", "getMonitorUserDetailsView", Nil,"GET", """""", this.prefix + """monitoruser/get-monitor-user-details""")
  )

  /**
   * Play's router asks this partial function whether it is defined for a request and then applies
   * it. Cases run top to bottom, and each test forces that case's lazy route pattern. A request
   * for route 5 forces patterns 0 to 5 but only invoker 5. A request that matches nothing leaves
   * the function undefined, and the caller decides what happens next.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {
  
    // The Route extractor checks that the request is a GET and that the path equals the pattern.
    // params holds whatever the pattern bound, which is nothing here, since every part is static.
    case monitorapi_controllers_Application_index0_route(params) =>
      call { 
        // call wraps the body into the Handler returned for this request. The invoker pairs the
        // controller action with its HandlerDef.
        monitorapi_controllers_Application_index0_invoker.call(monitorapi.controllers.Application.index())
      }
  
    case monitorapi_swagger_MonitorApiSwaggerSpec_monitor1_route(params) =>
      call { 
        // This case runs only for the exact monitor path. Its invoker was built with the same
        // class loader and prefix as its route if both were first forced after withPrefix.
        monitorapi_swagger_MonitorApiSwaggerSpec_monitor1_invoker.call(monitorapi.swagger.MonitorApiSwaggerSpec.monitor())
      }
  
    case monitorapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView2_route(params) =>
      call { 
        // From this case onward, every case has the same structure: one literal route and one
        // invoker. Adding an endpoint means adding a Route/invoker pair, a documentation tuple and
        // a case, keeping the three in step.
        monitorapi_reader_loggedinuser_LoggedInUserWebReaderCode_loadUserDetailsView2_invoker.call(monitorapi.reader.loggedinuser.LoggedInUserWebReaderCode.loadUserDetailsView())
      }
  
    case monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorFlowDashboardSummaryListView3_route(params) =>
      call { 
        // Dispatches the flow dashboard summary request. The reader method is called with no
        // arguments, matching the empty parameter list in its HandlerDef.
        monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorFlowDashboardSummaryListView3_invoker.call(monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorFlowDashboardSummaryListView())
      }
  
    case monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorTaskDashboardSummaryListView4_route(params) =>
      call { 
        // Task dashboard summary dispatch. It only runs when the path check above succeeded.
        monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorTaskDashboardSummaryListView4_invoker.call(monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorTaskDashboardSummaryListView())
      }
  
    case monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorUserDashboardSummaryListView5_route(params) =>
      call { 
        // User dashboard summary dispatch. Its route literal sits between the task summary and
        // report URL cases.
        monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getMonitorUserDashboardSummaryListView5_invoker.call(monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getMonitorUserDashboardSummaryListView())
      }
  
    case monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getReportUrlView6_route(params) =>
      call { 
        // Report URL dispatch, the last of the monitordashboard cases.
        monitorapi_reader_monitordashboard_MonitorDashboardWebReaderCode_getReportUrlView6_invoker.call(monitorapi.reader.monitordashboard.MonitorDashboardWebReaderCode.getReportUrlView())
      }
  
    case monitorapi_reader_comment_CommentWebReaderCode_getFlowCommentListView7_route(params) =>
      call { 
        // Flow comment list dispatch. Reaching this case means the seven earlier route patterns
        // were tested and did not match.
        monitorapi_reader_comment_CommentWebReaderCode_getFlowCommentListView7_invoker.call(monitorapi.reader.comment.CommentWebReaderCode.getFlowCommentListView())
      }
  
    case monitorapi_reader_comment_CommentWebReaderCode_getTaskCommentListView8_route(params) =>
      call { 
        // Task comment list dispatch through its own invoker, separate from the flow comment
        // invoker.
        monitorapi_reader_comment_CommentWebReaderCode_getTaskCommentListView8_invoker.call(monitorapi.reader.comment.CommentWebReaderCode.getTaskCommentListView())
      }
  
    case monitorapi_reader_tag_TagWebReaderCode_getFlowTagListView9_route(params) =>
      call { 
        // Flow tag list dispatch to TagWebReaderCode.
        monitorapi_reader_tag_TagWebReaderCode_getFlowTagListView9_invoker.call(monitorapi.reader.tag.TagWebReaderCode.getFlowTagListView())
      }
  
    case monitorapi_reader_tag_TagWebReaderCode_getTaskTagListView10_route(params) =>
      call { 
        // Task tag list dispatch. The tag cases come before all monitorflow cases.
        monitorapi_reader_tag_TagWebReaderCode_getTaskTagListView10_invoker.call(monitorapi.reader.tag.TagWebReaderCode.getTaskTagListView())
      }
  
    case monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_searchView11_route(params) =>
      call { 
        // Flow search dispatch. It is distinct from the task and user search cases by the path
        // stem in its route.
        monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_searchView11_invoker.call(monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.searchView())
      }
  
    case monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getMonitorFlowDetailsView12_route(params) =>
      call { 
        // Flow details dispatch. The reader method gets no router-bound arguments.
        monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getMonitorFlowDetailsView12_invoker.call(monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getMonitorFlowDetailsView())
      }
  
    case monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowErrorListView13_route(params) =>
      call { 
        // Flow error list dispatch.
        monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowErrorListView13_invoker.call(monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowErrorListView())
      }
  
    case monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowNameListView14_route(params) =>
      call { 
        // Flow name list dispatch.
        monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getFlowNameListView14_invoker.call(monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getFlowNameListView())
      }
  
    case monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getEarliestActiveFlowListView15_route(params) =>
      call { 
        // Earliest active flow list dispatch.
        monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getEarliestActiveFlowListView15_invoker.call(monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getEarliestActiveFlowListView())
      }
  
    case monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getDocumentDecoratorView16_route(params) =>
      call { 
        // Document decorator dispatch.
        monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getDocumentDecoratorView16_invoker.call(monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getDocumentDecoratorView())
      }
  
    case monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getNetInitDocumentDecoratorMapView17_route(params) =>
      call { 
        // Dispatches the net-init document decorator map request, the last monitorflow case.
        monitorapi_reader_monitorflow_MonitorFlowWebReaderCode_getNetInitDocumentDecoratorMapView17_invoker.call(monitorapi.reader.monitorflow.MonitorFlowWebReaderCode.getNetInitDocumentDecoratorMapView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_searchView18_route(params) =>
      call { 
        // Task search dispatch. This is the first monitortask case.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_searchView18_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.searchView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorTaskDetailsView19_route(params) =>
      call { 
        // Task details dispatch.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorTaskDetailsView19_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorTaskDetailsView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskErrorListView20_route(params) =>
      call { 
        // Task error list dispatch.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskErrorListView20_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskErrorListView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubFlowTaskDetailsView21_route(params) =>
      call { 
        // Sub-flow task details dispatch.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubFlowTaskDetailsView21_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubFlowTaskDetailsView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubTaskListView22_route(params) =>
      call { 
        // Sub-task list dispatch.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getMonitorSubTaskListView22_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getMonitorSubTaskListView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getUserListToAllocateTaskView23_route(params) =>
      call { 
        // Dispatches the request for the user list to allocate a task to, which
        // MonitorTaskWebReaderCode handles.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getUserListToAllocateTaskView23_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getUserListToAllocateTaskView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputSchemaView24_route(params) =>
      call { 
        // Task output schema dispatch.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputSchemaView24_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputSchemaView())
      }
  
    case monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputDecoratorView25_route(params) =>
      call { 
        // Task output decorator dispatch, the last monitortask case.
        monitorapi_reader_monitortask_MonitorTaskWebReaderCode_getTaskOutputDecoratorView25_invoker.call(monitorapi.reader.monitortask.MonitorTaskWebReaderCode.getTaskOutputDecoratorView())
      }
  
    case monitorapi_reader_monitoruser_MonitorUserWebReaderCode_searchView26_route(params) =>
      call { 
        // User search dispatch.
        monitorapi_reader_monitoruser_MonitorUserWebReaderCode_searchView26_invoker.call(monitorapi.reader.monitoruser.MonitorUserWebReaderCode.searchView())
      }
  
    case monitorapi_reader_monitoruser_MonitorUserWebReaderCode_getMonitorUserDetailsView27_route(params) =>
      call { 
        // User details dispatch, the final case. A GET on any other path, or any non-GET request,
        // falls through every case.
        monitorapi_reader_monitoruser_MonitorUserWebReaderCode_getMonitorUserDetailsView27_invoker.call(monitorapi.reader.monitoruser.MonitorUserWebReaderCode.getMonitorUserDetailsView())
      }
  }

}
