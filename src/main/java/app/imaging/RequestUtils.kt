package app.imaging

import android.graphics.drawable.Drawable
import android.widget.ImageView

internal val DEFAULT_PARAMETERS = g9.b_2(0)

internal fun g9.g_2.isAlreadyLoaded(): Boolean {
    return when (I) {
        Lifecycle.INITIALIZED -> false
        Lifecycle.RESUMED -> true
        Lifecycle.DESTROYED -> {
            val sizeResolver = x
            return if (G.b == null && sizeResolver is h9.c_2) {
                true
            } else {
                val target = c
                target is i9.b_2 &&
                    sizeResolver is h9.j_2<*> &&
                    target.f() is ImageView &&
                    target.f() === sizeResolver.f()
            }
        }
    }
}

internal fun resolvePlaceholder(
    context: g9.g_2,
    placeholder: Drawable?,
    placeholderResId: Int?,
    default: Drawable?,
): Drawable? {
    // Order of precedence: a drawable wins over an ID even when both are given, and the default is
    // used only when both are null.
    if (placeholder != null) {
        return placeholder
    } else if (placeholderResId != null) {
        return when (placeholderResId) {
            // An ID of 0 gives no placeholder, whereas any other ID goes through
            // getDrawableOrThrow and throws if it can't be found.
            0 -> null
            else -> getDrawableOrThrow(placeholderResId, context.a)
        }
    } else {
        return default
    }
}
