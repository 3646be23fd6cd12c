/*
 * Lambda that takes a composer and forwards the captured search bar modifier, label, placeholder,
 * description and value to KeyValueStore.searchBar.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class SearchBarContent(
    private val modifier: Modifier,
    private val label: String,
    private val placeholder: String,
    private val contentDescription: String,
    private val value: String,
    private val changedFlags: Int,
) : (Composer?, Int) -> Unit {

    override fun invoke(
        it: Composer?,
        index: Int,
    ) {
        // The composer is passed sixth and the flags last, with bit 0 ORed in; index is not
        // forwarded.
        KeyValueStore.searchBar(
            modifier,
            label,
            placeholder,
            contentDescription,
            value,
            it,
            changedFlags or 1,
        )
    }
}
