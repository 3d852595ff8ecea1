/*
 * Binds the action's Input and Pre types to GetTaskOutputSchemaView's case classes.
 */
package monitorapi.reader.monitortask

// Smile imports
import com.iteration3.smile.kplay.action._

trait GetTaskOutputSchemaViewTypes extends ActionTypes {
	type Input = GetTaskOutputSchemaView.Input
	type Pre = GetTaskOutputSchemaView.Pre
}
