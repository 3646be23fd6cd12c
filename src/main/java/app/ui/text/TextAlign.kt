/*
 * Encodes text alignment as an Int constant, defaulting to Center, and names it in toString.
 */
package app.ui.text

@JvmInline
value class TextAlign(val value: Int = Center) {
    override fun toString(): String {
        // Any Int outside 1..5, such as TextAlign(0), prints as "Invalid", since construction does
        // not reject it.
        return when (value) {
            Left -> "Left"
            Right -> "Right"
            Center -> "Center"
            Start -> "Start"
            End -> "End"
            else -> "Invalid"
        }
    }

    companion object {
        const val Start = 4
        const val Center = 3
        const val Left = 1
        const val Right = 2
        const val End = 5
    }
}
