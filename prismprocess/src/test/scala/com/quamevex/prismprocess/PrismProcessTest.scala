/*
 * Integration tests for the process module against an in-memory Mongo server. A once-only start
 * connects Mongo and initialises Smile with PrismProcessBinder plus test bindings: a local async
 * service, a mailing async service and a fixed ContextSource. It then starts the process
 * lifecycle. Each test clears the database and mail outbox, starts DbCleanerProcessor, fires a
 * timer or publishes events, and polls with waitFor until the rows or mails it expects appear.
 */
package com.quamevex.prismprocess

import java.util.Date
import scala.io.Source
import scala.util.Try
import com.google.inject.AbstractModule
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.flow.Task
import com.iteration3.smile.mongo.Mongo
import com.iteration3.smile.stream.EventStream
import com.quamevex.prismmongo.flow.{FlowQuery, FlowRow, FlowWriter}
import com.quamevex.prismmongo.flowsummary.{FlowSummaryQuery, FlowSummaryRow, FlowSummaryWriter}
import com.quamevex.prismmongo.tasksummary.{TaskSummaryQuery, TaskSummaryRow, TaskSummaryWriter}
import com.quamevex.prismmongo.usertasksummary.{UserTaskSummaryQuery, UserTaskSummaryRow, UserTaskSummaryWriter}
import com.quamevex.prismprocess.processor.dbcleaner.DbCleanerProcessor
import com.quamevex.valeydomain.custom.{ContextSource, DocumentData, FlowContext, TaskContext}
import com.quamevex.valeystream.stream.{FlowGenericException, TaskExecutionException, TaskMapException}
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import mailservice.{MailService, MailingAsyncService}
import org.bson.Document
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.Json

object PrismProcessTest {
  /**
   * Lazy, so every setUp can evaluate it while the server, connection, Smile and lifecycle start
   * only once per JVM.
   */
  lazy val start: Unit = {
    val address = new MongoServer(new MemoryBackend).bind()
    Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    Smile.init(Seq(new PrismProcessBinder, new AbstractModule {
      override def configure(): Unit = {
        bind(classOf[AsyncService]).to(classOf[LocalAsyncService])
        bind(classOf[SmileAsyncService]).to(classOf[MailingAsyncService])
        // Every flow is named "Claim" with document {"a":1}, and every task is "Review" with input
        // {"b":2}. Only the id "manual" makes a manual task, which the mail test relies on.
        bind(classOf[ContextSource]).toInstance(new ContextSource {
          def flowContext(flowId: Id) = FlowContext(flowId, "Claim", DocumentData(Json.obj("a" -> 1)))
          def taskContext(taskId: Id) = TaskContext(taskId, Task("acme.Claim.Review", "Review", None, false, "{}", "{}", "{}"),
            isManualTask = taskId == Id("manual"), Json.obj("b" -> 2))
        })
      }
    }), server = true)
    PrismProcessObject.lifecycle.start()
  }

  def waitFor(done: => Boolean): Unit = {
    // Re-evaluates the by-name condition every 50 ms for up to 10 seconds, then asserts it once
    // more, so a timeout fails the test.
    val end = System.currentTimeMillis + 10000
    while (!done && System.currentTimeMillis < end) Thread.sleep(50)
    assertTrue(done)
  }

  /** The texts of the mails in the outbox, once `n` have come and no more come for a moment. */
  def mails(n: Int): List[String] = {
    // listFiles returns null when the outbox directory does not exist, hence the Option.
    waitFor(Option(MailService.outbox.listFiles).exists(_.length >= n))
    // The pause lets late mails land, so the list may hold more than n and the equality checks
    // catch extra mails.
    Thread.sleep(300)
    MailService.outbox.listFiles.toList.map(f => Source.fromFile(f, "UTF-8").mkString)
  }
}

class PrismProcessTest {
  import PrismProcessTest._

