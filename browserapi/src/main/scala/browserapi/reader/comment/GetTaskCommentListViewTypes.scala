/*
 * Points ActionTypes' Input and Pre at GetTaskCommentListView's classes.
 */
package browserapi.reader.comment

import com.iteration3.smile.kplay.action._

trait GetTaskCommentListViewTypes extends ActionTypes {
  type Input = GetTaskCommentListView.Input
  type Pre = GetTaskCommentListView.Pre
}
