/*
 * Image-painter callback setting the flag false on an Error state and true for any other state.
 */
package explore.contentcard

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class NotErrorStateLambda(val isNotError: MutableState<Boolean>) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        isNotError.value = state !is AsyncImagePainter.State.Error
    }
}
