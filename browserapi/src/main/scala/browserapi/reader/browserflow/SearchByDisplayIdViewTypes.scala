/*
 * Binds the action's Input and Pre type members to SearchByDisplayIdView's case classes.
 */
package browserapi.reader.browserflow

import com.iteration3.smile.kplay.action.ActionTypes

trait SearchByDisplayIdViewTypes extends ActionTypes {
    type Input = browserapi.reader.browserflow.SearchByDisplayIdView.Input
    type Pre = browserapi.reader.browserflow.SearchByDisplayIdView.Pre
}
