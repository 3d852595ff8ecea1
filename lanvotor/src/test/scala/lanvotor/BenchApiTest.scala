/*
 * Runs the bench routes end to end: a lazily built in-memory Mongo, injector and HTTP server on a
 * free port, then real HTTP calls made as a cookie-named user. Flows and tasks are made and moved
 * either through the engine directly, with bench reads checked over HTTP, or through the task
 * command routes, with the stored task row checked. Both tests share the one port, so setup runs
 * once whatever order the tests run in, and every helper touches port before doing anything else.
 */
package lanvotor

import java.net.{HttpURLConnection, URL, URLEncoder}
import com.google.inject.AbstractModule
import com.iteration3.Smile
import com.iteration3.smile.{CalendarDate, Id, Message, SmileAsyncService, SystemTimeService, TimeService}
import com.iteration3.smile.kplay.action.{AuthSpi, CookieAuthSpi}
import com.iteration3.smile.mongo.Mongo
import com.iteration3.smile.stream.EventStream
import com.quamevex.prismmongo.comment.CommentQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.prismquery.PrismQueryBinder
import com.quamevex.prismquery.projector.prism.PrismProjectorHandler
import com.quamevex.valey.enums.TaskState
import com.quamevex.valeyengine.{ValeyEngine, ValeyEngineBinder}
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import play.api.libs.json._
import play.core.server.{NettyServer, ServerConfig}

object BenchApiTest {
  /**
   * Setup order matters: Mongo must be connected before the injector is built, and the projector
   * handler must be subscribed before any engine call so that the rows TaskQuery and the routes
   * read follow engine calls. Port 0 lets the OS pick a free port, and the bound port is returned.
   */
  lazy val port: Int = {
    val address = new MongoServer(new MemoryBackend).bind()
    Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    Smile.init(Seq(new PrismQueryBinder, new ValeyEngineBinder, new AbstractModule {
      override def configure(): Unit = {
        bind(classOf[TimeService]).to(classOf[SystemTimeService])
        bind(classOf[AuthSpi]).to(classOf[CookieAuthSpi])
        // Publishing is a no-op here.
        bind(classOf[SmileAsyncService]).toInstance(new SmileAsyncService { def publish(m: Message): Unit = () })
      }
    }), server = false)
    EventStream.subscribe(PrismProjectorHandler.handleGeneric)
    NettyServer.fromRouter(ServerConfig(port = Some(0), address = "127.0.0.1", mode = play.api.Mode.Test))(
      Routes.withPrefix("/bench-api").routes).httpPort.get
  }

  /** A new Onboarding flow's first task (Review, to be pulled by a reviewer). */
  def newTask(): Id = { port
    // Reading port first forces the setup above; without it, a first call here would run the
    // engine before Mongo and the injector exist. get throws if the new flow has no task row.
    TaskQuery().flowId.is(ValeyEngine.create("quamevex::Onboarding", "main", 1, Json.obj("customerName" -> "Acme"), Some("ONB"), None, None)).findOne().get._id
  }

  /** Calls a route as `user` (None: signed out): a GET with each input field as its JSON text, a POST with the input as its body. */
  def call(path: String, user: Option[String], input: (String, JsValue)*): (Int, JsValue) = {
    // Command routes under task/ and the exit check take a JSON body; every other route is a GET.
    val post = path.startsWith("task/") || path.endsWith("exit-check-with-output")
    // Each value is sent as its JSON text, so a string keeps its quotes: "taskId" ->
    // JsString("t9") becomes taskId=%22t9%22. With no input, the URL still ends in a bare "?".
    val query = if (post) "" else input.map { case (k, v) => k + "=" + URLEncoder.encode(v.toString, "UTF-8") }.mkString("?", "&", "")
    val c = new URL(s"http://127.0.0.1:$port/bench-api/$path$query").openConnection().asInstanceOf[HttpURLConnection]
    user.foreach(u => c.setRequestProperty("Cookie", s"user=$u"))
    if (post) {
      c.setRequestMethod("POST"); c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json")
      c.getOutputStream.write(JsObject(input).toString.getBytes("UTF-8"))
    }
    // Error statuses must be read from the error stream, which may be null; an empty body becomes
    // JsNull.
    val in = if (c.getResponseCode < 400) c.getInputStream else c.getErrorStream
    val body = Option(in).map(scala.io.Source.fromInputStream(_, "UTF-8").mkString).getOrElse("")
    (c.getResponseCode, if (body.isEmpty) JsNull else Json.parse(body))
  }

  /**
   * Fails the test unless the status is 200, then returns the parsed body.
   */
  def ok(path: String, user: String, input: (String, JsValue)*): JsValue = { val (s, json) = call(path, Some(user), input: _*); assertEquals(200, s); json }
  /**
   * Collects every "id" field at any depth, in document order, so a list of task rows yields their
   * ids.
   */
  def ids(json: JsValue): List[String] = (json \\ "id").map(_.as[String]).toList
}

