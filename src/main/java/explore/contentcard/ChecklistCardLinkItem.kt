/*
 * CardItem for a checklist entry that links to url; isChecked is backed by the checked constructor
 * value.
 */
package explore.contentcard

import attribution.AttributionEvent

data class ChecklistCardLinkItem(
    override val id: String,
    override val priority: Int,
    val checked: Boolean,
    override val groupId: String,
    override val title: String,
    override val durationText: String?,
    override val eyebrowLabel: String,
    override val imageUrl: String,
    override val onAttribution: (AttributionEvent) -> Unit,
    val url: String,
) : CardItem {
    /**
     * isChecked always mirrors checked, so copy(checked = true) is what changes it.
     */
    override val isChecked: Boolean
        get() = checked
}
