/*
 * Helpers shared by the painter classes: a main-looper Handler that is created only on first use,
 * and a Drawable's intrinsic size as a Compose Size.
 */
package ui.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val mainHandler = lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

/**
 * A negative dimension, such as -1 for no intrinsic size, yields Size.Unspecified.
 */
internal val Drawable.intrinsicSize
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else Size.Unspecified
