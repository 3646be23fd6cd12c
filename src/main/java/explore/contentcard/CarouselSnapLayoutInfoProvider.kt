package explore.contentcard

import p2.c_2

/**
 * Provides the snap offset used when carousel scrolling settles.
 */
object CarouselSnapLayoutInfoProvider : y.v_2 {
    // The first item snaps to the start, all others 16dp in from it
    override fun c_2.a(currentVelocity: Int): Int {
        // A zero velocity snaps to 0. Any other velocity gives the pixel value of 16dp at the
        // current density.
        return if (currentVelocity == 0) 0 else W0(16f)
    }
}
