package syravia.compose

import app.arch.Idle
import app.arch.Loading
import app.arch.Success
import nz.alrevia.feature.syravia.SyraViaViewModel

/**
 * Calls setVisible(true) when the identity starts loading again after a success or idle state.
 */
internal val WebStateChangeHandler = { viewModel: SyraViaViewModel ->
    { oldState: SyraViaState, newState: SyraViaState ->
        if (newState.identity is Loading && (oldState.identity is Success || oldState.identity == Idle)) {
            // A Loading state that follows another Loading state is ignored, so this runs only
            // once per reload.
            viewModel.setVisible(true)
        }
    }
}
