/*
 * Checks whether a task exists by delegating straight to the TaskQuery id lookup.
 */
package com.quamevex.prismquery.querylogic

import com.iteration3.smile.Id
import com.quamevex.prismmongo.task.TaskQuery

class TaskQueryLogicCode extends TaskQueryLogic {
  override def taskIdExists(taskId: Id): Boolean = TaskQuery.idExists(taskId)
}
