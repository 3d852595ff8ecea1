/*
 * Runs the browser API end to end. On first use it starts an in-memory MongoDB, connects to it,
 * starts Smile with test bindings, projects a fixed set of flow and task events, and serves the
 * /browser-api routes over Netty on a free local port. Each test then sends real GET requests
 * through get or ok and checks the status and the JSON body. Requests sign in through a user
 * cookie, as asha unless a test passes another user or None.
 */
package browserapi

import java.net.{HttpURLConnection, URL, URLEncoder}
import com.google.inject.AbstractModule
import com.iteration3.Smile
import com.iteration3.smile.{Id, Message, SmileAsyncService, SystemTimeService, TimeService}
import com.iteration3.smile.kplay.action.{AuthSpi, CookieAuthSpi}
import com.iteration3.smile.mongo.Mongo
import com.quamevex.prismquery.PrismQueryBinder
import com.quamevex.prismquery.projector.prism.PrismProjectorFixture
import com.quamevex.valeystream.stream._
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import play.api.libs.json._
import play.core.server.{NettyServer, ServerConfig}

object BrowserApiTest {
  /**
   * Ids shared by the fixture events and the assertions.
   */
  val (f1, f2, t1, t2) = (Id("f1"), Id("f2"), Id("t1"), Id("t2"))
  val onboarding = "quamevex::Onboarding"

  /**
   * Lazy, so the whole setup runs once, when a test first reads port; every later test reuses the
   * same database, fixture and server.
   */
  lazy val port: Int = {
    val address = new MongoServer(new MemoryBackend).bind()
    // Connects to the host and port that the in-memory server bound.
    Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    Smile.init(Seq(new PrismQueryBinder, new AbstractModule {
      override def configure(): Unit = {
        bind(classOf[TimeService]).to(classOf[SystemTimeService])
        bind(classOf[AuthSpi]).to(classOf[CookieAuthSpi])
        // Published messages are dropped, so nothing leaves the test.
        bind(classOf[SmileAsyncService]).toInstance(new SmileAsyncService { def publish(m: Message): Unit = () })
      }
    }), server = false)
    // A flow with a tagged, allocated and commented task, whose sub-flow holds a sub-task that failed.
    new PrismProjectorFixture().fire(
      FlowCreated(f1, "D-100", "C-1", onboarding, "main", None, Some("ONB"), Some("Web Form"), """{"customerName":"Acme"}""", None, 2),
      FlowTagAdded(f1, "region", "north"),
      TaskCreated(t1, f1, "Review", None, "MANUAL", "D-100", 2, onboarding, "{}", None),
      TaskAllocated(t1, f1, "ravi"),
      CommentAddedToTask(t1, f1, "ravi", "looks fine"),
      FlowCreated(f2, "D-101", "C-2", "quamevex::Claims", "main", None, Some("CLM"), None, "{}", Some(t1), 1),
      TaskCreated(t2, f2, "Assess", None, "MANUAL", "D-101", 1, "quamevex::Claims", "{}", Some(t1)),
      TaskGenericException(t2, f2, "M", "boom", "trace"))
    // Port 0 lets the operating system choose a free port; httpPort.get reads the port actually
    // bound, and that becomes the value of port.
    NettyServer.fromRouter(ServerConfig(port = Some(0), address = "127.0.0.1", mode = play.api.Mode.Test))(
      Routes.withPrefix("/browser-api").routes).httpPort.get
  }

  /** GETs a route with each input field as its JSON text, signed in as `user` if given. */
  def get(path: String, input: (String, JsValue)*)(implicit user: Option[String] = Some("asha")): (Int, JsValue) = {
    // Each value is sent as its JSON text, URL-encoded. For example, "cid" -> JsString("C-1")
    // becomes cid=%22C-1%22, quotes included.
    val query = input.map { case (k, v) => k + "=" + URLEncoder.encode(v.toString, "UTF-8") }.mkString("&")
    // An empty path requests the /browser-api prefix itself; any other path is appended after a
    // slash, e.g. /browser-api/tag/get-flow-tag-list?flowId=%22f1%22.
    val c = new URL(s"http://127.0.0.1:$port/browser-api${if (path.isEmpty) "" else "/" + path}?$query").openConnection().asInstanceOf[HttpURLConnection]
    // With user None no cookie is sent, which is how actionRules gets a 401.
    user.foreach(u => c.setRequestProperty("Cookie", s"user=$u"))
    // HttpURLConnection throws on getInputStream for a status of 400 or above, so those bodies are
    // read from the error stream.
    val in = if (c.getResponseCode < 400) c.getInputStream else c.getErrorStream
    // getErrorStream can return null, e.g. when there is no error body; that case yields an empty
    // string.
    val body = Option(in).map(scala.io.Source.fromInputStream(_, "UTF-8").mkString).getOrElse("")
    (c.getResponseCode, if (body.startsWith("[") || body.startsWith("{")) Json.parse(body) else JsString(body))
  }

  /**
   * Fails the test unless the status is 200, then returns the parsed body.
   */
  def ok(path: String, input: (String, JsValue)*): JsValue = { val (status, json) = get(path, input: _*); assertEquals(200, status); json }
}

class BrowserApiTest {
  import BrowserApiTest._

  /**
   * Collects every value under key at any depth, in document order; each must be a JSON string, or
   * as throws.
   */
  def strings(json: JsValue, key: String): List[String] = (json \\ key).map(_.as[String]).toList

