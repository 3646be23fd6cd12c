package explore.contentcard

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Image state callback that hides the target while the painter is in the Error state and shows it
 * otherwise.
 */
class VisibilityUpdater(private val visibleState: MutableState<Boolean>) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(it: AsyncImagePainter.State) {
        visibleState.value = it !is AsyncImagePainter.State.Error
    }
}
