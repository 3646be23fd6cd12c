/*
 * Returns each MavericksState unchanged; IDENTITY is one shared, stateless instance.
 */
package app.mavericks.map

import com.airbnb.mvrx.MavericksState

class IdentityStateMapper : (MavericksState) -> Any {
    companion object {
        val IDENTITY = IdentityStateMapper()
    }

    override fun invoke(state: MavericksState): Any {
        return state
    }
}
