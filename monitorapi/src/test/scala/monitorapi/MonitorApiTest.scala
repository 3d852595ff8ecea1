/*
 * Tests the monitor routes over real HTTP against a read model filled by a fixed set of projector
 * events. A lazily built setup starts in-memory Mongo, the injector and a server on a free port,
 * fires the events once and returns the port, so every test reads the same data and none of them
 * writes. The helpers GET a route as a default signed-in user, parse the body and pick fields out
 * of it. Each test then checks one group of routes against what those events imply.
 */
package monitorapi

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

object MonitorApiTest {
  /**
   * Fixed ids let the fixture events and the assertions name the same flows and tasks.
   */
  val (f1, f2, t1, t2) = (Id("f1"), Id("f2"), Id("t1"), Id("t2"))
  val (onboarding, claims) = ("quamevex::Onboarding", "quamevex::Claims")

  /**
   * Unlike the bench test, no engine is bound and nothing subscribes to the event stream; the data
   * comes only from the fixture events fired below.
   */
  lazy val port: Int = {
    val address = new MongoServer(new MemoryBackend).bind()
    Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    Smile.init(Seq(new PrismQueryBinder, new AbstractModule {
      override def configure(): Unit = {
        bind(classOf[TimeService]).to(classOf[SystemTimeService])
        bind(classOf[AuthSpi]).to(classOf[CookieAuthSpi])
        bind(classOf[SmileAsyncService]).toInstance(new SmileAsyncService { def publish(m: Message): Unit = () })
      }
    }), server = false)
    // An ONB flow with a tagged, allocated, commented task and an error; the task started a CLM sub-flow whose tagged task failed.
    new PrismProjectorFixture().fire(
      FlowCreated(f1, "D-100", "C-1", onboarding, "main", None, Some("ONB"), Some("Web Form"), """{"customerName":"Acme"}""", None, 2),
      FlowTagAdded(f1, "region", "north"),
      TaskCreated(t1, f1, "Review", None, "MANUAL", "D-100", 2, onboarding, "{}", None),
      TaskAllocated(t1, f1, "ravi"),
      CommentAddedToTask(t1, f1, "ravi", "looks fine"),
      FlowGenericException(f1, "M", "flow boom", "trace"),
      FlowCreated(f2, "D-101", "C-2", claims, "main", None, Some("CLM"), None, "{}", Some(t1), 1),
      TaskCreated(t2, f2, "Assess", None, "MANUAL", "D-101", 1, claims, "{}", Some(t1)),
      TaskTagAdded(f2, t2, "step", "first"),
      TaskGenericException(t2, f2, "M", "boom", "trace"))
    // Port 0 lets the OS pick a free port, and the bound port is returned.
    NettyServer.fromRouter(ServerConfig(port = Some(0), address = "127.0.0.1", mode = play.api.Mode.Test))(
      Routes.withPrefix("/monitor-api").routes).httpPort.get
  }

  /** GETs a route with each input field as its JSON text, signed in as `user` if given. */
  def get(path: String, input: (String, JsValue)*)(implicit user: Option[String] = Some("asha")): (Int, JsValue) = {
    // Values are sent as their JSON text, so JsString("f1") becomes flowId=%22f1%22 and an array
    // stays an array.
    val query = input.map { case (k, v) => k + "=" + URLEncoder.encode(v.toString, "UTF-8") }.mkString("&")
    // An empty path reaches the module root; the URL always carries a "?", whether the query is
    // empty or not.
    val c = new URL(s"http://127.0.0.1:$port/monitor-api${if (path.isEmpty) "" else "/" + path}?$query").openConnection().asInstanceOf[HttpURLConnection]
    // The implicit default signs in as one fixed user; passing None as the second argument list
    // sends no cookie.
    user.foreach(u => c.setRequestProperty("Cookie", s"user=$u"))
    val in = if (c.getResponseCode < 400) c.getInputStream else c.getErrorStream
    // Bodies starting with [, { or a quote are parsed as JSON, with (?s) letting the rest span
    // lines; anything else, such as the plain text of the index route, is wrapped in a JsString.
    val body = Option(in).map(scala.io.Source.fromInputStream(_, "UTF-8").mkString).getOrElse("")
    (c.getResponseCode, if (body.matches("(?s)[\\[{\"].*")) Json.parse(body) else JsString(body))
  }

