/*
 * Serves as AsyncImage's onState callback: it writes false into the shared flag on a successful
 * load and true for every other state.
 */
package app.history.ui

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class BankLogoStateSetter(
    val logoVisible: MutableState<Boolean>,
) : Function1<AsyncImagePainter.State, Unit> {
    override fun invoke(state: AsyncImagePainter.State) {
        logoVisible.value = state !is AsyncImagePainter.State.Success
    }
}
