package explore.contentcard

import androidx.compose.ui.unit.Density

/**
 * Provides the snap offset used when carousel scrolling settles.
 */
object CarouselSnapLayoutInfoProvider : y.v_2 {
    // The first item snaps to the start, all others 16dp in from it
    override fun Density.a(currentVelocity: Int): Int {
        // A zero velocity snaps to 0. Any other velocity gives the pixel value of 16dp at the
        // current density.
        return if (currentVelocity == 0) 0 else W0(16f)
    }
}
