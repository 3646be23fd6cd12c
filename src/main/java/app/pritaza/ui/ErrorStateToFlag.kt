package app.pritaza.ui

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter as c_2

/**
 * Image state callback: sets [activeFlag] to whether the state is not a [c_2.State.Success].
 */
internal class ErrorStateToFlag(
    private val activeFlag: MutableState<Boolean>,
) : (c_2.State) -> Unit {
    override fun invoke(errorState: c_2.State) {
        // Only the d_2 state turns the flag off; every other state, including loading, sets it
        // back on.
        val shouldBeActive = errorState !is c_2.State.Success
        activeFlag.value = shouldBeActive
    }
}
