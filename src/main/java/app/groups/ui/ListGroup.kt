/*
 * A group of list items with an optional title and an optional footer.
 */
package app.groups.ui

import androidx.annotation.StringRes
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText

data class ListGroup(
    val title: UiText?, val listItems : List<ListItem>, val footer:UiText?
) {
    /**
     * Builds the group from a string resource id; a null id gives a null title, and the footer is
     * always null.
     */
    constructor(@StringRes title: Int?, listItems: List<ListItem>): this(
            title=title?.let { ResourceString(it) },
            listItems=listItems,
            footer=null
    )
}
