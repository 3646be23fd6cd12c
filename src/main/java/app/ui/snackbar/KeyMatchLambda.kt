package app.ui.snackbar

import androidx.compose.material3.SnackbarData

/**
 * Matches animation items whose key is the given snackbar.
 */
internal class KeyMatchLambda(private val snackbarState: SnackbarData) :
    (SlideInSlideOutAnimationItem<SnackbarData>) -> Boolean {
    /**
     * Matches by equality with the snackbar, so every item carrying that key is selected.
     */
    override fun invoke(it: SlideInSlideOutAnimationItem<SnackbarData>) =
        it.key == snackbarState
}
