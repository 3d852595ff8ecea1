package com.quamevex.start

import java.net.ServerSocket
import scala.sys.process._
import play.api.libs.json.{JsValue, Json}

/** The program, started once per test JVM through its main on a free port, and its pages driven in headless Chromium. */
object TestProgram {
  lazy val port: Int = {
    val p = { val s = new ServerSocket(0); try s.getLocalPort finally s.close() }
    Map("http.port" -> p.toString, "web.bundle" -> "../monitorapp/target/frontend.js", "web.lib" -> "../node_modules")
      .foreach { case (k, v) => System.setProperty(k, v) }
    Main.main(Array())
    p
  }

  def base: String = s"http://127.0.0.1:$port"

  /** Runs src/test/js/drive.js: each step is an exported action's name and the arguments typed into its inputs. */
  def drive(app: String, user: String, steps: (String, Seq[JsValue])*): JsValue =
    Json.parse(Seq("node", "src/test/js/drive.js", base, app, user, Json.stringify(Json.toJson(steps.map { case (n, a) => Json.arr(n, a) }))).!!)
}
