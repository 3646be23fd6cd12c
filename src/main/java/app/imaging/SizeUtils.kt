/*
 * Converts an h9.b_2 to Float; values other than a_2 map to extremes chosen by scale.
 */
package app.imaging

internal fun h9.b_2.toPx(scale: Scale): Float {
    return when (this) {
        is h9.b_2.a_2 -> a.toFloat()
        else -> when (scale) {
            // Float.MIN_VALUE is the smallest positive float, not the most negative one.
            Scale.FILL -> Float.MIN_VALUE
            Scale.FIT -> Float.MAX_VALUE
        }
    }
}
