/*
 * Loads a drawable by resource ID and throws IllegalStateException naming the ID when the lookup
 * returns null.
 */
package app.imaging

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

internal fun getDrawableOrThrow(@DrawableRes resId: Int, context: Context): Drawable {
    return checkNotNull(j.a_2.a(context, resId)) { "Invalid resource ID: $resId" }
}
