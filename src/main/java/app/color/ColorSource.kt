/*
 * Closed set of color-source cases; Weighted carries a weight, the others carry no data.
 */
package app.color

sealed class ColorSource {
    object Inherited : ColorSource()

    object Unspecified : ColorSource()

    class Weighted(val weight: Float) : ColorSource()

    class Transparent : ColorSource()

    object Default : ColorSource()
}
