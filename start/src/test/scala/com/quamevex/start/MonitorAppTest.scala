/*
 * Exercises every action group of the monitor page against the program started by TestProgram.
 * Setup data arrives two ways: HTTP calls to the /valey-api and /monitor-api routes, signed in as
 * asha, and events published straight onto the event stream. drive runs a sequence of steps in one
 * page session and fails on any script error. The remaining helpers pick store state, bus event
 * arguments and toasts out of the returned JSON. Each test creates its own flows and refers to
 * them by the ids it gets back.
 */
package com.quamevex.start

import java.net.{HttpURLConnection, URL}
import java.util.UUID
import com.iteration3.smile.Id
import com.iteration3.smile.stream.EventStream
import com.quamevex.valeystream.stream._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

/** The monitor page's actions, clicked in headless Chromium against the running program; data fed through the engine stand-in. */
object MonitorAppTest {
  val (onboarding, claims) = ("quamevex::Onboarding", "quamevex::Claims")

  /**
   * Sends a GET, or a POST when a body is given, because setDoOutput switches HttpURLConnection to
   * POST. The cookie user=asha is always attached. A status other than 200 fails the test, with
   * the path as the assertion message.
   */
  def call(path: String, body: JsValue = JsNull): JsValue = {
    val c = new URL(TestProgram.base + path).openConnection().asInstanceOf[HttpURLConnection]
    c.setRequestProperty("Cookie", "user=asha")
    if (body != JsNull) {
      c.setDoOutput(true)
      c.setRequestProperty("Content-Type", "application/json")
      c.getOutputStream.write(body.toString.getBytes("UTF-8"))
    }
    assertEquals(path, 200, c.getResponseCode)
    Json.parse(scala.io.Source.fromInputStream(c.getInputStream, "UTF-8").mkString)
  }

  /** A new Onboarding flow made by the engine stand-in, and its first task's id. */
  def flow(): (String, String) = {
    // Creates the flow through the engine route for team ONB, then reads the flow's monitor
    // details and takes the first entry of its task list. The flow id is wrapped in URL-encoded
    // double quotes, so the parameter carries JSON text.
    val id = (call("/valey-api/flow/create", Json.obj("fqFlowName" -> onboarding, "netName" -> "main", "priority" -> 2,
      "initDocument" -> """{"customerName":"Zed"}""", "teamCode" -> "ONB")) \ "flowId").as[String]
    (id, ((call(s"/monitor-api/monitorflow/get-monitor-flow-details?flowId=%22$id%22") \ "taskList")(0) \ "taskId").as[String])
  }

  /**
   * Allocates the task to ravi through the engine route.
   */
  def assign(taskId: String): JsValue = call("/valey-api/task/assign", Json.obj("taskId" -> taskId, "allocatedTo" -> "ravi"))

  /** A string argument typed as JSON text, for actions that take JSON in a string. */
  def text(s: String): JsValue = JsString(Json.stringify(JsString(s)))

  /** Clicks each step: an action of `group` (or "Group.action") with its arguments, strings typed as they are, others as JSON. */
  def drive(user: String, group: String, steps: Seq[Any]*): JsValue = {
    // The first element of a step is the action name. A name with a dot is used as given, and any
    // other name gets group prefixed, so Seq("search", x) under MonitorFlowActions becomes
    // MonitorFlowActions.search. Strings become JSON strings and Ints JSON numbers. Any other
    // argument type fails the match.
    val shown = TestProgram.drive("monitor", user, steps.map(s => (if (s.head.toString.contains(".")) "" else group + ".") + s.head -> s.tail.map {
      case j: JsValue => j
      case x: String => JsString(x)
      case i: Int => JsNumber(i)
    }): _*)
    assertEquals("[]", (shown \ "errors").get.toString)
    shown
  }

  /** The arguments of each bus event of that name, e.g. "MonitorFlowBus.FlowCancelled". */
  def events(shown: JsValue, name: String): Seq[Seq[JsValue]] =
    (shown \ "events").as[Seq[String]].filter(_.startsWith(name + " ")).map(e => Json.parse(e.drop(name.length + 1)).as[Seq[JsValue]])