  @Test def flowSearchesDetailsAndNames(): Unit = {
    // C-1 finds only f1, and its tagList carries the region tag fired in the fixture.
    val byCid = ok("browserflow/search-by-cid", "cid" -> JsString("C-1"))
    assertEquals(List("f1"), strings(byCid, "flowId"))
    assertEquals(Json.arr(Json.obj("key" -> "region", "valueList" -> Json.arr("north"))), (byCid(0) \ "tagList").get)
    // The lower-case d-10 still counts both D-100 and D-101.
    assertEquals(JsNumber(2), (ok("browserflow/search-by-display-id", "displayIdStr" -> JsString("d-10")) \ "totalCount").get)
    // The padded, lower-case source " web " still finds D-100, whose flow was created with source
    // Web Form.
    assertEquals(List("D-100"), strings(ok("browserflow/search-by-source", "source" -> JsString(" web ")), "displayId"))
    val details = ok("browserflow/get-browser-flow-details", "flowId" -> JsString("f1"))
    // f1 has one task, t1, allocated to ravi, so allocatedCount is 1.
    assertEquals((1, List("t1")), ((details \ "allocatedCount").as[Int], strings(details, "taskId")))
    assertEquals(Json.obj("fqFlowNameList" -> Json.arr(onboarding, "quamevex::Claims")), ok("browserflow/get-flow-name-list"))
  }

  @Test def taskReads(): Unit = {
    assertEquals(List("Review"), strings(ok("browsertask/search-by-cid", "cid" -> JsString("C-1")), "taskName"))
    // Both tasks have display ids starting D-10; sorting makes the check independent of result
    // order.
    assertEquals(List("Assess", "Review"), strings(ok("browsertask/search-by-display-id", "displayIdStr" -> JsString("D-10")), "taskName").sorted)
    assertEquals(List("Review", "ravi"), List("taskName", "allocatedTo").map(k => (ok("browsertask/get-browser-task-details", "taskId" -> JsString("t1")) \ k).as[String]))
    // f2 was created with t1 as its parent task, so t1's sub-flow is f2.
    assertEquals(JsString("f2"), (ok("browsertask/get-browser-sub-flow-task-details", "taskId" -> JsString("t1")) \ "subFlowId").get)
    assertEquals(List("t2"), strings(ok("browsertask/get-browser-sub-task-list", "taskId" -> JsString("t1")), "taskId"))
    // The TaskGenericException fired on t2 supplies the summary boom.
    assertEquals(List("boom"), strings(ok("browsertask/get-task-error-list", "taskId" -> JsString("t2")), "summary"))
  }

  @Test def commentsAndTags(): Unit = {
    val comments = ok("comment/get-comment-list", "flowId" -> JsString("f1"))
    // The first comment is the one from CommentAddedToTask on t1.
    assertEquals(List("ravi", "Review", "looks fine"), List("commentedBy", "taskName", "comment").map(k => (comments(0) \ k).as[String]))
    // For this fixture, the flow and task comment routes must return exactly the same list as
    // get-comment-list.
    assertEquals(comments, ok("comment/get-flow-comment-list", "flowId" -> JsString("f1")))
    assertEquals(comments, ok("comment/get-task-comment-list", "taskId" -> JsString("t1")))
    // The tag route returns the same tag object that the flow search embeds as tagList.
    assertEquals(Json.arr(Json.obj("key" -> "region", "valueList" -> Json.arr("north"))), ok("tag/get-flow-tag-list", "flowId" -> JsString("f1")))
  }

  @Test def usersAndIndex(): Unit = {
    val ravi = ok("browseruser/get-browser-user-details", "userName" -> JsString("ravi"))
    // ravi is active and has one allocated task, t1.
    assertEquals((true, 1, List("t1")), ((ravi \ "userIsActive").as[Boolean], (ravi \ "allocatedCount").as[Int], strings(ravi \ "taskList" get, "taskId")))
    assertEquals(List("ONB"), strings(ravi, "teamCode"))
    // No user is passed, so this runs as the default asha.
    val me = ok("loggedinuser/load-user-details")
    assertEquals(("asha", List("BrowserApi", "MonitorApi", "ReportApi", "LanvoTor")), ((me \ "userName").as[String], strings(me, "appId")))
    // An empty path hits the API root and must answer 200.
    assertEquals(200, get("")._1)
  }

  @Test def actionRules(): Unit = {
    // Passing None explicitly sends no cookie, so the authenticated action answers 401.
    assertEquals(401, get("browserflow/search-by-cid", "cid" -> JsString("C-1"))(None)._1)
    // An unknown flowId fails flowIdMustExist, giving a 412 with one name and message pair.
    assertEquals((412, Json.arr(Json.obj("name" -> "flowIdMustExist", "message" -> "Flow must exist."))),
      get("browserflow/get-browser-flow-details", "flowId" -> JsString("nope")))
    assertEquals(412, get("browseruser/get-browser-user-details", "userName" -> JsString("nobody"))._1)
    // Without cid the input does not parse, giving a 400 that names the missing field.
    assertEquals((400, List("cid")), { val (status, json) = get("browsertask/search-by-cid"); (status, strings(json, "name")) })
    // t2 started no sub-flow: the handler fails
    assertEquals((500, List("exception")), { val (status, json) = get("browsertask/get-browser-sub-flow-task-details", "taskId" -> JsString("t2")); (status, strings(json, "name")) })
  }
}
