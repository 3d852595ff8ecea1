/*
 * Runs the report API end to end against an in-memory Mongo and a real HTTP server, then checks
 * its JSON and spreadsheet answers. The companion's lazy port starts the database, the dependency
 * bindings, the event fixture and the server once, on the first request of any test, and every
 * test shares that state. fetch builds a query string from JSON-valued inputs and signs in through
 * a cookie. get, ok and strings add JSON parsing, a 200 assertion and key extraction on top of it.
 */
package reportapi

import java.net.{HttpURLConnection, URL, URLEncoder}
import com.google.inject.AbstractModule
import com.iteration3.Smile
import com.iteration3.smile.{CalendarDate, Id, Message, SmileAsyncService, SystemTimeService, TimeService}
import com.iteration3.smile.kplay.action.{AuthSpi, CookieAuthSpi}
import com.iteration3.smile.mongo.Mongo
import com.quamevex.prismquery.PrismQueryBinder
import com.quamevex.prismquery.projector.prism.PrismProjectorFixture
import com.quamevex.valeystream.stream._
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Test
import play.api.libs.json._
import play.core.server.{NettyServer, ServerConfig}

object ReportApiTest {
  /**
   * f1 and t1 are the onboarding flow and its task; f2 and t2 are the sub-flow started from t1 and
   * its failing task.
   */
  val (f1, f2, t1, t2) = (Id("f1"), Id("f2"), Id("t1"), Id("t2"))
  val onboarding = "quamevex::Onboarding"
  /**
   * The current date as a JSON string. Using it for both fromDate and toDate makes each search
   * cover a single day, and the searches below expect the fixture's records inside that range.
   */
  val today = JsString(CalendarDate.todayAtIndia().toString)

  /**
   * Lazy, so the setup runs once, on the first fetch, and the value is the port the server
   * actually bound.
   */
  lazy val port: Int = {
    // The address and port are read back from bind rather than fixed, so no external database is
    // needed.
    val address = new MongoServer(new MemoryBackend).bind()
    Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    // The extra module binds the system clock, the cookie-based AuthSpi that fetch's Cookie header
    // feeds, and an async service whose publish discards every message.
    Smile.init(Seq(new PrismQueryBinder, new AbstractModule {
      override def configure(): Unit = {
        bind(classOf[TimeService]).to(classOf[SystemTimeService])
        bind(classOf[AuthSpi]).to(classOf[CookieAuthSpi])
        bind(classOf[SmileAsyncService]).toInstance(new SmileAsyncService { def publish(m: Message): Unit = () })
      }
    }), server = false)
    // A finished flow whose task ravi completed, with a tag and a comment; the task started a sub-flow whose task failed.
    new PrismProjectorFixture().fire(
      FlowCreated(f1, "D-100", "C-1", onboarding, "main", None, Some("ONB"), None, """{"customerName":"Acme"}""", None, 2),
      FlowTagAdded(f1, "region", "north"),
      TaskCreated(t1, f1, "Review", None, "MANUAL", "D-100", 2, onboarding, "{}", None),
      TaskAllocated(t1, f1, "ravi"),
      CommentAddedToTask(t1, f1, "ravi", "looks fine"),
      FlowCreated(f2, "D-101", "C-2", "quamevex::Claims", "main", None, Some("CLM"), None, "{}", Some(t1), 1),
      TaskCreated(t2, f2, "Assess", None, "MANUAL", "D-101", 1, "quamevex::Claims", "{}", Some(t1)),
      TaskGenericException(t2, f2, "M", "boom", "trace"),
      TaskStarted(t1), TaskCompleted(t1), TaskEnded(t1), FlowCompleted(f1), FlowEnded(f1))
    // Port 0 lets the OS pick a free port, which httpPort.get reads back. The routes are mounted
    // under /report-api to match the URLs fetch builds.
    NettyServer.fromRouter(ServerConfig(port = Some(0), address = "127.0.0.1", mode = play.api.Mode.Test))(
      Routes.withPrefix("/report-api").routes).httpPort.get
  }

