/*
 * Color provider that looks up its color resource id through ColorResources against the given
 * context on every resolve call.
 */
package app.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

data class ResourceColorProvider(
    @ColorRes val resId: Int
): ColorProvider {
    override fun resolveColor(context: Context) =
        Color(ColorResources.getColor(context, resId))
}
