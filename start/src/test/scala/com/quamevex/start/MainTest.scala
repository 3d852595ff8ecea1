/*
 * Smoke-tests the running program. Signing in sets the user cookie. Each of the three pages,
 * loaded with no user, builds a non-empty store and records no script errors.
 */
package com.quamevex.start

import java.net.{HttpURLConnection, URL}
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.JsObject

class MainTest {
  @Test def startsAndSignsIn(): Unit = {
    val c = new URL(s"${TestProgram.base}/sign-in?user=asha").openConnection().asInstanceOf[HttpURLConnection]
    assertEquals(200, c.getResponseCode)
    assertTrue(c.getHeaderField("Set-Cookie").startsWith("user=asha"))
  }

  @Test def eachPageCreatesItsStoreWithoutScriptError(): Unit =
    for (app <- Seq("browser", "monitor", "report")) {
      val shown = TestProgram.drive(app, "")
      assertTrue(app, (shown \ "state").as[JsObject].keys.nonEmpty)
      assertEquals(app, "[]", (shown \ "errors").get.toString)
    }
}