  /**
   * Takes the first argument of the first event with that name. It throws when no such event was
   * emitted.
   */
  def arg(shown: JsValue, name: String): JsValue = events(shown, name).head(0)

  def state(shown: JsValue, name: String): JsValue = (shown \ "state" \ name).get

  def toasts(shown: JsValue): Seq[String] = (shown \ "toasts").as[Seq[String]]

  /** The field `name` of the row whose `key` is `id` in a list. */
  def field(list: JsValue, key: String, id: String, name: String): JsValue =
    // Skips rows whose key is missing or is not a string. A missing row or field gives JsNull.
    list.as[Seq[JsObject]].find(r => (r \ key).asOpt[String].contains(id)).flatMap(r => (r \ name).toOption).getOrElse(JsNull)
}

class MonitorAppTest {
  import MonitorAppTest._

  @Test def loggedInUserActions(): Unit = {
    val in = drive("asha", "LoggedInUserActions", Seq("loadLoggedInUserDetails"))
    assertEquals(Json.arr("ONB", "CLM"), (state(in, "userDetails") \ "teamListForTaskAdmin").get)
    assertTrue(state(in, "taskStateList").as[Seq[String]].contains("EXCEPTION_Q"))
    // With no user, the details stay empty and the page shows the authorization toast.
    val out = drive("", "LoggedInUserActions", Seq("loadLoggedInUserDetails"))
    assertEquals((JsNull, Seq("You are not Authorized")), ((state(out, "userDetails") \ "userName").get, toasts(out)))
  }

  @Test def monitorDashboardActions(): Unit = {
    // Assigning the first task of a new flow gives the dashboards an active ONB flow, a Review
    // task and the user ravi to report.
    assign(flow()._2)
    val shown = drive("asha", "MonitorDashboardActions", Seq("getReportUrl"), Seq("loadMonitorFlowDashboardSummaryList"),
      Seq("loadMonitorTaskDashboardSummaryList"), Seq("loadMonitorUserDashboardSummaryList"))
    assertEquals(JsString("/report/"), state(shown, "reportUrl"))
    assertTrue(field(arg(shown, "MonitorDashboardBus.MonitorFlowDashboardSummaryListLoaded"), "teamCode", "ONB", "activeCount").as[Int] > 0)
    assertTrue((arg(shown, "MonitorDashboardBus.MonitorTaskDashboardSummaryListLoaded") \\ "taskName").contains(JsString("Review")))
    assertTrue((arg(shown, "MonitorDashboardBus.MonitorUserDashboardSummaryListLoaded") \\ "userName").contains(JsString("ravi")))
  }

