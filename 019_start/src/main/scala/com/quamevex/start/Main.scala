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
    }
  }

  def modules: Seq[Module] = Seq(new ProgramBindings)

  def moduleObjects: Seq[SmileModuleObject] = Seq(
    com.quamevex.browserdata.BrowserDataObject,
    com.quamevex.monitordata.MonitorDataObject)

  private val config = Smile.config

  private def file(setting: String, path: String): Result = {
    val f = new File(config.getString(setting), path)
    if (f.isFile) Results.Ok.sendFile(f, inline = true) else Results.NotFound
  }

  private def resource(name: String, contentType: String): Result = Option(getClass.getResourceAsStream(s"/web/$name"))
    .map(in => Results.Ok(scala.io.Source.fromInputStream(in, "UTF-8").mkString).as(contentType))
    .getOrElse(Results.NotFound)

  def routes: PartialFunction[RequestHeader, Handler] = {
    // Stand-in for the sign-in service: the signed-in user is the `user` cookie, which AuthSpi reads.
    case GET(p"/sign-in" ? q"user=$user") => Action(Results.Ok(user).withCookies(Cookie("user", user)))
    case GET(p"/sign-out") => Action(Results.Ok.discardingCookies(DiscardingCookie("user")))
    case GET(p"/${app}/") if Set("browser", "monitor", "report")(app) => Action(resource(s"$app.html", "text/html; charset=utf-8"))
    case GET(p"/web/frontend.js") => Action(file("web.bundle", ""))
    case GET(p"/web/page.js") => Action(resource("page.js", "application/javascript"))
    case GET(p"/lib/$path*") => Action(file("web.lib", path))
  }

  def start(port: Int = config.getInt("http.port")): NettyServer = {
    Smile.init(modules, server = true)
    moduleObjects.foreach(_.lifecycle.start())
    NettyServer.fromRouter(ServerConfig(port = Some(port), address = config.getString("http.address")))(routes)
  }

  def main(args: Array[String]): Unit = {
    val server = start()
    sys.addShutdownHook {
      server.stop()
      moduleObjects.reverse.foreach(_.lifecycle.stop())
    }
  }
}
