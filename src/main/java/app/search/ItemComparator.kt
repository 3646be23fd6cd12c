/*
 * Comparator that orders GroupModel values by comparing their name properties.
 */
package app.search

import app.model.GroupModel

internal class ItemComparator<T>() : Comparator<GroupModel> {

    override fun compare(
        o1: GroupModel,
        o2: GroupModel,
    ) = compareValues(o1.name, o2.name)
}
