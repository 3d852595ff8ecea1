/*
 * Describes the module: it has no flows, jobs or view objects, two processors looked up through
 * Smile.grab, and a RabbitMQ gateway that connects using settings from config. The timer classes
 * declared here are bound as singletons by the binder.
 */
package com.quamevex.prismprocess

import com.iteration3.Smile
import com.iteration3.smile.domain.Processor
import com.iteration3.smile.flow.{FlowMetaData, Flow}
import com.iteration3.smile.job.JobInfo
import com.iteration3.smile.query.Projector
import com.iteration3.smile.temporal.{RabbitGateway, Timer}
import com.quamevex.prismprocess.processor.dbcleaner.DbCleanerProcessor
import com.quamevex.prismprocess.processor.mailsupport.MailSupportProcessor
import com.rabbitmq.client.{Connection, ConnectionFactory}

object PrismProcessMetaData extends FlowMetaData {
  val flowList: List[Flow] = List()

  /**
   * A def, so the map is rebuilt and both processors are looked up again on each call.
   */
  override def processorMap: Map[String, Processor] = Map(
    "DbCleaner" -> Smile.grab[DbCleanerProcessor],
    "MailSupport" -> Smile.grab[MailSupportProcessor]
  )

  val jobInfoList: List[JobInfo] = List()

  val viewObjectMap: Map[String, Projector] = Map()

  def rabbitGateWay: RabbitGateway = PrismProcessRabbitGateway
}

object PrismProcessRabbitGateway extends RabbitGateway {
  def createConnection(): Connection = {
    val conf = PrismProcessObject.conf
    // A missing rabbit.host or rabbit.port falls back to localhost and 5672, the default AMQP
    // port.
    val host = conf.getString("rabbit.host").getOrElse("localhost")
    val port = conf.getInt("rabbit.port").getOrElse(5672)

    val factory = new ConnectionFactory()
    factory.setHost(host)
    factory.setPort(port)

    // Each call opens a new connection, which the caller must close.
    factory.newConnection()
  }
}

class EveryNightTimer extends Timer("PrismProcess::EveryNight")
class EveryDayTimer extends Timer("PrismProcess::EveryDay")