  def ok(path: String, input: (String, JsValue)*): JsValue = { val (status, json) = get(path, input: _*); assertEquals(200, status); json }
}

class MonitorApiTest {
  import MonitorApiTest._

  /**
   * Returns every value of key at any depth, in document order; each must be a string.
   */
  def strings(json: JsValue, key: String): List[String] = (json \\ key).map(_.as[String]).toList
  /**
   * Returns the key's value from each object of a top-level array; get fails if an object lacks
   * the key.
   */
  def at(json: JsValue, key: String): List[JsValue] = json.as[List[JsObject]].map(o => (o \ key).get)
  /**
   * Ready-made input pairs for the fixture's first flow and task.
   */
  val (f1s, t1s) = ("flowId" -> JsString("f1"), "taskId" -> JsString("t1"))

  @Test def dashboardsAndReportUrl(): Unit = {
    // one row per net of the admin's team; the ignored Approve task is left out
    val flows = ok("monitordashboard/get-monitor-flow-dashboard-summary-list")
    // These nets come from the flow definition, not the fixture, whose flows are all created on
    // main.
    assertEquals(List("main", "express", "full").map(JsString), at(flows, "netName"))
    // The first row counts the one flow created today and its one allocated Review task.
    assertEquals((1, List("Review"), 1), ((flows(0) \ "createdTodayCount").as[Int], strings(flows(0) \ "taskList" get, "taskName"), (flows(0) \ "taskList" \ 0 \ "allocatedCount").as[Int]))
    val tasks = ok("monitordashboard/get-monitor-task-dashboard-summary-list")
    assertEquals(List(JsString("ONB"), JsString("CLM")), at(tasks, "teamCode"))
    // The second team's task list holds Assess and Pay; Assess carries the one task error fired on
    // t2.
    assertEquals((List("Assess", "Pay"), 1), (strings(tasks(1) \ "taskList" get, "taskName"), (tasks(1) \ "taskList" \ 0 \ "errorCount").as[Int]))
    val users = ok("monitordashboard/get-monitor-user-dashboard-summary-list")
    // The allocated task is counted; with no start, suspend or completion events, the other counts
    // stay 0.
    assertEquals(Json.obj("teamCode" -> "ONB", "fqFlowName" -> onboarding, "userName" -> "ravi", "isActive" -> true, "allocatedCount" -> 1,
      "startedCount" -> 0, "suspendedCount" -> 0, "completedCount" -> 0), (users(0) \ "userList" \ 0).get)
    assertEquals(Json.obj("url" -> "http://reports"), ok("monitordashboard/get-report-url"))
  }

  @Test def flowReads(): Unit = {
    // Only f1 is found, because f2 belongs to the CLM team.
    val found = ok("monitorflow/search", "teamCodeList" -> Json.arr("ONB"))
    // a flow's tags include those of its sub-flows' tasks
    assertEquals((List("f1"), List("region", "step")), (strings(found, "flowId"), strings(found(0) \ "tagList" get, "key").sorted))
    // asha administers the flows of ONB only
    assertEquals(Json.arr(), ok("monitorflow/search", "teamCodeList" -> Json.arr("CLM")))
    val details = ok("monitorflow/get-monitor-flow-details", f1s)
    assertEquals((1, List("t1")), ((details \ "allocatedCount").as[Int], strings(details, "taskId")))
    // The summary is the message of the flow's exception event.
    assertEquals(List("flow boom"), strings(ok("monitorflow/get-flow-error-list", f1s), "summary"))
    assertEquals(Json.obj("fqFlowNameList" -> Json.arr(onboarding)), ok("monitorflow/get-flow-name-list"))
    assertEquals(List("f1"), strings(ok("monitorflow/get-earliest-active-flow-list") \ 0 \ "earliestFlowActiveList" get, "flowId"))
    assertEquals(Json.obj("documentSchema" -> """{"customerName":{"title":"Customer name"}}"""), ok("monitorflow/get-document-decorator", "fqFlowName" -> JsString(onboarding)))
    assertEquals(List("main", "express", "full"), strings(ok("monitorflow/get-net-init-document-decorator-map", "fqFlowName" -> JsString(onboarding)), "netName"))
  }

