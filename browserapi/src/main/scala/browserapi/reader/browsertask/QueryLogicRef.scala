/*
 * Holds a TaskQueryLogic taken from Smile.grab once, on first use.
 */
package browserapi.reader.browsertask

import com.iteration3.Smile
import com.quamevex.prismquery.querylogic.TaskQueryLogic

class QueryLogicRef {

  lazy val taskQryCtx: TaskQueryLogic = Smile.grab[TaskQueryLogic]
}
