/*
 * Maps a list index to keySelector's value for that item; bad indexes throw.
 */
package app.debug.tools

import app.ui2.ActionItem

class ItemKeyMapper(
    private val items: List<ActionItem>,
    private val keySelector: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
