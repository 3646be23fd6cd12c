/*
 * Builds a no-argument callback that calls setVisible(false) on the given view model.
 */
package syravia.compose

import nz.alrevia.feature.syravia.SyraViaViewModel

val ClearLoadingAction = { viewModel: SyraViaViewModel ->
    { viewModel.setVisible(false) }
}
