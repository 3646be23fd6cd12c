/*
 * Sets the flag to true for every image load state except Success, so a pending or failed load
 * keeps the placeholder shown.
 */
package app.banksupport

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class VisibleStateUpdater(
    private val visibleState: MutableState<Boolean>,
) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(loadState: AsyncImagePainter.State) {
        visibleState.value = loadState !is AsyncImagePainter.State.Success
    }
}
