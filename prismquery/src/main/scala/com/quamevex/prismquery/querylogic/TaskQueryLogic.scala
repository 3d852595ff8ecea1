/*
 * Query about tasks: whether a task with the given id exists.
 */
package com.quamevex.prismquery.querylogic

import com.iteration3.smile.Id

trait TaskQueryLogic {
  def taskIdExists(taskId: Id): Boolean
}
