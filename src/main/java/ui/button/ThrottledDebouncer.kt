/*
 * Drops calls that arrive within 500 ms of the previous call.
 */
package ui.button

private const val DELAY_MILLIS = 500L

class ThrottledDebouncer : Debouncer {
    private var lastInvokeTime: Long = 0

    override fun debounce(action: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastInvokeTime >= DELAY_MILLIS) {
            action()
        }
        // Updated even when the call is skipped, so taps at 0, 300 and 700 ms run only the first.
        lastInvokeTime = System.currentTimeMillis()
    }
}
