package com.quamevex.prismdomain

import com.iteration3.smile.flow.{Flow, Task}

object PrismDomainObject {

  /**
   * The tasks a team works in a flow when it names no net: the real (not pure no-op) tasks of
   * every net of the flow, each task name once.
   */
  def getTaskListForNet(teamCode: String, flow: Flow): List[Task] = flow.tasks.filterNot(_.isPureNopTask)
}
