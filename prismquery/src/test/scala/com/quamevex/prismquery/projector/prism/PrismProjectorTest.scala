/*
 * Tests the prism projector against an in-memory Mongo server. A once-only start connects Mongo
 * and initialises Smile without server mode, replacing SmileAsyncService with a recorder that
 * appends to mails. Each test drops the database, feeds an event sequence through the fixture, and
 * reads back the flow, task, comment, error and summary collections. The last test calls
 * PrismProjectorHandler directly with a stub controller.
 */
package com.quamevex.prismquery.projector.prism

import com.google.inject.AbstractModule
import com.iteration3.Smile
import com.iteration3.smile.{DateTime, Id, Message, SmileAsyncService, SystemTimeService, TimeService}
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.stream.EventContext
import com.iteration3.smile.mongo.Mongo
import com.quamevex.prism.data.Tag
import com.quamevex.prismmongo.comment.CommentQuery
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.flowerror.FlowErrorQuery
import com.quamevex.prismmongo.flowsummary.FlowSummaryQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.prismmongo.tasksummary.TaskSummaryQuery
import com.quamevex.prismmongo.usertasksummary.UserTaskSummaryQuery
import com.quamevex.prismquery.querylogic.FlowQueryLogicCode
import com.quamevex.valey.enums.{FlowState, TaskState}
import com.quamevex.valeystream.stream._
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import org.junit.Assert.assertEquals
import org.junit.{Before, Test}

object PrismProjectorTest {
  /**
   * Shared across tests and never cleared, so the size check in the failure test counts every
   * message published since start.
   */
  val mails = scala.collection.mutable.Buffer[Message]()

  lazy val start: Unit = {
    val address = new MongoServer(new MemoryBackend).bind()
    Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    Smile.init(Seq(new AbstractModule {
      override def configure(): Unit = {
        bind(classOf[TimeService]).to(classOf[SystemTimeService])
        // Publishing only records the message; nothing is sent.
        bind(classOf[SmileAsyncService]).toInstance(new SmileAsyncService { def publish(m: Message): Unit = mails += m })
      }
    }), server = false)
  }
}

class PrismProjectorTest {
  val fixture = new PrismProjectorFixture
  val (f1, t1) = (Id("f1"), Id("t1"))
  /**
   * Every fire sequence starts with this event, so the flow exists before any tag, comment or task
   * event arrives.
   */
  val flowCreated = FlowCreated(f1, "D-1", "C-1", "acme.Claim", "North", None, Some("T"), None, """{"a":1}""", None, 1)

  @Before def setUp(): Unit = { PrismProjectorTest.start; Mongo.database.drop() }

  @Test def flowGroup(): Unit = {
    // Adding v1 and v2 under "k" and then removing v1 leaves the single tag k with [v2]. The
    // priority change from 1 to 3 moves the flow's counts between summary rows.
    fixture.fire(flowCreated, FlowTagAdded(f1, "k", "v1"), FlowTagAdded(f1, "k", "v2"), FlowTagValueRemoved(f1, "k", "v1"),
      CommentAddedToFlow(f1, "ann", "hello"), FlowGenericException(f1, "M", "boom", "trace"), FlowPriorityChanged(f1, 1, 3))

    val flow = FlowQuery.findById(f1).get
    assertEquals((FlowState.EXCEPTION_Q, 3), (flow.flowState, flow.priority))
    assertEquals(List(Tag("k", List("v2"))), new FlowQueryLogicCode().getFlowTagList(f1))
    assertEquals(3, CommentQuery().flowId.is(f1).count())
    assertEquals(List(Some("boom")), FlowErrorQuery().flowId.is(f1).find().map(_.summary))
    // created today stays in priority 1; the active and error counts moved to priority 3
    assertEquals(List(List(1, 1, 0, 0), List(3, 0, 1, 1)), FlowSummaryQuery().teamCode.is("T").priority.asc.find()
      .map(r => List(r.priority, r.createdToday, r.activeCount, r.errorCount).map(_ max 0)))
  }

  @Test def taskGroup(): Unit = {
    fixture.fire(flowCreated, TaskCreated(t1, f1, "Review", None, "MANUAL", "D-1", 1, "acme.Claim", "{}", None),
      TaskToBePulled(t1, f1), TaskAllocated(t1, f1, "ann"), TaskStarted(t1), TaskSuspended(t1, Some("wait")), TaskCompleted(t1))

    val task = TaskQuery.findById(t1).get
    // suspended stays Some(true) after the task completes.
    assertEquals((TaskState.COMPLETED, Some("ann"), Some(true)), (task.taskState, task.allocatedTo, task.suspended))
    val s = TaskSummaryQuery().teamCode.is("T").taskName.is("Review").findOne().get
    // After completion, ready, allocated and started are 0, while suspended and completed today
    // are 1, for team "T" and task "Review".
    assertEquals(List(0, 0, 0, 1, 1), List(s.readyCount, s.allocatedCount, s.startedCount, s.suspendedCount, s.completedTodayCount))
    val u = UserTaskSummaryQuery().userName.is("ann").findOne().get
    assertEquals(List(0, 0, 1), List(u.allocatedCount, u.startedCount, u.completedToday))
    // the suspend comment and its reason are listed under the flow
    assertEquals(2, CommentQuery().flowId.is(f1).count())
  }

  @Test def partlyDoneTaskLeavesItsUsersStartedCount(): Unit = {
    fixture.fire(flowCreated, TaskCreated(t1, f1, "Review", None, "MANUAL", "D-1", 1, "acme.Claim", "{}", None),
      TaskToBePulled(t1, f1), TaskAllocated(t1, f1, "ann"), TaskStarted(t1), TaskOutputSaved(t1, "{}"), TaskCancelled(t1, f1, None))
    // Saving output and then cancelling still takes ann's started count back to 0.
    assertEquals(0, UserTaskSummaryQuery().userName.is("ann").findOne().get.startedCount)
  }

  @Test def failedEventStopsAndMailsSupport(): Unit = {
    var stoppedFor = 0
    // An id with no task row makes projection fail. The stub controller only records the seconds
    // it is given.
    PrismProjectorHandler.handleGeneric(TaskStarted(Id("unknown")), EventContext(1, DateTime.now, None),
      new SmileActorController { def stopNowStartLater(seconds: Int): Unit = stoppedFor = seconds })
    // Expects a 300-second pause and exactly one support message recorded.
    assertEquals((300, 1), (stoppedFor, PrismProjectorTest.mails.size))
  }
}
