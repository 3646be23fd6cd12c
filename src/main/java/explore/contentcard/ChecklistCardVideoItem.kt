package explore.contentcard

import attribution.AttributionEvent

/**
 * Video entry of a checklist card; videoUrl is the only field beyond the shared ChecklistCardItem
 * contract.
 */
data class ChecklistCardVideoItem(
    override val id: String,
    override val priority: Int,
    override val checked: Boolean,
    override val groupId: String,
    override val title: String,
    override val durationText: String?,
    override val eyebrowLabel: String,
    override val imageUrl: String,
    override val onAttribution: (AttributionEvent) -> Unit,
    val videoUrl: String,
) : ChecklistCardItem