class BenchApiTest {
  import BenchApiTest._

  /**
   * Moves one task through allocate, start, comment and complete by direct engine calls, checking
   * after each step that the matching bench read shows it to the same user.
   */
  @Test def readersShowTheWorkersTasks(): Unit = {
    val t = newTask(); val id = "taskId" -> JsString(t.value)
    assert(ids(ok("bench/get-to-be-pulled-task-list", "kiran")).contains(t.value))
    ValeyEngine.allocate(t, "kiran")
    assertEquals(List(t.value), ids(ok("bench/get-allocated-task-list", "kiran")))
    ValeyEngine.start(t); ValeyEngine.addTaskComment(t, "half done", "kiran")
    assertEquals(List(t.value), ids(ok("bench/get-started-task-list", "kiran")))
    assertEquals(List("kiran", "half done", "Review"), List("commentedBy", "comment", "taskName").map(k => (ok("bench/get-task-comment-list", "kiran", id)(0) \ k).as[String]))
    // An empty output fails the flow's exit rule, which comes back as a key and message pair with
    // status 200, not as an error status.
    assertEquals(Json.arr(Json.obj("key" -> "approvedRequired", "value" -> "approved is required.")), ok("bench/exit-check-with-output", "kiran", id, "outputData" -> JsString("{}")))
    ValeyEngine.completeTask(t)
    // The completed list is filtered by date; passing the same day as both ends selects only tasks
    // completed on that day.
    val today = JsString(CalendarDate.todayAtIndia().toString)
    assertEquals(List(t.value), ids(ok("bench/get-completed-task-list", "kiran", "fromDate" -> today, "toDate" -> today)))
    // After completion the task counts only as completed, no longer as started or allocated.
    assertEquals(Json.obj("startedCount" -> 0, "allocatedCount" -> 0, "completedCount" -> 1), ok("bench/get-bench-task-summary", "kiran"))
    val details = ok("bench/get-executive-task-details", "kiran", id)
    assertEquals(List("Review", "COMPLETED", """{"customerName":{"readOnly":true}}"""), List("taskName", "taskState", "taskInputSchema").map(k => (details \ k).as[String]))
    // Without a cookie the call is refused with 401.
    assertEquals(401, call("bench/get-bench-task-summary", None)._1)
    // An unknown task id fails a precondition and yields 412, not 404.
    assertEquals(412, call("bench/get-executive-task-details", Some("kiran"), "taskId" -> JsString("nope"))._1)
  }

  /**
   * Drives two tasks through the POST command routes as one user and checks the stored task row
   * after each command, rather than a bench read.
   */
  @Test def writerCommandsReachTheReadModel(): Unit = {
    val (t1, t2) = (newTask(), newTask())
    // Every command carries the task id first, ahead of its own fields.
    def send(command: String, t: Id, input: (String, JsValue)*): Unit = ok("task/" + command, "ravi", ("taskId" -> JsString(t.value)) +: input: _*)
    def row(t: Id) = TaskQuery.findById(t).get
    for (t <- List(t1, t2)) send("pull-task", t, "userName" -> JsString("ravi"))
    assertEquals((TaskState.ALLOCATED, Some("ravi")), (row(t1).taskState, row(t1).allocatedTo))
    for (t <- List(t1, t2)) send("start", t)
    assertEquals(TaskState.STARTED, row(t2).taskState)
    // save takes its output as dataJson, while save-and-complete below takes outputJson.
    send("save", t1, "dataJson" -> JsString("""{"approved":true}"""))
    // The stored output is rendered with a space after the colon, so the expected text differs
    // from the text sent.
    assertEquals((TaskState.PARTIALLY_COMPLETED, Some("""{"approved": true}""")), (row(t1).taskState, row(t1).taskOutput.map(_.toJson())))
    send("suspend", t1, "reason" -> JsString("lunch"))
    assertEquals(Some(true), row(t1).suspended)
    send("resume", t1)
    // After resume the flag may be absent or false; getOrElse accepts either.
    assertEquals(false, row(t1).suspended.getOrElse(false))
    send("add-comment", t1, "comment" -> JsString("checked"), "userName" -> JsString("ravi"))
    assert(CommentQuery().flowId.is(row(t1).flowId).find().exists(c => c.comment == "checked" && c.commentedBy == "ravi"))
    send("complete", t1)
    send("save-and-complete", t2, "outputJson" -> JsString("""{"approved":false}"""))
    assertEquals(List(TaskState.COMPLETED, TaskState.COMPLETED), List(row(t1).taskState, row(t2).taskState))
    assertEquals(Some("""{"approved": false}"""), row(t2).taskOutput.map(_.toJson()))
  }
}
