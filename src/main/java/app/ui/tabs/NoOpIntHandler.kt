/*
 * Tab selection handler that ignores the index; the tab bar preview uses it.
 */
package app.ui.tabs

object NoOpIntHandler : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
