/*
 * Threshold function for the snackbar's swipe anchors: every direction pair gets the same 0.3
 * fractional threshold.
 */
package app.ui.snackbar

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

@OptIn(ExperimentalMaterialApi::class)
internal object SnackbarSwipeThresholds : (SlideDirection, SlideDirection) -> FractionalThreshold {
    override fun invoke(startToEnd: SlideDirection, endToStart: SlideDirection): FractionalThreshold{
        return FractionalThreshold(0.3f)
    }
}
