/*
 * Passes a Drawable's callbacks to its DrawablePainter. Invalidation triggers a redraw, and
 * animation frames are posted to or removed from the main handler.
 */
package ui.painter

import android.graphics.drawable.Drawable

class DrawableCallback(val owner: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // Bumping this counter changes state that onDraw reads, which makes Compose redraw.
        owner.alpha.value++
        owner.intrinsicSizeState.value = owner.drawable.intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, whenMillis: Long) {
        mainHandler.value.postAtTime(what, whenMillis)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