  /** GETs a route signed in as asha, each input field as its JSON text: the status, content type and body. */
  def fetch(path: String, input: (String, JsValue)*): (Int, String, Array[Byte]) = {
    // Each value is sent as its JSON text, URL-encoded: "taskId" -> JsString("t1") becomes
    // taskId=%22t1%22. With no inputs the query is empty and the URL ends in "?".
    val query = input.map { case (k, v) => k + "=" + URLEncoder.encode(v.toString, "UTF-8") }.mkString("&")
    val c = new URL(s"http://127.0.0.1:$port/report-api/$path?$query").openConnection().asInstanceOf[HttpURLConnection]
    // This cookie user is the one the endpoints see as signed in, as the load-user-details
    // assertion confirms.
    c.setRequestProperty("Cookie", "user=asha")
    // HttpURLConnection's getInputStream throws for 4xx and 5xx, so error bodies such as a 412
    // constraint list are read from getErrorStream. The bytes are then read until read returns -1.
    val in = if (c.getResponseCode < 400) c.getInputStream else c.getErrorStream
    (c.getResponseCode, c.getContentType, Stream.continually(in.read).takeWhile(_ >= 0).map(_.toByte).toArray)
  }

  /**
   * Parses every body as JSON, error bodies included, so a non-JSON response makes Json.parse
   * throw.
   */
  def get(path: String, input: (String, JsValue)*): (Int, JsValue) = { val (s, _, b) = fetch(path, input: _*); (s, Json.parse(b)) }

  /**
   * Fails the test unless the status is exactly 200.
   */
  def ok(path: String, input: (String, JsValue)*): JsValue = { val (status, json) = get(path, input: _*); assertEquals(200, status); json }

  /**
   * The \\ operator collects the key at any depth, so a list of rows yields each row's value in
   * document order. A non-string value makes as[String] throw.
   */
  def strings(json: JsValue, key: String): List[String] = (json \\ key).map(_.as[String]).toList
}

class ReportApiTest {
  import ReportApiTest._

  /**
   * Flow search, flow details and the flow name list succeed; an unknown flow name is refused.
   */
  @Test def flowReports(): Unit = {
    val found = ok("reportflow/search", "fqFlowName" -> JsString(onboarding), "fromDate" -> today, "toDate" -> today)
    assertEquals((1, List("f1"), List(onboarding)), ((found \ "totalCount").as[Int], strings(found, "flowId"), strings(found, "flowName")))
    val details = ok("reportflow/get-report-flow-details", "flowId" -> JsString("f1"))
    // completedCount 1 and the single allocatedTo entry come from t1, the only task of f1.
    assertEquals(("C-1", 1, List("ravi")), ((details \ "cid").as[String], (details \ "completedCount").as[Int], strings(details, "allocatedTo")))
    // Both fixture flow names, in the order the endpoint returns them.
    assertEquals(Json.obj("fqFlowNameList" -> Json.arr(onboarding, "quamevex::Claims")), ok("reportflow/get-flow-name-list"))
    // The 412 body names the failed constraint, here flowNameMustBeValid.
    assertEquals((412, List("flowNameMustBeValid")), { val (s, j) = get("reportflow/search", "fqFlowName" -> JsString("x"), "fromDate" -> today, "toDate" -> today); (s, strings(j, "name")) })
  }

