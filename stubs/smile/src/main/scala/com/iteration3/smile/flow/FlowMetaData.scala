// Stand-in for the maker's framework: what a module declares (flows, processors, jobs, views, RabbitMQ), and the engine's messages to processors.
package com.iteration3.smile.flow

import com.iteration3.smile.Message
import com.iteration3.smile.domain.Processor
import com.iteration3.smile.job.JobInfo
import com.iteration3.smile.query.Projector
import com.iteration3.smile.temporal.RabbitGateway

trait FlowMetaData {
  def flowList: List[Flow]
  def processorMap: Map[String, Processor] = Map()
  def jobInfoList: List[JobInfo]
  def viewObjectMap: Map[String, Projector]
  def rabbitGateWay: RabbitGateway
}

/** The engine asks a processor to do a task. */
trait DoTask extends Message

/** The engine tells a processor the tasks it has started. */
trait StartedTaskList extends Message
