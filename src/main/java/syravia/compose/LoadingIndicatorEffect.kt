/*
 * Calls setVisible(true) on the view model when the wrapper's load state is Loading; other states
 * leave visibility untouched.
 */
package syravia.compose

import nz.alrevia.feature.syravia.SyraViaViewModel

internal class LoadingIndicatorEffect(
    private val wrapperState: SyraViaState2,
    private val viewModel: SyraViaViewModel
) : () -> Unit {

    override operator fun invoke() {
        if (wrapperState.loadState.value == WebViewLoadStatus.Loading) {
            viewModel.setVisible(true)
        }
    }
}
