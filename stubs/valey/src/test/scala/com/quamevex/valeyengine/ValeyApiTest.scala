package com.quamevex.valeyengine

import java.net.{HttpURLConnection, URL}
import scala.concurrent.Await
import scala.concurrent.duration._
import com.google.inject.AbstractModule
import com.iteration3.Smile
import com.iteration3.smile.{Id, Message, SmileAsyncService, SystemTimeService, TimeService}
import com.iteration3.smile.mongo.Mongo
import com.iteration3.smile.stream.EventStream
import com.quamevex.prismmongo.flow.FlowQuery
import com.quamevex.prismmongo.task.TaskQuery
import com.quamevex.prismquery.projector.prism.PrismProjectorHandler
import com.quamevex.valey.enums.{FlowState, TaskState}
import com.quamevex.valeydomain.commandset.task.{PullTaskCommand, TaskCommandSet}
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import play.api.libs.json.{JsValue, Json}
import play.core.server.{NettyServer, ServerConfig}

object ValeyApiTest {
  lazy val port: Int = {
    val address = new MongoServer(new MemoryBackend).bind()
    Mongo.connect(s"mongodb://${address.getHostString}:${address.getPort}")
    Smile.init(Seq(new ValeyEngineBinder, new AbstractModule {
      override def configure(): Unit = {
        bind(classOf[TimeService]).to(classOf[SystemTimeService])
        bind(classOf[SmileAsyncService]).toInstance(new SmileAsyncService { def publish(m: Message): Unit = () })
      }
    }), server = false)
    EventStream.subscribe(PrismProjectorHandler.handleGeneric)
    NettyServer.fromRouter(ServerConfig(port = Some(0), address = "127.0.0.1", mode = play.api.Mode.Test))(ValeyApi.withPrefix("/valey-api").routes).httpPort.get
  }

  def post(path: String, body: JsValue): (Int, String) = {
    val c = new URL(s"http://127.0.0.1:$port/valey-api/$path").openConnection().asInstanceOf[HttpURLConnection]
    c.setRequestMethod("POST"); c.setDoOutput(true)
    c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("Cookie", "user=ann")
    c.getOutputStream.write(body.toString.getBytes("UTF-8"))
    val in = if (c.getResponseCode < 400) c.getInputStream else c.getErrorStream
    (c.getResponseCode, scala.io.Source.fromInputStream(in, "UTF-8").mkString)
  }

  def create(netName: String): (Int, String) = post("flow/create", Json.obj("fqFlowName" -> "quamevex::Onboarding",
    "netName" -> netName, "priority" -> 1, "initDocument" -> """{"customerName":"Acme"}""", "teamCode" -> "T"))

  def flowId(reply: (Int, String)): Id = Id((Json.parse(reply._2) \ "flowId").as[String])
}

class ValeyApiTest {
  import ValeyApiTest._

  @Test def createdFlowAndBenchCommandReachTheReadModel(): Unit = {
    val id = flowId(create("main"))
    assertEquals(FlowState.CREATED, FlowQuery.findById(id).get.flowState)
    val task = TaskQuery().flowId.is(id).findOne().get
    assertEquals(("Review", TaskState.TO_BE_PULLED), (task.taskName, task.taskState))

    Await.result(Smile.grab[TaskCommandSet].sendToQ(PullTaskCommand.Input(task._id, "ann")), 5.seconds)
    assertEquals((TaskState.ALLOCATED, Some("ann")), TaskQuery.findById(task._id).map(t => (t.taskState, t.allocatedTo)).get)
  }

  @Test def deallocateAllFreesTheUsersTasks(): Unit = {
    val taskId = TaskQuery().flowId.is(flowId(create("main"))).findOne().get._id
    post("task/assign", Json.obj("taskId" -> taskId.value, "allocatedTo" -> "bob"))
    post("task/deallocate-all", Json.obj("userName" -> "bob"))
    assertEquals((TaskState.RESOURCE_UNAVAILABLE, None), TaskQuery.findById(taskId).map(t => (t.taskState, t.allocatedTo)).get)
  }

  @Test def flowOfStalledNetWaitsForRelease(): Unit = {
    post("flow/stall", Json.obj("fqFlowName" -> "quamevex::Onboarding", "netName" -> "express"))
    val id = flowId(create("express"))
    assertEquals(FlowState.STALLED, FlowQuery.findById(id).get.flowState)
    post("flow/release", Json.obj("fqFlowName" -> "quamevex::Onboarding", "netName" -> "express"))
    assertEquals(FlowState.CREATED, FlowQuery.findById(id).get.flowState)
  }

  @Test def unknownFlowIsRefused(): Unit =
    assertEquals((412, """[{"name":"flowIdMustExist","message":"Flow must exist."}]"""), post("flow/cancel", Json.obj("flowId" -> "nope")))
}
