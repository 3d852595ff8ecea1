/*
 * Returns the tags recorded for one flow or one task: each handler takes the id from the request
 * body, finds the matching tag rows and merges rows sharing a key into one tag.
 */
package monitorapi.reader.tag

import com.quamevex.prism
import com.quamevex.prismmongo.tag._
import play.api.mvc._

object TagWebReaderCode extends TagWebReaderTrait {

  override def getFlowTagList: Request[GetFlowTagListView.Pre] => List[prism.data.Tag] = GetFlowTagListView { request =>
    val input = request.body
    // Rows (env, a) and (env, b) become one tag env with values a and b; no matching rows gives an
    // empty list.
    TagQuery()
      .flowId.is(input.flowId)
      .find
      .groupBy(_.key)
      .map {
        case (key, rowList) => new prism.data.Tag(
          key,
          rowList.map(_.value)
        )
      }
      .toList
  }

  override def getTaskTagList: Request[GetTaskTagListView.Pre] => List[prism.data.Tag] = GetTaskTagListView { request =>
    val input = request.body
    // Same grouping as the flow handler, filtered by task id instead.
    TagQuery()
      .taskId.is(input.taskId)
      .find
      .groupBy(_.key)
      .map {
        case (key, rowList) => new prism.data.Tag(
          key,
          rowList.map(_.value)
        )
      }
      .toList
  }
}