  @Before def setUp(): Unit = {
    start
    Mongo.database.drop()
    Option(MailService.outbox.listFiles).foreach(_.foreach(_.delete()))
    // The failing clean-up test leaves this processor stopped, so each test starts it again.
    Smile.grab[DbCleanerProcessor].start()
  }

  @Test def cleanUpDbTickRemovesOldCompletedFlows(): Unit = {
    val today = CalendarDate.todayAtIndia()
    // Only the flow that ended five days ago should be removed; the one that ended yesterday and
    // the one still running stay.
    FlowWriter().insert(FlowRow(_id = Id("old"), endTime = Some(DateTime.now), endDate = Some(today.minusDays(5))))
    FlowWriter().insert(FlowRow(_id = Id("recent"), endTime = Some(DateTime.now), endDate = Some(today.minusDays(1))))
    FlowWriter().insert(FlowRow(_id = Id("running")))
    Smile.grab[EveryNightTimer].fire()
    waitFor(FlowQuery().count() == 2)
    assertEquals(Set("recent", "running"), FlowQuery().find().map(_._id.value).toSet)
  }

  @Test def resetCountsTickClearsDailyCounts(): Unit = {
    FlowSummaryWriter().insert(FlowSummaryRow("T", "N", 1, 2, 3, 0, 4))
    TaskSummaryWriter().insert(TaskSummaryRow("T", "N", "acme.Claim", "Review", 1, 1, 0, 0, 0, 0, 0, 5))
    UserTaskSummaryWriter().insert(UserTaskSummaryRow("T", "N", "Review", "ann", 1, 0, 0, 6))
    Smile.grab[EveryDayTimer].fire()
    val absent = AbsentValue.IntAbsentValue
    // Waits on the user summary because the reset runs asynchronously, then checks the other two
    // collections. activeCount keeps 3 while both daily counts read as absent.
    waitFor(UserTaskSummaryQuery().findOne().get.completedToday == absent)
    val f = FlowSummaryQuery().findOne().get
    assertEquals(List(absent, 3, absent), List(f.createdToday, f.activeCount, f.completedToday))
    assertEquals(absent, TaskSummaryQuery().findOne().get.completedTodayCount)
  }

  @Test def exceptionEventsMailSupportButNotForManualTaskExecution(): Unit = {
    EventStream.publish(FlowGenericException(Id("f1"), "M", "boom", "trace"))
    EventStream.publish(TaskExecutionException(Id("manual"), Id("f1"), "by hand", "x"))
    EventStream.publish(TaskMapException(Id("t1"), Id("f1"), "bad map", "trace2"))
    // The manual task's execution exception sends no mail, so exactly two subjects appear;
    // substring drops whatever precedes "Subject:".
    assertEquals(Set(
      "Subject: Prism[dev] Claim - FlowGenericException: boom\n\nFlowId: f1 under exception : \nDocument: {\"a\":1}  \nDetails: trace\n",
      "Subject: Prism[dev] Review - TaskMapException: bad map\n\nTaskId: t1 under exception : \nInput: {\"b\":2}  \nDetails: trace2\n"),
      mails(2).map(m => m.substring(m.indexOf("Subject:"))).toSet)
  }

  @Test def failingCleanUpIsRetriedThenMailedAndStops(): Unit = {
    // a flow row that cannot be read makes every clean-up attempt fail
    Mongo.collection("flow").insertOne(new Document("_id", "bad").append("endTime", new Date).append("endDate", "2000-01-01"))
    Smile.grab[EveryNightTimer].fire()
    // The pattern throws a MatchError unless exactly one mail arrived, so all the retried attempts
    // together must produce a single mail.
    val List(mail) = mails(1)
    assertTrue(mail, mail.contains("Subject: Prism[dev] DbCleanerProcessor failed\n\nMessage: CleanUpDb Error: java.util.NoSuchElementException"))
    val processor = Smile.grab[DbCleanerProcessor]
    // Passes once the processor has stopped itself and actorRef no longer returns a reference.
    waitFor(Try(processor.actorRef).isFailure)
  }
}
