/*
 * Checks the browser page end to end. One flow with a tag, a comment and a manual task is
 * published once onto the event stream. Each test then drives one page action as asha and inspects
 * the resulting store state, bus events or toasts. fed touches TestProgram.port first, so the
 * program is already running and subscribed to the stream when the events are published.
 */
package com.quamevex.start

import com.iteration3.smile.Id
import com.iteration3.smile.stream.EventStream
import com.quamevex.valeystream.stream._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

object BrowserAppTest {
  val (f, onboarding) = (Id("ba-f1"), "quamevex::Onboarding")

  /** A flow with a tag, a comment and a task, fed through the running program's projector. */
  lazy val fed: Unit = { TestProgram.port; Seq(
    FlowCreated(f, "BA-D-1", "BA-C-1", onboarding, "main", None, Some("ONB"), Some("Kiosk BA"), "{}", None, 2),
    FlowTagAdded(f, "region", "north"),
    CommentAddedToFlow(f, "ravi", "looks fine"),
    TaskCreated(Id("ba-t1"), f, "Review", None, "MANUAL", "BA-D-1", 2, onboarding, "{}", None)).foreach(EventStream.publish) }

  /**
   * Each run opens a fresh page with a single step whose one string argument is typed into the
   * action's input.
   */
  def run(step: String, arg: String, user: String = "asha"): JsValue = { fed; TestProgram.drive("browser", user, step -> Seq(JsString(arg))) }

  def found(step: String, arg: String, summary: String, key: String): Seq[String] =
    (run(step, arg) \ "state" \ summary \ "resultList" \\ key).map(_.as[String])

  /**
   * Joins, in emitted order, every event line that starts with the bus name into one string.
   */
  def event(step: String, bus: String): String = (run(step, f.value) \ "events").as[Seq[String]].filter(_.startsWith(bus)).mkString
}

class BrowserAppTest {
  import BrowserAppTest._

  @Test def flowSearchByCid(): Unit = assertEquals(Seq("ba-f1"), found("BrowserFlowActions.searchByCid", "BA-C-1", "browserFlowSearchResultSummary", "flowId"))

  /**
   * A lowercase partial display id still finds the flow.
   */
  @Test def flowSearchByDisplayId(): Unit = assertEquals(Seq("ba-f1"), found("BrowserFlowActions.searchByDisplayId", "ba-d-", "browserFlowSearchResultSummary", "flowId"))

  /**
   * A leading space and a different case still match the source Kiosk BA.
   */
  @Test def flowSearchBySource(): Unit = assertEquals(Seq("ba-f1"), found("BrowserFlowActions.searchBySource", " kiosk ba", "browserFlowSearchResultSummary", "flowId"))

  @Test def flowDetailsGoOnTheBus(): Unit =
    assertTrue(event("BrowserFlowActions.loadBrowserFlowDetails", "BrowserFlowBus.BrowserFlowDetailsLoaded").contains("\"displayId\":\"BA-D-1\""))

  @Test def taskSearchByCid(): Unit = assertEquals(Seq("Review"), found("BrowserTaskActions.searchByCid", "BA-C-1", "browserTaskSearchResultSummary", "taskName"))

  @Test def taskSearchByDisplayId(): Unit = assertEquals(Seq("Review"), found("BrowserTaskActions.searchByDisplayId", "BA-D-1", "browserTaskSearchResultSummary", "taskName"))

  @Test def flowTagsLoad(): Unit =
    assertEquals("""TagBus.FlowTagListLoaded [[{"key":"region","valueList":["north"]}]]""", event("TagActions.loadFlowTagList", "TagBus"))

  @Test def flowCommentsLoad(): Unit =
    assertTrue(event("CommentActions.loadCommentList", "CommentBus").matches("""CommentBus.CommentListLoaded \[\[\{"commentedBy":"ravi".*"comment":"looks fine"}]]"""))

  // Signed out, the API answers 401.
  @Test def rejectedSearchShowsItsError(): Unit =
    // The rejection reaches the page as a single toast with this text.
    assertEquals(Json.arr("You are not Authorized"), (run("BrowserFlowActions.searchByCid", "BA-C-1", user = "") \ "toasts").get)
}
