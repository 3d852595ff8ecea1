package com.quamevex.start

import java.net.{HttpURLConnection, ServerSocket, URL}
import org.junit.Assert._
import org.junit.Test

class MainTest {
  @Test def startsAndSignsIn(): Unit = {
    val port = { val s = new ServerSocket(0); try s.getLocalPort finally s.close() }
    System.setProperty("http.port", port.toString)
    Main.main(Array())
    val c = new URL(s"http://127.0.0.1:$port/sign-in?user=asha").openConnection().asInstanceOf[HttpURLConnection]
    assertEquals(200, c.getResponseCode)
    assertTrue(c.getHeaderField("Set-Cookie").startsWith("user=asha"))
  }
}
