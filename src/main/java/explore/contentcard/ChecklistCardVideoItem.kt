package explore.contentcard

import attribution.AttributionEvent

/**
 * Video entry of a checklist card; videoUrl is the only field beyond the shared checklist item
 * contract (CardItem).
 */
data class ChecklistCardVideoItem(
    override val id: String,
    override val priority: Int,
    val checked: Boolean,
    override val groupId: String,
    override val title: String,
    override val durationText: String?,
    override val eyebrowLabel: String,
    override val imageUrl: String,
    override val onAttribution: (AttributionEvent) -> Unit,
    val videoUrl: String,
) : CardItem {
    /**
     * Always returns the checked value passed to the constructor.
     */
    override val isChecked: Boolean
        get() = checked
}
