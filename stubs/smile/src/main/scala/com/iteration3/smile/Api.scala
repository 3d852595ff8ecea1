// Stand-in for the maker's framework: read access to the flow-definition registry (smile.flow).
package com.iteration3.smile

import com.iteration3.smile.flow.{Flow, Task}

object SmileApi {
  def findFlow(fqFlowName: String): Option[Flow] = Flow.findFlow(fqFlowName)
  def findTask(fqFlowName: String, taskName: String): Option[Task] = Task.findTask(fqFlowName, taskName)
  def getAllTasks(fqFlowName: String): List[Task] = findFlow(fqFlowName).toList.flatMap(_.tasks)
  def getRealTasks(fqFlowName: String, netName: String): List[Task] =
    findFlow(fqFlowName).toList.flatMap(_.nets).filter(_.name == netName).flatMap(_.tasks).filterNot(_.isPureNopTask)
}

object ClientApi {
  def getAllFqFlowNames(): List[String] = Flow.all.map(_.fqName)
}
