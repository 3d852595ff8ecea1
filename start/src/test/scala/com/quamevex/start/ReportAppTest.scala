/*
 * Checks the report page end to end against one finished flow. The events of a flow whose Review
 * task ravi completed are published once. Each test then drives report actions as asha and reads
 * store state, bus events, toasts or downloads. Searches cover yesterday to tomorrow in UTC, so
 * the flow's day falls inside the range. The export tests run a search, click the named link and
 * expect the second string of the first download to be PK, the start of a zip file.
 */
package com.quamevex.start

import java.time.{LocalDate, ZoneOffset}
import com.iteration3.smile.Id
import com.iteration3.smile.stream.EventStream
import com.quamevex.valeystream.stream._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

object ReportAppTest {
  val (f, t, onboarding) = (Id("ra-f1"), Id("ra-t1"), "quamevex::Onboarding")

  /** An ended flow with a tag, a comment and a task that ravi did, fed through the running program's projector. */
  lazy val fed: Unit = { TestProgram.port; Seq(
    FlowCreated(f, "RA-D-1", "RA-C-1", onboarding, "main", None, Some("ONB"), Some("Kiosk RA"), "{}", None, 2),
    FlowTagAdded(f, "region", "south"),
    CommentAddedToFlow(f, "ravi", "all good"),
    TaskCreated(t, f, "Review", None, "MANUAL", "RA-D-1", 2, onboarding, "{}", None),
    TaskAllocated(t, f, "ravi"),
    TaskCompleted(t),
    TaskEnded(t),
    FlowCompleted(f),
    FlowEnded(f)).foreach(EventStream.publish) }

  /** Dates typed as quoted ISO text, which the page turns into Dates; the range holds today in any time zone. */
  val (from, to) = Seq(-1, 1).map(d => "\"" + LocalDate.now(ZoneOffset.UTC).plusDays(d) + "\"") match { case Seq(a, b) => (a, b) }
  /**
   * Shared JSON fields spliced into the task and user search forms.
   */
  val dates = s""""fromDate": $from, "toDate": $to"""
  /**
   * The flow search takes its three inputs separately: the flow name and the two quoted dates.
   */
  val flowSearch = "ReportFlowActions.search" -> Seq(JsString(onboarding), JsString(from), JsString(to))
  val taskSearch = "ReportTaskActions.search" -> Seq(JsString(s"""ReportTaskSearchForm {"fqFlowName": "$onboarding", $dates}"""))
  val userSearch = "ReportUserActions.search" -> Seq(JsString(s"""ReportUserSearchForm {"userName": "ravi", $dates}"""))

  /**
   * fed runs once per JVM, so every later call only drives the page.
   */
  def run(steps: (String, Seq[JsValue])*): JsValue = { fed; TestProgram.drive("report", "asha", steps: _*) }

  def found(step: (String, Seq[JsValue]), summary: String, key: String): Seq[String] =
    (run(step) \ "state" \ summary \ "resultList" \\ key).map(_.as[String])

  def event(step: String, arg: String, bus: String): String =
    (run(step -> Seq(JsString(arg))) \ "events").as[Seq[String]].filter(_.startsWith(bus)).mkString

  /**
   * Runs the search, then a step named by the link text with no arguments, and returns the strings
   * of the first download.
   */
  def download(step: (String, Seq[JsValue]), link: String): Seq[String] = (run(step, link -> Nil) \ "downloads" \ 0).as[Seq[String]]
}

class ReportAppTest {
  import ReportAppTest._

  @Test def flowSearch(): Unit = assertTrue(found(ReportAppTest.flowSearch, "reportFlowSearchResultSummary", "flowId").contains("ra-f1"))

  @Test def taskSearch(): Unit = assertTrue(found(ReportAppTest.taskSearch, "reportTaskSearchResultSummary", "flowId").contains("ra-f1"))

  @Test def userSearch(): Unit = assertTrue(found(ReportAppTest.userSearch, "reportUserSearchResultSummary", "flowId").contains("ra-f1"))

  @Test def flowNamesLoad(): Unit =
    assertTrue((run("ReportFlowActions.loadAllFqFlowNameList" -> Nil) \ "state" \ "fqFlowNameList" \\ "fqFlowName").contains(JsString(onboarding)))

  @Test def taskNamesLoad(): Unit =
    assertEquals("""ReportTaskBus.TaskNameListForFlowLoaded [["Approve","Claim","Intake","Review","Verify"]]""", event("ReportTaskActions.loadTaskNameListForFlow", onboarding, "ReportTaskBus"))

  @Test def flowDetailsLoad(): Unit =
    assertTrue(event("ReportFlowActions.loadReportFlowDetails", f.value, "ReportFlowBus.ReportFlowDetailsLoaded").contains("\"displayId\":\"RA-D-1\""))

  @Test def flowTagsLoad(): Unit =
    assertEquals("""TagBus.FlowTagListLoaded [[{"key":"region","valueList":["south"]}]]""", event("TagActions.loadFlowTagList", f.value, "TagBus"))

  @Test def flowCommentsLoad(): Unit =
    assertTrue(event("CommentActions.loadCommentList", f.value, "CommentBus").matches("""CommentBus.CommentListLoaded \[\[\{"commentedBy":"ravi".*"comment":"all good"}]]"""))

  @Test def loggedInUserLoads(): Unit =
    assertEquals(JsString("asha"), (run("LoggedInUserActions.loadLoggedInUserDetails" -> Nil) \ "state" \ "userDetails" \ "userName").get)

  @Test def flowExportDownloads(): Unit = assertEquals("PK", download(ReportAppTest.flowSearch, "Flow export")(1))

  @Test def taskExportDownloads(): Unit = assertEquals("PK", download(ReportAppTest.taskSearch, "Task export")(1))

  @Test def userExportDownloads(): Unit = assertEquals("PK", download(ReportAppTest.userSearch, "User export")(1))

  @Test def rejectedSearchShowsItsToast(): Unit =
    // An unknown flow name is refused, and the refusal is the only toast.
    assertEquals(Seq("Flow name must be valid."), (run("ReportFlowActions.search" -> Seq(JsString("no.such.Flow"), JsString(from), JsString(to))) \ "toasts").as[Seq[String]])
}