  @Test def monitorFlowActions(): Unit = {
    val Seq(f1, f2, f3, f4, f5) = (1 to 5).map(_ => flow()._1)
    // f5 gets a generic exception, so loadFlowErrorList and rescue have an error to act on.
    EventStream.publish(FlowGenericException(Id(f5), "M", "broken", "trace"))
    val document = text("""{"customerName":"Page"}""")
    // A search argument is a form name followed by its JSON fields, typed as one string.
    val search = Seq("search", """MonitorFlowSearchForm {"teamCodeList": ["ONB", "CLM"], "showAll": true, "includeCompleted": true}""")
    // Creates a Claims flow for team CLM in net main with priority 4 and the Page document as JSON
    // text.
    val create = Seq("createFlow", claims, "CLM", "page", "main", 4, document)
    // Claims/main is stalled first, so both flows created after it are held as stall entries with
    // priority 4, which the next assertions check.
    val stalled = drive("asha", "MonitorFlowActions", Seq("stallFlow", claims, "main"), create, create, Seq("loadStallSetList"),
      Seq("loadStallEntryList", claims, ""), Seq("loadAllFqFlowNameList"), Seq("loadDocumentSchema", onboarding),
      Seq("loadInitDocumentSchema", onboarding), Seq("loadFlowErrorList", f5), Seq("loadEarliestActiveFlowList"), Seq("loadMonitorFlowDetails", f2), search)
    // The two FlowCreated events give the ids of the two Claims flows, in creation order.
    val Seq(c1, c2) = events(stalled, "MonitorFlowBus.FlowCreated").map(_(0).as[String])
    assertEquals(JsString("main"), field(arg(stalled, "MonitorFlowBus.StallSetListLoaded"), "fqFlowName", claims, "netName"))
    assertEquals(Seq(JsNumber(4), JsNumber(4)), Seq(c1, c2).map(field(arg(stalled, "MonitorFlowBus.StallEntryListLoaded"), "flowId", _, "priority")))
    // asha administers the flows of ONB, meera those of CLM
    val clmSearch = Seq("search", """MonitorFlowSearchForm {"teamCodeList": ["CLM"], "showAll": true, "includeCompleted": true}""")
    // The Claims flows are therefore checked through meera's CLM search rather than asha's.
    val clmStalled = state(drive("meera", "MonitorFlowActions", clmSearch), "monitorFlowSearchResultList")
    assertEquals(Seq(JsString("STALLED"), JsString("STALLED")), Seq(c1, c2).map(field(clmStalled, "flowId", _, "flowState")))
    assertEquals(Seq(onboarding, claims), (state(stalled, "fqFlowNameList") \\ "fqFlowName").map(_.as[String]))
    assertTrue(arg(stalled, "MonitorFlowBus.DocumentSchemaLoaded").as[String].contains("Customer name"))
    assertEquals(JsString("main"), (arg(stalled, "MonitorFlowBus.InitDocumentSchemaLoaded")(0) \ "netName").get)
    assertEquals(JsString("broken"), (arg(stalled, "MonitorFlowBus.FlowErrorListLoaded")(0) \ "summary").get)
    assertTrue((arg(stalled, "MonitorFlowBus.EarliestActiveFlowListLoaded") \\ "teamCode").contains(JsString("ONB")))
    assertEquals(JsString("CREATED"), (arg(stalled, "MonitorFlowBus.MonitorFlowDetailsLoaded") \ "flowState").get)

    // In the second round, c1 is released alone, then the rest of Claims/main, and the net is
    // stalled again before f1 to f5 are acted on. The last cancel names an unknown flow to provoke
    // the toast.
    val shown = drive("asha", "MonitorFlowActions", Seq("releaseOneFlow", c1, claims, "main"), Seq("releaseFlow", claims, "main"),
      Seq("stallAllFlow", claims), Seq("cancel", f1, "no need"), Seq("changePriority", f2, 7), Seq("reset", f3),
      Seq("forceComplete", f4, "enough"), Seq("rescue", f5, document), Seq("cancel", "no-such-flow", ""), search)
    // Lifts the stall that stallAllFlow left on Claims/main.
    call("/valey-api/flow/release", Json.obj("fqFlowName" -> claims, "netName" -> "main"))
    val (found, clmFound) = (state(shown, "monitorFlowSearchResultList"), state(drive("meera", "MonitorFlowActions", clmSearch), "monitorFlowSearchResultList"))
    // c1 and c2 are read from meera's CLM search and the others from asha's. reset produces a new
    // flow, whose id is the FlowReset argument, so that flow shows CREATED while f3 shows RESET.
    assertEquals(Seq("CREATED", "CREATED", "CANCELLED", "RESET", "CREATED", "FORCE_COMPLETED"), Seq(c1, c2).map(field(clmFound, "flowId", _, "flowState").as[String]) ++
      Seq(f1, f3, arg(shown, "MonitorFlowBus.FlowReset").as[String], f4).map(field(found, "flowId", _, "flowState").as[String]))
    // The rescued document is stored reformatted, with a space after the colon.
    assertEquals((JsNumber(7), JsString("""{"customerName": "Page"}""")), (field(found, "flowId", f2, "priority"), field(found, "flowId", f5, "documentData")))
    // After releaseOneFlow, c1 no longer appears in the reloaded stall entries.
    assertFalse((arg(shown, "MonitorFlowBus.StallEntryListLoaded") \\ "flowId").contains(JsString(c1)))
    // The last StallSetListLoaded event, emitted after stallAllFlow, still lists Claims with net
    // main.
    assertEquals(JsString("main"), field(events(shown, "MonitorFlowBus.StallSetListLoaded").last(0), "fqFlowName", claims, "netName"))
    assertTrue(toasts(shown).contains("Flow must exist."))
  }

