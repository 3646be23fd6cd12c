package ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable]. This can be used to reuse your
 * existing Android drawable assets within Compose.
 *
 * @param drawable the Android SDK [Drawable] to draw.
 */
class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * We invalidate by updating this [alpha] state object.
     */
    val alpha = mutableStateOf(0)

    /**
     * Our [intrinsicSizeState] state, which can be updated by our [callbackDelegate].
     */
    val intrinsicSizeState = mutableStateOf(drawable.intrinsicSize)

    /**
     * A [Drawable.Callback] which we use to know when to invalidate the [Painter]
     */
    val callbackDelegate = lazy { DrawableCallback(owner = this) }

    /**
     * A negative intrinsic dimension means none, so bounds stay unset until the first draw.
     */
    init {
        when {
            // Let's ensure that the Drawable has valid bounds
            drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0 -> {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, e.g. 0.5f gives 127.5, rounded to 128; out-of-range values are
        // clamped.
        drawable.alpha = alpha.times(0xFF).roundToInt().coerceIn(0, 0xFF)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the alpha causes Compose to listen to any changes
            alpha.value

            // Bounds are reset on every draw so the drawable fills the current draw area,
            // replacing any bounds set in init.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

            // restore runs even if draw throws, so canvas state changed by the drawable never
            // leaks into later drawing.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override fun onRemembered() {
        // Drawable holds its callback weakly, so callbackDelegate keeps the strong reference; it
        // is set before start so animation frames reach it.
        drawable.callback = callbackDelegate.value
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onAbandoned() {
        // A painter abandoned before being remembered gets the same teardown.
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Cleared last so the drawable stops invalidating this painter once it leaves composition.
        drawable.callback = null
    }
}
