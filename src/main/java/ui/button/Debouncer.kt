/*
 * Decides whether a passed action runs now; Button uses ThrottledDebouncer.
 */
package ui.button

interface Debouncer {
    fun debounce(action: () -> Unit)
}