  @Test def monitorTaskActions(): Unit = {
    // Seven Onboarding flows give seven first tasks. Only the fifth flow's id is kept, for the
    // task exception.
    val Seq((_, t1), (_, t2), (_, t3), (_, t4), (f5, t5), (_, t6), (_, t7)) = (1 to 7).map(_ => flow())
    // t2 and t7 are allocated first, so there is something to deallocate.
    Seq(t2, t7).foreach(assign)
    val (sub, subTask) = (Id(UUID.randomUUID.toString), Id(UUID.randomUUID.toString))
    EventStream.publish(TaskGenericException(Id(t5), Id(f5), "M", "failed", "trace"))
    // Publishes a Claims sub flow whose parent task is t1, plus its manual task Assess, so the
    // sub-flow loads for t1 return data.
    EventStream.publish(FlowCreated(sub, "S-1", "S-1", claims, "main", None, Some("CLM"), None, "{}", Some(Id(t1)), 1))
    EventStream.publish(TaskCreated(subTask, sub, "Assess", None, "MANUAL", "S-1", 1, claims, "{}", Some(Id(t1))))
    val shown = drive("asha", "MonitorTaskActions", Seq("LoggedInUserActions.loadLoggedInUserDetails"), Seq("allocateTask", t1, "ravi"),
      Seq("deallocateTask", t2), Seq("proceedTask", t3), Seq("rescueTask", t4, text("""{"approved":true}""")), Seq("retryTask", t5),
      Seq("forceCompleteTask", t6, "done"), Seq("deallocateTaskList", Json.arr(t7)), Seq("loadMonitorSubFlowTaskDetails", t1),
      Seq("loadMonitorSubTaskList", t1), Seq("loadUserListToAllocateTask", t1), Seq("loadTaskErrorList", t5),
      Seq("loadTaskOutputSchema", onboarding + "::Review"), Seq("loadMonitorTaskDetails", t1), Seq("allocateTask", "no-such-task", "ravi"),
      Seq("search", """MonitorTaskSearchForm {"teamCode": "ONB", "taskNameList": ["Review"], "showAll": true}"""))
    // End states in the order t1 to t7. Both deallocated tasks show RESOURCE_UNAVAILABLE, and the
    // retried t5 shows TO_BE_PULLED.
    assertEquals(Seq("ALLOCATED", "RESOURCE_UNAVAILABLE", "COMPLETED", "COMPLETED", "TO_BE_PULLED", "FORCE_COMPLETED", "RESOURCE_UNAVAILABLE"),
      Seq(t1, t2, t3, t4, t5, t6, t7).map(field(state(shown, "monitorTaskSearchResultList"), "taskId", _, "taskState").as[String]))
    // Each of the first four actions emits its bus event with the task id as its first argument.
    assertEquals(Seq(t1, t2, t3, t4), Seq("Allocated", "Deallocated", "Proceeded", "Rescued").map(e => arg(shown, "MonitorTaskBus.Task" + e).as[String]))
    assertEquals(JsString(sub.value), (arg(shown, "MonitorTaskBus.MonitorSubFlowTaskDetailsLoaded") \ "subFlowId").get)
    assertEquals(JsString(subTask.value), (arg(shown, "MonitorTaskBus.MonitorSubTaskListLoaded")(0) \ "taskId").get)
    assertTrue((arg(shown, "MonitorTaskBus.UserListToAllocateTaskLoaded") \\ "userName").contains(JsString("kiran")))
    assertEquals(JsString("failed"), (arg(shown, "MonitorTaskBus.TaskErrorListLoaded")(0) \ "summary").get)
    assertTrue(arg(shown, "MonitorTaskBus.TaskOutputSchemaLoaded").as[String].contains("approved"))
    // Some MonitorTaskDetailsLoaded event, not only the one for t1, must show t6 as
    // FORCE_COMPLETED.
    assertTrue(events(shown, "MonitorTaskBus.MonitorTaskDetailsLoaded").map(e => Seq("taskId", "taskState").map(k => (e(0) \ k).get))
      .contains(Seq(JsString(t6), JsString("FORCE_COMPLETED"))))
    assertTrue(toasts(shown).contains("Task must exist."))
  }

