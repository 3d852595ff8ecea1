/*
 * Holds a task query logic, obtained through Smile.grab on first access.
 */
package reportapi.reader.reporttask

class QueryLogicRef {
  lazy val taskQryCtx = com.iteration3.Smile.grab[com.quamevex.prismquery.querylogic.TaskQueryLogic]
}