  @Test def taskReports(): Unit = {
    // An empty task name is no filter.
    for (name <- List("", "Review"))
      assertEquals(List("Review"), strings(ok("reporttask/search", "fqFlowName" -> JsString(onboarding), "taskName" -> JsString(name), "fromDate" -> today, "toDate" -> today), "taskName"))
    // Assess is a task of the sub-flow, not of the onboarding flow, so this search is refused with
    // 412.
    assertEquals(412, get("reporttask/search", "fqFlowName" -> JsString(onboarding), "taskName" -> JsString("Assess"), "fromDate" -> today, "toDate" -> today)._1)
    assertEquals(Json.obj("taskNameList" -> Json.arr("Approve", "Claim", "Intake", "Review", "Verify")), ok("reporttask/get-task-name-list", "fqFlowName" -> JsString(onboarding)))
    assertEquals(List(onboarding, "ravi"), List("fqFlowName", "allocatedTo").map(k => (ok("reporttask/get-report-task-details", "taskId" -> JsString("t1")) \ k).as[String]))
    // t1 started f2, so t1's sub-flow details point at f2, and its sub-task list holds t2.
    assertEquals(JsString("f2"), (ok("reporttask/get-report-sub-flow-task-details", "taskId" -> JsString("t1")) \ "subFlowId").get)
    assertEquals(List("t2"), strings(ok("reporttask/get-report-sub-task-list", "taskId" -> JsString("t1")), "taskId"))
    // The generic exception raised on t2 is listed with its message as summary. An unknown id
    // fails taskIdMustExist and gets 412.
    assertEquals(List("boom"), strings(ok("reporttask/get-task-error-list", "taskId" -> JsString("t2")), "summary"))
    assertEquals(412, get("reporttask/get-task-error-list", "taskId" -> JsString("nope"))._1)
  }

  /**
   * Searches and loads details for the user allocated t1 in the fixture; an unknown user name is
   * refused with 412.
   */
  @Test def userReports(): Unit = {
    val found = ok("reportuser/search", "userName" -> JsString("ravi"), "fromDate" -> today, "toDate" -> today)
    assertEquals((1, List("Review")), ((found \ "totalCount").as[Int], strings(found, "taskName")))
    val ravi = ok("reportuser/get-report-user-details", "userName" -> JsString("ravi"))
    assertEquals((true, List("t1"), List("ONB")), ((ravi \ "userIsActive").as[Boolean], strings(ravi, "taskId"), strings(ravi, "teamCode")))
    assertEquals(412, get("reportuser/search", "userName" -> JsString("nobody"), "fromDate" -> today, "toDate" -> today)._1)
  }

  /**
   * The flow, flow-comment and task-comment lists compare equal because the fixture holds one
   * comment. The tag list groups values under their key. load-user-details reports the cookie
   * user, not the user of the fixture's task.
   */
  @Test def commentsTagsAndSignedInUser(): Unit = {
    val comments = ok("comment/get-comment-list", "flowId" -> JsString("f1"))
    assertEquals(List("ravi", "Review", "looks fine"), List("commentedBy", "taskName", "comment").map(k => (comments(0) \ k).as[String]))
    assertEquals(comments, ok("comment/get-flow-comment-list", "flowId" -> JsString("f1")))
    assertEquals(comments, ok("comment/get-task-comment-list", "taskId" -> JsString("t1")))
    assertEquals(Json.arr(Json.obj("key" -> "region", "valueList" -> Json.arr("north"))), ok("tag/get-flow-tag-list", "flowId" -> JsString("f1")))
    assertEquals(JsString("asha"), (ok("loggedinuser/load-user-details") \ "userName").get)
  }

  /** Each export downloads a workbook whose data rows are the searched flows, tasks or user tasks. */
  @Test def exports(): Unit = {
    // The three export routes, each with the one search input it needs and no date range.
    for ((path, input) <- List("reportflow/export" -> ("fqFlowName" -> JsString(onboarding)), "reporttask/export" -> ("fqFlowName" -> JsString(onboarding)), "reportuser/export" -> ("userName" -> JsString("ravi")))) {
      val (status, contentType, body) = fetch(path, input)
      assertEquals((200, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), (status, contentType))
      // Opens the downloaded bytes with Apache POI and takes the sheet named data.
      val sheet = new XSSFWorkbook(new java.io.ByteArrayInputStream(body)).getSheet("data")
      assertEquals(List("Flow ID", "f1", "D-100"), List(sheet.getRow(0).getCell(0), sheet.getRow(1).getCell(0), sheet.getRow(1).getCell(1)).map(_.getStringCellValue))
      // getLastRowNum is zero-based, so 1 means a header row plus exactly one data row.
      assertEquals(1, sheet.getLastRowNum)
    }
  }
}
