/*
 * Starts the whole program behind one HTTP server. Guice bindings and the product binders go to
 * Smile.init, the listed module objects are started, and one router serves sign-in, pages, static
 * files and every API under its own prefix. A request is matched by the local routes first, then
 * by the mounted routers in list order. Shutdown stops the server first, then the modules in the
 * reverse of their start order.
 */
package com.quamevex.start

import java.io.File
import com.google.inject.{AbstractModule, Module}
import com.iteration3.Smile
import com.iteration3.smile._
import play.api.mvc._
import play.api.routing.sird._
import play.core.server.{NettyServer, ServerConfig}

/** The program's start: builds the injector behind Smile.grab, starts the modules and serves every part on one port. */
object Main {

  /** Bindings for the framework traits that no product binder binds. */
  class ProgramBindings extends AbstractModule {
    override def configure(): Unit = {
      bind(classOf[TimeService]).to(classOf[SystemTimeService])
      bind(classOf[kplay.action.AuthSpi]).to(classOf[kplay.action.CookieAuthSpi])
      bind(classOf[AsyncService]).to(classOf[LocalAsyncService])
      bind(classOf[SmileAsyncService]).to(classOf[mailservice.MailingAsyncService])
    }
  }

  def modules: Seq[Module] = Seq(new ProgramBindings, new com.quamevex.prismquery.PrismQueryBinder, new com.quamevex.valeyengine.ValeyEngineBinder, new com.quamevex.prismprocess.PrismProcessBinder)

  def moduleObjects: Seq[SmileModuleObject] = Seq(
    browserapi.BrowserApiObject,
    monitorapi.MonitorApiObject,
    lanvotor.LanvoTorObject,
    reportapi.ReportApiObject,
    com.quamevex.browserdata.BrowserDataObject,
    com.quamevex.monitordata.MonitorDataObject,
    com.quamevex.prismprocess.PrismProcessObject)

  private val config = Smile.config

  private def file(setting: String, path: String): Result = {
    // Resolves the requested path against the configured folder and normalizes both. Only a
    // regular file still inside that folder is sent, so a path such as ../x that climbs out gives
    // 404.
    val base = new File(config.getString(setting)).toPath.toAbsolutePath.normalize
    val f = base.resolve(path).normalize.toFile
    if (f.toPath.startsWith(base) && f.isFile) Results.Ok.sendFile(f, inline = true) else Results.NotFound
  }

  /**
   * Reads a classpath resource under /web as UTF-8 text and closes the stream. A missing resource
   * gives 404.
   */
  private def resource(name: String, contentType: String): Result = Option(getClass.getResourceAsStream(s"/web/$name"))
    .map(in => try Results.Ok(scala.io.Source.fromInputStream(in, "UTF-8").mkString).as(contentType) finally in.close())
    .getOrElse(Results.NotFound)

  /** Each part's router, mounted once at its prefix. */
  private lazy val mounted: PartialFunction[RequestHeader, Handler] = Seq(
    browserapi.Routes.withPrefix("/browser-api").routes,
    monitorapi.Routes.withPrefix("/monitor-api").routes,
    lanvotor.Routes.withPrefix("/bench-api").routes,
    reportapi.Routes.withPrefix("/report-api").routes,
    com.quamevex.valeyengine.ValeyApi.withPrefix("/valey-api").routes).reduce(_ orElse _)

  private val own: PartialFunction[RequestHeader, Handler] = {
    // Stand-in for the sign-in service: the signed-in user is the `user` cookie, which AuthSpi reads.
    case GET(p"/sign-in" ? q"user=$user") => Action(if (Smile.grab[com.quamevex.resourceconnector.domainlogic.UserConnectorDomainLogic].userExists(user)) Results.Ok(user).withCookies(Cookie("user", user)) else Results.Forbidden)
    case GET(p"/sign-out") => Action(Results.Ok.discardingCookies(DiscardingCookie("user")))
    // Serves browser.html, monitor.html or report.html for /browser/, /monitor/ and /report/. Any
    // other first segment falls through to the mounted routers.
    case GET(p"/${app}/") if Set("browser", "monitor", "report")(app) => Action(resource(s"$app.html", "text/html; charset=utf-8"))
    // An empty path resolves to the web.bundle setting itself, so that setting names the script
    // file rather than a folder.
    case GET(p"/web/frontend.js") => Action(file("web.bundle", ""))
    case GET(p"/web/page.js") => Action(resource("page.js", "application/javascript"))
    case GET(p"/lib/$path*") => Action(file("web.lib", path))
  }

  def routes: PartialFunction[RequestHeader, Handler] = own orElse mounted

  def start(port: Int = config.getInt("http.port")): NettyServer = {
    // Without a mongo.uri setting, an in-memory Mongo server is bound and the client connects to
    // whatever host and port it bound. This happens before Smile.init.
    if (!config.hasPath("mongo.uri")) {
      val address = new de.bwaldvogel.mongo.MongoServer(new de.bwaldvogel.mongo.backend.memory.MemoryBackend).bind()
      com.iteration3.smile.mongo.Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    }
    Smile.init(modules, server = true)
    // The projector handler is subscribed before any module lifecycle starts and before the server
    // accepts requests.
    com.iteration3.smile.stream.EventStream.subscribe(com.quamevex.prismquery.projector.prism.PrismProjectorHandler.handleGeneric)
    moduleObjects.foreach(_.lifecycle.start())
    NettyServer.fromRouter(ServerConfig(port = Some(port), address = config.getString("http.address")))(routes)
  }

  def main(args: Array[String]): Unit = {
    val server = start()
    sys.addShutdownHook {
      // The server stops before the modules, so no new request reaches a stopped module.
      server.stop()
      moduleObjects.reverse.foreach(_.lifecycle.stop())
    }
  }
}
