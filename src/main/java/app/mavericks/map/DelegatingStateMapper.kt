/*
 * Applies whichever mapper the Compose State holds at call time, so replacing that value changes
 * later results.
 */
package app.mavericks.map

import androidx.compose.runtime.State
import com.airbnb.mvrx.MavericksState

class DelegatingStateMapper(
    private val stateMapperProvider: State<(MavericksState) -> Any>
) : (MavericksState) -> Any {
    override fun invoke(state: MavericksState): Any {
        return stateMapperProvider.value(state)
    }
}
