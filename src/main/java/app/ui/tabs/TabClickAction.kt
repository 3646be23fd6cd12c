/*
 * Click callback bound to one tab index, which it forwards to onTabSelected.
 */
package app.ui.tabs

class TabClickAction(private val index: Int, private val onTabSelected: (Int) -> Unit) : () -> Unit {
    override fun invoke() = onTabSelected(index)
}