  @Test def taskReads(): Unit = {
    // t2 is left out because its flow belongs to CLM.
    assertEquals(List("t1"), strings(ok("monitortask/search", "teamCode" -> JsString("ONB")), "taskId"))
    assertEquals(JsString("ravi"), (ok("monitortask/get-monitor-task-details", t1s) \ "allocatedTo").get)
    // f2 was created with t1 as its parent task, so t1 reports f2 as its sub-flow.
    assertEquals(JsString("f2"), (ok("monitortask/get-monitor-sub-flow-task-details", t1s) \ "subFlowId").get)
    assertEquals(List("t2"), strings(ok("monitortask/get-monitor-sub-task-list", t1s), "taskId"))
    assertEquals(List("boom"), strings(ok("monitortask/get-task-error-list", "taskId" -> JsString("t2")), "summary"))
    // The first user holds t1, so its current queue size is 1; the second user holds none.
    assertEquals(Json.arr(Json.obj("userName" -> "ravi", "currentQSize" -> 1, "maxQSize" -> 5), Json.obj("userName" -> "kiran", "currentQSize" -> 0, "maxQSize" -> 3)),
      ok("monitortask/get-user-list-to-allocate-task", t1s))
    // A task's full name is its flow's name, "::" and the task name.
    val review = "fqTaskName" -> JsString(onboarding + "::Review")
    assertEquals(JsString("""{"approved":{"title":"Approved"}}"""), ok("monitortask/get-task-output-decorator", review))
    // The schema comes back as JSON text inside a string, so it is parsed a second time before its
    // fields are read.
    assertEquals(JsString("boolean"), (Json.parse(ok("monitortask/get-task-output-schema", review).as[String]) \ "properties" \ "approved" \ "type").get)
  }

  @Test def usersCommentsAndTags(): Unit = {
    assertEquals(List("ravi", "Review"), List("userName", "taskName").map(k => (ok("monitoruser/search", "teamCode" -> JsString("ONB")) \ 0 \ k).as[String]))
    val ravi = ok("monitoruser/get-monitor-user-details", "userName" -> JsString("ravi"))
    assertEquals((true, List("t1"), List("ONB")), ((ravi \ "userIsActive").as[Boolean], strings(ravi, "taskId"), strings(ravi, "teamCode")))
    // the ignored Approve task is not among the tasks the signed-in user administers
    assertEquals(List("Intake", "Review", "Assess", "Pay"), strings(ok("loggedinuser/load-user-details") \ "teamTaskAdminList" get, "taskName"))
    val comments = ok("comment/get-flow-comment-list", f1s)
    assertEquals(List("ravi", "Task", "Review", "looks fine"), List("commentedBy", "commentLevel", "taskName", "comment").map(k => (comments(0) \ k).as[String]))
    // The only comment is on t1, so the flow's list and t1's list are equal.
    assertEquals(comments, ok("comment/get-task-comment-list", t1s))
    val (region, step) = (Json.obj("key" -> "region", "valueList" -> Json.arr("north")), Json.obj("key" -> "step", "valueList" -> Json.arr("first")))
    // Compared as a set so that tag order does not matter.
    assertEquals(Set(region, step), ok("tag/get-flow-tag-list", f1s).as[Set[JsObject]])
    // A task's list holds only that task's own tags.
    assertEquals(Json.arr(step), ok("tag/get-task-tag-list", "taskId" -> JsString("t2")))
  }

  @Test def actionRulesIndexAndSwagger(): Unit = {
    // Passing None explicitly sends no cookie, and the authenticated action answers 401.
    assertEquals(401, get("monitorflow/get-earliest-active-flow-list")(None)._1)
    // The 412 body names each failed constraint with its message.
    assertEquals((412, Json.arr(Json.obj("name" -> "taskIdMustExist", "message" -> "Task must exist."))),
      get("monitortask/get-user-list-to-allocate-task", "taskId" -> JsString("nope")))
    assertEquals((200, JsString("MonitorApi")), get(""))
    // getFlowNameList is declared without authentication, so x-authenticate is false.
    assertEquals(Json.obj("operationId" -> "getFlowNameList", "tags" -> Json.arr("MonitorFlow"), "x-authenticate" -> false),
      (ok("monitor") \ "paths" \ "/monitorflow/get-flow-name-list" \ "get").get)
  }
}