  @Test def monitorUserActions(): Unit = {
    val Seq(t1, t2) = (1 to 2).map(_ => flow()._2)
    // Both tasks start with ravi. reassignTaskList then moves t1 so that kiran holds it, and
    // deallocateAllForUser clears ravi.
    Seq(t1, t2).foreach(assign)
    val shown = drive("asha", "MonitorUserActions", Seq("LoggedInUserActions.loadLoggedInUserDetails"), Seq("reassignTaskList", Json.arr(t1), "kiran", "ravi"),
      Seq("deallocateAllForUser", "ravi"), Seq("loadMonitorUserDetails", "kiran"), Seq("loadMonitorUserDetails", "nobody"),
      Seq("search", """MonitorUserSearchForm {"teamCode": "ONB", "showAll": true}"""))
    // Maps each loaded user name to the task ids in its details. The load for nobody yields the
    // toast instead of an event.
    val tasks = events(shown, "MonitorUserBus.MonitorUserDetailsLoaded").map(e => (e(0) \ "userName").as[String] -> (e(0) \\ "taskId")).toMap
    assertEquals((true, false), (tasks("kiran").contains(JsString(t1)), tasks("ravi").contains(JsString(t1))))
    assertEquals(JsString("ravi"), arg(shown, "MonitorUserBus.AllTaskDeallocatedForUser"))
    val found = state(shown, "monitorUserSearchResultList")
    // ravi's row may lack the count field, which is then read as 0.
    assertEquals((true, 0), (field(found, "userName", "kiran", "allocatedCount").as[Int] > 0, field(found, "userName", "ravi", "allocatedCount").asOpt[Int].getOrElse(0)))
    assertTrue(toasts(shown).contains("User must exist."))
  }

  @Test def commentActions(): Unit = {
    val (f, t) = flow()
    // The last step comments on a task that does not exist, which gives the toast.
    val shown = drive("asha", "CommentActions", Seq("addFlowComment", "asha", f, "flow note"), Seq("addTaskComment", "asha", t, "task note"),
      Seq("loadFlowCommentList", f), Seq("loadTaskCommentList", t), Seq("addTaskComment", "asha", "no-such-task", "lost"))
    assertEquals(2, events(shown, "CommentBus.CommentAdded").size)
    // Each list load returns both notes in the order they were added.
    assertEquals(Seq.fill(2)(Seq("flow note", "task note")), events(shown, "CommentBus.CommentListLoaded").map(e => (e(0) \\ "comment").map(_.as[String])))
    assertTrue(toasts(shown).contains("Task must exist."))
  }

  @Test def tagActions(): Unit = {
    val (f, t) = flow()
    // Tags are published as events rather than added through the page.
    EventStream.publish(FlowTagAdded(Id(f), "region", "north"))
    EventStream.publish(TaskTagAdded(Id(f), Id(t), "kind", "vip"))
    val shown = drive("asha", "TagActions", Seq("loadFlowTagList", f), Seq("loadTaskTagList", t))
    assertEquals(Json.arr("north"), field(arg(shown, "TagBus.FlowTagListLoaded"), "key", "region", "valueList"))
    assertEquals(Json.arr(Json.obj("key" -> "kind", "valueList" -> Json.arr("vip"))), arg(shown, "TagBus.TaskTagListLoaded"))
  }
}
