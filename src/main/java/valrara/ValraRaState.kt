/*
 * Holds the tap count and the two flags that together enable the debug drawer, and derives the
 * drawer flag and the tap message from them.
 */
package valrara

/**
 * Immutable state for the debug access screen
 */
data class ValraRaState(
    val numberOfTaps: Int = 0,
    val isStaffMode: Boolean = false,
    val uatAvailable: Boolean = false,
) {
    val showDebugDrawer: Boolean
        get() = isStaffMode && uatAvailable

    val message: String?
        get() = when {
            numberOfTaps == 0 -> null
            // For example, 2 taps gives "3 taps away"; from 5 taps onward the text stays the same.
            numberOfTaps < 5 -> "You are ${5 - numberOfTaps} taps away from becoming a tester."
            else -> "Congratulations, you are now a tester!"
        }
}
