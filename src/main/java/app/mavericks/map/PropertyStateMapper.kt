/*
 * Mapper that returns one fixed property of the state, read through the KProperty1 on each call.
 */
package app.mavericks.map

import com.airbnb.mvrx.MavericksState
import kotlin.reflect.KProperty1

internal class PropertyStateMapper(
    private val propertyGetter: KProperty1<MavericksState, Any>
) : (MavericksState) -> Any {
    override fun invoke(state: MavericksState): Any {
        return propertyGetter.get(state)
    }
}
